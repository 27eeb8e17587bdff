/*
 * Adapts a one-argument callback: each BucketModel given to invoke is passed to
 * OrderViewModel.moveItemsToBucket on the activity's current view model.
 */
package fi.synemex.solmioqs.activities.restaurant;

import fi.synemex.solmioqs.models.restaurant.BucketModel;

import app.order.OrderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class RemoveBucketAction extends Lambda implements Function1 {
    final OrderDetailsActivity activity;

    @Override
    public Object invoke(Object value) {
        this.removeBucket((BucketModel)value);
        return Unit.INSTANCE;
    }

    public final void removeBucket(BucketModel bucket) {
        OrderViewModel storedViewModel = OrderDetailsActivity.getViewModel(activity);

        OrderViewModel viewModel = storedViewModel;
        // If onCreate has not yet assigned the view model, this throws
        // UninitializedPropertyAccessException, so moveItemsToBucket is never called on null.
        if (storedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }

        viewModel.moveItemsToBucket(bucket);
    }

    RemoveBucketAction(OrderDetailsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
