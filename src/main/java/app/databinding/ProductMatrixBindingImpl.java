/*
 * Binds the product matrix layout, whose mapped views are a root frame and one RecyclerView, with
 * no variables and no observed fields. The public constructor maps two slots, the recycler view by
 * id into slot 1 and the root into slot 0. The private constructor hands the recycler to the
 * superclass and requests a first bind. executeBindings only clears the dirty flag, so the binding
 * never writes to its views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fi.solmiokassa.restaurant.R;

public class ProductMatrixBindingImpl extends ListBinding
{

    private static final ViewDataBinding.IncludedLayouts productMatrixIncludes = null;
    private static final SparseIntArray productMatrixViewIds = new SparseIntArray();
    private final FrameLayout productMatrixContainer;
    /**
     * All bits set until the constructor's invalidateAll; bit 1 is the only one used after that.
     */
    private long productMatrixDirtyFlags = -1L;

    static
    {
        productMatrixViewIds.put(R.id.product_matrix_recycler_view, 1);
    }

    public ProductMatrixBindingImpl(androidx.databinding.DataBindingComponent component, View view)
    {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, productMatrixIncludes, productMatrixViewIds));
    }

    private ProductMatrixBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings)
    {

        // localFieldCount 0: nothing is observed, which is why onFieldChange always returns false.
        super(component, view, 0, (RecyclerView) bindings[1]);
        productMatrixContainer = (FrameLayout) bindings[0];
        productMatrixContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (productMatrixDirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            productMatrixDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value)
    {
        // Accepts every variable id and ignores the value.
        return true;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Clearing the flag is the whole bind, so hasPendingBindings turns false after the
            // first pass.
            productMatrixDirtyFlags = 0L;
        }
    }
}
