/*
 * One-argument handler that passes each OrderItemModel it receives straight to onItemClicked.
 * Bucket stores one instance and rebuilds it only when onItemClicked changes.
 */
package ui.bucket;

import fi.synemex.solmioqs.models.restaurant.OrderItemModel;

import jg.z_2;

import vg.l;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
final class ItemClickWrapper extends Lambda implements l {

  final l onItemClicked;

  ItemClickWrapper(l onItemClicked) {
    super(1);
    this.onItemClicked = onItemClicked;
  }

  public final void onItemClick(OrderItemModel it) {
    o_2.g(it, "it");
    this.onItemClicked.invoke(it);
  }

  @Override
  public Object invoke(Object obj) {
    onItemClick((OrderItemModel) obj);
    return z_2.a;
  }
}
