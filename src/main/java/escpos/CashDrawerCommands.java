/*
 * Appends cash drawer pulse chunks whose timing byte comes from a duration by division and
 * clamping.
 */
package escpos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class CashDrawerCommands {

    static void pulseCashDrawer(List commands, PrinterCommands.DrawerPort port, int duration) {
        Map pinMap = new HashMap() {{
            put(PrinterCommands.DrawerPort.No1, (byte) 0x30);
            put(PrinterCommands.DrawerPort.No2, (byte) 0x31);
        }};
        // Half the duration, clamped to 1..255, is used for both time bytes; 200 gives 100, and 1
        // gives 0 and is raised to 1.
        int t1 = duration / 2;
        if (t1 < 1) t1 = 1;
        if (t1 > 0xFF) t1 = 0xFF;
        // ESC p (0x1B 0x70), then the pin byte for the port and the two time bytes.
        commands.add(new byte[]{0x1B, 0x70, (byte) pinMap.get(port), (byte) t1, (byte) t1});
    }

    /**
     * Appends nothing for any input.
     */
    static void pulseNoOp(List commands, PrinterCommands.DrawerPort port, int duration) {
    }

    static void kickCashDrawer(List commands, PrinterCommands.DrawerPort port, int duration) {
        Map pinMap = new HashMap() {{
            put(PrinterCommands.DrawerPort.No1, (byte) 0x07);
            put(PrinterCommands.DrawerPort.No2, (byte) 0x1a);
        }};
        // A tenth of the duration, clamped to 1..127; 200 gives 20, and a port absent from the map
        // throws on the byte cast.
        int t1 = duration / 10;
        if (t1 < 1) t1 = 1;
        if (t1 > 0x7F) t1 = 0x7F;
        commands.add(new byte[]{0x1B, 0x07, (byte) t1, (byte) t1, (byte) pinMap.get(port)});
    }
}
