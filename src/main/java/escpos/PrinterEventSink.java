package escpos;

/**
 * Events of a barcode reader: idle, connected, disconnected, unreachable, and scanned data.
 * Every callback does nothing unless overridden.
 */
public abstract class PrinterEventSink {
    public void onIdle() {}

    public void onConnect() {}

    public void onDisconnect() {}

    public void onImpossible() {}

    public void onDataReceived(byte[] data) {}
}
