/*
 * Clamps a copy count to 0..255 and writes its decimal digits as ASCII into a chunk whose length
 * grows with the digit count.
 */
package escpos;

import java.util.Arrays;
import java.util.List;

abstract class CopiesCommands {

    static void writeCopies(List commands, int copies) {
        // Negative counts become 0 and counts above 255 become 255; a resulting 0 appends nothing.
        if (copies < 0) {
            copies = 0;
        }
        if (copies > 255) {
            copies = 255;
        }
        if (copies != 0) {
            byte[] template = new byte[]{};
            if (copies >= 100) {
                // Digits are stored as ASCII by adding 48; 123 gives hundreds 1, rest 23, then
                // tens 2 and units 3 at indices 4 to 6, with the chunk cut to 8 bytes, against 7
                // for two digits and 6 for one.
                int hundreds = copies / 100;
                template[4] = (byte) (hundreds + 48);
                int rest = copies % 100;
                template[5] = (byte) ((rest / 10) + 48);
                int units = (rest % 10) + 48;
                template[6] = (byte) units;
                commands.add(Arrays.copyOf(template, 8));
            } else if (copies >= 10) {
                template[4] = (byte) ((copies / 10) + 48);
                template[5] = (byte) ((copies % 10) + 48);
                commands.add(Arrays.copyOf(template, 7));
            } else {
                copies += 48;
                template[4] = (byte) copies;
                commands.add(Arrays.copyOf(template, 6));
            }
        }
    }
}
