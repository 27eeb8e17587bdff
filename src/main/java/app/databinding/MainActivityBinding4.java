/*
 * Binds the main point-of-sale screen: a 38-slot view map feeds MainBinding, including a nested
 * binding inflated from receipt_compose. Two observed local fields drive the dirty bits: field 0,
 * a ComposeContainerBinding, sets 0x1, and field 1, a PosViewModel, sets 0x2, while invalidateAll
 * uses 0x8. executeBindings writes none of this layout's own views; it clears the bits and runs
 * the pending bindings of toolbarLayout. toolbarLayout also shares invalidation, the pending check
 * and the lifecycle owner with this binding.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import fi.synemex.solmioqs.viewmodels.DrawerHandler;
import fi.synemex.solmioqs.utils.PagerContainer;
import fi.synemex.solmioqs.viewmodels.PosViewModel;
import fi.solmiokassa.restaurant.R;

public class MainActivityBinding4 extends MainBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    /**
     * Only fieldId 0, the whole-object change, marks the receipt content dirty. Any other property
     * id returns false, so no rebind follows from it.
     */
    private boolean onChangeReceiptContent(final ComposeContainerBinding composeContainerBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as the handler above, but for the view model, recorded in bit 0x2.
     */
    private boolean onChangeViewModelState(final PosViewModel posViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the lock, while the nested check below runs after the lock is
        // released.
        int dirty = 1;
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                dirty = 0;
            }
        }
        if (dirty != 0) {
            return true;
        }
        // With no bits of its own set, this binding can still have pending work in the nested
        // binding, so that binding's answer decides.
        return this.toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means a full refresh and overwrites any bits already set. toolbarLayout is
            // invalidated as well, so both get scheduled.
            this.mDirtyFlags = 8L;
        }
        this.toolbarLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field ids match registration slots: 0 goes to the receipt content handler, 1 to
        // the view model handler, and any other id reports no change.
        if (localFieldId == 0) {
            return this.onChangeReceiptContent((ComposeContainerBinding)object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return this.onChangeViewModelState((PosViewModel)object, fieldId);
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Id 77 carries the PosViewModel and id 42 the DrawerHandler. An object of the wrong type
        // for either id throws ClassCastException at the cast, and any other id returns false.
        if (77 == variableId) {
            this.setViewModel((PosViewModel)variable);
        }
        else {
            if (42 != variableId) {
                return false;
            }
            this.setPresenter((DrawerHandler)variable);
        }
        return true;
    }

    @Override
    public void setPresenter(final DrawerHandler presenter) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so the views
        // are not refreshed by this call.
        this.presenter = presenter;
    }

    @Override
    public void setViewModel(final PosViewModel viewModel) {
        // Likewise a plain field write; no change listener is registered on the new view model
        // here.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Lets the nested binding apply its own pending changes within the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbarLayout);
    }

    static {
        // The table size matches the 38-slot bindings array. The view in slot 1 holds the
        // receipt_compose include, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        MainActivityBinding4.sIncludes.setIncludes(1, new String[] { "receipt_compose" }, new int[] { 2 }, new int[] { R.layout.receipt_compose });
        sViewsWithIds = new SparseIntArray();
        // Id lookups fill slots 3 to 37. Slots 0 to 2 are taken by the tagged DrawerLayout, the
        // tagged ConstraintLayout holding the include, and the included binding.
        MainActivityBinding4.sViewsWithIds.put(R.id.scan_fragment_container, 3);
        MainActivityBinding4.sViewsWithIds.put(R.id.top_row_buttons, 4);
        MainActivityBinding4.sViewsWithIds.put(R.id.top_row_modern, 5);
        MainActivityBinding4.sViewsWithIds.put(R.id.top_button_reprint, 6);
        MainActivityBinding4.sViewsWithIds.put(R.id.top_button_unlock_merchant_mode, 7);
        MainActivityBinding4.sViewsWithIds.put(R.id.current_clerk_name, 8);
        MainActivityBinding4.sViewsWithIds.put(R.id.top_button_hamburger_menu, 9);
        MainActivityBinding4.sViewsWithIds.put(R.id.top_row_old, 10);
        MainActivityBinding4.sViewsWithIds.put(R.id.reprint_last_receipt_button, 11);
        MainActivityBinding4.sViewsWithIds.put(R.id.invoice_button, 12);
        MainActivityBinding4.sViewsWithIds.put(R.id.open_drawer_button, 13);
        MainActivityBinding4.sViewsWithIds.put(R.id.current_clerk_name_old_toolbar, 14);
        MainActivityBinding4.sViewsWithIds.put(R.id.tables_button, 15);
        MainActivityBinding4.sViewsWithIds.put(R.id.messages_button, 16);
        MainActivityBinding4.sViewsWithIds.put(R.id.discount_button, 17);
        MainActivityBinding4.sViewsWithIds.put(R.id.custom_button, 18);
        MainActivityBinding4.sViewsWithIds.put(R.id.change_clerk_button, 19);
        MainActivityBinding4.sViewsWithIds.put(R.id.scan_button, 20);
        MainActivityBinding4.sViewsWithIds.put(R.id.sales_transaction_free_text_open_button, 21);
        MainActivityBinding4.sViewsWithIds.put(R.id.search_button, 22);
        MainActivityBinding4.sViewsWithIds.put(R.id.pager_container, 23);
        MainActivityBinding4.sViewsWithIds.put(R.id.payment_options_view_pager, 24);
        MainActivityBinding4.sViewsWithIds.put(R.id.payment_options_not_visible_info, 25);
        MainActivityBinding4.sViewsWithIds.put(R.id.product_matrix, 26);
        MainActivityBinding4.sViewsWithIds.put(R.id.product_matrix_fragment_container, 27);
        MainActivityBinding4.sViewsWithIds.put(R.id.popup_window_fragment_container, 28);
        MainActivityBinding4.sViewsWithIds.put(R.id.pos_message_fragment_container, 29);
        MainActivityBinding4.sViewsWithIds.put(R.id.sales_transaction_free_text_fragment_container, 30);
        MainActivityBinding4.sViewsWithIds.put(R.id.device_configuration_info_textfield, 31);
        MainActivityBinding4.sViewsWithIds.put(R.id.left_handle_fragment_container, 32);
        MainActivityBinding4.sViewsWithIds.put(R.id.main_activity_loading_overlay, 33);
        MainActivityBinding4.sViewsWithIds.put(R.id.main_activity_loading_overlay_bg, 34);
        MainActivityBinding4.sViewsWithIds.put(R.id.progressBar, 35);
        MainActivityBinding4.sViewsWithIds.put(R.id.textView, 36);
        MainActivityBinding4.sViewsWithIds.put(R.id.drawer_fragment_container, 37);
    }

    public MainActivityBinding4(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 38, MainActivityBinding4.sIncludes, MainActivityBinding4.sViewsWithIds));
    }

    private MainActivityBinding4(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Arguments follow MainBinding's parameter order, not slot order. The two null arguments
        // leave those superclass fields null for this layout, so code that reads them must allow
        // for null.
        super(bindingComponent, view, 2, (ImageButton)bindings[19], (TextView)bindings[8], (TextView)bindings[14], (ImageButton)bindings[18], (TextView)bindings[31], (ImageButton)bindings[17], (FrameLayout)bindings[37], (ImageButton)bindings[12], (ConstraintLayout)bindings[32], (ConstraintLayout)bindings[33], (View)bindings[34], null, (DrawerLayout)bindings[0], (ConstraintLayout)bindings[1], null, (ImageButton)bindings[16], (ImageButton)bindings[13], (PagerContainer)bindings[23], (TextView)bindings[25], (ViewPager)bindings[24], (ConstraintLayout)bindings[28], (ConstraintLayout)bindings[29], (ConstraintLayout)bindings[26], (FrameLayout)bindings[27], (ProgressBar)bindings[35], (ComposeContainerBinding)bindings[2], (ImageButton)bindings[11], (ConstraintLayout)bindings[30], (ImageButton)bindings[21], (ImageButton)bindings[20], (ConstraintLayout)bindings[3], (ImageButton)bindings[22], (ImageButton)bindings[15], (TextView)bindings[36], (ImageButton)bindings[9], (ImageButton)bindings[6], (ImageButton)bindings[7], (LinearLayout)bindings[4], (LinearLayout)bindings[5], (LinearLayout)bindings[10]);
        // This all-ones start is overwritten by invalidateAll at the end of the constructor, which
        // leaves only bit 0x8.
        this.mDirtyFlags = -1L;
        // Resets the tags on the two containers that mapping located by tag.
        this.drawerLayout.setTag((Object)null);
        this.sideMenuLayout.setTag((Object)null);
        // Registers toolbarLayout as a child binding of this one before the first invalidation
        // reaches it.
        this.setContainedBinding(this.toolbarLayout);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
