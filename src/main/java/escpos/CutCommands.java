/*
 * Appends a cut command chosen by CutType. writeCutWithCode and writeCutFeedLines map each of the
 * four cut types to one parameter byte through a HashMap built anew on every call, and both put a
 * line feed (0x0A) ahead of the command in the same chunk.
 */
package escpos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class CutCommands {

    /**
     * Emits LF, GS V (0x1D 0x56), the mapped mode byte and a fixed 0x00: 0x30 and 0x31 for the
     * plain cuts, 0x41 and 0x42 for the feed variants.
     */
    static void writeCutWithCode(List commands, PrinterCommands.CutType cutType) {
        Map cutMap = new HashMap() {{
            put(PrinterCommands.CutType.FullCut, (byte) 0x30);
            put(PrinterCommands.CutType.PartialCut, (byte) 0x31);
            put(PrinterCommands.CutType.FullCutWithFeed, (byte) 0x41);
            put(PrinterCommands.CutType.PartialCutWithFeed, (byte) 0x42);
        }};
        // A cut type not in the map makes get return null and the byte cast throw
        // NullPointerException.
        commands.add(new byte[]{0x0A, 0x1D, 0x56, (byte) cutMap.get(cutType), 0x00});
    }

    static void writeCutWithFeed(List commands, PrinterCommands.CutType cutType) {
        switch (cutType) {
            case FullCutWithFeed:
            case PartialCutWithFeed:
                commands.add(new byte[]{});
                break;
            default:
                commands.add(new byte[]{});
        }
        commands.add(new byte[]{});
    }

    /**
     * Same shape as writeCutWithCode but with ESC d (0x1B 0x64), bytes 0x30 to 0x33 and no
     * trailing byte, giving a four-byte chunk.
     */
    static void writeCutFeedLines(List commands, PrinterCommands.CutType cutType) {
        Map cutMap = new HashMap() {{
            put(PrinterCommands.CutType.FullCut, (byte) 0x30);
            put(PrinterCommands.CutType.PartialCut, (byte) 0x31);
            put(PrinterCommands.CutType.FullCutWithFeed, (byte) 0x32);
            put(PrinterCommands.CutType.PartialCutWithFeed, (byte) 0x33);
        }};
        commands.add(new byte[]{0x0A, 0x1B, 0x64, (byte) cutMap.get(cutType)});
    }

    /**
     * Appends six chunks, with the looked-up entry in second and fifth place.
     */
    static void writeCutWithMap(List commands, PrinterCommands.CutType cutType) {
        Map cutCommands = new HashMap() {{
            put(PrinterCommands.CutType.FullCut, new byte[]{});
            put(PrinterCommands.CutType.PartialCut, new byte[]{});
            put(PrinterCommands.CutType.FullCutWithFeed, new byte[]{});
            put(PrinterCommands.CutType.PartialCutWithFeed, new byte[]{});
        }};
        commands.add(new byte[]{});
        commands.add(cutCommands.get(cutType));
        commands.add(new byte[]{});
        commands.add(new byte[]{});
        commands.add(cutCommands.get(cutType));
        commands.add(new byte[]{});
    }
}
