/*
 * Holds the view references and RefundViewModel field shared by screen bindings such as
 * HistoryScreenBinding. The subclass passes in views from its mapped bindings array and implements
 * setViewModel. getViewModel returns whatever the last setViewModel stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.viewmodels.RefundViewModel;

public abstract class ScreenBinding extends ViewDataBinding {

    public final SummaryItemBinding paymentHeader;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView titleView;

    protected ScreenBinding(Object bindingComponent, View root, int localFieldCount
                , SummaryItemBinding paymentHeader
                , RecyclerView recyclerView
                , Toolbar toolbar
                , TextView titleView
                ) {
        // localFieldCount is the number of observable slots the subclass registers (3 in
        // HistoryScreenBinding).
        super(bindingComponent, root, localFieldCount);
        this.paymentHeader =  paymentHeader;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public abstract void setViewModel(RefundViewModel viewModel);

    public RefundViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Protected so that a subclass's setViewModel can assign it directly before requesting a
     * rebind.
     */
    protected RefundViewModel viewModel;


}
