package printer.bluetooth;

/**
 * Reads and writes through an open port; subclasses build a status query on it.
 */
abstract class StreamChannel implements PortOpener {
    private final BasePrinter port;

    StreamChannel(BasePrinter port) {
        this.port = port;
    }

    protected int readData(byte[] buffer, int offset, int length) throws PrinterException {
        return port.read(buffer, offset, length);
    }

    protected void writeData(byte[] data, int offset, int length) throws PrinterException {
        port.write(data, offset, length);
    }
}
