/*
 * Zero-argument action bound to one OrderItemModel: running A() passes the stored orderItem to
 * onItemClicked. ItemRowContent creates a separate instance for each row it draws.
 */
package ui.bucket;

import fi.synemex.solmioqs.models.restaurant.OrderItemModel;

import jg.z_2;

import vg.l;

import kotlin.jvm.internal.Lambda;
final class ItemClickAction extends Lambda implements vg.a_2 {

  final l onItemClicked;
  final OrderItemModel orderItem;

  ItemClickAction(l onItemClicked, OrderItemModel orderItem) {
    super(0);
    this.onItemClicked = onItemClicked;
    this.orderItem = orderItem;
  }

  @Override
  public Object A() {
    onClick();
    return z_2.a;
  }

  public final void onClick() {
    this.onItemClicked.invoke(this.orderItem);
  }
}
