/*
 * Appends emphasis on/off chunks, taking the parameter from a map keyed by the autoboxed Boolean.
 */
package escpos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class EmphasisCommands {

    /**
     * Three bytes ESC E n, with n 1 for on and 0 for off.
     */
    static void writeEmphasis(List commands, boolean on) {
        Map map = new HashMap() {{
            put(false, (byte) 0);
            put(true, (byte) 1);
        }};
        commands.add(new byte[]{0x1B, 0x45, (byte) map.get(on)});
    }

    /**
     * Two bytes only: the letter after ESC carries the state, 'E' for on and 'F' for off.
     */
    static void writeDoubleStrike(List commands, boolean on) {
        Map map = new HashMap() {{
            put(false, (byte) 'F');
            put(true, (byte) 'E');
        }};
        commands.add(new byte[]{(byte) 0x1B, (byte) map.get(on)});
    }

    /**
     * Appends nothing for either value.
     */
    static void writeEmphasisNoOp(List commands, boolean on) {
    }
}
