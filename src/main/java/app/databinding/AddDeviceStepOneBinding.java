/*
 * Binds a layout with a scroll-view root and four child views to the fields of
 * EditTextDialogBinding, with no variables or expressions to evaluate. The constructor maps views
 * into a five-slot array, hands slots 1 to 4 to the superclass, then calls invalidateAll, which
 * sets the dirty flag and schedules a rebind. executeBindings only clears that flag, so
 * hasPendingBindings turns false after one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.utils.SoftEditText;

public class AddDeviceStepOneBinding extends EditTextDialogBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_device_step_one_title, 1);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_device_device_name, 2);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_device_step_one_title_description, 3);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_device_validation_error, 4);
    }

    private final ScrollView mboundView0;

    public AddDeviceStepOneBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills slots 1 to 4 from the id table above and slot 0 with the root scroll
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddDeviceStepOneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order, not slot number, decides which superclass field gets each view; slot 2
        // goes first as the edit field.
        super(bindingComponent, root, 0
            , (SoftEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
    // bit 0 marks a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
