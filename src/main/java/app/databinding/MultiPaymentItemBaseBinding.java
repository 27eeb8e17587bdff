/*
 * Abstract base for multi-payment list item bindings that holds the bound
 * MultiPaymentItemViewModel in a protected field for the concrete subclass to set and read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;

public abstract class MultiPaymentItemBaseBinding extends ViewDataBinding {
    protected MultiPaymentItemViewModel mModel;

    protected MultiPaymentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
