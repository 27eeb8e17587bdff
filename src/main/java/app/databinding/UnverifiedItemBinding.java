/*
 * Binds the layout of an unverified item row: six text views are found by ID and handed to
 * UnverifiedItemBindingBase, and with no variables declared there is nothing to evaluate.
 * Construction maps the view tree into a seven-slot array, casts the slots, tags the root with
 * this binding and calls invalidateAll. After that, executeBindings only clears the dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class UnverifiedItemBinding extends UnverifiedItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the positions read in the private constructor; for example, slot
        // 4 holds the items view passed as itemItems.
        sViewsWithIds.put(R.id.unverified_item_id, 1);
        sViewsWithIds.put(R.id.unverified_item_time, 2);
        sViewsWithIds.put(R.id.unverified_item_total_amount, 3);
        sViewsWithIds.put(R.id.unverified_item_items, 4);
        sViewsWithIds.put(R.id.unverified_item_tender_type_info, 5);
        sViewsWithIds.put(R.id.unverified_item_tender_type, 6);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * -1 keeps the binding pending until invalidateAll narrows it to 0x1, which executeBindings
     * then clears.
     */
    private long mDirtyFlags = -1L;

    public UnverifiedItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UnverifiedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (id, items, tender type, tender type info,
        // time, total amount), not the slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is reported as set and nothing is stored.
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

}
