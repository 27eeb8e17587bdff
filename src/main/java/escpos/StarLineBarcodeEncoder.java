/*
 * Encodes a string of ASCII digits as an interleaved two-of-five bar pattern. encode pads the data
 * to an even length, and encodeBars turns digit pairs into a narrow/wide letter string.
 * drawNarrowWide then draws it with a weight and spacing chosen by the BarcodeMode, and the padded
 * digits become the human-readable text. An invalid digit stops encode before anything is drawn.
 */
package escpos;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

class StarLineBarcodeEncoder extends BarcodePrinter {
    StarLineBarcodeEncoder(int dotsPerBinaryDigit) {
        super(dotsPerBinaryDigit);
    }

    @Override
    public void encode(byte[] data, PrinterCommands.BarcodeMode barcodeMode) {
        if(data == null)
            return;

        // Digits are encoded in pairs, so an odd-length input gets a leading '0' (0x30): "123"
        // becomes "0123".
        if(data.length % 2 != 0) {
            byte[] paddedData = new byte[data.length + 1];
            paddedData[0] = 0x30;
            System.arraycopy(data, 0, paddedData, 1, data.length);
            data = paddedData;
        }

        // A null result means a byte outside '0'..'9'; returning here leaves both the bars and the
        // readable text unset.
        String bitString = encodeBars(data);
        if(bitString == null)
            return; //invalid data

        // Weight per mode, paired with the spacing table below; each of the 18 BarcodeMode
        // constants has an entry, and ExtModeN repeats ModeN.
        final Map weights = new HashMap(){{
            put(PrinterCommands.BarcodeMode.Mode1, 5);
            put(PrinterCommands.BarcodeMode.Mode2, 10);
            put(PrinterCommands.BarcodeMode.Mode3, 15);
            put(PrinterCommands.BarcodeMode.Mode4, 4);
            put(PrinterCommands.BarcodeMode.Mode5, 8);
            put(PrinterCommands.BarcodeMode.Mode6, 12);
            put(PrinterCommands.BarcodeMode.Mode7, 6);
            put(PrinterCommands.BarcodeMode.Mode8, 9);
            put(PrinterCommands.BarcodeMode.Mode9, 12);

            put(PrinterCommands.BarcodeMode.ExtMode1, 5);
            put(PrinterCommands.BarcodeMode.ExtMode2, 10);
            put(PrinterCommands.BarcodeMode.ExtMode3, 15);
            put(PrinterCommands.BarcodeMode.ExtMode4, 4);
            put(PrinterCommands.BarcodeMode.ExtMode5, 8);
            put(PrinterCommands.BarcodeMode.ExtMode6, 12);
            put(PrinterCommands.BarcodeMode.ExtMode7, 6);
            put(PrinterCommands.BarcodeMode.ExtMode8, 9);
            put(PrinterCommands.BarcodeMode.ExtMode9, 12);
        }};

        // Within each group of three, weight and spacing scale 1:2:3 (Mode1 5/2, Mode2 10/4, Mode3
        // 15/6). Weight over spacing is 2.5 for modes 1-3, 2 for modes 4-6 and 3 for modes 7-9.
        final Map spacings = new HashMap(){{
            put(PrinterCommands.BarcodeMode.Mode1, 2);
            put(PrinterCommands.BarcodeMode.Mode2, 4);
            put(PrinterCommands.BarcodeMode.Mode3, 6);
            put(PrinterCommands.BarcodeMode.Mode4, 2);
            put(PrinterCommands.BarcodeMode.Mode5, 4);
            put(PrinterCommands.BarcodeMode.Mode6, 6);
            put(PrinterCommands.BarcodeMode.Mode7, 2);
            put(PrinterCommands.BarcodeMode.Mode8, 3);
            put(PrinterCommands.BarcodeMode.Mode9, 4);

            put(PrinterCommands.BarcodeMode.ExtMode1, 2);
            put(PrinterCommands.BarcodeMode.ExtMode2, 4);
            put(PrinterCommands.BarcodeMode.ExtMode3, 6);
            put(PrinterCommands.BarcodeMode.ExtMode4, 2);
            put(PrinterCommands.BarcodeMode.ExtMode5, 4);
            put(PrinterCommands.BarcodeMode.ExtMode6, 6);
            put(PrinterCommands.BarcodeMode.ExtMode7, 2);
            put(PrinterCommands.BarcodeMode.ExtMode8, 3);
            put(PrinterCommands.BarcodeMode.ExtMode9, 4);
        }};

        drawNarrowWide(bitString, (Integer)weights.get(barcodeMode), (Integer)spacings.get(barcodeMode));

        // checkDigits holds the padded input bytes widened to ints, as character codes, so the
        // readable text shows any added leading '0'.
        int[] checkDigits = new int[data.length];
        for(int i = 0; i < data.length; i++) {
            checkDigits[i] = data[i];
        }
        setHriData(checkDigits);
    }

    /**
     * Expects an even-length array, which encode guarantees; an odd length would throw
     * ArrayIndexOutOfBoundsException at data[i + 1]. The output is the start "NnNn", ten letters
     * per pair and the stop "WnN", so four digits give 27 letters.
     */
    private static String encodeBars(byte[] data) {
        // Keys are the character codes '0'..'9', so each data byte is looked up by its character
        // code.
        final SparseArray wideCharacters = new SparseArray(){{
            append('0', "NNWWN");
            append('1', "WNNNW");
            append('2', "NWNNW");
            append('3', "WWNNN");
            append('4', "NNWNW");
            append('5', "WNWNN");
            append('6', "NWWNN");
            append('7', "NNNWW");
            append('8', "WNNWN");
            append('9', "NWNWN");
        }};

        // Same patterns in lower case, used for the second digit of each pair.
        final SparseArray thinCharacters = new SparseArray(){{
            append('0', "nnwwn");
            append('1', "wnnnw");
            append('2', "nwnnw");
            append('3', "wwnnn");
            append('4', "nnwnw");
            append('5', "wnwnn");
            append('6', "nwwnn");
            append('7', "nnnww");
            append('8', "wnnwn");
            append('9', "nwnwn");
        }};

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("NnNn");

        // For "12", '1' gives WNNNW and '2' gives nwnnw, which interleave to WnNwNnNnWw.
        for(int i = 0; i < data.length; i += 2) {
            String wideBars = (String)wideCharacters.get(data[i]);
            String thinBars = (String)thinCharacters.get(data[i + 1]);

            if(wideBars == null || thinBars == null)
                return null; //invalid data

            // interleave the patterns of both digits element by element
            stringBuilder.append(wideBars.substring(0, 1));
            stringBuilder.append(thinBars.substring(0, 1));
            stringBuilder.append(wideBars.substring(1, 2));
            stringBuilder.append(thinBars.substring(1, 2));
            stringBuilder.append(wideBars.substring(2, 3));
            stringBuilder.append(thinBars.substring(2, 3));
            stringBuilder.append(wideBars.substring(3, 4));
            stringBuilder.append(thinBars.substring(3, 4));
            stringBuilder.append(wideBars.substring(4, 5));
            stringBuilder.append(thinBars.substring(4, 5));
        }

        stringBuilder.append("WnN");

        return stringBuilder.toString();
    }


}
