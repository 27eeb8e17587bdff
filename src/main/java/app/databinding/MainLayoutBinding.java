/*
 * Concrete binding for the main screen, which includes a receipt_compose layout as a nested
 * ComposeContainerBinding. The static block maps that include and nine view ids to slots in a
 * 12-entry array that mapBindings fills, and the private constructor hands those slots to the
 * PagerLayoutBinding parent. Invalidation, pending checks, the lifecycle owner and binding
 * execution are forwarded to the inherited toolbarBinding, so it updates along with this binding.
 * Dirty bits 1 and 2 track the include and view model slots, with bit 4 as the full-pass bit, but
 * executeBindings only clears them and runs the nested binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import fi.synemex.solmioqs.utils.PagerContainer;
import fi.synemex.solmioqs.viewmodels.PosViewModel;
import fi.solmiokassa.restaurant.R;

public class MainLayoutBinding extends PagerLayoutBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final FrameLayout rootFrame;
    private long dirtyFlags = -1L;

    public MainLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots match the size given to IncludedLayouts in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private MainLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 means slot 0 is the included receipt binding and slot 1 the view
        // model, matching the cases in onFieldChange().
        super(bindingComponent, root, 2, (TextView) bindings[8], (FrameLayout) bindings[11], (ConstraintLayout) bindings[10], (LinearLayout) bindings[3], (DrawerLayout) bindings[0], (PagerContainer) bindings[5], (FrameLayout) bindings[4], (TextView) bindings[7], (ViewPager) bindings[6],
                (FrameLayout) bindings[9], (ComposeContainerBinding) bindings[2]);
        // drawerLayout is slot 0, the root of the layout.
        this.drawerLayout.setTag(null);
        // Slot 1 is the frame that setIncludes names as the container of the include stored in
        // slot 2.
        this.rootFrame = (FrameLayout) bindings[1];
        this.rootFrame.setTag(null);
        // Registering the nested binding as contained makes its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbarBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Field id 0 means the whole included binding changed and sets bit 1; any other id is ignored
     * and returns false.
     */
    private boolean onChangeReceiptCompose(ComposeContainerBinding ComposeContainerBinding, int fieldId) {
        boolean rtn = false;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            rtn = true;
        }

        return rtn;
    }

    /**
     * Field id 0 means the whole model changed and sets bit 2; any other id returns false.
     */
    private boolean onChangeViewModel(PosViewModel PosViewModel, int fieldId) {
        boolean rtn = false;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }

            rtn = true;
        }

        return rtn;
    }

    /**
     * Pending work in the nested binding counts too, so this returns true when either binding has
     * unapplied changes.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 sits above the two field bits, so a full pass is distinguishable from a field
            // change.
            this.dirtyFlags = 4L;
        }

        // The nested binding is invalidated as well, so the first pass refreshes both.
        toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeReceiptCompose((ComposeContainerBinding) object, fieldId);
            case 1:
                return onChangeViewModel((PosViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * The nested binding gets the same owner, so any lifecycle-aware data it observes follows this
     * screen's lifecycle.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean rtn = true;
        // Id 77 is the view model variable; any other id returns false.
        if (77 == variableId) {
            setViewModel((PosViewModel) variable);
        } else {
            rtn = false;
        }

        return rtn;
    }

    public void setViewModel(PosViewModel viewModel) {
        // Only stores the reference: the model is not registered in slot 1, no dirty bit is set
        // and no rebind is requested.
        this.mViewModel = viewModel;
    }

    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

        // The nested binding's pending changes are applied here, since this binding has no
        // expressions of its own.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    static {
        // The count 12 matches the slot array size passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(12);
        // The include lives inside the view at slot 1, and its binding is stored at slot 2.
        includes.setIncludes(1, new String[]{"receipt_compose"}, new int[]{2}, new int[]{R.layout.receipt_compose});
        viewIds = new SparseIntArray();
        // Views without binding expressions are found by resource id and placed in slots 3 to 11.
        viewIds.put(R.id.left_layout_container, 3);
        viewIds.put(R.id.payment_options_fragment_container, 4);
        viewIds.put(R.id.pager_container, 5);
        viewIds.put(R.id.payment_options_view_pager, 6);
        viewIds.put(R.id.payment_options_not_visible_info, 7);
        viewIds.put(R.id.device_configuration_info_textfield, 8);
        viewIds.put(R.id.product_matrix_fragment_container, 9);
        viewIds.put(R.id.left_handle_fragment_container, 10);
        viewIds.put(R.id.drawer_fragment_container, 11);
    }
}
