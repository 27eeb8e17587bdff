/*
 * Turns a byte string into a barcode by replacing each byte with a ten-letter narrow/wide pattern
 * from a fixed table and wrapping the result in one shared pattern at both ends. encode runs that
 * conversion and looks up two per-mode numbers. It hands the pattern and both numbers to the
 * inherited drawNarrowWide, and only after that stores the input bytes as HRI data. A null input,
 * or any byte outside the table, ends encode early, so this call draws nothing and sets no HRI.
 */
package escpos;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

class Code93Printer extends BarcodePrinter {
    Code93Printer(int moduleWidth) {
        super(moduleWidth);
    }

    /**
     * Encodes the characters into a narrow/wide bar pattern framed by start and stop characters.
     *
     * @return a narrow wide encoded string, or null for an unsupported character.
     */
    private static String encodeNarrowWide(byte[] data) {
        // Keys are byte values, and a byte is widened to int for get. Every negative byte and
        // every value not listed therefore misses, and the method returns null for the whole input
        // with no partial result.
        SparseArray<String> map = new SparseArray<String>() {
            {
                put(32, "NwWnNnWnNn");
                put(36, "NwNwNwNnNn");
                put(37, "NnNwNwNwNn");
                put(43, "NwNnNwNwNn");
                put(45, "NwNnNnWnWn");
                put(46, "WwNnNnWnNn");
                put(47, "NwNwNnNwNn");
                put(48, "NnNwWnWnNn");
                put(49, "WnNwNnNnWn");
                put(50, "NnWwNnNnWn");
                put(51, "WnWwNnNnNn");
                put(52, "NnNwWnNnWn");
                put(53, "WnNwWnNnNn");
                put(54, "NnWwWnNnNn");
                put(55, "NnNwNnWnWn");
                put(56, "WnNwNnWnNn");
                put(57, "NnWwNnWnNn");
                put(65, "WnNnNwNnWn");
                put(66, "NnWnNwNnWn");
                put(67, "WnWnNwNnNn");
                put(68, "NnNnWwNnWn");
                put(69, "WnNnWwNnNn");
                put(70, "NnWnWwNnNn");
                put(71, "NnNnNwWnWn");
                put(72, "WnNnNwWnNn");
                put(73, "NnWnNwWnNn");
                put(74, "NnNnWwWnNn");
                put(75, "WnNnNnNwWn");
                put(76, "NnWnNnNwWn");
                put(77, "WnWnNnNwNn");
                put(78, "NnNnWnNwWn");
                put(79, "WnNnWnNwNn");
                put(80, "NnWnWnNwNn");
                put(81, "NnNnNnWwWn");
                put(82, "WnNnNnWwNn");
                put(83, "NnWnNnWwNn");
                put(84, "NnNnWnWwNn");
                put(85, "WwNnNnNnWn");
                put(86, "NwWnNnNnWn");
                put(87, "WwWnNnNnNn");
                put(88, "NwNnWnNnWn");
                put(89, "WwNnWnNnNn");
                put(90, "NwWnWnNnNn");
            }
        };


        // Each input byte adds ten letters and the framing adds ten at each end, so a three-byte
        // input gives 50 letters. An empty array gives only the two framing patterns, 20 letters.
        StringBuilder sb = new StringBuilder();
        sb.append("NwNnWnWnNn");

        // Encode each character
        for (byte aData : data) {
            String code93value = map.get(aData);
            if (code93value == null) {
                return null;
            }
            sb.append(code93value);
        }

        sb.append("NwNnWnWnNn");

        return sb.toString();
    }

    @Override
    public void encode(final byte[] data, final PrinterCommands.BarcodeMode mode) {
        if (data == null) {
            return;
        }
        // A null pattern means some byte had no table entry, so a partly valid input draws no bars
        // at all.
        String moduleString = encodeNarrowWide(data);
        if (moduleString == null) {
            return;
        }

        // Both maps give each ExtMode the same number as the matching plain Mode. Mode5, for
        // example, passes 8 from this map and 3 from widthString to drawNarrowWide.
        Map<PrinterCommands.BarcodeMode, Integer> modeIntegerMap = new HashMap<PrinterCommands.BarcodeMode, Integer>() {
            {
                put(PrinterCommands.BarcodeMode.Mode1, 6);
                put(PrinterCommands.BarcodeMode.Mode2, 9);
                put(PrinterCommands.BarcodeMode.Mode3, 12);
                put(PrinterCommands.BarcodeMode.Mode4, 5);
                put(PrinterCommands.BarcodeMode.Mode5, 8);
                put(PrinterCommands.BarcodeMode.Mode6, 10);
                put(PrinterCommands.BarcodeMode.Mode7, 4);
                put(PrinterCommands.BarcodeMode.Mode8, 6);
                put(PrinterCommands.BarcodeMode.Mode9, 8);
                put(PrinterCommands.BarcodeMode.ExtMode1, 6);
                put(PrinterCommands.BarcodeMode.ExtMode2, 9);
                put(PrinterCommands.BarcodeMode.ExtMode3, 12);
                put(PrinterCommands.BarcodeMode.ExtMode4, 5);
                put(PrinterCommands.BarcodeMode.ExtMode5, 8);
                put(PrinterCommands.BarcodeMode.ExtMode6, 10);
                put(PrinterCommands.BarcodeMode.ExtMode7, 4);
                put(PrinterCommands.BarcodeMode.ExtMode8, 6);
                put(PrinterCommands.BarcodeMode.ExtMode9, 8);
            }
        };

        Map<PrinterCommands.BarcodeMode, Integer> widthString = new HashMap<PrinterCommands.BarcodeMode, Integer>() {
            {
                put(PrinterCommands.BarcodeMode.Mode1, 2);
                put(PrinterCommands.BarcodeMode.Mode2, 3);
                put(PrinterCommands.BarcodeMode.Mode3, 4);
                put(PrinterCommands.BarcodeMode.Mode4, 2);
                put(PrinterCommands.BarcodeMode.Mode5, 3);
                put(PrinterCommands.BarcodeMode.Mode6, 4);
                put(PrinterCommands.BarcodeMode.Mode7, 2);
                put(PrinterCommands.BarcodeMode.Mode8, 3);
                put(PrinterCommands.BarcodeMode.Mode9, 4);
                put(PrinterCommands.BarcodeMode.ExtMode1, 2);
                put(PrinterCommands.BarcodeMode.ExtMode2, 3);
                put(PrinterCommands.BarcodeMode.ExtMode3, 4);
                put(PrinterCommands.BarcodeMode.ExtMode4, 2);
                put(PrinterCommands.BarcodeMode.ExtMode5, 3);
                put(PrinterCommands.BarcodeMode.ExtMode6, 4);
                put(PrinterCommands.BarcodeMode.ExtMode7, 2);
                put(PrinterCommands.BarcodeMode.ExtMode8, 3);
                put(PrinterCommands.BarcodeMode.ExtMode9, 4);
            }
        };

        drawNarrowWide(moduleString, modeIntegerMap.get(mode), widthString.get(mode));
        // The HRI buffer keeps the original bytes, not the patterns. Every byte has passed the
        // table lookup, so none is negative and each int equals the byte's unsigned value.
        int[] dataBufferHri = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            dataBufferHri[i] = data[i];
        }
        setHriData(dataBufferHri);
    }
}
