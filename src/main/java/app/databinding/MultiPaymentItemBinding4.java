/*
 * Abstract binding base that holds a multi-payment item view model for subclasses and passes its
 * constructor arguments on unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;

public abstract class MultiPaymentItemBinding4 extends ViewDataBinding {

    protected MultiPaymentItemViewModel viewModel;

    protected MultiPaymentItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
