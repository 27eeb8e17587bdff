/*
 * Zero-argument callback that closes the screen through OrderDetailsActivity.cancelOrder, which
 * sets result code 2 and finishes; it makes no view model call.
 */
package fi.synemex.solmioqs.activities.restaurant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
final class CloseScreenAction extends Lambda implements Function0 {
    final OrderDetailsActivity activity;

    @Override
    public Object invoke() {
        this.close();
        return Unit.INSTANCE;
    }

    public final void close() {
        OrderDetailsActivity.cancelOrder(activity);
    }

    CloseScreenAction(OrderDetailsActivity activity) {
        super(0);
        this.activity = activity;
    }
}
