/*
 * Binds one Order to the shared click callback: click passes the order captured at construction to
 * onOrderClick, and invoke runs click and returns Unit, so each list row reports its own order.
 */
package tablenumber;

import fi.synemex.solmioqs.models.restaurant.Order;

import functions.Function0;
import functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
final class OrderClick extends Lambda implements Function0 {
    final Function1 onOrderClick;
    final Order order;

    OrderClick(Function1 onOrderClick, Order order) {
        super(0);
        this.onOrderClick = onOrderClick;
        this.order = order;
    }

    @Override
    public Object invoke() {
        click();
        return Unit.INSTANCE;
    }

    public final void click() {
        onOrderClick.invoke(order);
    }
}
