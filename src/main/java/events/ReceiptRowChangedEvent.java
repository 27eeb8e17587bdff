/*
 * Carries one receipt row with its position and the action to apply. All three fields are final,
 * set once in the constructor and read through getters.
 */
package events;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

/** A receipt row is to be acted on (edited). */
public class ReceiptRowChangedEvent {
    /**
     * EDIT is the enum's only constant.
     */
    public enum RowAction {
        EDIT
    }

    private final ReceiptItem item;
    private final int index;
    private final RowAction action;

    public ReceiptRowChangedEvent(ReceiptItem item, int index, RowAction action) {
        this.item = item;
        this.index = index;
        this.action = action;
    }

    public ReceiptItem getItem() {
        return item;
    }

    public int getIndex() {
        return index;
    }

    public RowAction getAction() {
        return action;
    }
}
