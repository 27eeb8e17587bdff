/*
 * Holds one amount TextView for a payment item layout together with a MultiPaymentItemViewModel
 * field for subclasses. The constructor only stores the view and passes index to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;

public abstract class MultiPaymentItemBinding6 extends ViewDataBinding {

    @NonNull
    public final TextView amountText;

    protected MultiPaymentItemViewModel viewModel;

    protected MultiPaymentItemBinding6(Object component,
                                       View root,
                                       int index,
                                       TextView amountText) {
        super(component, root, index);
        this.amountText = amountText;
    }
}
