/*
 * Binds a cash-payment screen to a CashPaymentViewModel. The view model's item binders and lists
 * fill two RecyclerViews, its paid amount and currency fill the total text, and its total-reached
 * flag enables the OK button and hides the pay button. Setters and change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock and updates only the views whose bits are set. The view model occupies observation
 * slot 0 and its payment list slot 1, so changes to either come back through onFieldChange.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import fi.synemex.solmioqs.viewmodels.CashPaymentViewModel;
import fi.solmiokassa.restaurant.R;

public class CashPaymentBinding extends CashPaymentFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by layout id into indices 6 to 12 of the
     * bindings array, while indices 0 to 5 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cash_payment_layout, 6);
        sViewsWithIds.put(R.id.multi_payment_cash_title, 7);
        sViewsWithIds.put(R.id.cash_payment_layout_separator, 8);
        sViewsWithIds.put(R.id.cash_payment_total_layout, 9);
        sViewsWithIds.put(R.id.cash_payment_total_title, 10);
        sViewsWithIds.put(R.id.cash_payment_bottom_layout, 11);
        sViewsWithIds.put(R.id.cash_payment_cancel_button, 12);
    }

    /**
     * Dirty bits are 0x1 for the view model or all of its properties, 0x2 for the payment list
     * contents, 0x4, 0x8 and 0x10 for single view-model properties, and 0x20 for a full
     * invalidation. The field starts at -1, with every bit set, so hasPendingBindings reports true
     * before the first executeBindings clears it.
     */
    private  long mDirtyFlags = -1L;
    private final PercentRelativeLayout rootLayout4;

    public CashPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the length of the bindings array, one entry for each index from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CashPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observation slots, matching the view model (slot 0) and the payment
        // list (slot 1) that are registered later. Each cast must match the view type found at
        // that index, or construction throws ClassCastException.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[11]
            , (Button) bindings[12]
            , (Button) bindings[3]
            , (LinearLayoutCompat) bindings[6]
            , (View) bindings[8]
            , (RecyclerView) bindings[1]
            , (Button) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayoutCompat) bindings[9]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            );
        // Clears the binding tags on the views located through tags once they are mapped.
        this.okButton.setTag(null);
        this.itemsList.setTag(null);
        this.payButton.setTag(null);
        this.totalView.setTag(null);
        this.paymentsList.setTag(null);
        // binding root
        this.rootLayout4 = (PercentRelativeLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so every view receives its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 0x20 lies inside every mask in executeBindings
            // (0x3f, 0x23, 0x39, 0x25 and 0x21), so this one bit refreshes all views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 77 is accepted and routed to setViewModel. Any other id returns false,
        // which tells the caller this binding did not take the variable.
        if (77 == variableId) {
            setViewModel((CashPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CashPaymentViewModel ViewModel) {
        // Moves observation slot 0 to the new view model in place of the old one, so the new
        // model's property changes reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 lies in every executeBindings mask, so a new view model rebinds every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((CashPaymentViewModel) object, fieldId);
        case 1 :
            // Slot 1 is the payment list registered in executeBindings, and its changes mark only
            // the payments adapter as dirty.
            return onChangeTotalField((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CashPaymentViewModel ViewModel, int fieldId) {
        // Field id 0 is treated like a new view model and sets bit 0x1, so everything is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other field id returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeTotalField(ObservableList TotalField, int fieldId) {
        // Only field id 0 counts here; it sets bit 0x2, which only the 0x23 mask (the payments
        // list) reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock means changes that arrive during
        // binding set fresh bits and cause another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CashPaymentViewModel ViewModel = viewModel;
        me.tatarka.bindingcollectionadapter2.OnItemBind cashPaymentItemBinderItemCashPaymentItemBinding = null;
        String currencydoubleformatjavalangStringValueObjectcurrency;
        int androidxDatabindingViewDataBindingSafeUnboxIsTotalReachedViewGONEViewVISIBLE;
        me.tatarka.bindingcollectionadapter2.ItemBinding cashItemBindingJavaLangObjectNullCashItemBinding;
        ObservableList PaymentsPaymentsList;
        ArrayList Bills;
        boolean isTotalReached;

        // 0x3f covers all six dirty bits. With none set, every value defaults to null, 0 or false
        // and no view is touched below.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                if (ViewModel != null) {
                    // read CashPaymentViewModel.itemBinder
                    cashPaymentItemBinderItemCashPaymentItemBinding = ViewModel.getItemBinder();
                    // read CashPaymentViewModel.paymentItems
                    PaymentsPaymentsList = ViewModel.getPaymentItems();
                }
                else {
                    cashPaymentItemBinderItemCashPaymentItemBinding = null;
                    PaymentsPaymentsList = null;
                }
                // Re-registers slot 1 on the current payment list, or clears it when the list is
                // null. Mutations of a replaced list then stop triggering rebinds, and mutations
                // of the new list start to.
                updateRegistration(1, PaymentsPaymentsList);
            }
            else {
                cashPaymentItemBinderItemCashPaymentItemBinding = null;
                PaymentsPaymentsList = null;
            }
            // The total text uses Locale.US so the decimal separator is always a point. For
            // example, paid 12.5 with currency "€" gives "12.50€", and a null amount or null
            // currency is printed as "null".
            if ((dirtyFlags & 0x39L) != 0) {
                String currency;
                BigDecimal PaidAmount;
                if (ViewModel != null) {
                    // read CashPaymentViewModel.currency
                    currency = ViewModel.getCurrency();
                    // read CashPaymentViewModel.paidAmount
                    PaidAmount = ViewModel.getPaidAmount();
                }
                else {
                    currency = null;
                    PaidAmount = null;
                }
                // read String.format("%.2f%s", PaidAmount, currency)
                currencydoubleformatjavalangStringValueObjectcurrency = String.format(Locale.US, "%.2f%s", PaidAmount, currency);
            }
            else {
                currencydoubleformatjavalangStringValueObjectcurrency = null;
            }
            // safeUnbox turns a null Boolean, or a missing view model, into false, which leaves
            // the OK button disabled and the pay button visible.
            if ((dirtyFlags & 0x25L) != 0) {
                // read CashPaymentViewModel.isTotalReached
                isTotalReached = ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.isTotalReached() : null);
                dirtyFlags |= isTotalReached ? 0x80L : 0x40L;
                // read (isTotalReached) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxIsTotalReachedViewGONEViewVISIBLE = isTotalReached ? View.GONE : View.VISIBLE;
            }
            else {
                androidxDatabindingViewDataBindingSafeUnboxIsTotalReachedViewGONEViewVISIBLE = 0;
                isTotalReached = false;
            }
            // Unlike the other branches, this one also requires a view model; without one, the
            // bill items and their item binding are null.
            if ((dirtyFlags & 0x21L) != 0 && ViewModel != null) {
                // read CashPaymentViewModel.billItems
                Bills = ViewModel.getBillItems();
                // read CashPaymentViewModel.cashItemBinding
                cashItemBindingJavaLangObjectNullCashItemBinding = ViewModel.getCashItemBinding();
            }
            else {
                cashItemBindingJavaLangObjectNullCashItemBinding = null;
                Bills = null;
            }
        }
        else {
            PaymentsPaymentsList = null;
            currencydoubleformatjavalangStringValueObjectcurrency = null;
            cashItemBindingJavaLangObjectNullCashItemBinding = null;
            Bills = null;
            androidxDatabindingViewDataBindingSafeUnboxIsTotalReachedViewGONEViewVISIBLE = 0;
            isTotalReached = false;
        }
        // When isTotalReached is true, OK is enabled and the pay button is GONE. When it is false,
        // OK is disabled and the pay button is VISIBLE.
        if ((dirtyFlags & 0x25L) != 0) {
            this.okButton.setEnabled(isTotalReached);
            this.payButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsTotalReachedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The items list depends only on bits 0x1 and 0x20. Its adapter is therefore reapplied
            // only for a new view model, a field id 0 change or a full invalidation.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.itemsList, cashItemBindingJavaLangObjectNullCashItemBinding, Bills, null, null, null, null);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            TextViewBindingAdapter.setText(this.totalView, currencydoubleformatjavalangStringValueObjectcurrency);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Also runs on bit 0x2, so any change to the registered payment list pushes it through
            // setAdapter again. toItemBinding wraps the view model's OnItemBind into the
            // ItemBinding the adapter takes.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.paymentsList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(cashPaymentItemBinderItemCashPaymentItemBinding), PaymentsPaymentsList, null, null, null, null);
        }
    }

}
