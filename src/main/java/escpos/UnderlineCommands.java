/*
 * Appends underline chunks with the mode byte taken from a map keyed by the autoboxed Boolean.
 */
package escpos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class UnderlineCommands {

    /**
     * Sends one mode byte twice, as ESC - and as FS - (0x1C 0x2D); off is 0x30 and on is 0x32.
     */
    static void writeUnderlineBoth(List commands, boolean on) {
        Map map = new HashMap() {{
            put(false, (byte) 0x30);
            put(true, (byte) 0x32);
        }};
        commands.add(new byte[]{0x1B, 0x2D, (byte) map.get(on)});
        commands.add(new byte[]{0x1C, 0x2D, (byte) map.get(on)});
    }

    static void writeUnderline(List commands, boolean on) {
        Map map = new HashMap() {{
            put(false, (byte) 0x30);
            put(true, (byte) 0x32);
        }};
        commands.add(new byte[]{0x1B, 0x2D, (byte) map.get(on)});
    }

    /**
     * Same ESC - form as writeUnderline, but on is 0x31 rather than 0x32.
     */
    static void writeUnderlineThick(List commands, boolean on) {
        Map map = new HashMap() {{
            put(false, (byte) 0x30);
            put(true, (byte) 0x31);
        }};
        commands.add(new byte[]{0x1B, 0x2D, (byte) map.get(on)});
    }

    /**
     * Appends nothing for either value.
     */
    static void writeUnderlineNoOp(List commands, boolean on) {
    }
}
