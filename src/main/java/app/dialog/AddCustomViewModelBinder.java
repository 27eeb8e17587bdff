/*
 * Sets AddCustomDialogFragment's package-private viewModel field from outside the fragment.
 */
package app.dialog;

import fi.synemex.solmioqs.viewmodels.PriceEditViewModel;

public abstract class AddCustomViewModelBinder {

  public static void viewModel(AddCustomDialogFragment target, PriceEditViewModel viewModel) {
    target.viewModel = viewModel;
  }
}
