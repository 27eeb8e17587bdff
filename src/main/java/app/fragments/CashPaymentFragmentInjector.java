/*
 * Static helpers that assign the fragment's view model and bus fields directly, relying on those
 * fields being public.
 */
package app.fragments;

import app.receipt.MainThreadLogger;
import fi.synemex.solmioqs.viewmodels.CashPaymentViewModel;

public abstract class CashPaymentFragmentInjector {
  public static void injectViewModel(CashPaymentFragment instance, CashPaymentViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectBus(CashPaymentFragment instance, MainThreadLogger bus) {
    instance.bus = bus;
  }
}
