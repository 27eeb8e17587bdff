/*
 * Supplies GridPageViewModel with the page it is built for, because that class has no no-argument
 * constructor for the default factory to call.
 */
package fi.synemex.solmioqs.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import fi.synemex.solmioqs.models.product_grid.GridPageModel;

/**
 * Creates the GridPageViewModel of one page.
 */
public final class GridPageViewModelFactory implements ViewModelProvider.Factory {

    private final GridPageModel page;

    public GridPageViewModelFactory(GridPageModel page) {
        this.page = page;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // A request for GridPageViewModel or any of its supertypes gets a new one holding the
        // stored page, which may be null; any other class throws.
        if (modelClass.isAssignableFrom(GridPageViewModel.class)) {
            return (T) new GridPageViewModel(page);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
