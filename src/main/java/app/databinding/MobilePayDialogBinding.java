/*
 * Formats a BigDecimal amount with a Locale into a text view of a dialog layout. The layout's
 * buttons, content area, QR image and status list are passed to the superclass. setAmount and
 * setLocale each set a dirty bit, notify their property id and request a rebind. executeBindings
 * copies and clears the bits, and writes the text whenever any of the three bits is set. The
 * constructor maps twelve views, clears the tags of the root container and the amount text, and
 * then calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MobilePayDialogBinding extends MoneyViewBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        // These views go to slots 2 to 11. Slot 0 is the root LinearLayout and slot 1 is the
        // amount text, which gives the count of 12.
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.dialog_mobilepay_payment_title, 2);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.dialog_mobilepay_payment_buttons, 3);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.dialog_mobilepay_payment_cancel, 4);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.dialog_mobilepay_payment_close, 5);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.dialog_mobilepay_payment_print_customer, 6);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.dialog_mobilepay_payment_print_merchant, 7);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.dialog_mobilepay_payment_redo, 8);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.dialog_mobilepay_payment_content, 9);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.mobilepay_qr_code, 10);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.mobilepay_status_recycler, 11);
    }
    /**
     * Bit 0x1 is the amount, 0x2 the locale and 0x4 invalidateAll. The starting value of -1 sets
     * them all.
     */
    private long mDirtyFlags = -1;
    /**
     * Filled from slot 1 and not passed to the superclass, so this class keeps its own reference
     * for setting the text.
     */
    private final TextView mOldAmountAmountText;

    public MobilePayDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_ID_INDEXES));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0. amount and locale are plain values, so changes arrive only
        // through the setters.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 39 and 27 are the ids that setAmount and setLocale pass to notifyPropertyChanged. Any
        // other id returns false.
        if (39 == variableId) {
            setAmount((java.math.BigDecimal) variable);
        }
        else if (27 == variableId) {
            setLocale((java.util.Locale) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocale(java.util.Locale Locale) {
        this.locale = Locale;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setAmount(java.math.BigDecimal Amount) {
        this.amount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen under the lock, so a setter called during the pass leaves
            // its bit set for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.math.BigDecimal amount = this.amount;
        java.util.Locale locale = this.locale;
        java.lang.String amountAmountText = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, an amount of 1234.5 gives "1234,50" with Locale "fi" and "1234.50" with
            // Locale.US. A BigDecimal rounds half up, so 2.345 becomes "2.35". A null amount
            // prints "null", and a null locale applies no localization.
            amountAmountText = String.format(locale, "%.2f", amount);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mOldAmountAmountText, amountAmountText);
        }
    }
    private MobilePayDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. bindings[0] is the root LinearLayout, passed as
        // containerLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        this.containerLayout.setTag(null);
        this.mOldAmountAmountText = (TextView) bindings[1];
        this.mOldAmountAmountText.setTag(null);
        setRootTag(root);
        // Sets the text once before any setter has been called.
        invalidateAll();

    }
}
