package events;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

/** A receipt item was edited; item replaces the row at index (a quantity of 0 or less removes it). */
public class ReceiptItemEvent {
    public final int index;
    public final ReceiptItem item;

    public ReceiptItemEvent(int index, ReceiptItem item) {
        this.index = index;
        this.item = item;
    }
}
