/*
 * Binds a side drawer layout (a title, a divider, a list, two label and value texts and a handle
 * image) that has no variables and no observed fields. The constructor maps seven slots, hands the
 * views to the superclass and schedules one rebind, which does nothing but clear the single
 * invalidate bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class MainLeftDrawerBinding extends SideMenuBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0, the root, is found by tag; these ids fill slots 1 to 6.
        sViewsWithIds.put(R.id.main_left_drawer_title, 1);
        sViewsWithIds.put(R.id.main_left_drawer_divider, 2);
        sViewsWithIds.put(R.id.main_left_drawer, 3);
        sViewsWithIds.put(R.id.payment_processor_mid_label, 4);
        sViewsWithIds.put(R.id.payment_processor_mid_value, 5);
        sViewsWithIds.put(R.id.drawer_left_handle_regular, 6);
    }

    public MainLeftDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainLeftDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ListView) bindings[3]
            , (View) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the binding tag that the root was found by.
        this.containerLayout.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is reported as set and then ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data here, so a binding pass only clears the invalidate bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
