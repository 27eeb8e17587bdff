package fi.synemex.solmioqs.viewmodels;

import androidx.lifecycle.ViewModel;

import java.util.List;

import fi.synemex.solmioqs.models.product_grid.GridPageModel;
import fi.synemex.solmioqs.models.product_grid.GridSubPageModel;

/**
 * Holds one grid page for its pager fragment, so the page survives configuration changes.
 */
public class GridPageViewModel extends ViewModel {

    private final GridPageModel page;

    public GridPageViewModel(GridPageModel page) {
        this.page = page;
    }

    public GridPageModel getPage() {
        return page;
    }

    public List<GridSubPageModel> getSubPages() {
        return page != null ? page.getSubPages() : null;
    }
}
