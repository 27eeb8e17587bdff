/*
 * Declares a summary view with title, value and unit text views and matching String variables for
 * a subclass to bind; the constructor only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView unitView;
    @NonNull
    public final TextView valueView;
    // variables
    @Nullable
    protected String mLabel;
    @Nullable
    protected String mValue;
    @Nullable
    protected String mUnit;

    /**
     * The parameter order is title, value, unit, unlike the field order; a subclass must pass the
     * views in this order.
     */
    protected SummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title_view
        , TextView value_view
        , TextView unit_view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = title_view;
        this.valueView = value_view;
        this.unitView = unit_view;
    }

}
