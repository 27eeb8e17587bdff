/*
 * Binds an end inventory dialog layout, rooted in a constraint layout, without any variables. The
 * constructor maps thirteen slots and passes twelve views from slots 1 to 12 to the
 * FragmentEndInventoryBinding constructor. It then schedules a first rebind through invalidateAll.
 * That rebind, run by executeBindings, only clears the dirty flag, so hasPendingBindings reports
 * false afterward and the views keep whatever the layout or other code gives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EndInventoryDialogBinding extends FragmentEndInventoryBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.dialog_end_inventory_title, 1);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.dialog_end_inventory_content, 2);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.dialog_end_inventory_recycler, 3);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.total_end_inventory_item, 4);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.total_amount_end_inventory_item, 5);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.unit_total_end_inventory_item, 6);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.gross_end_inventory_item, 7);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.total_amount_gross_end_inventory_item, 8);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.unit_gross_end_inventory_item, 9);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.dialog_end_inventory_buttons, 10);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.dialog_end_inventory_close, 11);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.dialog_end_inventory_print, 12);
    }

    private final ConstraintLayout mboundView0;

    public EndInventoryDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EndInventoryDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the superclass parameter list, not slot order: buttons container
        // 10, close 11, content 2, print 12, recycler 3, title 1, then the text slots 7, 5, 8, 4,
        // 9, 6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only flag this binding uses; setting it makes hasPendingBindings true until
        // executeBindings runs.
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
