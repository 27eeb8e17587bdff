/*
 * Binds a receipt layout with a header, a RecyclerView in a frame, an overlay and an included
 * footer whose binding is a BaseTwoTextBinding. The footer is the only observed local field: its
 * whole-object changes set bit 0x1, while invalidateAll uses bit 0x2 and also invalidates the
 * footer. executeBindings writes none of its own views; it clears the bits and runs the footer's
 * pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import fi.solmiokassa.restaurant.R;

public class ReceiptBinding extends ReceiptContentBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout root;
    private long mDirtyFlags;
    
    private boolean onChangeFooter(final BaseTwoTextBinding baseTwoTextBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean hasPendingBindings() {
        int dirty = 1;
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                dirty = 0;
            }
        }
        if (dirty != 0) {
            return true;
        }
        // With no bits of its own set, the footer's pending state decides the answer.
        return this.footer.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.footer.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only local field 0, the footer, is registered; any other id reports no change.
        return this.onChangeFooter((BaseTwoTextBinding)object, fieldId);
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Takes no variables, yet returns true for every id.
        return true;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.footer);
    }
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits directly in the root at slot 0, and its binding fills slot 2 of the
        // six-slot array.
        ReceiptBinding.sIncludes.setIncludes(0, new String[] { "fragment_receipt_footer" }, new int[] { 2 }, new int[] { R.layout.fragment_receipt_footer });
        sViewsWithIds = new SparseIntArray();
        ReceiptBinding.sViewsWithIds.put(R.id.fragment_receipt_header, 1);
        ReceiptBinding.sViewsWithIds.put(R.id.receipt_recycler_view_layout, 3);
        ReceiptBinding.sViewsWithIds.put(R.id.receipt_recycler_view, 4);
        ReceiptBinding.sViewsWithIds.put(R.id.overlay, 5);
    }
    
    public ReceiptBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, ReceiptBinding.sIncludes, ReceiptBinding.sViewsWithIds));
    }
    
    private ReceiptBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 1 is the header view found by id. It is wrapped with ReceiptItemBinding.bind when
        // present and passed as null otherwise, so header may be null.
        super(bindingComponent, view, 1, (BaseTwoTextBinding)bindings[2], (bindings[1] != null) ? ReceiptItemBinding.bind((View)bindings[1]) : null, (View)bindings[5], (RecyclerView)bindings[4], (FrameLayout)bindings[3]);
        this.mDirtyFlags = -1L;
        // Marks footer as a child binding of this one before the first invalidateAll reaches it.
        this.setContainedBinding(this.footer);
        (this.root = (RelativeLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
