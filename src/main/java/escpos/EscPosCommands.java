/*
 * Most helpers append an ESC/POS command byte array to the caller's buffer after clamping each
 * argument to the range the command byte takes.
 */
package escpos;

import java.util.List;

abstract class EscPosCommands {
    static void appendCharacterSize(List<byte[]> buffer, int horizontalMultiplier, int verticalMultiplier) {
        // Multipliers 1 to 8 become 0 to 7, with out-of-range values clamped. Width goes in the
        // high nibble, so 2 wide by 3 high gives 0x12.
        byte width = (byte) ((horizontalMultiplier < 1) ? 0 : (horizontalMultiplier > 8) ? 7 : horizontalMultiplier - 1);
        byte height = (byte) ((verticalMultiplier < 1) ? 0 : (verticalMultiplier > 8) ? 7 : verticalMultiplier - 1);

        buffer.add(new byte[]{
                0x1D, 0x21, (byte) ((width << 4) | height)
        });
    }

    static void appendPrintArea(List<byte[]> buffer, int height, int width) {
        // Values 1 to 6 become 0 to 5.
        height = (height < 1) ? 0 : (height > 6) ? 5 : height - 1;
        width = (width < 1) ? 0 : (width > 6) ? 5 : width - 1;

        buffer.add(new byte[]{
                0x1B, 0x57, (byte) height,
                0x1B, 0x68, (byte) width
        });
    }

    @SuppressWarnings("MagicNumber")
    static void appendRegionAndMode(List<byte[]> buffer, int pitch, int mode) {
        pitch = (pitch < 1) ? 0 : (pitch > 2) ? 1 : pitch - 1;
        mode = (mode < 1) ? 0 : (mode > 2) ? 1 : mode - 1;

        buffer.add(new byte[]{
                0x1B, 0x57, (byte) pitch,
                0x1B, 0x68, (byte) mode
        });

        // Sends 1 when mode was 1 or less, and 0 otherwise.
        buffer.add(new byte[]{
                0x1B, 0x78, (byte) (mode == 0 ? 1 : 0),
        });
    }

    /**
     * Appends nothing and ignores both arguments.
     */
    static void appendNoOp(List<byte[]> buffer, int one, int two) {
    }
}
