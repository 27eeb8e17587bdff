/*
 * Builds the screen binding from an inflated root by collecting its nine views with mapBindings,
 * passing eight of them to the parent and keeping the root ConstraintLayout for itself. No
 * variables or observable fields are bound. Its only state is a dirty flag marking whether the
 * initial or a forced rebind is still pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fi.solmiokassa.restaurant.R;

public class LinkPosFragmentBindingImpl extends LinkPosFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers index the array mapBindings returns; slot 0 is the root, and the
        // constructor casts each slot to the view type its id refers to.
        sViewsWithIds.put(R.id.link_pos_device_data_container, 1);
        sViewsWithIds.put(R.id.select_device_title, 2);
        sViewsWithIds.put(R.id.select_device_description, 3);
        sViewsWithIds.put(R.id.link_pos_new_device_button, 4);
        sViewsWithIds.put(R.id.select_device_list_label, 5);
        sViewsWithIds.put(R.id.link_pos_existing_device_recycler, 6);
        sViewsWithIds.put(R.id.device_info_fragment_container, 7);
        sViewsWithIds.put(R.id.add_device_fragment_container, 8);
    }

    public LinkPosFragmentBindingImpl(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private LinkPosFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 8 (the add-device
        // container) goes first and slot 1 (the data container) third.
        super(component, root, 0, (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[1],
                (RecyclerView) bindings[6],
                (Button) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the binding tag that mapBindings used to find it, before
        // setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings, which only resets the flag
        // because nothing is bound.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
