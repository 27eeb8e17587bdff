/*
 * Binds the add-device form layout: its views are found once by ID and handed to the
 * FormRowBinding superclass, and the class declares no variables, so nothing is ever bound into
 * those views. The public constructor maps the view tree into an array, and the private one casts
 * each slot to a typed view. invalidateAll then marks the binding dirty and requestRebind
 * schedules executeBindings, which only clears the dirty state. mDirtyFlags is the only mutable
 * state, and it is read and written under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class AddDeviceBinding extends FormRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view ID to its slot in the bindings array; slots 1 to 10 are listed here,
     * and slot 0 is the root ScrollView that the private constructor casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_device_step_three_title, 1);
        sViewsWithIds.put(R.id.add_device_step_three_type_description, 2);
        sViewsWithIds.put(R.id.add_device_terminal_type_spinner, 3);
        sViewsWithIds.put(R.id.device_type_spinner_arrow, 4);
        sViewsWithIds.put(R.id.add_device_step_three_terminal_container, 5);
        sViewsWithIds.put(R.id.add_device_step_three_title_description, 6);
        sViewsWithIds.put(R.id.add_device_terminal_spinner, 7);
        sViewsWithIds.put(R.id.login_logo, 8);
        sViewsWithIds.put(R.id.device_add_merchant_receipt_checkbox, 9);
        sViewsWithIds.put(R.id.device_add_change_calculator_checkbox, 10);
    }

    // views
    @NonNull
    private final ScrollView rootScrollView;

    /**
     * Starts at -1 (all bits set), so the binding counts as pending until invalidateAll narrows it
     * to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public AddDeviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one slot for each index from 0 to 10 read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AddDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (AppCompatSpinner) bindings[7]
            , (AppCompatSpinner) bindings[3]
            , (CheckBox) bindings[10]
            , (CheckBox) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            );
        this.rootScrollView = (ScrollView) bindings[0];
        // The root carries a binding tag from the layout; it is cleared here once the view has
        // been found.
        this.rootScrollView.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must run after every view field is assigned, because it marks the binding dirty and
        // schedules the first executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, this returns true for every variableId and stores nothing.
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
            // There are no expressions to evaluate, so executing only resets the dirty state,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

}
