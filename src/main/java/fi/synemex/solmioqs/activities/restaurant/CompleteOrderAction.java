/*
 * Zero-argument callback that closes the current order in the view model and then finishes the
 * activity.
 */
package fi.synemex.solmioqs.activities.restaurant;

import app.order.OrderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class CompleteOrderAction extends Lambda implements Function0 {
    final OrderDetailsActivity activity;


    @Override
    public Object invoke() {
        this.completeOrder();
        return Unit.INSTANCE;
    }

    public final void completeOrder() {
        OrderViewModel storedViewModel = OrderDetailsActivity.getViewModel(activity);

        OrderViewModel viewModel = storedViewModel;
        if (storedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }

        // finish runs only after closeOrder returns, so an exception from closeOrder leaves the
        // screen open. Unlike the cancel path, no result code is set here.
        viewModel.closeOrder();
        activity.finish();
    }

    CompleteOrderAction(OrderDetailsActivity activity) {
        super(0);
        this.activity = activity;
    }
}
