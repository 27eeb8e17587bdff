/*
 * Binds a device-info dialog made of name and message texts, a panel with two name fields, and
 * link and cancel buttons, without variables or observed fields. The constructor maps eight slots,
 * gives the views to the superclass and schedules a rebind whose only effect is to clear the
 * invalidate bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class PosDeviceInfoBinding extends DialogConfirmBinding {

    private final ConstraintLayout rootLayout2;

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0, the root, is found by tag; these ids fill slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.link_failed_message, 1);
        sViewsWithIds.put(R.id.device_name, 2);
        sViewsWithIds.put(R.id.pos_device_info_panel, 3);
        sViewsWithIds.put(R.id.pos_device_kiosk_name, 4);
        sViewsWithIds.put(R.id.pos_device_terminal_name, 5);
        sViewsWithIds.put(R.id.link_pos_device_button, 6);
        sViewsWithIds.put(R.id.pos_device_info_cancel, 7);
    }

    public PosDeviceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PosDeviceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // Clears the binding tag that the root was found by.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so any id is accepted and ignored.
        return true;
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
