package events;

/** A barcode was read by the printer's barcode reader. */
public class BarcodeDataEvent {
    public final String data;

    public BarcodeDataEvent(String data) {
        this.data = data;
    }
}
