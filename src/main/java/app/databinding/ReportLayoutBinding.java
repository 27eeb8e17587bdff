/*
 * Builds a report drawer binding by mapping four view ids to slots 1 to 4 of a 5-entry array, with
 * slot 0 as the root ConstraintLayout, and passes all of them to the ReportViewsBinding
 * constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import fi.solmiokassa.restaurant.R;

/**
 * Binds the report drawer layout. It has no variables, so executeBindings() only clears the flags.
 */
public class ReportLayoutBinding extends ReportViewsBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    private long dirtyFlags = -1L;

    public ReportLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ReportLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the root (slot 0), handle (4), list (3), divider (2) and title (1) in
        // that order.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[4], (ListView) bindings[3], (View) bindings[2], (TextView) bindings[1]);
        // rootLayout is the parent's field, assigned from slot 0 by the super call.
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
            // A single bit is enough because nothing is bound.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, so every variable looks accepted though nothing is stored.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {

        // Each view id maps to the slot the constructor reads it from.
        viewIds.put(R.id.report_left_drawer_title, 1);
        viewIds.put(R.id.report_left_drawer_divider, 2);
        viewIds.put(R.id.report_left_drawer, 3);
        viewIds.put(R.id.report_drawer_handle, 4);
    }
}
