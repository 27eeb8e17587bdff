/*
 * Lets the injection component assign ClearCacheDialog's package-private SolmioManager field.
 */
package app.dialog;

import app.transaction.SolmioManager;

public abstract class ClearCacheDialogInjector {

    public static void injectViewModel(ClearCacheDialog target, SolmioManager solmioManager) {
        target.viewModel = solmioManager;
    }
}
