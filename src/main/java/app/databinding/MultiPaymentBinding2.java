/*
 * Binds the multi-payment screen to a MultiPaymentViewModel. Three RecyclerViews show cash, tender
 * and total items, and a confirm button follows the model's finish flag. setViewModel registers
 * the model as local field 0 and requests a rebind; executeBindings then registers the model's
 * items list as local field 1. After that, changes to either object route through onFieldChange
 * into dirty bits. Each pass snapshots and clears those bits, reads only the values whose masks
 * are hit, and rewrites only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import fi.synemex.solmioqs.viewmodels.MultiPaymentViewModel;
import fi.solmiokassa.restaurant.R;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class MultiPaymentBinding2 extends MultiPaymentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final PercentRelativeLayout multiPaymentRoot;
    // 0x1: view model, 0x2: total items list, 0x4: view model property 5, 0x8: invalidate all
    private long mDirtyFlags;

    /**
     * fieldId 0 means the whole view model changed and sets bit 0x1. fieldId 5 sets only bit 0x4,
     * which executeBindings uses for the confirm button alone.
     */
    private boolean onChangeViewModelCash(final MultiPaymentViewModel multiPaymentViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 5) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * A change reported for the observed items list sets bit 0x2, which executeBindings uses only
     * for the third list.
     */
    private boolean onChangeTotalAmount(final ObservableList observableList, final int fieldId) {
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
        synchronized (this) {
            Label_0013: {
                if (this.mDirtyFlags == 0L) {
                    break Label_0013;
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is part of every mask in executeBindings (0x9, 0xB, 0xD), so the next pass
            // rebuilds all three lists and the button.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            return this.onChangeViewModelCash((MultiPaymentViewModel)object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return this.onChangeTotalAmount((ObservableList)object, fieldId);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only id 77 is handled, and it must carry a MultiPaymentViewModel or the cast throws.
        // Other ids return false.
        if (77 == variableId) {
            this.setViewModel((MultiPaymentViewModel)variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(final MultiPaymentViewModel viewModel) {
        // Registering before the field write moves the change listener from the old model to the
        // new one, under local field 0.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers of property 77, then schedules the pass that reads
        // the new model.
        this.notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits under the lock means changes that arrive during the
            // pass set fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MultiPaymentViewModel viewModel = this.viewModel;
        OnItemBind totalItemBinder;
        ArrayList tenderItems;
        ObservableList totalItems;
        ArrayList cashItems;
        ItemBinding cashItemTemplate;
        ItemBinding tenderItemTemplate;
        boolean tenderButtonEnabled;
        // Mask 0xF covers every bit. When none is set, all values stay null or false and no view
        // is touched below.
        if ((0xFL & dirtyFlags) != 0L) {
            // Mask 0xB is bits 0x1, 0x2 and 0x8: a new model, a changed items list or a full
            // refresh. For example, flags of 0x2 alone pass here but fail 0x9 and 0xD, so only
            // thirdList is rebuilt.
            if ((dirtyFlags & 0xBL) != 0L) {
                if (viewModel != null) {
                    totalItemBinder = viewModel.getItemBinder();
                    totalItems = viewModel.getItems();
                } else {
                    totalItemBinder = null;
                    totalItems = null;
                }
                // Registers whichever list the model now returns under local field 1, so list
                // changes keep reaching onChangeTotalAmount. With no model, null is registered.
                this.updateRegistration(1, totalItems);
            } else {
                totalItemBinder = null;
                totalItems = null;
            }
            // Mask 0x9 ignores list and property-5 changes: the cash and tender sources are read
            // only for a new model or a full refresh.
            if ((dirtyFlags & 0x9L) != 0L && viewModel != null) {
                tenderItemTemplate = viewModel.getOptionItemBinding();
                cashItems = viewModel.getBillItems();
                tenderItems = viewModel.getPaymentOptionItems();
                cashItemTemplate = viewModel.getCashItemBinding();
            } else {
                tenderItemTemplate = null;
                cashItems = null;
                tenderItems = null;
                cashItemTemplate = null;
            }
            // Mask 0xD is 0x1, 0x4 and 0x8. safeUnbox turns a null result, or a missing model,
            // into false, which disables the button.
            tenderButtonEnabled = (dirtyFlags & 0xDL) != 0L
                    ? ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getFinishEnabled() : null)
                    : false;
        } else {
            tenderButtonEnabled = false;
            totalItems = null;
            totalItemBinder = null;
            tenderItemTemplate = null;
            tenderItems = null;
            cashItemTemplate = null;
            cashItems = null;
        }
        if ((0x9L & dirtyFlags) != 0L) {
            // Both lists take the template and items read under mask 0x9; with no model, both
            // receive null.
            BindingRecyclerViewAdapters.setAdapter(this.firstList, cashItemTemplate, cashItems, null, null, null, null);
            BindingRecyclerViewAdapters.setAdapter(this.secondList, tenderItemTemplate, tenderItems, null, null, null, null);
        }
        if ((0xDL & dirtyFlags) != 0L) {
            this.confirmButton.setEnabled(tenderButtonEnabled);
        }
        if ((dirtyFlags & 0xBL) != 0L) {
            // The items binder is a per-item callback, so toItemBinding wraps it into the
            // ItemBinding form that setAdapter expects.
            BindingRecyclerViewAdapters.setAdapter(this.thirdList, BindingCollectionAdapters.toItemBinding(totalItemBinder), totalItems, null, null, null, null);
        }
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.multi_payment_cash_layout, 5);
        sViewsWithIds.put(R.id.multi_payment_cash_title, 6);
        sViewsWithIds.put(R.id.multi_payment_tenders_layout, 7);
        sViewsWithIds.put(R.id.multi_payment_tenders_title, 8);
        sViewsWithIds.put(R.id.multi_payment_total_layout, 9);
        sViewsWithIds.put(R.id.multi_payment_total_title, 10);
        sViewsWithIds.put(R.id.multi_payment_bottom_layout, 11);
        sViewsWithIds.put(R.id.multi_payment_cancel_button, 12);
        sViewsWithIds.put(R.id.multi_payment_total_amount, 13);
    }

    public MultiPaymentBinding2(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, MultiPaymentBinding2.sIncludes, MultiPaymentBinding2.sViewsWithIds));
    }

    private MultiPaymentBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The local field count of 2 matches the two registrations: the view model as field 0 and
        // the items list as field 1.
        super(bindingComponent, view, 2, (RelativeLayout)bindings[11], (Button)bindings[12], (LinearLayoutCompat)bindings[5], (RecyclerView)bindings[1], (TextView)bindings[6], (Button)bindings[4], (LinearLayoutCompat)bindings[7], (RecyclerView)bindings[2], (TextView)bindings[8], (TextView)bindings[13], (LinearLayoutCompat)bindings[9], (RecyclerView)bindings[3], (TextView)bindings[10]);
        this.mDirtyFlags = -1L;
        (this.multiPaymentRoot = (PercentRelativeLayout)bindings[0]).setTag((Object)null);
        // Clears the tags that mapping used to find the four bound views.
        this.firstList.setTag((Object)null);
        this.confirmButton.setTag((Object)null);
        this.secondList.setTag((Object)null);
        this.thirdList.setTag((Object)null);
        this.setRootTag(view);
        // Replaces the initial -1 with the full-refresh bit and schedules the first pass.
        this.invalidateAll();
    }
}
