/*
 * Shows a MultiPaymentItemViewModel's display name in a single TextView. setModel registers the
 * model in observed slot 0 and marks it dirty, onModelChanged turns its notices into dirty bits,
 * and executeBindings writes getDisplayName() to the text whenever any bit is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class MultiPaymentItemBindingImpl2 extends MultiPaymentItemBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; both slots are filled from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * 0x1 marks a model change, 0x2 a display-name change and 0x4 a full refresh; all three lead
     * to the same text update.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.FrameLayout container;
    private final android.widget.TextView nameText;

    public MultiPaymentItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root FrameLayout and the name TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MultiPaymentItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up; the superclass gets only the count of one observed object, and
        // this class keeps both views privately.
        super(bindingComponent, root, 1);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 32 is the variable id handled here; any other id returns false.
        if (32 == variableId) {
            setModel((fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel Model) {
        updateRegistration(0, Model);
        // The model is kept in the superclass field viewModel, though the setter and variable use
        // the name model.
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under id 32, matching setVariable, before scheduling the rebind.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onModelChanged((fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 marks any change, 13 a change of the display name
    private boolean onModelChanged(fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.lang.String modelDisplayName = null;
        fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel model = this.viewModel;

        // 0x7 covers all three bits, so every pending reason re-reads the name; a null model
        // leaves the text null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.displayName
                    modelDisplayName = model.getDisplayName();
                }
        }
        // The same mask gates the write, so the text is set exactly when the name was read.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, modelDisplayName);
        }
    }
}
