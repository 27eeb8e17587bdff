package fi.synemex.solmioqs.activities.restaurant;

import fi.synemex.solmioqs.models.restaurant.BucketModel;

import app.order.OrderViewModel;

import jg.Unit;

import vg.Function1;

import wg.Intrinsics;
import wg.Lambda;

final class AddBucketAction extends Lambda implements Function1 {
    final OrderDetailsActivity activity;

    @Override
    public Object invoke(Object value) {
        this.addBucket((BucketModel)value);
        return Unit.INSTANCE;
    }

    /**
     * The bucket is passed through as given, with no null check in this class.
     */
    public final void addBucket(BucketModel bucket) {
        OrderViewModel storedViewModel = OrderDetailsActivity.getViewModel(activity);

        OrderViewModel viewModel = storedViewModel;
        if (storedViewModel == null) {
            Intrinsics.x("viewModel");
            viewModel = null;
        }

        // Bucket selection is delegated entirely to the view model.
        viewModel.selectBucket(bucket);
    }

    AddBucketAction(OrderDetailsActivity activity) {
        super(1);
        this.activity = activity;
    }
}
