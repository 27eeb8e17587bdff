/*
 * Builds an eight-digit EAN-8 barcode from seven or eight ASCII digit bytes. encode discards any
 * supplied eighth digit and uses a check digit computed over the first seven instead. It converts
 * the eight digits into a 0/1 module string through encodeEan8, passes that with a per-mode number
 * to the inherited drawBars, and then stores the eight digits as HRI data. A wrong length, null
 * input or a byte outside '0' to '9' stops encode before drawing.
 */
package escpos;

import android.util.SparseArray;

import java.util.HashMap;

class Ean8Printer extends BarcodePrinter {
    Ean8Printer(int moduleWidth) {
        super(moduleWidth);
    }

    /**
     * Encodes eight EAN-8 digits into module bits.
     *
     * @return the module bit string, or null if a digit cannot be encoded.
     */
    private static String encodeEan8(byte[] data) {
        // Keys are the char codes '0' to '9', so input digits must be ASCII digit bytes. Each
        // right-side pattern is the bitwise complement of the left-side pattern for the same
        // digit, e.g. 0001101 and 1110010 for '0'.
        SparseArray<String> leftCodeSet = new SparseArray<String>() {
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
        SparseArray<String> rightCodeSet = new SparseArray<String>() {
            {
                append('0', "1110010");
                append('1', "1100110");
                append('2', "1101100");
                append('3', "1000010");
                append('4', "1011100");
                append('5', "1001110");
                append('6', "1010000");
                append('7', "1000100");
                append('8', "1001000");
                append('9', "1110100");
            }
        };


        // The layout is 3 opening modules, four 7-module left digits, a 5-module centre pattern,
        // four right digits and 3 closing modules: 3 + 28 + 5 + 28 + 3 = 67 modules in all.
        StringBuilder sb = new StringBuilder();
        sb.append("101");

        for (int i = 0; i < 4; ++i) {
            String encoding = leftCodeSet.get(data[i]);
            if (encoding == null) {
                return null;
            }
            sb.append(encoding);
        }

        sb.append("01010");

        for (int i = 4; i < 8; ++i) {
            String encoding = rightCodeSet.get(data[i]);
            if (encoding == null) {
                return null;
            }
            sb.append(encoding);
        }

        sb.append("101");

        return sb.toString();
    }

    @Override
    public void encode(final byte[] codeData, final PrinterCommands.BarcodeMode mode) {
        if (codeData == null) {
            return;
        }
        if (codeData.length != 7 && codeData.length != 8) {
            return;
        }

        // Only the first seven input bytes are copied, so the last digit of an eight-byte input is
        // ignored and replaced by the computed check digit.
        byte[] data8Bytes = new byte[8];
        System.arraycopy(codeData, 0, data8Bytes, 0, 7);
        byte checksum = CheckDigitCalculator.computeCheckDigit(codeData, 7);
        data8Bytes[7] = (byte) checksum;

        String moduleString = encodeEan8(data8Bytes);
        if (moduleString == null) {
            return;
        }

        // Mode1 to Mode5 give 2 to 6, Mode6 to Mode9 give 1, and each ExtMode matches its plain
        // Mode. The value goes to drawBars as its second argument.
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
        int[] dataBufferHri = new int[8];
        for (int i = 0; i < 8; i++) {
            dataBufferHri[i] = data8Bytes[i];
        }
        setHriData(dataBufferHri);
    }
}
