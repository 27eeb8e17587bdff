/*
 * Holds the views of a row layout that shows a payment option, fixed at construction, plus a
 * protected view model that a concrete subclass receives through setViewModel and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.PaymentOptionViewModel;

public abstract class DiscountRowBinding extends ViewDataBinding {
    public final TextView labelView;
    public final ProgressBar progressBar;
    public final ConstraintLayout container;
    public final ImageView iconView;
    public final TextView subtitleView;
    protected PaymentOptionViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * the views are stored once and never reassigned.
     */
    protected DiscountRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView labelView, ProgressBar progressBar, ConstraintLayout container,
        ImageView iconView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.progressBar = progressBar;
        this.container = container;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(PaymentOptionViewModel viewModel);
}
