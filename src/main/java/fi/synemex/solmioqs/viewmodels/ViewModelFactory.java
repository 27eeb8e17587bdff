/*
 * Creates view models for ViewModelProvider and gives each one the bus and SolmioManager passed
 * in. Only EditProductViewModel is built. A requested class that is EditProductViewModel or one of
 * its supertypes gets a new instance, and anything else throws IllegalArgumentException.
 */
package fi.synemex.solmioqs.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.receipt.MainThreadLogger;
import app.transaction.SolmioManager;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    private final MainThreadLogger bus;
    private final SolmioManager solmioManager;

    public ViewModelFactory(final MainThreadLogger bus, final SolmioManager solmioManager) {
        this.bus = bus;
        this.solmioManager = solmioManager;
    }

    @Override
    public ViewModel create(Class modelClass) {
        if (modelClass.isAssignableFrom(EditProductViewModel.class)) {
            return new EditProductViewModel(this.bus, this.solmioManager);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
