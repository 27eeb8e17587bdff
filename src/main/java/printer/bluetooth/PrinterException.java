package printer.bluetooth;

/**
 * Raised by the port library when a port cannot be opened, read, written or queried.
 */
public class PrinterException extends Exception {
    private int errorCode = 0;

    public PrinterException(String message) {
        super(message);
    }

    /**
     * -100 tells a caller that the port is in use by another client.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
