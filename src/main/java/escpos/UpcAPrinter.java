/*
 * Prints a UPC-A number as a zero-suppressed six-digit barcode. encode reduces the 11 or 12 input
 * digits to seven bytes with toSevenDigits. encodeBarcodeBits then turns them into 0/1 modules
 * whose odd/even pattern is chosen by the seventh byte, and the result goes with a per-mode number
 * to the inherited drawBars. Finally six digits are stored as HRI data. A null input, a code that
 * cannot be suppressed or a digit that cannot be encoded makes encode return before drawing.
 */
package escpos;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.HashMap;

class UpcAPrinter extends BarcodePrinter {
    UpcAPrinter(int moduleWidth) {
        super(moduleWidth);
    }

    /**
     * Zero-suppresses an 11- or 12-digit UPC-A code into six UPC-E digits followed by the check digit.
     *
     * @param code UPC-A digits as ASCII bytes
     * @return seven bytes, or null when the code cannot be suppressed
     */
    private static byte[] toSevenDigits(byte[] code) {
        // Any other length returns null. The check digit is computed over the first eleven bytes
        // only, so a supplied twelfth digit is ignored.
        if (code.length == 11 || code.length == 12) {
            byte checkDigit = CheckDigitCalculator.computeCheckDigit(code, 11);

            byte[] result = new byte[7];
            // b1 needs code[0] and code[4] to code[7] to be '0', and b2 needs code[0] and code[6]
            // to code[9] to be '0'. A code matching b1 but neither of its inner cases falls
            // through to the b2 tests.
            boolean b1 = code[0] == '0' && code[4] == '0' && code[5] == '0' && code[6] == '0' && code[7] == '0';
            boolean b2 = code[0] == '0' && code[6] == '0' && code[7] == '0' && code[8] == '0' && code[9] == '0';

            if (b1) {
                byte n5 = code[3];

                // Example: 01200000345 matches b1 with code[3] = '0', giving 1, 2, 3, 4, 5, 0
                // followed by the check digit.
                if ('0' <= n5 && n5 <= '2') {
                    result[0] = code[1];
                    result[1] = code[2];
                    result[2] = code[8];
                    result[3] = code[9];
                    result[4] = code[10];
                    result[5] = n5;
                    result[6] = (byte) checkDigit;

                    return result;
                } else if (code[8] == '0') {
                    result[0] = code[1];
                    result[1] = code[2];
                    result[2] = n5;
                    result[3] = code[9];
                    result[4] = code[10];
                    result[5] = '3';
                    result[6] = (byte) checkDigit;

                    return result;
                }
            }

            if (b2) {
                byte n6 = code[5];
                byte n11 = code[10];

                if (n6 == '0') {
                    result[0] = code[1];
                    result[1] = code[2];
                    result[2] = code[3];
                    result[3] = code[4];
                    result[4] = n11;
                    result[5] = '4';
                    result[6] = (byte) checkDigit;

                    return result;
                } else if ('5' <= n11 && n11 <= '9') {
                    result[0] = code[1];
                    result[1] = code[2];
                    result[2] = code[3];
                    result[3] = code[4];
                    result[4] = n6;
                    result[5] = n11;
                    result[6] = (byte) checkDigit;

                    return result;
                }
            }

        }

        return null;
    }

