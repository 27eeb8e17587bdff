/*
 * Turns a two-argument callback of (item, flag) into OrderViewModel.toggleItemSelection on the
 * activity's current view model. invoke casts the first argument to OrderItemModel and unboxes the
 * second to boolean, so that second argument must be a non-null Boolean.
 */
package fi.synemex.solmioqs.activities.restaurant;

import fi.synemex.solmioqs.models.restaurant.OrderItemModel;

import app.order.OrderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class ChangeItemAction extends Lambda implements Function2 {
    final OrderDetailsActivity activity;

    @Override
    public Object invoke(Object first, Object second) {
        this.changeItem((OrderItemModel)first, (Boolean)second);
        return Unit.INSTANCE;
    }

    public final void changeItem(OrderItemModel item, boolean it) {
        // A null item throws here, before the view model is looked up.
        Intrinsics.checkNotNullParameter(item, "item");
        OrderViewModel storedViewModel = OrderDetailsActivity.getViewModel(activity);

        OrderViewModel viewModel = storedViewModel;
        if (storedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }

        viewModel.toggleItemSelection(item, it);
    }

    ChangeItemAction(OrderDetailsActivity activity) {
        // The 2 given to Lambda is the function's arity, matching invoke's two arguments.
        super(2);
        this.activity = activity;
    }
}
