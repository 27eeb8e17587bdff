/*
 * Encodes font A or B as a command chunk in one of three byte layouts; writeFontReserved and
 * writeFontIgnored append nothing.
 */
package escpos;

import java.util.HashMap;
import java.util.List;

abstract class FontCommands2 {

    /**
     * ESC 'M' n, with A as 0 and B as 1.
     */
    static void writeFontMode(List commands, PrinterCommands.FontType font) {
        HashMap mapping = new HashMap() {{
            put(PrinterCommands.FontType.A, (byte) 0x00);
            put(PrinterCommands.FontType.B, (byte) 0x01);
        }};
        commands.add(new byte[]{0x1B, 'M', (byte) mapping.get(font)});
    }

    static void writeFontReserved(List commands, PrinterCommands.FontType font) {
    }

    /**
     * Four-byte form ESC 0x1E 'F' n with the same 0 and 1 parameter; a font type outside the map
     * throws on the byte cast.
     */
    static void writeFontSelect(List commands, PrinterCommands.FontType font) {
        HashMap mapping = new HashMap() {{
            put(PrinterCommands.FontType.A, (byte) 0x00);
            put(PrinterCommands.FontType.B, (byte) 0x01);
        }};
        commands.add(new byte[]{0x1B, 0x1E, 'F', (byte) mapping.get(font)});
    }

    /**
     * Two-byte form where the letter after ESC selects the font, 'M' for A and 'P' for B.
     */
    static void writeFontStyle(List commands, PrinterCommands.FontType font) {
        HashMap mapping = new HashMap() {{
            put(PrinterCommands.FontType.A, (byte) 'M');
            put(PrinterCommands.FontType.B, (byte) 'P');
        }};
        commands.add(new byte[]{(byte) 0x1B, (byte) mapping.get(font)});
    }

    static void writeFontIgnored(List commands, PrinterCommands.FontType font) {
    }
}
