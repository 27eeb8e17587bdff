/*
 * Wraps a RelativeLayout row that holds amount, tender, description and status text views. It
 * binds no variables. The constructor maps five views and passes four of them to the superclass in
 * an order that differs from their slots. invalidateAll then schedules a pass in which
 * executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TransactionItemBinding2 extends SummaryItemBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        // The views go to slots 1 to 4. Slot 0 is the root, which gives the count of 5 passed to
        // mapBindings.
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.amount, 1);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.tender, 2);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.description, 3);
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.status, 4);
    }
    private long mDirtyFlags = -1;
    private final android.widget.RelativeLayout mboundView0;

    public TransactionItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_INDEXES));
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
    public void invalidateAll() {
        synchronized (this) {
                // There is nothing to track, so a single bit keeps hasPendingBindings true until
                // the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered with a local field count of 0, so no field change can call for a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole effect of a pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private TransactionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets the views in this order: amount (1), description (3), status (4) and
        // tender (2). A change to VIEW_ID_INDEXES has to be matched here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
}
