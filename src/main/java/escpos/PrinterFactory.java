/*
 * Wraps the device details in a PrinterConstants whose device type depends on the protocol.
 * StarDotImpact, StarLine and EscPos get the desktop type, and every other PrinterType, None
 * included, gets the portable type.
 */
package escpos;

import printer.bluetooth.PrinterConstants;
import printer.bluetooth.PrinterException;

public abstract class PrinterFactory {
    public static PrinterConstants createPrinter(String deviceName, String printerType, int paperSize, PrinterProtocols.PrinterType type) throws PrinterException {
        switch(type) {
            case StarDotImpact:
            case StarLine:
            case EscPos:
                return new PrinterConstants(deviceName, printerType, paperSize, PrinterConstants.DeviceType.StarDeviceTypeDesktopPrinter);
            default:
                return new PrinterConstants(deviceName, printerType, paperSize, PrinterConstants.DeviceType.StarDeviceTypePortablePrinter);
        }
    }
}
