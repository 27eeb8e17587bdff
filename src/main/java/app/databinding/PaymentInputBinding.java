package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base exposing the payment input layout's views as public final fields. Subclasses pass
 * them in once and handle the bound variables.
 */
public abstract class PaymentInputBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.Button actionButton;
    public final android.widget.TextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout buttonContainer;
    public final android.widget.ImageView iconView;
    public final fi.synemex.solmioqs.utils.SoftEditText paymentInput;
    public final fi.synemex.solmioqs.utils.SoftEditText discountInput;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView hintText;
    public final android.widget.ProgressBar progressBar;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. Views are matched
     * by position, so argument order in the subclass call must follow this parameter list.
     */
    protected PaymentInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.Button actionButton
        , android.widget.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout buttonContainer
        , android.widget.ImageView iconView
        , fi.synemex.solmioqs.utils.SoftEditText paymentInput
        , fi.synemex.solmioqs.utils.SoftEditText discountInput
        , android.widget.TextView subtitleText
        , android.widget.TextView hintText
        , android.widget.ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.buttonContainer = buttonContainer;
        this.iconView = iconView;
        this.paymentInput = paymentInput;
        this.discountInput = discountInput;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.progressBar = progressBar;
    }

}
