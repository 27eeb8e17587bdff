/*
 * Forwards a clicked order item to the onOrderItemClick callback captured at construction.
 * BucketItemRenderer keeps one instance in the composer, rebuilds it only when its reuse test
 * fails, and gives it to Bucket as the item-click handler.
 */
package order;

import fi.synemex.solmioqs.models.restaurant.OrderItemModel;

import kotlin.Unit;
import vg.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class OrderItemClickDelegate extends Lambda implements Function1 {
   final Function1 $onOrderItemClick;

   OrderItemClickDelegate(Function1 onOrderItemClick) {
      super(1);
      this.$onOrderItemClick = onOrderItemClick;
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((OrderItemModel)o);
      return Unit.a;
   }

   public final void invoke(OrderItemModel it) {
      Intrinsics.g(it, "it");
      this.$onOrderItemClick.invoke(it);
   }
}
