/*
 * Concrete binding for a quantity picker layout with a title, two NumberPickers and cancel and OK
 * buttons. The static id map gives each view a slot in an 8-entry array; the private constructor
 * hands slots 1 to 7 to the NumberPickerBinding parent and keeps slot 0 as its own root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import fi.solmiokassa.restaurant.R;

/**
 * No variables are bound here. The views are only exposed through the parent's fields, so executeBindings() just
 * clears the flags.
 */
public class QuantityPickerBinding extends NumberPickerBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public QuantityPickerBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: slot 0 is the root and slots 1 to 7 come from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private QuantityPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the button row (slot 5), cancel (6), the two pickers (3 and
        // 4), the picker row (2), OK (7) and the title (1) in that order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (Button) bindings[6], (NumberPicker) bindings[3], (NumberPicker) bindings[4], (LinearLayout) bindings[2], (Button) bindings[7], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 exists because there are no variables or observed fields to track.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, so every variable looks accepted even though nothing is stored.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        // Each view id maps to the slot the constructor reads it from.
        viewIds.put(R.id.quantity_title_textview, 1);
        viewIds.put(R.id.quantity_number_pickers, 2);
        viewIds.put(R.id.quantity_number_picker_1, 3);
        viewIds.put(R.id.quantity_number_picker_2, 4);
        viewIds.put(R.id.quantity_buttons, 5);
        viewIds.put(R.id.quantity_cancel_button, 6);
        viewIds.put(R.id.quantity_ok_button, 7);
    }
}
