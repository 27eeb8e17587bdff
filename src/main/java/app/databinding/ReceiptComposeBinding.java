/*
 * Wraps a layout holding only a root layout and a ComposeView, with no variables and no values to
 * bind. The single dirty bit only reports whether a pass is pending: invalidateAll sets it, and
 * executeBindings clears it without touching any view. setVariable reports success for every id
 * but stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class ReceiptComposeBinding extends ComposeContainerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.receipt_compose_view, 1);
    }

    private final RelativeLayout rootLayout;

    public ReceiptComposeBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the length of the bindings array: the root at 0 and the compose view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
                }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One pending bit keeps hasPendingBindings() true until executeBindings() has run once.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, so callers see every variable as accepted even though nothing
        // changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views depend on variables, so a pass only clears the flag that hasPendingBindings
            // reads.
            this.dirtyFlags = 0;
        }
    }

    private ReceiptComposeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.compose.ui.platform.ComposeView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyFlags = 0xffffffffffffffffL;
}
