/*
 * Builds character-spacing command sequences. Each variant clamps the value to 0..7 and appends
 * one byte array that starts 0x1B 0x20 n and is followed by variant-specific commands.
 */
package escpos;

import java.util.List;

abstract class CharacterSpacingCommands {
    static void addSpacingV1(List commands, Integer dots60thInch) {
        if(dots60thInch < 0) dots60thInch = 0;
        if(dots60thInch > 7) dots60thInch = 7;

        byte spacing = dots60thInch.byteValue();
        // The second command carries twice the clamped value, so 3 yields 0x1B 0x20 3 then 0x1C
        // 0x53 0 6.
        spacing *= 2;

        commands.add(new byte[] {0x1b, 0x20, dots60thInch.byteValue(), 0x1c, 0x53, 0, spacing});
    }

    static void addSpacingV2(List commands, Integer dots60thInch) {
        if(dots60thInch < 0) dots60thInch = 0;
        if(dots60thInch > 7) dots60thInch = 7;

        byte spacing = dots60thInch.byteValue();
        spacing *= 2;

        commands.add(new byte[] {
                0x1b, 0x20, dots60thInch.byteValue(),
                0x1b, 0x73, 0, spacing,
                0x1b, 0x74, 00, dots60thInch.byteValue()
        });
    }

    static void addSpacingV3(List commands, Integer dots60thInch) {
        if(dots60thInch < 0) dots60thInch = 0;
        if(dots60thInch > 7) dots60thInch = 7;

        byte characterSpacing = dots60thInch.byteValue();
        // Here the extra value is 2n+4 and the last byte is half of it, n+2. For example, 3 gives
        // 10 and 5, while 9 is first clamped to 7 and gives 18 and 9.
        byte spacing = (byte)(characterSpacing * 2 + 4);

        commands.add(new byte[] {
                0x1b, 0x20, characterSpacing,
                0x1b, 0x73, 0, spacing,
                0x1b, 0x74, 00, (byte)(spacing / 2)
        });
    }
}
