/*
 * Base for the multi-payment item binding: holds the title text view and the item view model
 * variable, which a subclass fills in and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;

/**
 *  Base class for Binding subclasses
 */
public abstract class MultiPaymentItemBinding3 extends ViewDataBinding {

    public final TextView titleView;
    // variables
    protected MultiPaymentItemViewModel viewModel;

    /**
     * Layout constructor
     */
    protected MultiPaymentItemBinding3(Object _bindingComponent, View root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, root, _localFieldCount);
        this.titleView = titleView;
    }
}
