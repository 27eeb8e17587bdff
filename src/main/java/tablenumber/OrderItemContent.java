/*
 * Composes one order row of the list for a given index. The typed invoke takes the order at that
 * index, finds its clerk in the captured clerk list, and passes name, id, clerk name, price text
 * and an OrderClick to OrderRow. The generic four-argument invoke unboxes the index and flags and
 * delegates to it.
 */
package tablenumber;

import fi.synemex.solmioqs.models.zalrobex.Clerk;
import fi.synemex.solmioqs.models.restaurant.Order;

import functions.Function1;
import functions.Function4;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lazy.LazyItemScope;

import runtime.Composer;
import runtime.ComposerKt;

import kotlin.Unit;
public final class OrderItemContent extends Lambda implements Function4 {
    final List orders;
    final List clerks;
    final Function1 onOrderClick;

    public OrderItemContent(List orders, List clerks, Function1 onOrderClick) {
        super(4);
        this.orders = orders;
        this.clerks = clerks;
        this.onOrderClick = onOrderClick;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        invoke((LazyItemScope) o, ((Number) o1).intValue(), (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope $this$items, int index, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$items, "$this$items");
        int $dirty;
        // When $changed has no bits under mask 0xe, the composer is asked whether the item scope
        // changed and 4 or 2 is recorded; the index gets 32 or 16 the same way under mask 0x70.
        if (($changed & 0xe) == 0) {
            $dirty = ($composer.changed($this$items) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x70) == 0) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the composer is skipping and the collected flags match the
        // fixed pattern; then skipToGroupEnd keeps the row from the previous pass, and the order
        // and clerk lookups are not repeated.
        if (($dirty & 0x2db) != 146 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)");
            }
            // The index comes from the same list whose size was given to items, so it stays in
            // range while that list is unchanged.
            Order order = (Order) orders.get(index);
            String name = order.getName();
            int id = order.getId();
            // First clerk whose id matches the order's clerk, if any
            Iterator iterator = ((Iterable) clerks).iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!Intrinsics.areEqual(((Clerk) candidate).id, order.getClerk()));
            Clerk clerk = (Clerk) candidate;
            String clerkName;
            // An empty clerk list, no matching id, or a clerk without a name all show an empty
            // clerk name rather than failing.
            if (clerk == null || (clerkName = clerk.name) == null) {
                clerkName = "";
            }
            // The price text is the order value followed by a space and the euro sign; a value
            // printing as 12.50 becomes "12.50 €". A new OrderClick is built on every pass that
            // runs the body.
            OrderRowKt.OrderRow(name, id, clerkName, order.getOrderValue() + " \u20ac", new OrderClick(onOrderClick, order), $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
