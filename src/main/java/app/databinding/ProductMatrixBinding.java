/*
 * Binds a layout made of a tab row, a circle page indicator and a vertical view pager inside a
 * LinearLayout root, passing the three views to PagerBinding. It has no variables and no observed
 * fields, so the only dirty bit is the full-refresh bit set at construction. executeBindings only
 * clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ProductMatrixBinding extends PagerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 1 to 3; slot 0 is the root LinearLayout.
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.product_matrix_tabs, 1);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.product_matrix_indicator, 2);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.product_matrix_view_pager, 3);
    }
    // views
    private final android.widget.LinearLayout root;

    private long dirtyFlags = -1L;

    public ProductMatrixBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4
                , includes, viewsWithIds));
    }

    private ProductMatrixBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The arguments go in PagerBinding's parameter order: indicator (slot
        // 2), tabs (slot 1), then the pager (slot 3).
        super(bindingComponent, root, 0
                , (me.relex.circleindicator.CircleIndicator) bindings[2]
                , (com.google.android.material.tabs.TabLayout) bindings[1]
                , (fi.synemex.solmioqs.views.custom.VerticalViewPager) bindings[3]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag without touching any view, since nothing is bound.
            dirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
