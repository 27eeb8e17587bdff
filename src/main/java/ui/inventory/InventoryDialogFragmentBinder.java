package ui.inventory;

import app.transaction.ReceiptPrinter;

public abstract class InventoryDialogFragmentBinder {

    public static void setListener(InventoryDialogFragment fragment, ReceiptPrinter listener) {
        fragment.listener = listener;
    }
}
