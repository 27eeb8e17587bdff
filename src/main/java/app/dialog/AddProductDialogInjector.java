/*
 * Lets the injection component assign AddProductDialog's package-private view model field.
 */
package app.dialog;

import fi.synemex.solmioqs.viewmodels.AddProductViewModel;

public abstract class AddProductDialogInjector {
    public static void injectViewModel(AddProductDialog target, AddProductViewModel viewModel) {
        target.viewModel = viewModel;
    }
}
