/*
 * Abstract binding for a multi-payment item layout that holds a protected
 * MultiPaymentItemViewModel reference for a subclass to fill, and declares no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MultiPaymentItemBinding extends ViewDataBinding {

    protected fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel viewModel;

    protected MultiPaymentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
