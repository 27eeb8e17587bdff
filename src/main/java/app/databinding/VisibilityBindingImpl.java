/*
 * Shows the root ConstraintLayout when a boolean checked flag is true and hides it (GONE) when it
 * is false. setChecked stores the flag, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets 0x2. executeBindings takes a snapshot of the mask and clears it under the lock, then
 * applies the visibility. No object is observed, so changes arrive only through those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class VisibilityBindingImpl extends CheckedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public VisibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout has one mapped view, the root itself, at position 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private VisibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // It reserves no observable slots, which is why onFieldChange has no cases and always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            // The cast unboxes the value, so a null variable throws a NullPointerException instead
            // of clearing the flag.
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Checked = false;
        int checkedViewVISIBLEViewGONE = 0;

        // After the constructor's invalidateAll sets 0x2, the first pass always enters this block,
        // so the initial visibility is applied even if setChecked is never called.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read checked
                    Checked = this.checked;
                if((dirtyFlags & 0x3L) != 0) {
                    if(Checked) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read checked ? View.VISIBLE : View.GONE
                    checkedViewVISIBLEViewGONE = ((Checked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setVisibility(checkedViewVISIBLEViewGONE);
        }
    }
}
