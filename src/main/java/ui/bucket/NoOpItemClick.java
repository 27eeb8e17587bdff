/*
 * Shared item handler that ignores the item it receives; Bucket uses INSTANCE when bit 128 of
 * defaultMask is set. invoke still casts its argument to OrderItemModel and returns z_2.a.
 */
package ui.bucket;

import fi.synemex.solmioqs.models.restaurant.OrderItemModel;

import jg.z_2;

import vg.l;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
final class NoOpItemClick extends Lambda implements l {

  public static final NoOpItemClick INSTANCE = new NoOpItemClick();

  NoOpItemClick() {
    super(1);
  }

  public final void acceptItem(OrderItemModel it) {
    o_2.g(it, "it");
  }

  @Override
  public Object invoke(Object obj) {
    acceptItem((OrderItemModel) obj);
    return z_2.a;
  }
}
