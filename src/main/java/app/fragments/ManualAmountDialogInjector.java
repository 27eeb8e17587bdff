package app.fragments;

import app.receipt.MainThreadLogger;
import app.transaction.SolmioManager;

/**
 * These fields are package-private, so the setters live in the same package to assign them
 * directly.
 */
public abstract class ManualAmountDialogInjector {
  public static void injectPresenter(ManualAmountDialogFragment instance,
      SolmioManager presenter) {
    instance.presenter = presenter;
  }

  public static void injectBus(ManualAmountDialogFragment instance,
      MainThreadLogger bus) {
    instance.bus = bus;
  }
}
