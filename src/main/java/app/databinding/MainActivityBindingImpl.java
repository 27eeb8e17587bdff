/*
 * Binds the main activity layout, 22 mapped slots including one included receipt layout, and
 * forwards binding work to that included child. The public constructor runs mapBindings with the
 * include table and view-id table from the static block. The private constructor casts each slot,
 * registers the included binding as contained and requests a first bind. Dirty state lives in
 * mDirtyFlags under synchronized(this). hasPendingBindings, invalidateAll and executeBindings each
 * also consult or drive the included binding, so the child refreshes together with this one.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import fi.synemex.solmioqs.utils.PagerContainer;
import fi.synemex.solmioqs.viewmodels.PosViewModel;
import fi.solmiokassa.restaurant.R;

public class MainActivityBindingImpl extends MainActivityBinding
{

    /**
     * 22 is the total slot count and must equal the count passed to mapBindings in the public
     * constructor.
     */
    private static final ViewDataBinding.IncludedLayouts mainIncludes = new ViewDataBinding.IncludedLayouts(22);
    private static final SparseIntArray mainViewIds;

    static
    {
        // Inside the view at slot 1 the layout receipt_compose is included, and its binding goes
        // into slot 2, which the constructor casts to ComposeContainerBinding.
        mainIncludes.setIncludes(1, new String[]{"receipt_compose"}, new int[]{2}, new int[]{R.layout.receipt_compose});
        mainViewIds = new SparseIntArray();
        // Each id gets its slot index in the mapBindings array; the private constructor reads
        // slots 3 to 21 by these numbers, so renumbering here needs the same change there.
        mainViewIds.put(R.id.scan_fragment_container, 3);
        mainViewIds.put(R.id.top_row_buttons, 4);
        mainViewIds.put(R.id.current_clerk_name, 5);
        mainViewIds.put(R.id.top_button_hamburger_menu, 6);
        mainViewIds.put(R.id.pos_message_fragment_container, 7);
        mainViewIds.put(R.id.pager_container, 8);
        mainViewIds.put(R.id.payment_options_view_pager, 9);
        mainViewIds.put(R.id.payment_options_not_visible_info, 10);
        mainViewIds.put(R.id.product_matrix, 11);
        mainViewIds.put(R.id.product_matrix_fragment_container, 12);
        mainViewIds.put(R.id.popup_window_fragment_container, 13);
        mainViewIds.put(R.id.sales_transaction_free_text_fragment_container, 14);
        mainViewIds.put(R.id.device_configuration_info_textfield, 15);
        mainViewIds.put(R.id.left_handle_fragment_container, 16);
        mainViewIds.put(R.id.main_activity_loading_overlay, 17);
        mainViewIds.put(R.id.main_activity_loading_overlay_bg, 18);
        mainViewIds.put(R.id.progressBar, 19);
        mainViewIds.put(R.id.textView, 20);
        mainViewIds.put(R.id.drawer_fragment_container, 21);
    }

    /**
     * Bit 0x1 marks a change in the included binding, 0x2 one in the view model, 0x4 a full
     * invalidation; all bits start set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, mainIncludes, mainViewIds));
    }

    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object aobjects[])
    {
        // localFieldCount 2 matches the two observed fields, 0 and 1, dispatched in onFieldChange.
        super(bindingComponent, root, 2, (TextView) aobjects[5], (TextView) aobjects[15], (FrameLayout) aobjects[21], (ConstraintLayout) aobjects[16], (ConstraintLayout) aobjects[17], (View) aobjects[18], null, (DrawerLayout) aobjects[0], (ConstraintLayout) aobjects[1], null, (PagerContainer) aobjects[8], (TextView) aobjects[10], (ViewPager) aobjects[9], (ConstraintLayout) aobjects[13], (ConstraintLayout) aobjects[7], (ConstraintLayout) aobjects[11], (FrameLayout) aobjects[12], (ProgressBar) aobjects[19], (ComposeContainerBinding) aobjects[2], (ConstraintLayout) aobjects[14], (ConstraintLayout) aobjects[3], (TextView) aobjects[20], (ImageButton) aobjects[6], (LinearLayout) aobjects[4]);
        drawerLayout.setTag(null);
        topPanel.setTag(null);
        // Registers the included binding as a child of this one, so the framework ties its rebinds
        // to this binding.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onReceiptStateChanged(final ComposeContainerBinding toolbarBinding, final int localFieldId)
    {
        // Only a change reported with id 0 sets bit 0x1 and returns true; any other id returns
        // false, so no rebind is triggered.
        switch (localFieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onMainViewModelChanged(final PosViewModel mainViewModel, final int localFieldId)
    {
        switch (localFieldId)
        {
            case 0:
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0L)
            {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this binding's own
        // flags are clear.
        if (toolbarBinding.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assignment replaces any partial bits with the full-invalidation bit; the child is
            // invalidated too so both layouts rebind.
            mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Local field 0 is the included binding and 1 the view model; each handler then decides by
        // the property id, and unknown local fields return false.
        switch (localFieldId)
        {
            case 0:
                return onReceiptStateChanged((ComposeContainerBinding) object, fieldId);
            case 1:
                return onMainViewModelChanged((PosViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Sets the lifecycle owner on this binding and on the included receipt binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value)
    {
        boolean variableSet = true;
        // Only id 77 is accepted and routed to setViewModel; any other id returns false.
        if (77 == variableId)
        {
            setViewModel((PosViewModel) value);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PosViewModel Model)
    {
        // Stores the model only: nothing is registered for change notifications and no rebind is
        // requested by this call.
        this.mViewModel = Model;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // The bits are cleared without being read because this binding writes no views itself;
            // its only work is to run the included binding's pending bindings.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
