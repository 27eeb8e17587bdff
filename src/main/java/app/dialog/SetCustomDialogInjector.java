/*
 * Lets the injection component set SetCustomDialog's package-private view model and
 * MainThreadLogger fields. Both must be set by inject before onAttach registers on the bus.
 */
package app.dialog;

import app.receipt.MainThreadLogger;

import fi.synemex.solmioqs.viewmodels.ProductEntryViewModel;

public abstract class SetCustomDialogInjector {
    public static void injectViewModel(SetCustomDialog instance,
                                       ProductEntryViewModel productViewModel) {
        instance.viewModel = productViewModel;
    }

    public static void injectEventViewModel(SetCustomDialog instance,
                                            MainThreadLogger eventViewModel) {
        instance.eventViewModel = eventViewModel;
    }
}
