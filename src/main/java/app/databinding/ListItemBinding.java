/*
 * Binds a list row whose only mapped view is a LinearLayout root, and takes a
 * ProductEntryViewModel through setVariable. A change reported by the observed object in slot 0
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings only clears those flags, so
 * no view property is written from the model in this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemBinding extends ViewModelBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root for one node, with no included layouts and no id table. Slot
        // 0 of the returned array is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is dropped and only the
                // full-rebind bit 0x2 remains until the next executeBindings.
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
    public void setViewModel(fi.synemex.solmioqs.viewmodels.ProductEntryViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 77 is the variable id of the view model
        if (77 == variableId) {
            setViewModel((fi.synemex.solmioqs.viewmodels.ProductEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((fi.synemex.solmioqs.viewmodels.ProductEntryViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 arrives when the whole observed object reports a change. Any other field id
     * returns false, so no rebind is requested for it.
     */
    private boolean onItemChanged(fi.synemex.solmioqs.viewmodels.ProductEntryViewModel Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
