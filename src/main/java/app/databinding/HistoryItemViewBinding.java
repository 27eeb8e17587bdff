/*
 * Binds the same six-text-view history row as a variable-free layout. The constructor maps seven
 * views into TotalsBinding and asks for one rebind. That pass does nothing but reset mDirtyFlags,
 * and since onFieldChange always answers false, only invalidateAll can mark this binding dirty
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class HistoryItemViewBinding extends TotalsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout root;
    private long mDirtyFlags;

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts any variableId and any object without keeping a reference, so no variable
        // reaches the views.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.history_item_id, 1);
        sViewsWithIds.put(R.id.history_item_time, 2);
        sViewsWithIds.put(R.id.history_item_total_amount, 3);
        sViewsWithIds.put(R.id.history_item_items, 4);
        sViewsWithIds.put(R.id.history_item_tender_type_info, 5);
        sViewsWithIds.put(R.id.history_item_tender_type, 6);
    }

    public HistoryItemViewBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            Label_0013: {
                if (mDirtyFlags == 0L) {
                    break Label_0013;
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private HistoryItemViewBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // TotalsBinding receives the slots in its own parameter order, 1, 4, 6, 5, 2, 3, so
        // reordering them here would put the wrong TextView in a field.
        super(bindingComponent, view, 0, (TextView)bindings[1], (TextView)bindings[4], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[2], (TextView)bindings[3]);
        // Starts fully dirty, but invalidateAll below immediately narrows this to bit 0x1 and
        // schedules the initial pass.
        mDirtyFlags = -1L;
        (root = (RelativeLayout)bindings[0]).setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }
}
