/*
 * Turns 11 or 12 digit bytes into an EAN-13 style bar pattern string and hands it to
 * BarcodePrinter. encode checks the length, takes the first 11 digits and appends a check digit
 * from CheckDigitCalculator. It then builds the pattern from two per-half lookup tables framed by
 * guard bars. The pattern goes to drawBars at a height chosen from the mode, and the 11 input
 * digits go to setHriData. Any invalid input makes encode return quietly without drawing anything.
 */
package escpos;

import android.util.SparseArray;

import java.util.HashMap;

class Ean13Encoder extends BarcodePrinter {
    Ean13Encoder(int width) {
        super(width);
    }

    /**
     * Reads positions 0 to 11 of data, so the array needs at least 12 entries; encode always
     * passes exactly 12. Returns null as soon as any byte has no table entry.
     */
    private static String encodeEan13(byte[] data) {
        // Both tables are keyed by the character codes '0' to '9' (48 to 57), so the bytes must
        // hold ASCII digits; a raw byte value of 5 finds no entry and yields null.
        SparseArray<String> sideAEncodings = new SparseArray<String>() {
            {
                append('0', "");
                append('1', "");
                append('2', "");
                append('3', "");
                append('4', "");
                append('5', "");
                append('6', "");
                append('7', "");
                append('8', "");
                append('9', "");
            }
        };

        SparseArray<String> sideBEncodings = new SparseArray<String>() {
            {
                append('0', "");
                append('1', "");
                append('2', "");
                append('3', "");
                append('4', "");
                append('5', "");
                append('6', "");
                append('7', "");
                append('8', "");
                append('9', "");
            }
        };

        StringBuilder builder = new StringBuilder();

        // Start guard pattern that opens the symbol.
        builder.append("101");

        // Positions 0 to 5 are looked up in the first-half table.
        for (int i = 0; i < 6; i++) {
            String code = sideAEncodings.get(data[i]);
            if (code == null) {
                return null;
            }
            builder.append(code);
        }

        // Centre guard pattern between the two halves.
        builder.append("01010");

        // Positions 6 to 11, including the computed check digit, use the second-half table.
        for (int i = 6; i < 12; i++) {
            String code = sideBEncodings.get(data[i]);
            if (code == null) {
                return null;
            }
            builder.append(code);
        }

        // End guard pattern that closes the symbol.
        builder.append("101");

        return builder.toString();
    }

    @Override
    public void encode(byte[] data, PrinterCommands.BarcodeMode mode) {
        // The map is rebuilt on every call. Mode1 to Mode5 give heights 2 to 6, Mode6 to Mode9
        // give 1, and each ExtModeN has the same value as ModeN.
        final HashMap<PrinterCommands.BarcodeMode, Integer> height = new HashMap<PrinterCommands.BarcodeMode, Integer>() {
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
        };

        if (data == null) {
            return;
        }

        // Any other length, including an empty array, returns silently before anything is drawn.
        if (data.length != 11 && data.length != 12) {
            return;
        }

        // Only the first 11 bytes are copied; the 12th byte of a 12-digit input is never read,
        // because the computed check digit takes its place.
        byte[] fullData = new byte[12];
        System.arraycopy(data, 0, fullData, 0, 11);
        fullData[11] = (byte) CheckDigitCalculator.computeCheckDigit(data, 11);

        String barcodeData = encodeEan13(fullData);

        // A non-digit byte anywhere in the input ends up here, so neither drawBars nor setHriData
        // runs.
        if (barcodeData == null) {
            return;
        }

        drawBars(barcodeData, height.get(mode));

        // The human-readable data holds the 11 input bytes as character codes, so '7' is stored as
        // 55; the check digit is not included.
        int[] textData = new int[11];
        for (int i = 0; i < 11; i++) {
            textData[i] = fullData[i];
        }

        setHriData(textData);
    }

}
