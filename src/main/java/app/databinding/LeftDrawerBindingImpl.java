/*
 * Holds the side menu's views for a SideMenuBinding, looking each up once and handing them to the
 * superclass. There is no observed object, so its dirty-flag cycle only records whether the first
 * pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LeftDrawerBindingImpl extends SideMenuBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 6; slot 0 is the root and reaches the superclass as containerLayout.
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.main_left_drawer_title, 1);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.main_left_drawer_divider, 2);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.main_left_drawer, 3);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.payment_processor_mid_label, 4);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.payment_processor_mid_value, 5);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.drawer_left_handle_regular, 6);
    }

    /**
     * Starts at -1 so a pending pass is reported until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public LeftDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LeftDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed objects, which is why onFieldChange never has anything to
        // route.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ListView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.containerLayout.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use; executeBindings just clears it, since no view value
                // depends on data.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings turns false after the first
        // rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
