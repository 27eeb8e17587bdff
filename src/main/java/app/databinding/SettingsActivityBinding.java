/*
 * Maps the settings screen layout onto SettingsBaseBinding's four view fields, with no variables
 * to bind. The constructor builds a four-slot array and passes the root itself as contentLayout,
 * with the ID'd toolbar, fragment container and confirmation container as the others. It then
 * calls invalidateAll, and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class SettingsActivityBinding extends SettingsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * IDs fill slots 1 to 3. Slot 0 is the root view, so no separate root field is kept.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.settings_toolbar, 1);
        sViewsWithIds.put(R.id.preferences_fragment, 2);
        sViewsWithIds.put(R.id.clear_cache_confirmation_container, 3);
    }

    public SettingsActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the clear-cache confirmation container, is what the superclass stores as
        // footerLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // contentLayout is the root here, so this clears the root's tag.
        this.contentLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for any id; no variable exists to store.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
