/*
 * Sets the print listener on a fragment from outside by writing its package-private listener field
 * directly.
 */
package ui.inventory;

import printing.ReceiptPrinter;

public abstract class InventoryDialogFragmentBinder {

    public static void setListener(InventoryDialogFragment fragment, ReceiptPrinter listener) {
        fragment.listener = listener;
    }
}
