/*
 * Binds the history refund screen to a RefundViewModel: its items list feeds the RecyclerView
 * adapter, its receipt number goes into the toolbar title, and an included header binding is
 * carried along. setViewModel observes the model in slot 1 and executeBindings observes the item
 * list in slot 2. onFieldChange turns their notifications into bits (0x2 model, 0x8 property 48,
 * 0x4 list) that select which views update. invalidateAll also invalidates the header, and every
 * pass ends by running the header's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import fi.synemex.solmioqs.viewmodels.RefundViewModel;
import fi.solmiokassa.restaurant.R;

public class HistoryScreenBinding extends ScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    static {
        // 5 is the number of binding indexes; the included header layout goes to index 3 inside
        // the root at index 0.
        includes = new ViewDataBinding.IncludedLayouts(5);

        includes.setIncludes(0, new String[]{"history_payment_header"}, new int[]{3}, new int[]{R.layout.history_payment_header});
    }

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.warning, 4);
    }

    private final RelativeLayout rootLayout;

    public HistoryScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    /**
     * Pending work in the included header also counts, since executeBindings() runs it through
     * executeBindingsOn.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {            if (this.dirtyFlags != 0) {
            return true;
        }
                }
        if (paymentHeader.hasPendingBindings()) {
                    return true;
                }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both the 0x16 and 0x1a masks, so a full pass rebuilds both the adapter
            // and the title.
            this.dirtyFlags = 0x10L;
        }
        // The header keeps its own flags, so it must be invalidated separately for a full rebind
        // to reach it.
        paymentHeader.invalidateAll();

        requestRebind();
    }

    /**
     * Slot numbers match the updateRegistration calls: 1 in setViewModel and 2 for the item list
     * in executeBindings().
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentHeader((app.databinding.SummaryItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((RefundViewModel) object, fieldId);
            case 2 :
                return onChangeObservable((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentHeader(SummaryItemBinding PaymentHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RefundViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable(androidx.databinding.ObservableList Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.paymentHeader.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (77 == variableId) {
            setViewModel((RefundViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RefundViewModel fieldValue) {
        // Slot 1 matches onFieldChange case 1; the model's property notifications become bits 0x2
        // and 0x8.
        updateRegistration(1, fieldValue);

        this.viewModel = fieldValue;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ItemBinding viewModelItemBinding = null;

        java.lang.String viewModelReceiptNumber = null;
        java.lang.String receiptNumberToolbarResourcesGetStringRTitleStrings = null;
        androidx.databinding.ObservableList viewModelItems = null;
        RefundViewModel viewModel = this.viewModel;



        if ((dirtyFlags & 0x1eL) != 0) {

            // 0x16 means list change, model change or full rebind, the inputs of the adapter.
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    viewModelItemBinding = viewModel.itemBinding;
                    viewModelItems = viewModel.items;
                }

                // Registering on every such pass keeps slot 2 on the current list; with a null
                // model, null is registered.
                updateRegistration(2, viewModelItems);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelReceiptNumber = viewModel.getReceiptNumber();
                }
                receiptNumberToolbarResourcesGetStringRTitleStrings = String.format(toolbar.getResources().getString(R.string.history_monimaksu_refund_title), viewModelReceiptNumber);
            }
        }

        if ((0x16L & dirtyFlags) != 0) {
            // The four nulls leave the adapter's optional arguments unset.
            BindingRecyclerViewAdapters.setAdapter(recyclerView, viewModelItemBinding, viewModelItems, null, null, null, null);
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            toolbar.setTitle(receiptNumberToolbarResourcesGetStringRTitleStrings);
        }

        // Runs on every pass, whatever bits were set, so pending work in the header is always
        // flushed with this binding.
        ViewDataBinding.executeBindingsOn(paymentHeader);

    }

    private HistoryScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots, 0 to 2, as handled in onFieldChange.
        super(bindingComponent, root, 3
                , (app.databinding.SummaryItemBinding) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        // Registers the header as a child binding of this one.
        setContainedBinding(this.paymentHeader);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long dirtyFlags = 0xffffffffffffffffL;
}
