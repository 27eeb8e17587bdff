/*
 * Turns an escaped byte string into a Code 128 barcode. encode converts the input into symbol
 * values (start code, data, mod-103 check value and stop code), then expands them into a string of
 * '1' bar and '0' space modules. It hands that string to the inherited drawBars with a width
 * chosen from the barcode mode, and last builds the human-readable values for setHriData. The
 * input must begin with '{' and then 'A', 'B' or 'C' to pick the first code set. Later '{' escapes
 * switch sets, shift one character, insert a function value or stand for a literal '{'. Any input
 * toSymbolValues rejects makes encode return before anything is drawn.
 */
package escpos;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class Code128Writer extends BarcodePrinter {
    Code128Writer(int barMultiplier) {
        super(barMultiplier);
    }

    /**
     * Returns silently on null input or when a conversion step yields null. toDigitValues runs
     * only on input that toSymbolValues already accepted, and it depends on that because it does
     * not itself check that an escape has a second byte.
     */
    @Override
    public void encode(byte[] data, PrinterCommands.BarcodeMode mode) {
        if (data == null)
            return;

        byte[] symbValues = toSymbolValues(data);
        if (symbValues == null)
            return;

        String pattern = toBarPattern(symbValues);
        if (pattern == null)
            return;

        // Modes 1 to 5 and ExtModes 1 to 5 map to widths 2 to 6, and modes 6 to 9 of both kinds
        // map to 1. The map is built anew on each call.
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

        int[] digitIndices = toDigitValues(data);
        setHriData(digitIndices);
    }

    /**
     * ShiftA and ShiftB mean that exactly one character after a shift is encoded in set A or B.
     * Handling that character sets the code set back to B or A respectively.
     */
    private enum CodeSet {
        A,
        B,
        C,
        ShiftA,
        ShiftB,
    }

    /**
     * Returns start code, data values, check value and stop value 106. It returns null if the
     * input is shorter than two bytes, lacks the leading '{' and set letter, ends inside an
     * escape, or holds a byte the current set cannot encode. Example: '{','B','A' gives start 104
     * and value 33 ('A' 0x41 minus 32). The check is (104 + 1*33) % 103 = 34, so the result is
     * 104, 33, 34, 106.
     */
    private static byte[] toSymbolValues(byte[] data) {
        if (data.length <= 1)
            return null;

        if (data[0] != 0x7B)
            return null;

        CodeSet codeSet;
        switch (data[1]) {
            case 0x41:
                codeSet = CodeSet.A;
                break;
            case 0x42:
                codeSet = CodeSet.B;
                break;
            case 0x43:
                codeSet = CodeSet.C;
                break;
            default:
                return null;
        }

        List<Byte> symbValues = new ArrayList<>();

        // Start value per initial set: A 103, B 104, C 105.
        symbValues.add(new HashMap<CodeSet, Byte>() {
            {
                put(CodeSet.A, (byte) 103);
                put(CodeSet.B, (byte) 104);
                put(CodeSet.C, (byte) 105);
            }
        }.get(codeSet));

        int pos = 2;

        // i and pos always advance together and hold the same index, so an escape must bump both
        // when it consumes its modifier byte.
        for (int i = pos; i < data.length; i++, pos++) {
            byte symb = data[pos];

            // '{' starts an escape: code set switch, shift or function character
            if (symb == '{') {
                i++;
                pos++;

                // A '{' as the last byte has no modifier to read, so the whole input is rejected.
                if (data.length <= i)
                    return null;

                byte modifier = data[pos];
                switch (codeSet) {
                    // An escape during a shift from B ends the shift: the set returns to B and the
                    // modifier is read as set A reads it. A second shift 'S' is rejected here.
                    case ShiftA:
                        codeSet = CodeSet.B;
                        if (modifier == 0x53)
                            return null;
                    case A:
                        // In set A, '1' to '4' give the function values 102, 97, 96 and 101. 'B',
                        // 'C' and 'S' add their switch or shift value themselves and use continue
                        // to skip the shared add at the bottom of the loop.
                        switch (modifier) {
                            case 0x31:
                                symb = 102;
                                break;
                            case 0x32:
                                symb = 97;
                                break;
                            case 0x33:
                                symb = 96;
                                break;
                            case 0x34:
                                symb = 101;
                                break;
                            case 0x42:
                                codeSet = CodeSet.B;
                                symbValues.add((byte) 100);
                                continue;
                            case 0x43:
                                codeSet = CodeSet.C;
                                symbValues.add((byte) 99);
                                continue;
                            case 0x53:
                                codeSet = CodeSet.ShiftB;
                                symbValues.add((byte) 98);
                                continue;
                            default:
                                return null;
                        }
                        break;
                    // Mirror of the ShiftA case: the shift from A ends and the modifier is read as
                    // in set B, with 'S' rejected.
                    case ShiftB:
                        codeSet = CodeSet.A;
                        if (modifier == 0x53)
                            return null;
                    case B:
                        // Set B differs from A in two ways: '{{' gives 91, the value of a literal
                        // '{' (0x7B - 32), and '4' gives 100 instead of 101.
                        switch (modifier) {
                            case 0x7B:
                                symb = 91;
                                break;
                            case 0x31:
                                symb = 102;
                                break;
                            case 0x32:
                                symb = 97;
                                break;
                            case 0x33:
                                symb = 96;
                                break;
                            case 0x34:
                                symb = 100;
                                break;
                            case 0x41:
                                codeSet = CodeSet.A;
                                symbValues.add((byte) 101);
                                continue;
                            case 0x43:
                                codeSet = CodeSet.C;
                                symbValues.add((byte) 99);
                                continue;
                            case 0x53:
                                codeSet = CodeSet.ShiftA;
                                symbValues.add((byte) 98);
                                continue;
                            default:
                                return null;
                        }
                        break;
                    case C:
                        // Set C accepts only a switch to A or B and the '1' function value 102.
                        switch (modifier) {
                            case 0x41:
                                codeSet = CodeSet.A;
                                symbValues.add((byte) 101);
                                continue;
                            case 0x42:
                                codeSet = CodeSet.B;
                                symbValues.add((byte) 100);
                                continue;
                            case 0x31:
                                symb = 102;
                                break;
                            default:
                                return null;
                        }
                        break;
                }
            } else {
                // Java bytes are signed, so input bytes 0x80 and above are negative and fail every
                // range test below.
                switch (codeSet) {
                    case A:
                        // Set A maps control bytes 0x00-0x1F to 64-95 and 0x20-0x5F to 0-63. For
                        // example, 'A' (0x41) gives 33 and 0x0D gives 77.
                        if (symb >= 0x00 && symb <= 0x1F)
                            symb += 64;
                        else if (symb >= 0x20 && symb <= 0x5F)
                            symb -= 32;
                        else
                            return null;
                        break;
                    case B:
                        // Set B maps 32-127 to 0-95; for example, 'a' (0x61) gives 65.
                        if (symb >= 32 && symb <= 127)
                            symb -= 32;
                        else
                            return null;
                        break;
                    case C:
                        // Set C takes each byte as a ready pair value 0-99, not as two ASCII
                        // digits, so the pair 42 is the single byte 42. Anything else falls to
                        // return null.
                        if (symb >= 0x00 && symb <= 99)
                            break;
                        return null;
                    case ShiftA:
                        // The shifted byte is encoded with set A's ranges, and the set reverts to
                        // B for the next byte.
                        codeSet = CodeSet.B;
                        if (symb >= 0x00 && symb <= 0x1F)
                            symb += 64;
                        else if (symb >= 0x20 && symb <= 0x5F)
                            symb -= 32;
                        else
                            return null;
                        break;
                    case ShiftB:
                        // The shifted byte is encoded with set B's range, and the set reverts to A
                        // for the next byte.
                        codeSet = CodeSet.A;
                        if (symb >= 32 && symb <= 127)
                            symb -= 32;
                        else
                            return null;
                        break;
                }
            }

            symbValues.add((byte) symb);
        }

        // The start value has weight 1 and each later value is weighted by its position, so the
        // first data value counts once. The stop value is appended only after the modulo, so it
        // takes no part.
        int sum = symbValues.get(0);
        for (int i = 1; i < symbValues.size(); i++)
            sum += i * symbValues.get(i);

        sum %= 103;

        symbValues.add((byte) sum);
        symbValues.add((byte) 106);

        // Every value is between 0 and 106, so each fits a signed byte unchanged.
        byte[] symbols = new byte[symbValues.size()];
        for (int i = 0; i < symbValues.size(); i++)
            symbols[i] = symbValues.get(i);

        return symbols;
    }

    /**
     * Each symbol value is looked up as an 11-module pattern keyed 0 to 106, and a value missing
     * from the table makes the whole result null. Four symbols give 4 * 11 + 2 = 46 modules.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    private static String toBarPattern(byte[] symbValues) {
        SparseArray<String> baseBitPatterns = new SparseArray<String>() {
            {
                append(0, "11011001100");
                append(1, "11001101100");
                append(2, "11001100110");
                append(3, "10010011000");
                append(4, "10010001100");
                append(5, "10001001100");
                append(6, "10011001000");
                append(7, "10011000100");
                append(8, "10001100100");
                append(9, "11001001000");
                append(10, "11001000100");
                append(11, "11000100100");
                append(12, "10110011100");
                append(13, "10011011100");
                append(14, "10011001110");
                append(15, "10111001100");
                append(16, "10011101100");
                append(17, "10011100110");
                append(18, "11001110010");
                append(19, "11001011100");
                append(20, "11001001110");
                append(21, "11011100100");
                append(22, "11001110100");
                append(23, "11101101110");
                append(24, "11101001100");
                append(25, "11100101100");
                append(26, "11100100110");
                append(27, "11101100100");
                append(28, "11100110100");
                append(29, "11100110010");
                append(30, "11011011000");
                append(31, "11011000110");
                append(32, "11000110110");
                append(33, "10100011000");
                append(34, "10001011000");
                append(35, "10001000110");
                append(36, "10110001000");
                append(37, "10001101000");
                append(38, "10001100010");
                append(39, "11010001000");
                append(40, "11000101000");
                append(41, "11000100010");
                append(42, "10110111000");
                append(43, "10110001110");
                append(44, "10001101110");
                append(45, "10111011000");
                append(46, "10111000110");
                append(47, "10001110110");
                append(48, "11101110110");
                append(49, "11010001110");
                append(50, "11000101110");
                append(51, "11011101000");
                append(52, "11011100010");
                append(53, "11011101110");
                append(54, "11101011000");
                append(55, "11101000110");
                append(56, "11100010110");
                append(57, "11101101000");
                append(58, "11101100010");
                append(59, "11100011010");
                append(60, "11101111010");
                append(61, "11001000010");
                append(62, "11110001010");
                append(63, "10100110000");
                append(64, "10100001100");
                append(65, "10010110000");
                append(66, "10010000110");
                append(67, "10000101100");
                append(68, "10000100110");
                append(69, "10110010000");
                append(70, "10110000100");
                append(71, "10011010000");
                append(72, "10011000010");
                append(73, "10000110100");
                append(74, "10000110010");
                append(75, "11000010010");
                append(76, "11001010000");
                append(77, "11110111010");
                append(78, "11000010100");
                append(79, "10001111010");
                append(80, "10100111100");
                append(81, "10010111100");
                append(82, "10010011110");
                append(83, "10111100100");
                append(84, "10011110100");
                append(85, "10011110010");
                append(86, "11110100100");
                append(87, "11110010100");
                append(88, "11110010010");
                append(89, "11011011110");
                append(90, "11011110110");
                append(91, "11110110110");
                append(92, "10101111000");
                append(93, "10100011110");
                append(94, "10001011110");
                append(95, "10111101000");
                append(96, "10111100010");
                append(97, "11110101000");
                append(98, "11110100010");
                append(99, "10111011110");
                append(100, "10111101110");
                append(101, "11101011110");
                append(102, "11110101110");
                append(103, "11010000100");
                append(104, "11010010000");
                append(105, "11010011100");
                append(106, "11000111010");
            }
        };

        StringBuilder bitPattern = new StringBuilder();
        for (byte symbValue : symbValues) {
            String base = baseBitPatterns.get(symbValue);
            if (base == null)
                return null;

            bitPattern.append(base);
        }

        // The stop symbol is 13 modules wide, so its 11-module table entry is followed by this
        // final two-module bar.
        return bitPattern.append("11")
                .toString();
    }

    /**
     * Builds the setHriData values from the same input, following the same set switches as
     * toSymbolValues but without its checks. It ignores data[0], falls back to B for an unknown
     * set letter, and drops an escape with an unknown modifier. Plain bytes keep their value, set
     * C pairs become two ASCII digits, and '{{' in set B becomes '{'. The function escapes '1' to
     * '4' become the markers -127 to -124.
     */
    private static int[] toDigitValues(byte[] data) {
        if (data.length <= 1)
            return null;

        CodeSet codeSet = CodeSet.B;
        switch (data[1]) {
            case 0x41:
                codeSet = CodeSet.A;
                break;
            case 0x43:
                codeSet = CodeSet.C;
                break;
        }

        List<Byte> digitValues = new ArrayList<>();

        // pos mirrors i exactly, as in toSymbolValues.
        for (int i = 2, pos = i; i < data.length; i++, pos++) {
            byte digit = data[pos];

            // escapes that switch the code set add no visible character
            if (digit == '{') {
                i++;
                pos++;
                byte modifier = data[pos];
                switch (codeSet) {
                    // Unlike toSymbolValues, an 'S' escape during a shift is accepted here and
                    // starts a new shift in the other direction.
                    case ShiftA:
                        codeSet = CodeSet.B;
                    case A:
                        // Switch, shift and unknown modifiers all continue the loop, so they add
                        // nothing to the text.
                        switch (modifier) {
                            case 0x31:
                                digit = -127;
                                break;
                            case 0x32:
                                digit = -126;
                                break;
                            case 0x33:
                                digit = -125;
                                break;
                            case 0x34:
                                digit = -124;
                                break;
                            case 0x42:
                                codeSet = CodeSet.B;
                                continue;
                            case 0x43:
                                codeSet = CodeSet.C;
                                continue;
                            case 0x53:
                                codeSet = CodeSet.ShiftB;
                                continue;
                            default:
                                continue;
                        }
                        break;
                    case ShiftB:
                        codeSet = CodeSet.A;
                    case B:
                        switch (modifier) {
                            // '{{' in set B is shown as a literal '{' (123).
                            case 0x7B:
                                digit = 123;
                                break;
                            case 0x31:
                                digit = -127;
                                break;
                            case 0x32:
                                digit = -126;
                                break;
                            case 0x33:
                                digit = -125;
                                break;
                            case 0x34:
                                digit = -124;
                                break;
                            case 0x41:
                                codeSet = CodeSet.A;
                                continue;
                            case 0x43:
                                codeSet = CodeSet.C;
                                continue;
                            case 0x53:
                                codeSet = CodeSet.ShiftA;
                                continue;
                            case 0x42:
                            default:
                                continue;
                        }
                        break;
                    case C:
                        switch (modifier) {
                            case 0x42:
                                codeSet = CodeSet.B;
                                continue;
                            case 0x41:
                                codeSet = CodeSet.A;
                                continue;
                            case 0x31:
                                digit = -127;
                                break;
                            default:
                                continue;
                        }
                        break;
                }
            } else {
                // After a shifted character the set reverts, and the byte is shown unchanged.
                switch (codeSet) {
                    case ShiftA:
                        codeSet = CodeSet.B;
                        break;
                    case ShiftB:
                        codeSet = CodeSet.A;
                        break;
                    case C:
                        // A set C byte is a pair value written as two ASCII digits. For 42 this
                        // adds '4' (0x30 + 4) here and '2' (0x30 + 2) through the shared add
                        // below, and a pair of 9 or less gets a leading '0'.
                        digitValues.add((byte) (0x30 + (digit / 0x0A)));
                        digit = (byte) (0x30 + (digit % 0x0A));
                        break;
                }
            }

            digitValues.add(digit);
        }

        // Bytes widen to int with their sign, so the function markers stay negative.
        int[] output = new int[digitValues.size()];
        for (int i = 0; i < digitValues.size(); i++)
            output[i] = digitValues.get(i);

        return output;
    }
}
