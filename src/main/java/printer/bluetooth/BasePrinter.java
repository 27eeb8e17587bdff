/*
 * Picks and builds a printer port from the prefix of its name, then treats every port the same
 * way: raw write and read, status, model info and close. getPort and releasePort are synchronized
 * on the class, so opening and releasing ports never overlap. fetchInfo runs a query and answer
 * exchange on any port. It writes the parser's command, then polls read into a fixed buffer,
 * asking the parser after each poll whether the reply is complete, bad or still partial.
 */
package printer.bluetooth;

import android.content.Context;

import java.util.Locale;
import java.util.Map;

/**
 * A printer port: opened by port name with getPort, written and read as raw bytes, asked for its
 * status and model, and released with releasePort. The port name's prefix picks the connection:
 * "TCP:" a LAN printer (WirelessLanConnection), "BT:" a paired Bluetooth printer, "USB" a USB
 * accessory or device.
 */
public abstract class BasePrinter {
    /**
     * The value getPortVersion returns.
     */
    private static final String PORT_VERSION = "3.1";

    protected String portName;
    protected String portSettings;

    public static synchronized BasePrinter getPort(String portName, String portSettings, int timeoutMillis)
            throws PrinterException {
        return getPort(portName, portSettings, timeoutMillis, null);
    }

    public static synchronized BasePrinter getPort(String portName, String portSettings, int timeoutMillis,
                                                   Context context) throws PrinterException {
        if (portName == null) {
            throw new PrinterException("Invalid port name.");
        }
        String upper = portName.toUpperCase(Locale.ENGLISH);
        BasePrinter port;
        if (upper.startsWith("TCP:")) {
            port = new WirelessLanConnection(portName, portSettings, timeoutMillis);
        } else if (upper.startsWith("BT:")) {
            port = new BluetoothPrinter(portName, portSettings, timeoutMillis);
        } else if (upper.startsWith("USB")) {
            if (context == null) {
                throw new PrinterException("A context is needed for a USB port.");
            }
            // An attached USB accessory for this name takes precedence; otherwise the name is
            // opened as a plain USB device.
            if (new AccessoryScanner(context).findAccessory(portName) != null) {
                port = new AccessoryPrinter(portName, portSettings, timeoutMillis, context);
            } else {
                port = new UsbPrinter(portName, portSettings, timeoutMillis, context);
            }
        } else {
            throw new PrinterException("Invalid port name.");
        }
        // The caller's original strings are kept, not the upper-cased name used only for matching.
        port.portName = portName;
        port.portSettings = portSettings;
        return port;
    }

    /**
     * A null port is ignored, so releasing a port that never opened is harmless.
     */
    public static synchronized void releasePort(BasePrinter port) throws PrinterException {
        if (port == null) {
            return;
        }
        port.close();
    }

    public static String getPortVersion() {
        return PORT_VERSION;
    }

    public String getPortName() {
        return portName;
    }

    public String getPortSettings() {
        return portSettings;
    }

    /**
     * Sends the parser's query and reads until the parser recognises a reply or waitMillis pass.
     */
    static void fetchInfo(BasePrinter port, ResponseParser parser, int waitMillis) throws PrinterException {
        // The query goes out before polling starts; the reply is read from an empty buffer.
        byte[] command = parser.getCommand();
        port.write(command, 0, command.length);

        byte[] buffer = new byte[1024];
        int size = 0;
        long start = System.currentTimeMillis();
        while (true) {
            // Once the 1024-byte buffer is full, reading stops but the parser is still asked each
            // round until the timeout.
            if (size < buffer.length) {
                // read returns 0 when nothing is waiting, so size only grows when bytes arrive.
                size += port.read(buffer, size, buffer.length - size);
            }
            ResponseParser.ParseResult result = parser.parseResponse(buffer, size);
            if (result == ResponseParser.ParseResult.Success) {
                return;
            }
            if (result == ResponseParser.ParseResult.Failure) {
                throw new PrinterException("Failed to parse the reply.");
            }
            // The deadline is checked after parsing, so a reply completed on the last poll still
            // succeeds; with waitMillis 3000 and 10 ms sleeps that is about 300 polls.
            if (System.currentTimeMillis() - start > waitMillis) {
                throw new PrinterException("There was no response of the printer within the timeout period.");
            }
            try {
                // Sleeping 10 ms between polls keeps the loop from spinning on a silent port.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new PrinterException(e.getMessage());
            }
        }
    }

    public abstract void write(byte[] data, int offset, int length) throws PrinterException;

    /**
     * Returns the number of bytes read, 0 when nothing is waiting.
     */
    public abstract int read(byte[] buffer, int offset, int length) throws PrinterException;

    public abstract PrinterStatus getStatus() throws PrinterException;

    /**
     * "ModelName" and "FirmwareVersion".
     */
    public abstract Map getModelInfo() throws PrinterException;

    /**
     * In the shown code, close is called only through releasePort.
     */
    protected abstract void close() throws PrinterException;
}
