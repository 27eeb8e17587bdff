/*
 * Abstract data-binding base for the cash payment screen. The static inflate methods build a
 * concrete binding from the fragment_cash_payment layout through ViewDataBinding.inflateInternal.
 * A subclass passes the resolved views to the protected constructor, which stores them in public
 * final fields so callers reach each view directly. The bound CashPaymentViewModel lives in a
 * protected field and is supplied through the abstract setViewModel, which the concrete binding
 * implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.viewmodels.CashPaymentViewModel;
import fi.solmiokassa.restaurant.R;

public abstract class CashPaymentFragmentBinding extends ViewDataBinding {
    public static CashPaymentFragmentBinding inflate(LayoutInflater layoutInflater) {
        // The default component is queried and passed on as the binding component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes fragment_cash_payment produces a subclass of this type. obj is passed on in
     * the binding component position, and the one-argument overload passes the default component.
     */
    public static CashPaymentFragmentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // The null parent and false attach flag mean the root view comes back detached, so the
        // caller must add it to a container itself.
        return (CashPaymentFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_cash_payment, null, false, obj);
    }

    public final ConstraintLayout rootLayout;
    public final Button cancelButton;
    public final Button okButton;
    public final LinearLayoutCompat buttonsContainer;
    public final View divider;
    public final RecyclerView itemsList;
    public final Button payButton;
    public final TextView totalView;
    public final LinearLayoutCompat paymentsContainer;
    public final RecyclerView paymentsList;
    public final TextView changeView;
    public final TextView dueView;
    /**
     * Protected so only the concrete binding can read or replace the model it binds.
     */
    protected CashPaymentViewModel viewModel;

    /**
     * Each view argument is stored in the field of the same name, so a subclass must pass views in
     * exactly this parameter order.
     */
    protected CashPaymentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, Button cancelButton, Button okButton, LinearLayoutCompat buttonsContainer, View divider, RecyclerView itemsList, Button payButton, TextView totalView, LinearLayoutCompat paymentsContainer, RecyclerView paymentsList, TextView changeView, TextView dueView) {
        // The parent receives the binding component, the root view and the number of observable
        // local field slots the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.buttonsContainer = buttonsContainer;
        this.divider = divider;
        this.itemsList = itemsList;
        this.payButton = payButton;
        this.totalView = totalView;
        this.paymentsContainer = paymentsContainer;
        this.paymentsList = paymentsList;
        this.changeView = changeView;
        this.dueView = dueView;
    }

    /**
     * Implemented by the concrete binding.
     */
    public abstract void setViewModel(CashPaymentViewModel cashPaymentViewModel);
}
