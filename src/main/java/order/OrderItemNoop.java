/*
 * Default order-item click handler, used by OrderBuckets when bit 16 of its second flag word is
 * set. invoke passes the item to Intrinsics.g and does nothing more.
 */
package order;

import fi.synemex.solmioqs.models.restaurant.OrderItemModel;

import kotlin.Unit;
import vg.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class OrderItemNoop extends Lambda implements Function1 {
   public static final OrderItemNoop INSTANCE = new OrderItemNoop();

   OrderItemNoop() {
      super(1);
   }

   public final void invoke(OrderItemModel it) {
      Intrinsics.g(it, "it");
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((OrderItemModel)o);
      return Unit.a;
   }
}
