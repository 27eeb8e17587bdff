/*
 * Binds a layout whose root is a RelativeLayout holding a FrameLayout and a RecyclerView, and
 * hands the two inner views to the parent binding class. It binds no variables and observes no
 * fields. Its dirty flag therefore only tracks whether a first or forced rebind is still pending:
 * invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fi.solmiokassa.restaurant.R;

public class CustomReceiptBinding extends BaseRecyclerFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * two ids take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.custom_receipt_recycler_view_layout, 1);
        sViewsWithIds.put(R.id.custom_receipt_recycler_view, 2);
    }

    public CustomReceiptBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private CustomReceiptBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that no observable fields are tracked; slot 2 is cast to the
        // RecyclerView and slot 1 to the FrameLayout.
        super(component, root, 0, (RecyclerView) bindings[2],
                (FrameLayout) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
