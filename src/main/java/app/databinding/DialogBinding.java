/*
 * Base binding for a dialog layout that holds typed references to its buttons, divider and text
 * views, so code can reach them without looking them up by ID. A concrete subclass finds the views
 * and passes them all in through the constructor, and they stay fixed for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class DialogBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final TextView titleText;
    public final View divider;
    public final TextView priceText;
    public final TextView quantityText;
    public final TextView discountText;
    public final Button confirmButton;
    public final TextView totalText;
    public final TextView subtitleText;
    public final TextView valueText;

    /**
     * Forwards the component, root view and observable local field count to ViewDataBinding, then
     * stores each view reference exactly as given, in parameter order.
     */
    protected DialogBinding(Object _bindingComponent,
                            View _root,
                            int _localFieldCount,
                            Button cancelButton,
                            TextView titleText,
                            View divider,
                            TextView priceText,
                            TextView quantityText,
                            TextView discountText,
                            Button confirmButton,
                            TextView totalText,
                            TextView subtitleText,
                            TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.divider = divider;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.discountText = discountText;
        this.confirmButton = confirmButton;
        this.totalText = totalText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
