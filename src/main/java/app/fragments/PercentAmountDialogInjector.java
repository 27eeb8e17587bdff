/*
 * Static helpers that assign the dialog's presenter and bus fields directly, relying on those
 * fields being public.
 */
package app.fragments;

import app.receipt.MainThreadLogger;
import app.transaction.SolmioManager;

public abstract class PercentAmountDialogInjector {
  public static void injectPresenter(PercentAmountDialogFragment instance, SolmioManager presenter) {
    instance.presenter = presenter;
  }

  public static void injectBus(PercentAmountDialogFragment instance, MainThreadLogger bus) {
    instance.bus = bus;
  }
}
