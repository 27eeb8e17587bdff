/*
 * Static setter that stores a PrinterManager in ItemListFragment's starPrinter field.
 */
package app.fragments;

import app.printer.sdk.PrinterManager;

public abstract class ItemListFieldSetters {
    public static void setStarPrinter(ItemListFragment fragment, PrinterManager printerManager) {
        fragment.starPrinter = printerManager;
    }
}
