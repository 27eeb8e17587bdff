/*
 * Appends small on/off command sequences to a shared command list, one byte array per call, taking
 * the final byte from a map built on each call.
 */
package escpos;

import java.util.HashMap;
import java.util.List;

abstract class BooleanCommands {
    static void addEnableCommand(List commands, boolean enable) {
        HashMap<Boolean, Byte> characters = new HashMap<Boolean, Byte>() {{
            put(false, (byte)0);
            put(true, (byte)1);
        }};

        commands.add(new byte[] {(byte)0x1d, (byte)0x42, characters.get(enable) });

    }

    static void addToggleCommand(List commands, boolean enable) {
        // The order is inverted relative to the byte values: true selects 0x34 and false 0x35.
        HashMap<Boolean, Byte> characters = new HashMap<Boolean, Byte>() {{
            put(false, (byte) 0x35);
            put(true, (byte) 0x34);
        }};

        commands.add(new byte[]{(byte)0x1b, characters.get(enable) });
    }

    /**
     * Leaves the list unchanged for either value.
     */
    static void addNoOp(List commands, boolean enable) {

    }
}
