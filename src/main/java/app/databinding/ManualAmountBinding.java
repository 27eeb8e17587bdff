/*
 * Declares the views and variables of the manual amount entry screen, a display text view above
 * fourteen keypad buttons in a LinearLayout. A subclass implements the amount setters and the
 * binding logic. The static inflate methods create it: both inflate the fragment_manual_amount
 * layout through inflateInternal and cast the result, and the shorter one uses the default binding
 * component. The constructor only stores the views it is given, so the variable fields stay null
 * until a subclass assigns them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.views.custom.KeypadButton;

import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.Locale;

public abstract class ManualAmountBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView displayView;
    @NonNull
    public final KeypadButton keypadButton1;
    @NonNull
    public final KeypadButton keypadButton10;
    @NonNull
    public final KeypadButton keypadButton11;
    @NonNull
    public final KeypadButton keypadButton12;
    @NonNull
    public final KeypadButton keypadButton13;
    @NonNull
    public final KeypadButton keypadButton14;
    @NonNull
    public final KeypadButton keypadButton2;
    @NonNull
    public final KeypadButton keypadButton3;
    @NonNull
    public final KeypadButton keypadButton4;
    @NonNull
    public final KeypadButton keypadButton5;
    @NonNull
    public final KeypadButton keypadButton6;
    @NonNull
    public final KeypadButton keypadButton7;
    @NonNull
    public final KeypadButton keypadButton8;
    @NonNull
    public final KeypadButton keypadButton9;
    @NonNull
    public final LinearLayout rootLayout;
    // variables
    @Nullable
    protected String mAmountText;
    @Nullable
    protected BigDecimal mAmount;
    @Nullable
    protected String mCurrencySymbol;
    @Nullable
    protected Locale mLocale;

    /**
     * The parameter order differs from the field order (keypadButton10 follows keypadButton9 here
     * but keypadButton1 among the fields); callers must follow this parameter order, because each
     * argument is assigned to its field by name.
     */
    protected ManualAmountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , TextView displayView
        , KeypadButton keypadButton1
        , KeypadButton keypadButton2
        , KeypadButton keypadButton3
        , KeypadButton keypadButton4
        , KeypadButton keypadButton5
        , KeypadButton keypadButton6
        , KeypadButton keypadButton7
        , KeypadButton keypadButton8
        , KeypadButton keypadButton9
        , KeypadButton keypadButton10
        , KeypadButton keypadButton11
        , KeypadButton keypadButton12
        , KeypadButton keypadButton13
        , KeypadButton keypadButton14
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.displayView = displayView;
        this.keypadButton1 = keypadButton1;
        this.keypadButton10 = keypadButton10;
        this.keypadButton11 = keypadButton11;
        this.keypadButton12 = keypadButton12;
        this.keypadButton13 = keypadButton13;
        this.keypadButton14 = keypadButton14;
        this.keypadButton2 = keypadButton2;
        this.keypadButton3 = keypadButton3;
        this.keypadButton4 = keypadButton4;
        this.keypadButton5 = keypadButton5;
        this.keypadButton6 = keypadButton6;
        this.keypadButton7 = keypadButton7;
        this.keypadButton8 = keypadButton8;
        this.keypadButton9 = keypadButton9;
        this.rootLayout = rootLayout;
    }
    /**
     * Implemented by the concrete subclass; both setters accept null.
     */
    public abstract void setAmountText(@Nullable String AmountText);
    public abstract void setAmount(@Nullable BigDecimal Amount);
    @NonNull
    public static ManualAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ManualAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding for its root, and the cast
        // assumes that binding is a ManualAmountBinding. root and attachToRoot decide whether the
        // inflated view is added to the parent.
        return ((ManualAmountBinding)inflateInternal(inflater, R.layout.fragment_manual_amount, root, attachToRoot, bindingComponent));
    }

}
