/*
 * Static setters that assign a CardPaymentDialogFragment's eventBus, receiptPrinter,
 * terminalManager and paymentController fields, one per method. They follow the same pattern as
 * DialogFieldInjector, with different field names on the target.
 */
package app.dialog;

import printing.ReceiptPrinter;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

import app.receipt.MainThreadLogger;

public abstract class SecondaryDialogFieldInjector {

  public static void router(CardPaymentDialogFragment target, MainThreadLogger eventBus) {
    target.eventBus = eventBus;
  }

  public static void store(CardPaymentDialogFragment target, ReceiptPrinter receiptPrinter) {
    target.receiptPrinter = receiptPrinter;
  }

  public static void presenter(CardPaymentDialogFragment target, SolmioManager terminalManager) {
    target.terminalManager = terminalManager;
  }

  public static void callback(CardPaymentDialogFragment target, TransactionManager paymentController) {
    target.paymentController = paymentController;
  }
}