    /**
     * Encodes six UPC-E digits into module bits, choosing odd or even parity for each digit from the check digit.
     *
     * @return the module bit string, or null if a digit cannot be encoded
     */
    private static String encodeBarcodeBits(byte[] digitCode) {
        // Each value has exactly three of its low six bits set, and 0x20 is set in all ten. A
        // check digit '0' to '9' therefore gives three odd and three even digits, with the first
        // digit even. SparseIntArray.get returns 0 for a missing key, which makes all six digits
        // odd.
        SparseIntArray parityBits = new SparseIntArray() {
            {
                append('0', 56);
                append('1', 52);
                append('2', 50);
                append('3', 49);
                append('4', 44);
                append('5', 38);
                append('6', 35);
                append('7', 42);
                append('8', 41);
                append('9', 37);
            }
        };
        SparseArray<String> oddCodeSet = new SparseArray<String>() {
            {
                append('0', "0001101");
                append('1', "0011001");
                append('2', "0010011");
                append('3', "0111101");
                append('4', "0100011");
                append('5', "0110001");
                append('6', "0101111");
                append('7', "0111011");
                append('8', "0110111");
                append('9', "0001011");
            }
        };
        // Each even pattern is the odd pattern for the same digit, complemented and reversed; '0',
        // for example, is 0001101 odd and 0100111 even. The odd set equals the EAN-8 left set.
        SparseArray<String> evenCodeSet = new SparseArray<String>() {
            {
                append('0', "0100111");
                append('1', "0110011");
                append('2', "0011011");
                append('3', "0100001");
                append('4', "0011101");
                append('5', "0111001");
                append('6', "0000101");
                append('7', "0010001");
                append('8', "0001001");
                append('9', "0010111");
            }
        };

        // The result is 3 start modules, six 7-module digits and a 6-module end, 51 modules in
        // all.
        StringBuilder sb = new StringBuilder();

        /* start pattern */
        sb.append("101");

        int parityBit = parityBits.get(digitCode[6]);

        /* data digits */
        for (int i = 0; i < 6; ++i) {
            // The mask tests bit 5, and the shift moves the next bit into place. For check digit
            // '0' (56, binary 111000), digits 0 to 2 use the even set and digits 3 to 5 the odd
            // set.
            String encoding = (parityBit & 0x20) == 0 ? oddCodeSet.get(digitCode[i]) : evenCodeSet.get(digitCode[i]);
            if (encoding == null) {
                return null;
            }

            sb.append(encoding);
            parityBit <<= 1;
        }

        /* end pattern */
        sb.append("010101");

        return sb.toString();
    }

    @Override
    public void encode(final byte[] data, final PrinterCommands.BarcodeMode mode) {
        if (data == null) {
            return;
        }

        final byte[] digitCode = toSevenDigits(data);
        if (digitCode == null) {
            return;
        }

        final String moduleString = encodeBarcodeBits(digitCode);
        if (moduleString == null) {
            return;
        }

        Integer heightString = new HashMap<PrinterCommands.BarcodeMode, Integer>() {
            {
                put(PrinterCommands.BarcodeMode.Mode1, 2);
                put(PrinterCommands.BarcodeMode.Mode2, 3);
                put(PrinterCommands.BarcodeMode.Mode3, 4);
                put(PrinterCommands.BarcodeMode.Mode4, 5);
                put(PrinterCommands.BarcodeMode.Mode5, 6);
                put(PrinterCommands.BarcodeMode.Mode6, 1);
                put(PrinterCommands.BarcodeMode.Mode7, 1);
                put(PrinterCommands.BarcodeMode.Mode8, 1);
                put(PrinterCommands.BarcodeMode.Mode9, 1);
                put(PrinterCommands.BarcodeMode.ExtMode1, 2);
                put(PrinterCommands.BarcodeMode.ExtMode2, 3);
                put(PrinterCommands.BarcodeMode.ExtMode3, 4);
                put(PrinterCommands.BarcodeMode.ExtMode4, 5);
                put(PrinterCommands.BarcodeMode.ExtMode5, 6);
                put(PrinterCommands.BarcodeMode.ExtMode6, 1);
                put(PrinterCommands.BarcodeMode.ExtMode7, 1);
                put(PrinterCommands.BarcodeMode.ExtMode8, 1);
                put(PrinterCommands.BarcodeMode.ExtMode9, 1);
            }
        }.get(mode);

        drawBars(moduleString, heightString);
        // Only the six data digits become HRI data. The check digit in digitCode[6] sets the
        // parity but is not stored.
        int[] dataBufferHri = new int[6];
        for (int i = 0; i < 6; i++) {
            dataBufferHri[i] = digitCode[i];
        }
        setHriData(dataBufferHri);
    }
}
