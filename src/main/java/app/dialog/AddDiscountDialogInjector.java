/*
 * Lets the injection component assign AddDiscountDialog's package-private view model field, which
 * is why this class sits in the same package.
 */
package app.dialog;

import fi.synemex.solmioqs.viewmodels.DiscountViewModel;

public abstract class AddDiscountDialogInjector {
    public static void injectViewModel(AddDiscountDialog target,
                                       DiscountViewModel discountViewModel) {
        target.viewModel = discountViewModel;
    }
}
