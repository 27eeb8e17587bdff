/*
 * Binds a device info dialog layout that has no variables and no observed data. The constructor
 * maps the inflated view tree into eleven slots, passes ten of the found views to the
 * DialogBinding constructor in the order it expects, keeps the root ConstraintLayout and schedules
 * one rebind. Since nothing is bound, executeBindings only clears the dirty flag, so
 * hasPendingBindings is true only between invalidateAll and the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class DeviceInfoBindingImpl extends DialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the tagged
        // root, so the ids take slots 1 to 10 and the array needs 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_info_title, 1);
        sViewsWithIds.put(R.id.device_info_device_name, 2);
        sViewsWithIds.put(R.id.device_info_dividing_line, 3);
        sViewsWithIds.put(R.id.device_info_kiosk_label, 4);
        sViewsWithIds.put(R.id.device_info_kiosk_name, 5);
        sViewsWithIds.put(R.id.device_info_terminal_label, 6);
        sViewsWithIds.put(R.id.device_info_terminal_name, 7);
        sViewsWithIds.put(R.id.device_info_link_device_button, 8);
        sViewsWithIds.put(R.id.device_info_back_button, 9);
        sViewsWithIds.put(R.id.device_info_error_message, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * Bit set of pending rebinds; starting at -1 sets every bit, so a check made before the first
     * bind reports pending work.
     */
    private long mDirtyFlags = -1L;

    public DeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the layout observes nothing. The casts and their order must
        // match the superclass constructor's parameters, which is why slot 9 comes first and slot
        // 1 last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
