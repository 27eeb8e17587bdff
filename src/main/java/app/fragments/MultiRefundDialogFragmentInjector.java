/*
 * Static setters that assign a MultiRefundDialogFragment's transaction manager and event bus
 * fields directly, one field per method.
 */
package app.fragments;

import app.receipt.MainThreadLogger;
import app.transaction.TransactionManager;

public abstract class MultiRefundDialogFragmentInjector {
    public static void injectTransactionManager(MultiRefundDialogFragment instance, TransactionManager transactionManager) { instance.transactionManager = transactionManager; }
    public static void injectBus(MultiRefundDialogFragment instance, MainThreadLogger bus) { instance.bus = bus; }
}
