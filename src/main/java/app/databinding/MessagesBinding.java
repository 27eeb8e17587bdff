/*
 * Binds a messages screen that has no data variables. It locates seven child views by id and hands
 * them to ToolbarScreenBinding, then runs the usual rebind cycle with a single dirty bit.
 * executeBindings updates no views and only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class MessagesBinding extends ToolbarScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayout;
    /**
     * Seven view ids map to slots 1 to 7, and the root layout takes slot 0, which gives the 8
     * slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 1.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayout = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.pos_messages_top_bar, 1);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.pos_messages_message_list, 2);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.pos_messages_message_container, 3);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.pos_message_title, 4);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.pos_message_content, 5);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.pos_message_bottom_bar, 6);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.pos_message_close_button, 7);
    }

    public MessagesBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayout, sViewsWithIds));
    }

    private MessagesBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observables, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.Toolbar) bindings[6]
                , (android.widget.Button) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's binding tag is cleared once the view is held in a field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the next executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with invalidateAll's locked write. There is no view to
        // update.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
