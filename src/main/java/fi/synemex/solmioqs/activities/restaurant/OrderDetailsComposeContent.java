/*
 * Compose content for the order screen. On each composition it reads the activity's view model and
 * passes it to OrderScreen with eight callback objects, each holding the same activity. The
 * objects passed as ShowDiscountAction and ShowTipAction call printInvoice and removeSelectedItems
 * on the view model.
 */
package fi.synemex.solmioqs.activities.restaurant;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.order.OrderViewModel;

import kotlin.Unit;
import order.OrderScreenKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class OrderDetailsComposeContent extends Lambda implements Function2 {
    final OrderDetailsActivity activity;

    public final void composeContent(Composer composer, int changed) {
        // Same skip rule as the enclosing content: with no relevant change and a skipping
        // composer, the group is skipped and no callback objects are built.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1590209665, changed, -1, "fi.synemex.solmioqs.activities.restaurant.OrderDetailsActivity.onCreate.<anonymous>.<anonymous> (OrderDetailsActivity.kt:106)");
            }

            OrderViewModel storedViewModel = OrderDetailsActivity.getViewModel(this.activity);

            OrderViewModel viewModel = storedViewModel;
            if (storedViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                viewModel = null;
            }

            // New action objects are created on each recomposition. They hold only the activity,
            // so each one reads the view model again when invoked.
            OrderScreenKt.OrderScreen(viewModel, new CloseScreenAction(this.activity), new ShowDiscountAction(this.activity), new ShowTipAction(this.activity), new DeleteOrderAction(this.activity), new CompleteOrderAction(this.activity), new ChangeItemAction(this.activity), new AddBucketAction(this.activity), new RemoveBucketAction(this.activity), composer, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        this.composeContent((Composer)first, ((Number)second).intValue());
        return Unit.INSTANCE;
    }

    OrderDetailsComposeContent(OrderDetailsActivity activity) {
        super(2);
        this.activity = activity;
    }
}
