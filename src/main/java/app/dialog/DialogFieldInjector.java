/*
 * Static setters that assign the logger, printer, SolmioManager and TransactionManager fields of a
 * ReceiptComposeDialog, one field per method. Each writes the field directly, so those fields must
 * be visible within this package.
 */
package app.dialog;

import printing.ReceiptPrinter;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

import app.receipt.MainThreadLogger;

public abstract class DialogFieldInjector {

  public static void router(ReceiptComposeDialog target, MainThreadLogger bus) {
    target.bus = bus;
  }

  public static void store(ReceiptComposeDialog target, ReceiptPrinter printer) {
    target.printer = printer;
  }

  public static void presenter(ReceiptComposeDialog target, SolmioManager solmioManager) {
    target.solmioManager = solmioManager;
  }

  public static void callback(ReceiptComposeDialog target, TransactionManager paymentController) {
    target.transactionManager = paymentController;
  }
}
