package events;

/** A barcode was read by the scanner (line breaks and tabs may follow it). */
public class BarcodeScannedEvent {
    public String barcode;

    public BarcodeScannedEvent(String barcode) {
        this.barcode = barcode;
    }
}
