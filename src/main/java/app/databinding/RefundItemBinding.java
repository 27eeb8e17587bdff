/*
 * Binds a refund list row to a Payment. setPayment stores it in the superclass field payment,
 * marks bit 0 and schedules a rebind. executeBindings then shows the tender name in titleView and
 * the amount as text in amountView. The constructor maps five slots, passes slot 4's button and
 * the text views in slots 2, 1 and 3 to PaymentBinding, and starts with a full rebind through bit
 * 1. A null payment or amount leaves the matching text null.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.solmio.Payment;

public class RefundItemBinding extends PaymentBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 3 and 4 come from view ids; slots 1 and 2 come from views tagged in the
        // layout, and their tags are cleared below.
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.multi_refund_item_refunded_text, 3);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.multi_refund_button, 4);
    }

    private final ConstraintLayout mboundView0;

    public RefundItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RefundItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setPayment((Payment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPayment(@Nullable Payment payment) {
        this.payment = payment;
        // The lock is needed because executeBindings reads and clears the flags under the same
        // monitor.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared together under the lock, so a setPayment that lands mid-pass
        // sets bit 0 again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Payment payment = this.payment;
        java.lang.String paymentTenderName = null;
        java.lang.String paymentPaymentAmountToString = null;
        java.math.BigDecimal paymentPaymentAmount = null;

        // Mask 0x3 covers bit 0 (payment) and bit 1 (full rebind).
        if ((dirtyFlags & 0x3L) != 0) {

                if (payment != null) {
                    // read payment.tenderName
                    paymentTenderName = payment.tenderName;
                    // read payment.payment_amount
                    paymentPaymentAmount = payment.payment_amount;
                }

                // This uses toString, not toPlainString, so 12.50 shows as 12.50 but new
                // BigDecimal("1E+3") shows in exponent form as 1E+3.
                if (paymentPaymentAmount != null) {
                    // read payment.payment_amount.toString()
                    paymentPaymentAmountToString = paymentPaymentAmount.toString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, paymentTenderName);
            TextViewBindingAdapter.setText(this.amountView, paymentPaymentAmountToString);
        }
    }
    // bit 0 tracks payment, bit 1 marks a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
