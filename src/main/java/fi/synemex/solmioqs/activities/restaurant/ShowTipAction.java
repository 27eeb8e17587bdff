/*
 * Zero-argument callback whose only effect is OrderViewModel.removeSelectedItems on the activity's
 * current view model.
 */
package fi.synemex.solmioqs.activities.restaurant;

import app.order.OrderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class ShowTipAction extends Lambda implements Function0 {
    final OrderDetailsActivity activity;


    @Override
    public Object invoke() {
        this.showTip();
        return Unit.INSTANCE;
    }

    public final void showTip() {
        OrderViewModel storedViewModel = OrderDetailsActivity.getViewModel(activity);

        OrderViewModel viewModel = storedViewModel;
        // The view model is fetched at call time, not at construction, so a callback built during
        // composition sees the instance onCreate assigned. A null one throws first.
        if (storedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }

        viewModel.removeSelectedItems();
    }

    ShowTipAction(OrderDetailsActivity activity) {
        super(0);
        this.activity = activity;
    }
}
