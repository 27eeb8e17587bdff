/*
 * Binds a screen whose ScrollView root holds five id-mapped views and no data variables. The
 * constructor locates the views with mapBindings, passes them to SpinnerTextBinding in that
 * class's parameter order and schedules a first pass. invalidateAll sets a dirty bit,
 * hasPendingBindings reports it, and executeBindings only clears it, because there are no
 * expressions to evaluate.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class AddDeviceStepTwoBinding extends SpinnerTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the array that mapBindings returns; slot 0
        // holds the root, so these ids use slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_device_step_two_title, 1);
        sViewsWithIds.put(R.id.add_device_step_two_title_description, 2);
        sViewsWithIds.put(R.id.add_device_kiosk_spinner, 3);
        sViewsWithIds.put(R.id.login_logo, 4);
        sViewsWithIds.put(R.id.add_device_step_two_invalid, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public AddDeviceStepTwoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers the root slot plus the five mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddDeviceStepTwoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, so onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because there are no variables; any non-zero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
