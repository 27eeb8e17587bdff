/*
 * Draws an EAN-13 barcode from twelve ASCII digits. encode replaces the thirteenth digit with one
 * from CheckDigitCalculator, and toBitPattern turns all thirteen into a 95-module string of '1'
 * bars and '0' spaces. The inherited drawBars prints that string with a width chosen from the
 * barcode mode, and the digits then go to setHriData. Input whose length is not 12 or 13, or whose
 * digits after the first include a byte outside '0' to '9', draws nothing.
 */
package escpos;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.HashMap;

class Ean13Writer extends BarcodePrinter {
    Ean13Writer(int barMultiplier) {
        super(barMultiplier);
    }

    /**
     * Layout is start guard 101, six left digits of 7 modules, centre guard 01010, six right
     * digits of 7 modules and end guard 101, giving 3 + 42 + 5 + 42 + 3 = 95 modules.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    private static String toBitPattern(byte[] asciiData) {
        // The first digit is not drawn itself. It picks a 6-bit mask read from the top bit down,
        // where 0 selects the odd table and 1 the even table for digits 2 to 7.
        SparseIntArray keying = new SparseIntArray() {
            {
                append(0x30, 0x00);
                append(0x31, 0x0B);
                append(0x32, 0x0D);
                append(0x33, 0x0E);
                append(0x34, 0x13);
                append(0x35, 0x19);
                append(0x36, 0x1C);
                append(0x37, 0x15);
                append(0x38, 0x16);
                append(0x39, 0x1A);
            }
        };

        SparseArray<String> oddPatterns = new SparseArray<String>() {
            {
                append(0x30, "0001101");
                append(0x31, "0011001");
                append(0x32, "0010011");
                append(0x33, "0111101");
                append(0x34, "0100011");
                append(0x35, "0110001");
                append(0x36, "0101111");
                append(0x37, "0111011");
                append(0x38, "0110111");
                append(0x39, "0001011");
            }
        };

        SparseArray<String> evenPatterns = new SparseArray<String>() {
            {
                append(0x30, "0100111");
                append(0x31, "0110011");
                append(0x32, "0011011");
                append(0x33, "0100001");
                append(0x34, "0011101");
                append(0x35, "0111001");
                append(0x36, "0000101");
                append(0x37, "0010001");
                append(0x38, "0001001");
                append(0x39, "0010111");
            }
        };

        SparseArray<String> rightPatterns = new SparseArray<String>() {
            {
                append(0x30, "1110010");
                append(0x31, "1100110");
                append(0x32, "1101100");
                append(0x33, "1000010");
                append(0x34, "1011100");
                append(0x35, "1001110");
                append(0x36, "1010000");
                append(0x37, "1000100");
                append(0x38, "1001000");
                append(0x39, "1110100");
            }
        };

        StringBuilder pattern = new StringBuilder();
        pattern.append("101");

        // the first digit selects odd/even parity for the left half
        int sideKey = keying.get(asciiData[0]);

        // Bit 0x20 is tested and the mask shifted left once per digit. For first digit '1', the
        // mask 0x0B (001011) gives odd, odd, even, odd, even, even. A non-digit first byte gets 0
        // from SparseIntArray.get, so all six use the odd table.
        for (int i = 1; i < 7; i++) {
            String bits = ((sideKey & 0x20) == 0)
                    ? oddPatterns.get(asciiData[i])
                    : evenPatterns.get(asciiData[i]);

            if (bits == null)
                return null;

            pattern.append(bits);
            sideKey <<= 1;
        }

        pattern.append("01010");

        // The right half uses one table whatever the first digit is.
        for (int i = 7; i < 13; i++) {
            String bits = rightPatterns.get(asciiData[i]);
            if (bits == null)
                return null;

            pattern.append(bits);
        }

        pattern.append("101");

        return pattern.toString();
    }

    /**
     * For 13-byte input the last byte is ignored; the check digit is always computed from the
     * first twelve.
     */
    @Override
    public void encode(byte[] data, PrinterCommands.BarcodeMode mode) {
        if (data == null)
            return;

        if (data.length != 12 && data.length != 13)
            return;

        byte[] asciiData = new byte[13];
        System.arraycopy(data, 0, asciiData, 0, 12);
        asciiData[12] = CheckDigitCalculator.computeCheckDigit(data, 12);

        String pattern = toBitPattern(asciiData);
        if (pattern == null)
            return;

        drawBars(pattern, new HashMap<PrinterCommands.BarcodeMode, Integer>() {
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
        }.get(mode));

        // Widens the thirteen ASCII digits to ints for setHriData.
        int[] stringData = new int[13];
        for (int i = 0; i < 13; i++)
            stringData[i] = asciiData[i];

        setHriData(stringData);
    }
}
