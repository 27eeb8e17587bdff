/*
 * Binds a root RelativeLayout that includes a header layout and a footer layout, and otherwise
 * only forwards work to those two included bindings. The constructor maps the inflated view tree
 * into a slot array, hands the included bindings and the plain views to the superclass, marks
 * everything dirty and schedules a rebind. Invalidation, pending-binding checks, the lifecycle
 * owner and binding execution are each passed down to both included bindings, while this class's
 * own flags only record that something changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fi.solmiokassa.restaurant.R;

public class CustomerDisplayBinding2 extends PaymentOptionsBinding {

    private final RelativeLayout rootLayout;

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots: index 0 is the root, 1 and 2 are the included header and footer
        // bindings, and 3 and 4 are the views found by id below.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"customer_display_header", "customer_display_footer"}, new int[]{1, 2}, new int[]{R.layout.customer_display_header, R.layout.customer_display_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customer_display_recycler_view_layout, 3);
        sViewsWithIds.put(R.id.customer_receipt_recycler_view, 4);
    }

    public CustomerDisplayBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 5-element array whose indices match sIncludes and
        // sViewsWithIds, and the private constructor then casts each slot by its position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CustomerDisplayBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (ViewModelBinding2) bindings[2]
            , (LabelsBinding) bindings[1]
            , (FrameLayout) bindings[3]
            , (RecyclerView) bindings[4]
            );
        // Registering the included bindings as contained lets this binding drive their rebinds and
        // their lifecycle.
        setContainedBinding(this.receiptSummary);
        setContainedBinding(this.rightPanel);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initialisers run after super(), so this call in the constructor replaces
                // the all-ones start value with just this bit.
                mDirtyFlags = 0x4L;
        }
        rightPanel.invalidateAll();
        receiptSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rightPanel.hasPendingBindings()) {
            return true;
        }
        if (receiptSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rightPanel.setLifecycleOwner(lifecycleOwner);
        receiptSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so any id is accepted and ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because all visible work happens inside
            // the included bindings.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(rightPanel);
        ViewDataBinding.executeBindingsOn(receiptSummary);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The two cases match the local field count of 2 passed to the superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeFooterLayout((ViewModelBinding2) object, fieldId);
            case 1 :
                return onChangeHeaderLayout((LabelsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterLayout(ViewModelBinding2 footer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0, a change of the whole footer object, sets a bit; other
                        // field ids return false and schedule nothing.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeaderLayout(LabelsBinding header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
