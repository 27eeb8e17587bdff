/*
 * Zero-argument callback that asks the view model to delete the order, then finishes the activity
 * whether or not the deletion succeeded.
 */
package fi.synemex.solmioqs.activities.restaurant;

import android.widget.Toast;

import fi.solmiokassa.restaurant.R;

import logging.Logger;
import app.order.OrderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class DeleteOrderAction extends Lambda implements Function0 {
    final OrderDetailsActivity activity;


    @Override
    public Object invoke() {
        this.deleteOrder();
        return Unit.INSTANCE;
    }

    public final void deleteOrder() {
        try {
            OrderViewModel viewModel = OrderDetailsActivity.getViewModel(activity);

            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                viewModel = null;
            }
            viewModel.deleteOrder();
        } catch (Exception ex) {
            Logger.e("Error deleting order: " + ex);
            Toast.makeText(activity, R.string.order_delete_failed, 0).show();
        }

        // This sits outside the try, so the screen closes on both success and failure.
        activity.finish();
    }

    DeleteOrderAction(OrderDetailsActivity activity) {
        super(0);
        this.activity = activity;
    }
}
