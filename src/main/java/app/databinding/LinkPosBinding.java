/*
 * Wraps a ConstraintLayout root that holds a logo, a logout container with a text and an icon, and
 * a fragment container. It binds no variables or observables. The constructor maps six views,
 * passes five of them to the superclass, clears the root tag and calls invalidateAll. The pass
 * that follows only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinkPosBinding extends ItemCardBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        // Indexes 1 to 5 are the slots the private constructor reads from the bindings array. Slot
        // 0 is the root, which gives the count of 6 passed to mapBindings.
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.link_pos_logo, 1);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.link_pos_logout_container, 2);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.link_pos_logout_text, 3);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.link_pos_logout_icon, 4);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.link_pos_fragment_container, 5);
    }
    private long mDirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LinkPosBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_INDEXES));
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
                // There is nothing to track, so a single bit is used. It keeps hasPendingBindings
                // true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is ever registered, so no field change can call
        // for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole effect of a pass; no view property is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private LinkPosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is not the slot order. The fragment container (5) comes first, then
        // the logo (1), the logout container (2), the icon (4) and the text (3). Changing
        // VIEW_ID_INDEXES means changing this list to match.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
}
