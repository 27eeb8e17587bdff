/*
 * Shows the view model's totalAmount string in subtitleView and keeps it current. setViewModel, or
 * setVariable with id 18, stores the model, sets bit 0x2 and requests a rebind. executeBindings
 * then reads the model's ObservableField, registers it as local field 0 and copies its value into
 * the text view. Later changes to that field arrive through onFieldChange, which sets bit 0x1 so
 * that the next pass copies the new value. Bit 0x4 comes from invalidateAll.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;


import fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel;
import fi.solmiokassa.restaurant.R;

public class CustomerDisplayBinding4 extends ViewModelBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customer_display_total_title, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public CustomerDisplayBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomerDisplayBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, the one used for totalAmount.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.subtitleView.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the id that setViewModel notifies with. Any other id returns false, which tells
        // the caller that this layout has no such variable.
        if (18 == variableId) {
            setViewModel((fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomerDisplayViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The bit is OR-ed in under the lock, so bits set at the same time by other threads
            // are kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so changes reported for any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelTotalAmount((ObservableField<java.lang.String>) object, fieldId);
    }

    private boolean onChangeViewModelTotalAmount(ObservableField<java.lang.String> viewModelTotalAmount, int fieldId) {
        // A fieldId of 0 is what ObservableField.set reports for a whole-value change. Other ids
        // leave the flags unchanged and return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelTotalAmountGet = null;
        ObservableField<java.lang.String> viewModelTotalAmount = null;
        fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel viewModel = this.viewModel;

        // Taking and clearing the flags inside the lock means a change made during this pass marks
        // the binding dirty again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x7 covers all three bits. For example, setViewModel alone leaves 0x2, which
        // passes this test, so the model is read again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.totalAmount
                    viewModelTotalAmount = viewModel.getTotalAmount();
                }
                // This call runs even when the field is null, so a listener on a previous model's
                // field is dropped and that field no longer triggers rebinds.
                updateRegistration(0, viewModelTotalAmount);


                if (viewModelTotalAmount != null) {
                    // read viewModel.totalAmount.get()
                    viewModelTotalAmountGet = viewModelTotalAmount.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If the model or its field is null, the text is set to null and the view shows
            // nothing.
            TextViewBindingAdapter.setText(this.subtitleView, viewModelTotalAmountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
