/*
 * Declares a single operation that reads a PrinterStatus and may throw PrinterException.
 */
package printer.bluetooth;

interface PortOpener {
    PrinterStatus readStatus() throws PrinterException;
}
