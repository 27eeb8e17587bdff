/*
 * Wraps a ProductGroup for a selectable list item, exposing its name, an observable selected flag
 * that starts false, and clickSubject.
 */
package fi.synemex.solmioqs.viewmodels;

import android.view.View;

import androidx.databinding.ObservableField;

import fi.synemex.solmioqs.models.solmio.ProductGroup;

import rx.subjects.PublishSubject;

public class ProductGroupViewModel extends BaseViewModel {
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public PublishSubject clickSubject = PublishSubject.create();

    private final ProductGroup productGroup;

    public ProductGroupViewModel(ProductGroup productGroup) {
        this.productGroup = productGroup;
    }

    public void onClick(View view) {
        // Emits the view model itself, not the group; subscribers reach the group through
        // getProductGroup.
        clickSubject.onNext(this);
    }

    public String getName() {
        return productGroup.name;
    }

    public ProductGroup getProductGroup() {
        return productGroup;
    }
}
