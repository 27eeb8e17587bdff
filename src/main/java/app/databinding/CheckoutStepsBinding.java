/*
 * Abstract binding for a stepped checkout layout, holding the title, subtitle, StepView indicator,
 * icon, label, footer, button container and next button as public final fields set once by the
 * constructor. The bound AddDeviceViewModel is kept in the protected step field and supplied
 * through the abstract setStep.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.shuhart.stepview.StepView;

import fi.synemex.solmioqs.viewmodels.AddDeviceViewModel;

public abstract class CheckoutStepsBinding extends ViewDataBinding {

    public final View divider;
    public final TextView subtitleView;
    public final LinearLayout buttonsContainer;
    public final ConstraintLayout rootLayout;
    public final StepView stepView;
    public final ImageView stepIcon;
    public final LinearLayout footerContainer;
    public final Button nextButton;
    public final TextView stepLabel;
    protected AddDeviceViewModel step;

    public final TextView titleView;

    /**
     * Parameters come in a different order from the field declarations, with titleView first and
     * stepView last, so a subclass must pass views in this parameter order, not field order.
     */
    protected CheckoutStepsBinding(Object _bindingComponent, View _root, int
            _localFieldCount, TextView titleView, View divider, TextView subtitleView, LinearLayout buttonsContainer,
                                   ConstraintLayout rootLayout, ImageView stepIcon, LinearLayout footerContainer, Button nextButton, TextView stepLabel, StepView stepView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;
        this.divider = divider;
        this.subtitleView = subtitleView;
        this.buttonsContainer = buttonsContainer;
        this.rootLayout = rootLayout;
        this.stepIcon = stepIcon;
        this.footerContainer = footerContainer;
        this.nextButton = nextButton;
        this.stepLabel = stepLabel;
        this.stepView = stepView;
    }

    /**
     * Implemented by the concrete binding.
     */
    public abstract void setStep(AddDeviceViewModel step);
}
