/*
 * Shows one multi-payment entry from a MultiPaymentItemViewModel: its display name, its value as a
 * two-decimal amount and its background colour as a tint. The model is registered as an observable
 * in local field slot 0. Property changes it reports therefore come back through onFieldChange,
 * set the dirty bit of the affected property and lead to a rebind. executeBindings then reads only
 * the properties whose bits are set and updates the matching views, and every access to the dirty
 * flags happens under this object's lock.
 */
package app.databinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;

import java.math.BigDecimal;
import java.util.Locale;

public class MultiPaymentItemBinding7 extends MultiPaymentItemBinding6  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ID map, mapBindings alone fills the four slots of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.RelativeLayout tintLayout;
    @NonNull
    private final RelativeLayout rowLayout;
    @NonNull
    private final TextView amountView;

    /**
     * Bits: 0x1 means the model was replaced or all its properties changed, 0x2 is field 3, 0x4 is
     * field 13, 0x8 is field 75 and 0x10 is a full invalidation. -1 keeps everything pending until
     * the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MultiPaymentItemBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the row layout, the tint layout, the superclass's amountText and
        // amountView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MultiPaymentItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields, the single slot that setModel registers the
        // model in.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.rowLayout = (android.widget.RelativeLayout) bindings[0];
        this.rowLayout.setTag(null);
        this.tintLayout = (android.widget.RelativeLayout) bindings[1];
        this.tintLayout.setTag(null);
        this.amountView = (android.widget.TextView) bindings[3];
        this.amountView.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (69 == variableId) {
            setModel((MultiPaymentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable MultiPaymentItemViewModel Model) {
        // Registers the new model for property callbacks in slot 0 and drops the listener on the
        // previous model, so only later changes of this model reach onFieldChange.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelFieldChanged((MultiPaymentItemViewModel) object, fieldId);
        }
        return false;
    }
    // Maps the model's changed property ids to the dirty bits read in executeBindings()
    private boolean onModelFieldChanged(MultiPaymentItemViewModel object, int fieldId) {
        // Field id 0 means every property changed, so it is handled like a replaced model;
        // returning true makes the base class schedule a rebind, and false ignores the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BigDecimal modelValue = null;
        java.lang.String javaLangStringFormatViewModelValueUsJava = null;
        int viewModelBackgroundColor = 0;
        java.lang.String viewModelName = null;
        MultiPaymentItemViewModel viewModel = this.viewModel;

        // 0x1f matches any bit at all. Each property below has its own mask, made of 0x1 and 0x10
        // plus the bit of its field; for example 0x19 adds 0x8, so a change of field 75 refreshes
        // only the amount.
        if ((dirtyFlags & 0x1fL) != 0) {
                if((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.value
                        modelValue = viewModel.getValue();
                    }
                    // Always uses Locale.US, so the decimal separator is a period: a value of 12.5
                    // becomes "12.50", and a null model or value gives "null".
                    javaLangStringFormatViewModelValueUsJava = java.lang.String.format(Locale.US, "%.2f", modelValue);
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.backgroundColor
                        viewModelBackgroundColor = viewModel.getBackgroundColor();
                    }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelName = viewModel.getDisplayName();
                    }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
                // Background tint lists need API 21, so older devices keep the layout's own
                // background.
                if (getBuildSdkInt() >= 21) {
                    this.tintLayout.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelBackgroundColor));
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.amountView, javaLangStringFormatViewModelValueUsJava);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The display name goes into amountText, the view inherited from the superclass, while
            // the formatted value goes into amountView.
            TextViewBindingAdapter.setText(this.amountText, viewModelName);
        }
    }

}
