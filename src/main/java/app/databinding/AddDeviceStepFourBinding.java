/*
 * Binds the fourth add-device step to an AddDeviceViewModel, ticking two checkboxes from its
 * optionOne and optionTwo flags. The constructor resolves the views into a 13-slot array, hands
 * the typed views to the superclass and calls invalidateAll, so a first pass runs. setItem,
 * reached directly or through setVariable, sets a dirty bit and requests a rebind. executeBindings
 * then takes and clears the bits under the lock and writes both checkboxes. The other views are
 * only held, never written here.
 */
package app.databinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

import fi.synemex.solmioqs.viewmodels.AddDeviceViewModel;

public class AddDeviceStepFourBinding extends ItemDetailRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives each view ID its slot in the bindings array. Slots 0 to 2, the root ScrollView and the
     * two checkboxes, are not in this table, and their tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_device_step_four_container, 3);
        sViewsWithIds.put(R.id.add_device_step_four_title, 4);
        sViewsWithIds.put(R.id.add_device_step_four_title_description, 5);
        sViewsWithIds.put(R.id.new_device_info_container, 6);
        sViewsWithIds.put(R.id.new_device_name, 7);
        sViewsWithIds.put(R.id.new_device_dividing_line, 8);
        sViewsWithIds.put(R.id.new_device_kiosk_label, 9);
        sViewsWithIds.put(R.id.new_device_kiosk_name, 10);
        sViewsWithIds.put(R.id.new_device_terminal_label, 11);
        sViewsWithIds.put(R.id.new_device_terminal_name, 12);
    }
    // views
    private final ScrollView mboundView0;

    public AddDeviceStepFourBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AddDeviceStepFourBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (android.widget.CheckBox) bindings[2]
            , (View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (android.widget.CheckBox) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.selectedBox.setTag(null);
        this.taxBox.setTag(null);
        setRootTag(root);
        // This runs after the all-ones initializer of mDirtyFlags and replaces it with 0x2. That
        // bit falls inside the 0x3 mask, so the first pass sets both checkboxes even before any
        // item exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 77 is accepted; any other id changes nothing and returns false.
        boolean variableSet = true;
        // binding variable id of item
        if (77 == variableId) {
            setItem((AddDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(AddDeviceViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 is set under the same lock executeBindings uses to read and clear the flags,
            // so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so changes inside the view
        // model are not tracked; only a new setItem call rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and zeroes them, so a setItem call arriving after this
            // point triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddDeviceViewModel Item = this.item;

        boolean itemSelected = false;
        boolean itemTax = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item both flags stay false. For example, invalidateAll before any
                // setItem gives flags 0x2, which passes the 0x3 test, and both boxes end up
                // unchecked.
                if (Item != null) {
                    itemTax = Item.optionTwo;
                    itemSelected = Item.optionOne;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectedBox, itemSelected);
            CompoundButtonBindingAdapter.setChecked(this.taxBox, itemTax);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
