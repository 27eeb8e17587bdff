/*
 * Binds a receipt footer with a total and a tax text view inside a LinearLayoutCompat, and
 * declares one variable, a PaymentMethodModel. setPaymentMethod sets dirty bit 0x1, notifies
 * property 26 and requests a rebind. executeBindings, on that bit or on the 0x2 bit from
 * invalidateAll, sets the text of both views to null.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import adapters.PaymentMethodModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class ReceiptFooterBinding2 extends PlainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final TextView taxView;
    @NonNull
    private final TextView totalView;

    /**
     * 0x1 is paymentMethod and 0x2 is a full invalidation; -1 keeps everything pending until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ReceiptFooterBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are the root layout, the total view and the tax view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReceiptFooterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.totalView = (TextView) bindings[1];
        this.totalView.setTag(null);
        this.taxView = (TextView) bindings[2];
        this.taxView.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the id that setPaymentMethod notifies; other ids return false so the caller knows
        // the variable was not taken.
        if (26 == variableId) {
            setPaymentMethod((PaymentMethodModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPaymentMethod(@Nullable PaymentMethodModel PaymentMethod) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 matches either bit, so a new payment method and a full invalidation have the same
        // effect here.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.totalView, null);
            TextViewBindingAdapter.setText(this.taxView, null);
        }
    }

}
