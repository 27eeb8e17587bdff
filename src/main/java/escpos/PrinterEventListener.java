/*
 * Groups the printer's paired states (online or offline, paper ready, near empty or empty, cover
 * and cash drawer open or closed), the barcode reader's state and scanned bytes, accessory
 * connection results and free-text updates; a subclass overrides only the callbacks it needs.
 */
package escpos;

/**
 * Status events of a PrinterConnection, delivered on its handler's thread. Every callback does
 * nothing unless overridden.
 */
public abstract class PrinterEventListener {
    public void onPrinterImpossible() {}

    public void onPrinterOnline() {}

    public void onPrinterOffline() {}

    public void onPaperReady() {}

    public void onPaperNearEmpty() {}

    public void onPaperEmpty() {}

    public void onCoverOpen() {}

    public void onCoverClose() {}

    public void onCashDrawerOpen() {}

    public void onCashDrawerClose() {}

    public void onBarcodeReaderImpossible() {}

    public void onBarcodeReaderConnect() {}

    public void onBarcodeReaderDisconnect() {}

    public void onBarcodeData(byte[] data) {}

    public void onUpdated(String message) {}

    public void onAccessoryConnectSuccess() {}

    public void onAccessoryConnectFailure() {}

    public void onAccessoryDisconnect() {}
}
