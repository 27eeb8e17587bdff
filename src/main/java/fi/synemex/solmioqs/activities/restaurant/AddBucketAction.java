/*
 * Adapts a one-argument callback into a view model call: each BucketModel given to invoke is
 * passed to OrderViewModel.selectBucket. The activity is fixed at construction, and its current
 * view model is read through the static accessor on every call.
 */
package fi.synemex.solmioqs.activities.restaurant;

import fi.synemex.solmioqs.models.restaurant.BucketModel;

import app.order.OrderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class AddBucketAction extends Lambda implements Function1 {
    final OrderDetailsActivity activity;

    @Override
    public Object invoke(Object value) {
        this.addBucket((BucketModel)value);
        return Unit.INSTANCE;
    }

    /**
     * bucket is not null-checked here; it reaches selectBucket unchanged.
     */
    public final void addBucket(BucketModel bucket) {
        OrderViewModel storedViewModel = OrderDetailsActivity.getViewModel(activity);

        OrderViewModel viewModel = storedViewModel;
        if (storedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }

        viewModel.selectBucket(bucket);
    }

    AddBucketAction(OrderDetailsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
