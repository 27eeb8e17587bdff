package app.dialog;

import app.transaction.ReceiptPrinter;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

import app.receipt.MainThreadLogger;

/**
 * Each method writes one field of the target directly. router sets bus, store sets printer,
 * presenter sets solmioManager, and callback sets paymentController.
 */
public abstract class DialogFieldInjector {

  public static void router(MobilePayPaymentDialogFragment target, MainThreadLogger bus) {
    target.bus = bus;
  }

  public static void store(MobilePayPaymentDialogFragment target, ReceiptPrinter printer) {
    target.printer = printer;
  }

  public static void presenter(MobilePayPaymentDialogFragment target, SolmioManager solmioManager) {
    target.solmioManager = solmioManager;
  }

  public static void callback(MobilePayPaymentDialogFragment target, TransactionManager paymentController) {
    target.paymentController = paymentController;
  }
}
