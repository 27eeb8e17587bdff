/*
 * Appends one code page selection command to a list of byte-array printer commands. Each method
 * looks up the printer's number for a PrinterCommands.CodePage in a table it builds anew on every
 * call. The Star and ESC/POS tables number the same page differently, so the caller has to pick
 * the method that matches the printer's command set.
 */
package escpos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Code page selection: writeCodePage for the Star command set (ESC GS t n), writeCodePageEscPos
 * for ESC/POS (ESC t n), writeCodePageAlt for graphic printers, which print no text and so take
 * none. A code page without a number of its own selects the printer's default (0).
 */
abstract class FontCommands {

    static void writeCodePage(List commands, PrinterCommands.CodePage codePage) {
        // An anonymous HashMap subclass filled in its instance initialiser; nothing is cached
        // between calls.
        Map<PrinterCommands.CodePage, Integer> map = new HashMap<PrinterCommands.CodePage, Integer>() {{
            put(PrinterCommands.CodePage.CP437, 1);
            put(PrinterCommands.CodePage.CP858, 4);
            put(PrinterCommands.CodePage.CP852, 5);
            put(PrinterCommands.CodePage.CP860, 6);
            put(PrinterCommands.CodePage.CP861, 7);
            put(PrinterCommands.CodePage.CP863, 8);
            put(PrinterCommands.CodePage.CP865, 9);
            put(PrinterCommands.CodePage.CP866, 10);
            put(PrinterCommands.CodePage.CP855, 11);
            put(PrinterCommands.CodePage.CP857, 12);
            put(PrinterCommands.CodePage.CP862, 13);
            put(PrinterCommands.CodePage.CP864, 14);
            put(PrinterCommands.CodePage.CP737, 15);
            put(PrinterCommands.CodePage.CP851, 16);
            put(PrinterCommands.CodePage.CP869, 17);
            put(PrinterCommands.CodePage.CP928, 18);
            put(PrinterCommands.CodePage.CP772, 19);
            put(PrinterCommands.CodePage.CP774, 20);
            put(PrinterCommands.CodePage.CP874, 21);
            put(PrinterCommands.CodePage.CP1252, 32);
            put(PrinterCommands.CodePage.CP1250, 33);
            put(PrinterCommands.CodePage.CP1251, 34);
            put(PrinterCommands.CodePage.CP3840, 64);
            put(PrinterCommands.CodePage.CP3841, 65);
            put(PrinterCommands.CodePage.CP3843, 66);
            put(PrinterCommands.CodePage.CP3844, 67);
            put(PrinterCommands.CodePage.CP3845, 68);
            put(PrinterCommands.CodePage.CP3846, 69);
            put(PrinterCommands.CodePage.CP3847, 70);
            put(PrinterCommands.CodePage.CP3848, 71);
            put(PrinterCommands.CodePage.CP1001, 72);
            put(PrinterCommands.CodePage.CP2001, 73);
            put(PrinterCommands.CodePage.CP3001, 74);
            put(PrinterCommands.CodePage.CP3002, 75);
            put(PrinterCommands.CodePage.CP3011, 76);
            put(PrinterCommands.CodePage.CP3012, 77);
            put(PrinterCommands.CodePage.CP3021, 78);
            put(PrinterCommands.CodePage.CP3041, 79);
            // 128 does not fit a signed byte: the cast at the end turns it into -128, which goes
            // out as the byte 0x80.
            put(PrinterCommands.CodePage.UTF8, 128);
        }};
        Integer n = map.get(codePage);
        // For CP1252, n is 32 and the command is 1B 1D 74 20; a page missing from the table gives
        // 1B 1D 74 00.
        commands.add(new byte[]{0x1B, 0x1D, 0x74, (byte) (n != null ? n : 0)});
    }

    static void writeCodePageEscPos(List commands, PrinterCommands.CodePage codePage) {
        // The ESC/POS table holds fewer pages, with no UTF8 or CP3840 entries for example, and
        // numbers them differently: CP437 is 0 here but 1 in writeCodePage.
        Map<PrinterCommands.CodePage, Integer> map = new HashMap<PrinterCommands.CodePage, Integer>() {{
            put(PrinterCommands.CodePage.CP437, 0);
            put(PrinterCommands.CodePage.CP860, 3);
            put(PrinterCommands.CodePage.CP863, 4);
            put(PrinterCommands.CodePage.CP865, 5);
            put(PrinterCommands.CodePage.CP851, 11);
            put(PrinterCommands.CodePage.CP857, 13);
            put(PrinterCommands.CodePage.CP737, 14);
            put(PrinterCommands.CodePage.CP1252, 16);
            put(PrinterCommands.CodePage.CP866, 17);
            put(PrinterCommands.CodePage.CP852, 18);
            put(PrinterCommands.CodePage.CP858, 19);
            put(PrinterCommands.CodePage.CP855, 34);
            put(PrinterCommands.CodePage.CP861, 35);
            put(PrinterCommands.CodePage.CP862, 36);
            put(PrinterCommands.CodePage.CP864, 37);
            put(PrinterCommands.CodePage.CP869, 38);
            put(PrinterCommands.CodePage.CP1250, 45);
            put(PrinterCommands.CodePage.CP1251, 46);
        }};
        Integer n = map.get(codePage);
        // Three bytes here against four in the Star form: CP858 gives 1B 74 13. Since CP437 is
        // also 0, an unmapped page produces the same bytes as CP437.
        commands.add(new byte[]{0x1B, 0x74, (byte) (n != null ? n : 0)});
    }

    /**
     * Adds nothing, so commands keeps its size whatever codePage is.
     */
    static void writeCodePageAlt(List commands, PrinterCommands.CodePage codePage) {
    }
}
