/*
 * Binds a customer display layout to a CustomerDisplayViewModel. setViewModel stores the model and
 * marks it dirty. executeBindings then reads the model's loading, screenState and hasReceipt
 * observable fields and pushes a visibility and three booleans into the container and the included
 * sub-bindings. One long bit set, dirtyFlags, records which inputs changed, and observable changes
 * reach it through onFieldChange. The four included layouts are registered as contained bindings,
 * so pending checks, full invalidation, the lifecycle owner and execution are all forwarded to
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel;

public class CustomerDisplayBinding3 extends MediaBindingBase {

    /**
     * In the view at slot 2 (containerLayout), the four included layouts fill binding slots 3
     * through 6 in the order listed.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the image and video slots are found by view id, landing in slots 7 and 8. Slots 0 to 2
     * are found by the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout containerLayout;
    private final LinearLayoutCompat rootLayout5;
    /**
     * Bits 1, 2, 4, 8, 16, 32 and 64 belong to local fields 0 to 6, bit 128 to viewModel and bit
     * 256 to a full rebind. The value starts with every bit set, and the constructor's
     * invalidateAll then replaces it with 256.
     */
    private long dirtyFlags = -1L;

    static {
        // There are nine slots in all: 0 is the root, 1 the container, 2 the inner container, 3 to
        // 6 the includes and 7 to 8 the media views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
                2,
                new String[]{"customer_layout_product_list", "customer_display_qr_code", "customer_display_money_back", "customer_display_idle"},
                new int[]{3, 4, 5, 6},
                new int[]{fi.solmiokassa.restaurant.R.layout.customer_layout_product_list, fi.solmiokassa.restaurant.R.layout.customer_display_qr_code, fi.solmiokassa.restaurant.R.layout.customer_display_money_back, fi.solmiokassa.restaurant.R.layout.customer_display_idle});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.customer_image_slot, 7);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.customer_video_slot, 8);
    }

    public CustomerDisplayBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and returns an array of 9 entries indexed by those
        // slot numbers. The private constructor then casts each entry in place.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private CustomerDisplayBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 7 is the local field count, so 0 to 6 are the valid ids for updateRegistration and
        // onFieldChange.
        super(bindingComponent, view, 7
                , (ConstraintLayout) bindings[1]
                , (ViewModelBinding) bindings[5]
                , (CheckedBinding) bindings[6]
                , (HeaderBinding) bindings[4]
                , (ImageView) bindings[7]
                , (PaymentOptionsBinding) bindings[3]
                , (VideoView) bindings[8]
        );
        // Clears the tag that mapBindings used to locate this view, now that the view is held in a
        // field.
        this.container.setTag(null);
        // Each included binding is registered as contained so its rebind requests are routed
        // through this parent binding.
        setContainedBinding(this.idleLayout);
        setContainedBinding(this.statusLayout);
        setContainedBinding(this.qrCodeLayout);
        setContainedBinding(this.receiptLayout);
        this.rootLayout5 = (LinearLayoutCompat) bindings[0];
        this.rootLayout5.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[2];
        this.containerLayout.setTag(null);
        setRootTag(view);
        // Sets only the full-rebind bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Every onChange handler follows the same pattern. Field id 0 is what ObservableField sends
     * when its value is set, and only that id sets the bit and returns true; any other id returns
     * false, so nothing is rebound.
     */
    private boolean onChangeSlotMoneyBack(CheckedBinding SlotMoneyBack, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSlotQr(ViewModelBinding SlotQr, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSlotIdle(HeaderBinding SlotIdle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSlotProductList(PaymentOptionsBinding SlotProductList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is the id that executeBindings registers for screenState, so a change there
     * sets bit 8, which the 0x188 mask reads.
     */
    private boolean onChangeTotalObservable(androidx.databinding.ObservableField TotalObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6 is registered to hasReceipt, and its bit 64 feeds the 0x1c0 mask.
     */
    private boolean onChangeFlagObservable(androidx.databinding.ObservableField FlagObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 is registered to loading. For example, loading.set(true) calls
     * onFieldChange(1, field, 0), which sets bit 2, and the next pass rereads loading under the
     * 0x182 mask.
     */
    private boolean onChangeTitleObservable(androidx.databinding.ObservableField TitleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the dirty-flag read takes the lock; the included bindings are then checked one by
        // one. A pending include also makes this binding report pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.receiptLayout.hasPendingBindings()) {
            return true;
        }
        if (this.qrCodeLayout.hasPendingBindings()) {
            return true;
        }
        if (this.statusLayout.hasPendingBindings()) {
            return true;
        }
        if (this.idleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, because 256 alone is enough: every mask in
            // executeBindings includes 0x100.
            dirtyFlags = 256L;
        }
        this.receiptLayout.invalidateAll();
        this.qrCodeLayout.invalidateAll();
        this.statusLayout.invalidateAll();
        this.idleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases must match the ids passed to updateRegistration: 1 is loading, 3 is
        // screenState and 6 is hasReceipt.
        switch (localFieldId) {
            case 0: {
                return onChangeSlotQr(
                        (ViewModelBinding) object, fieldId);
            }
            case 1: {
                return onChangeTitleObservable(
                        (androidx.databinding.ObservableField) object, fieldId);
            }
            case 2: {
                return onChangeSlotProductList(
                        (PaymentOptionsBinding) object, fieldId);
            }
            case 3: {
                return onChangeTotalObservable(
                        (androidx.databinding.ObservableField) object, fieldId);
            }
            case 4: {
                return onChangeSlotMoneyBack(
                        (CheckedBinding) object, fieldId);
            }
            case 5: {
                return onChangeSlotIdle(
                        (HeaderBinding) object, fieldId);
            }
            case 6: {
                return onChangeFlagObservable(
                        (androidx.databinding.ObservableField) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included bindings observe lifecycle-aware data with the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.receiptLayout.setLifecycleOwner(lifecycleOwner);
        this.qrCodeLayout.setLifecycleOwner(lifecycleOwner);
        this.statusLayout.setLifecycleOwner(lifecycleOwner);
        this.idleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 77 is the variable id for viewModel. Any other id returns false so the caller knows the
        // value was not applied.
        if (77 == variableId) {
            setViewModel((CustomerDisplayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CustomerDisplayViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        // Listeners of property 77 are notified before the rebind is scheduled.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets a bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean viewModelLoadingGetValue = null;
        boolean viewModelLoadingBoolean = false;
        androidx.databinding.ObservableField<Boolean> viewModelLoading = null;
        int viewModelHasReceiptViewGONEViewVISIBLE = 0;
        CustomerDisplayViewModel viewModel = this.mViewModel;
        Boolean viewModelHasReceiptGetValue = null;
        boolean viewModelHasReceiptBoolean = false;
        boolean viewModelScreenStateEqualsScreenIDLE = false;
        androidx.databinding.ObservableField<Boolean> viewModelHasReceipt = null;
        boolean viewModelScreenStateEqualsScreenMONEY_BACK = false;
        androidx.databinding.ObservableField<CustomerDisplayViewModel.Screen> viewModelScreenState = null;
        CustomerDisplayViewModel.Screen viewModelScreenStateGetValue = null;

        // 0x1ca is the union of the three masks below, so the block is skipped when only include
        // bits changed.
        if ((dirtyFlags & 0x1caL) != 0) {


            // 0x182 is 256 | 128 | 2, meaning a full rebind, a new model or a change to loading.
            if ((dirtyFlags & 0x182L) != 0) {

                // read viewModel.loading
                viewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;
                // This swaps the id 1 listener onto the current field, or drops it when the field
                // is null, so later set calls on loading reach onFieldChange.
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.get();
                }

                // safeUnbox turns null into false. For example, a null viewModel yields loading
                // false.
                viewModelLoadingBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            // 0x188 is 256 | 128 | 8, meaning a full rebind, a new model or a change to
            // screenState.
            if ((dirtyFlags & 0x188L) != 0) {

                // read viewModel.screenState
                viewModelScreenState = (viewModel != null) ? viewModel.getScreenState() : null;
                // The screenState listener is registered under id 3 to match the case in
                // onFieldChange.
                updateRegistration(3, viewModelScreenState);


                // A null model or a null value makes both comparisons below false, so neither the
                // idle nor the money-back state is flagged.
                if (viewModelScreenState != null) {
                    // read viewModel.screenState.getValue()
                    viewModelScreenStateGetValue = viewModelScreenState.get();
                }

                // read viewModel.screenState == Screen.MONEY_BACK
                viewModelScreenStateEqualsScreenMONEY_BACK = (viewModelScreenStateGetValue == CustomerDisplayViewModel.
                        Screen
                        .MONEY_BACK);
                // read viewModel.screenState == Screen.IDLE
                viewModelScreenStateEqualsScreenIDLE = (viewModelScreenStateGetValue == CustomerDisplayViewModel.Screen.IDLE);
            }
            // 0x1c0 is 256 | 128 | 64, meaning a full rebind, a new model or a change to
            // hasReceipt.
            if ((dirtyFlags & 0x1c0L) != 0) {

                // read viewModel.hasReceipt
                viewModelHasReceipt = (viewModel != null) ? viewModel.getHasReceipt() : null;
                updateRegistration(6, viewModelHasReceipt);


                if (viewModelHasReceipt != null) {
                    // read viewModel.hasReceipt.getValue()
                    viewModelHasReceiptGetValue = viewModelHasReceipt.get();
                }

                // A true value later gives 0 (View.VISIBLE), while false or null gives 8
                // (View.GONE).
                viewModelHasReceiptBoolean = ViewDataBinding.safeUnbox(viewModelHasReceiptGetValue);
                if ((dirtyFlags & 0x1c0L) != 0) {
                    dirtyFlags |= viewModelHasReceiptBoolean ? 0x400L : 0x200L;
                }
                // read viewModel.hasReceipt ? View.VISIBLE : View.GONE
                viewModelHasReceiptViewGONEViewVISIBLE = viewModelHasReceiptBoolean ? 0 : 8;
            }
        }
        // The container is written only when a hasReceipt input changed; otherwise it keeps the
        // visibility from the last pass.
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.container.setVisibility(viewModelHasReceiptViewGONEViewVISIBLE);
        }
        // Both includes are driven from the same screenState value, so at most one of the two can
        // be true.
        if ((dirtyFlags & 0x188L) != 0) {
            this.idleLayout.setChecked(viewModelScreenStateEqualsScreenIDLE);
            this.statusLayout.setLoading(viewModelScreenStateEqualsScreenMONEY_BACK);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The loading boolean is passed straight through to the include.
            this.qrCodeLayout.setChanged(viewModelLoadingBoolean);
        }
        // Each include's pending bindings run now, so the values just pushed in show up in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.receiptLayout);
        ViewDataBinding.executeBindingsOn(this.qrCodeLayout);
        ViewDataBinding.executeBindingsOn(this.statusLayout);
        ViewDataBinding.executeBindingsOn(this.idleLayout);
    }
}
