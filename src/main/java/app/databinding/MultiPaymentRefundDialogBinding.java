/*
 * Holds the views of a multi-payment refund dialog (buttons, content layout, items list and title)
 * together with amount and locale variables. The static inflate methods build it from the
 * fragment_multi_payment_refund_dialog layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.Locale;

import fi.solmiokassa.restaurant.R;

public abstract class MultiPaymentRefundDialogBinding extends ViewDataBinding {

    // variable values
    protected BigDecimal amount;
    protected Locale locale;

    // Views
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmTransactionButton;
    public final AppCompatButton printButton;
    public final ConstraintLayout contentLayout;
    public final AppCompatButton closeButton;
    public final AppCompatButton saveButton;
    public final RecyclerView itemsList;
    public final LinearLayout buttonsLayout;
    public final TextView titleText;

    // Initialization
    protected MultiPaymentRefundDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton cancelButton, AppCompatButton confirmTransactionButton, AppCompatButton printButton, ConstraintLayout contentLayout, AppCompatButton closeButton, AppCompatButton saveButton, RecyclerView itemsList, LinearLayout buttonsLayout, TextView titleText) {
        // localFieldCount sizes the parent's observation slots, and each view reference is stored
        // once in a final field.
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmTransactionButton = confirmTransactionButton;
        this.printButton = printButton;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.itemsList = itemsList;
        this.buttonsLayout = buttonsLayout;
        this.titleText = titleText;
    }

    /**
     * Uses the app-wide default binding component from DataBindingUtil.
     */
    public static MultiPaymentRefundDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MultiPaymentRefundDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself. The cast succeeds only when the layout's binding class is this type or a
        // subclass of it.
        return (MultiPaymentRefundDialogBinding)inflateInternal(inflater, R.layout.fragment_multi_payment_refund_dialog, null, false, bindingComponent);
    }

}
