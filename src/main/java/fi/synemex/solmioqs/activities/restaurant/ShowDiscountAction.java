/*
 * Zero-argument callback whose only effect is OrderViewModel.printInvoice on the activity's
 * current view model.
 */
package fi.synemex.solmioqs.activities.restaurant;

import app.order.OrderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class ShowDiscountAction extends Lambda implements Function0 {
    final OrderDetailsActivity activity;


    @Override
    public Object invoke() {
        this.showDiscount();
        return Unit.INSTANCE;
    }

    public final void showDiscount() {
        OrderViewModel storedViewModel = OrderDetailsActivity.getViewModel(activity);

        OrderViewModel viewModel = storedViewModel;
        // Null means onCreate has not assigned the view model yet; the Kotlin runtime call throws,
        // so printInvoice is never called on null.
        if (storedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }

        viewModel.printInvoice();
    }

    ShowDiscountAction(OrderDetailsActivity activity) {
        super(0);
        this.activity = activity;
    }
}
