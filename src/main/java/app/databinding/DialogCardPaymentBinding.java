/*
 * Shows a payment amount as text with two decimals in a chosen locale, and otherwise just hands
 * the dialog's views to the superclass. setAmount and setLocale each store their value, set one
 * dirty bit, announce the property and schedule a rebind. executeBindings later takes and clears
 * the bits, and if the amount, the locale or a full invalidation is pending, it formats the amount
 * and writes it to amountTextView. setVariable is the generic entry point that routes the same two
 * ids to these setters.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.Locale;

import fi.solmiokassa.restaurant.R;

public class DialogCardPaymentBinding extends KeypadBinding {

    private final TextView amountTextView;

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slot indices 2 to 15; slot 0 (the root) and slot 1 (the amount text) are
     * found by binding tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialog_card_payment_title, 2);
        sViewsWithIds.put(R.id.dialog_card_payment_timer, 3);
        sViewsWithIds.put(R.id.dialog_card_payment_buttons, 4);
        sViewsWithIds.put(R.id.dialog_card_payment_enter_value_title, 5);
        sViewsWithIds.put(R.id.dialog_card_payment_enter_value, 6);
        sViewsWithIds.put(R.id.dialog_card_payment_cancel, 7);
        sViewsWithIds.put(R.id.dialog_card_payment_close, 8);
        sViewsWithIds.put(R.id.dialog_card_payment_check, 9);
        sViewsWithIds.put(R.id.dialog_card_payment_print_customer, 10);
        sViewsWithIds.put(R.id.dialog_card_payment_accept, 11);
        sViewsWithIds.put(R.id.dialog_card_payment_print_merchant, 12);
        sViewsWithIds.put(R.id.dialog_card_skip_refund, 13);
        sViewsWithIds.put(R.id.dialog_card_payment_redo, 14);
        sViewsWithIds.put(R.id.dialog_card_payment_recycler_view, 15);
    }

    public DialogCardPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogCardPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[11]
            , (ConstraintLayout) bindings[4]
            , (AppCompatButton) bindings[7]
            , (AppCompatButton) bindings[9]
            , (AppCompatButton) bindings[8]
            , (EditText) bindings[6]
            , (TextView) bindings[5]
            , (AppCompatButton) bindings[10]
            , (AppCompatButton) bindings[12]
            , (RecyclerView) bindings[15]
            , (AppCompatButton) bindings[14]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (AppCompatButton) bindings[13]
            );
        this.amountTextView = (TextView) bindings[1];
        // Clears the binding tag that mapBindings used to find the view.
        this.amountTextView.setTag(null);
        this.actionBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means invalidate all; bits 0x1 and 0x2 come from setAmount and
                // setLocale.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags under the lock means setters running meanwhile set
            // new bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formattedAmount = null;
        // Reading the fields into locals gives one consistent pair of values for the whole pass.
        java.math.BigDecimal amount = this.amount;
        java.util.Locale locale = this.locale;

        // 0x7 combines amount, locale and invalidate-all, so a change to either value reformats
        // the text.
        if ((dirtyFlags & 0x7L) != 0) {
                // format amount with two decimals in the given locale
                formattedAmount = String.format(locale, "%.2f", amount);
        }
        // Example: an amount of 12.5 with a German locale is shown as 12,50, and with an English
        // locale as 12.50.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.amountTextView, formattedAmount);
        }
    }
    @Override
    public void setLocale(Locale locale) {
        this.locale = locale;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // This is the same property id that setVariable routes to setLocale, so observers of this
        // binding see the change.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell that the variable does not belong to
        // this layout.
        if (39 == variableId) {
                setAmount((BigDecimal) variable);
        }
        else if (27 == variableId) {
                setLocale((Locale) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing can report
        // a change here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
