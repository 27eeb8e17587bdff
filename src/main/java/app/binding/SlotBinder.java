/*
 * Writes three collaborators straight into a TidyPayFragment's fields, one field per static
 * setter; each call replaces whatever value the field held before.
 */
package app.binding;

import app.receipt.MainThreadLogger;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

public abstract class SlotBinder {
    public static void setFirstSlot(TidyPayFragment one, MainThreadLogger two) {
        // A null fragment argument throws NullPointerException on this assignment.
        one.logger = two;
    }

    public static void setSecondSlot(TidyPayFragment one, SolmioManager two) {
        one.posManager = two;
    }

    public static void setThirdSlot(TidyPayFragment one, TransactionManager two) {
        one.transactionManager = two;
    }
}
