/*
 * Binds the main screen layout, which is a drawer root with one included compose layout and many
 * views found by id, and hands them all to the superclass. Its own binding work is only to forward
 * invalidation, pending checks, the lifecycle owner and execution to the contained binding
 * registered in the constructor. A main view model can be passed through setVariable, which only
 * stores it. Observed-field callbacks turn changes of local fields 0 and 1 into dirty bits, which
 * executeBindings clears without reading.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import fi.synemex.solmioqs.utils.PagerContainer;
import fi.solmiokassa.restaurant.R;

public class MainActivityBinding2 extends MainActivityBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 24 slots in all: slot 1 holds the include, slot 2 its binding, and the ids
        // below fill slots 3 to 23.
        sIncludes = new IncludedLayouts(24);
        // The include sits inside the view at slot 1, and its binding lands in slot 2, which is
        // cast to ComposeContainerBinding below.
        sIncludes.setIncludes(1, new String[]{"receipt_compose"}, new int[]{2}, new int[]{R.layout.receipt_compose});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.scan_fragment_container, 4);
        sViewsWithIds.put(R.id.top_row_buttons, 5);
        sViewsWithIds.put(R.id.current_clerk_name, 6);
        sViewsWithIds.put(R.id.top_button_hamburger_menu, 7);
        sViewsWithIds.put(R.id.pager_container, 8);
        sViewsWithIds.put(R.id.payment_options_view_pager, 9);
        sViewsWithIds.put(R.id.payment_options_not_visible_info, 10);
        sViewsWithIds.put(R.id.main_bottom_layout, 11);
        sViewsWithIds.put(R.id.product_matrix, 12);
        sViewsWithIds.put(R.id.product_matrix_fragment_container, 13);
        sViewsWithIds.put(R.id.popup_window_fragment_container, 14);
        sViewsWithIds.put(R.id.sales_transaction_free_text_fragment_container, 15);
        sViewsWithIds.put(R.id.device_configuration_info_textfield, 16);
        sViewsWithIds.put(R.id.pos_message_fragment_container, 17);
        sViewsWithIds.put(R.id.left_handle_fragment_container, 18);
        sViewsWithIds.put(R.id.main_activity_loading_overlay, 19);
        sViewsWithIds.put(R.id.main_activity_loading_overlay_bg, 20);
        sViewsWithIds.put(R.id.progressBar, 21);
        sViewsWithIds.put(R.id.textView, 22);
        sViewsWithIds.put(R.id.drawer_fragment_container, 23);
    }

    public MainActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the slot array in the order fixed by sIncludes and sViewsWithIds, so
        // each cast in the private constructor depends on these indices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, matching the two cases handled in onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (FrameLayout) bindings[23]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[19]
            , (View) bindings[20]
            , (ConstraintLayout) bindings[11]
            , (DrawerLayout) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (PagerContainer) bindings[8]
            , (TextView) bindings[10]
            , (ViewPager) bindings[9]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[12]
            , (FrameLayout) bindings[13]
            , (ProgressBar) bindings[21]
            , (ComposeContainerBinding) bindings[2]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[22]
            , (ImageButton) bindings[7]
            , (LinearLayout) bindings[5]
            );
        // Clears the binding tags that were used to find these views during mapping.
        this.drawerLayout.setTag(null);
        this.bottomPanel.setTag(null);
        // Marks the included binding as owned by this one, so it is rebound and given the
        // lifecycle owner along with it.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initialisers run after super(), so this call in the constructor replaces
                // the all-ones start value with only the invalidate bit.
                mDirtyFlags = 0x4L;
        }
        // The contained binding keeps its own flags, so it has to be invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work in the contained binding too, even when this binding's own flags
        // are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets LiveData used by the contained binding follow the same
        // lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared unread, because the only binding work is in the contained
            // binding.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (77 == variableId) {
                setMainViewModel((fi.synemex.solmioqs.viewmodels.PosViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(fi.synemex.solmioqs.viewmodels.PosViewModel MainViewModel) {
        // Only stores the model: no observer is registered, no dirty bit is set and no rebind is
        // scheduled, so views do not update from this call alone.
        this.mViewModel = MainViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the compose binding and local field 1 is the view model; other
                // indices return false.
                return onChangeReceiptComposeLayout((ComposeContainerBinding) object, fieldId);
            case 1 :
                return onChangeMainViewModel((fi.synemex.solmioqs.viewmodels.PosViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReceiptComposeLayout(ComposeContainerBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0, a change of the whole object, sets a bit; property-level
                        // changes are ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMainViewModel(fi.synemex.solmioqs.viewmodels.PosViewModel viewModel, int fieldId) {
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
