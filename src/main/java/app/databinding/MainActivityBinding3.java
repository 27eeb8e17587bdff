/*
 * Binds the main screen layout: a DrawerLayout root, a view that includes the receipt_compose
 * layout, and views found by id, all handed to MainBinding's constructor. Dirty bit 1 tracks the
 * included binding, bit 2 tracks the view model and bit 8 means a full refresh. setViewModel and
 * setPresenter only store their references. executeBindings clears the flags and then runs the
 * included binding's pass, so none of the main layout's own views is updated here. Invalidation,
 * pending-binding checks and the lifecycle owner are all forwarded to the contained binding held
 * in toolbarLayout.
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

public class MainActivityBinding3 extends MainBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // 40 is the total number of slots, matching the count passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(40);
        String[] layouts = new String[]{"receipt_compose"};
        int[] indexes = new int[]{2};
        int[] layoutIds = new int[]{fi.solmiokassa.restaurant.R.layout.receipt_compose};
        // Declares that the view in slot 1 includes receipt_compose and that the included layout's
        // binding is stored in slot 2.
        includes.setIncludes(1, layouts, indexes, layoutIds);
        viewsWithIds = new SparseIntArray();
        // Slots 3 to 39 are found by view id; slots 0, 1 and 2 are filled by the root and the
        // include entry above.
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.main_layout, 3);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.top_row_buttons, 4);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.top_row_modern, 5);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.top_button_reprint, 6);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.current_clerk_name, 7);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.top_button_unlock_merchant_mode, 8);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.top_button_hamburger_menu, 9);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.top_row_old, 10);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.reprint_last_receipt_button, 11);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.invoice_button, 12);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.open_drawer_button, 13);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.current_clerk_name_old_toolbar, 14);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.tables_button, 15);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.messages_button, 16);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.discount_button, 17);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.custom_button, 18);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.change_clerk_button, 19);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.scan_button, 20);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.sales_transaction_free_text_open_button, 21);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.search_button, 22);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.main_bottom_layout, 23);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.product_matrix, 24);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.product_matrix_fragment_container, 25);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.pager_container, 26);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.payment_options_view_pager, 27);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.payment_options_not_visible_info, 28);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.popup_window_fragment_container, 29);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.sales_transaction_free_text_fragment_container, 30);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.scan_fragment_container, 31);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.pos_message_fragment_container, 32);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.device_configuration_info_textfield, 33);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.left_handle_fragment_container, 34);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.main_activity_loading_overlay, 35);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.main_activity_loading_overlay_bg, 36);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.progressBar, 37);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.textView, 38);
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.drawer_fragment_container, 39);
    }

    /**
     * Starts with every bit set, then the constructor's invalidateAll call replaces this with 8.
     */
    private long dirtyFlags = -1L;

    public MainActivityBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, includes, viewsWithIds));
    }

    private MainActivityBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields are observed: slot 0 for the included binding and slot 1 for the view
        // model, following onFieldChange. The arguments must follow the exact parameter order of
        // MainBinding's constructor, not slot order; the first one, for example, is slot 19.
        super(bindingComponent, root, 2,
                (ImageButton) bindings[19]
                , (TextView) bindings[7]
                , (TextView) bindings[14]
                , (ImageButton) bindings[18]
                , (TextView) bindings[33]
                , (ImageButton) bindings[17]
                , (FrameLayout) bindings[39]
                , (ImageButton) bindings[12]
                , (ConstraintLayout) bindings[34]
                , (ConstraintLayout) bindings[35]
                , (View) bindings[36]
                , (ConstraintLayout) bindings[23]
                , (DrawerLayout) bindings[0]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (ImageButton) bindings[16]
                , (ImageButton) bindings[13]
                , (PagerContainer) bindings[26]
                , (TextView) bindings[28]
                , (ViewPager) bindings[27]
                , (ConstraintLayout) bindings[29]
                , (ConstraintLayout) bindings[32]
                , (ConstraintLayout) bindings[24]
                , (FrameLayout) bindings[25]
                , (ProgressBar) bindings[37]
                , (ComposeContainerBinding) bindings[2]
                , (ImageButton) bindings[11]
                , (ConstraintLayout) bindings[30]
                , (ImageButton) bindings[21]
                , (ImageButton) bindings[20]
                , (ConstraintLayout) bindings[31]
                , (ImageButton) bindings[22]
                , (ImageButton) bindings[15]
                , (TextView) bindings[38]
                , (ImageButton) bindings[9]
                , (ImageButton) bindings[6]
                , (ImageButton) bindings[8]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[10]
        );
        // Clears the tags of these two views once they are held in fields.
        this.drawerLayout.setTag((Object) null);
        this.footerLayout.setTag((Object) null);
        // Registers the child binding with this one, so that its rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.toolbarLayout);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Handles local field 0. Only fieldId 0 sets bit 1 and returns true; any other id is ignored.
     */
    private boolean onChangeDrawerState(ComposeContainerBinding composeContainerBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles local field 1. Only fieldId 0 sets bit 2; any other property id returns false.
     */
    private boolean onChangeMainViewModel(fi.synemex.solmioqs.viewmodels.PosViewModel posViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding counts as pending here, so a caller waiting for
        // both sees one answer.
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 8, then invalidates the child, so one rebind request
            // refreshes both.
            this.dirtyFlags = 8L;
        }

        this.toolbarLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeDrawerState((ComposeContainerBinding) object, fieldId);
            case 1:
                return this.onChangeMainViewModel((fi.synemex.solmioqs.viewmodels.PosViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes with the same lifecycle owner as this
        // one.
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 77 selects the view model and 42 the presenter; any other id returns false.
        if (77 == variableId) {
            this.setViewModel((fi.synemex.solmioqs.viewmodels.PosViewModel) variable);
        } else {
            if (42 != variableId) {
                return false;
            }

            this.setPresenter((fi.synemex.solmioqs.viewmodels.DrawerHandler) variable);
        }

        return true;
    }

    @Override
    public void setPresenter(fi.synemex.solmioqs.viewmodels.DrawerHandler Presenter) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so nothing on
        // screen changes from this call.
        this.presenter = Presenter;
    }

    @Override
    public void setViewModel(fi.synemex.solmioqs.viewmodels.PosViewModel viewModel) {
        // Only stores the reference, with no dirty bit, registration or rebind request.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every bit without reading them, because this layout's own views have nothing
            // bound.
            this.dirtyFlags = 0L;
        }

        // Runs the included binding's pending pass at once, so its changes appear in the same
        // frame as this pass.
        executeBindingsOn(this.toolbarLayout);
    }
}
