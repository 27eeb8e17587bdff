/*
 * Appends a text-alignment command to a byte-array list. Two variants emit the same final byte for
 * Left, Center or Right under different prefixes, and the third adds nothing.
 */
package escpos;

import java.util.HashMap;
import java.util.List;

abstract class AlignCommands {
    /**
     * Center yields {27, 97, 49}. An align with no map entry, such as null, makes byteValue throw
     * NullPointerException, so nothing is added.
     */
    static void addAlignment(List<byte[]> commands, PrinterCommands.Alignment align) {
        commands.add(new byte[]{27, 97, new HashMap<PrinterCommands.Alignment, Byte>() {
            {
                put(PrinterCommands.Alignment.Left, (byte) 48);
                put(PrinterCommands.Alignment.Center, (byte) 49);
                put(PrinterCommands.Alignment.Right, (byte) 50);
            }
        }.get(align).byteValue()});
    }

    static void addAlignmentDouble(List<byte[]> commands, PrinterCommands.Alignment align) {
        commands.add(new byte[]{27, 29, 97, new HashMap<PrinterCommands.Alignment, Byte>() {
            {
                put(PrinterCommands.Alignment.Left, (byte) 48);
                put(PrinterCommands.Alignment.Center, (byte) 49);
                put(PrinterCommands.Alignment.Right, (byte) 50);
            }
        }.get(align).byteValue()});
    }

    static void addAlignmentNone(List<byte[]> commands, PrinterCommands.Alignment align) {
        // Intentionally emits no command.
    }
}
