/*
 * Draws one row of the order item list for a given index. It reads the item at that index, formats
 * its quantity and line total, and hands them to OrderItemRowKt.orderItemRow together with the
 * selection state and an ItemClickAction for that item. OrderItemListKt builds it from the lists,
 * enabled flag, change flags and click handler it was given.
 */
package ui.bucket;

import b1.j_2;

import fi.synemex.solmioqs.models.restaurant.OrderItemModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import jg.z_2;

import o0.g_2;

import vg.l;
import vg.r_2;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
public final class ItemRowContent extends Lambda implements r_2 {

  final List items;
  final List selected;
  final boolean enabled;
  final int changedFlags;
  final l onItemClicked;

  public ItemRowContent(List items, List selected, boolean enabled, int changedFlags, l onItemClicked) {
    super(4);
    this.items = items;
    this.selected = selected;
    this.enabled = enabled;
    this.changedFlags = changedFlags;
    this.onItemClicked = onItemClicked;
  }

  public final void ItemRow(g_2 lazyItemScope, int index, j_2 composer, int changed) {
    o_2.g(lazyItemScope, "$this$items");
    // Change bits that arrive as zero are filled in here: 4 or 2 for the scope, and 32 or 16 for
    // the index, depending on M(lazyItemScope) and i(index).
    if ((changed & 0xe) == 0) {
      changed |= composer.M(lazyItemScope) ? 4 : 2;
    }
    if ((changed & 112) == 0) {
      changed |= composer.i(index) ? 32 : 16;
    }
    // Skips the row when nothing it depends on has changed.
    if ((changed & 731) != 146 || !composer.r()) {
      if (b1.l.M()) {
        b1.l.X(
          -632812321,
          changed,
          -1,
          "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
        );
      }
      // An index outside items makes get throw IndexOutOfBoundsException.
      OrderItemModel orderItem = (OrderItemModel) this.items.get(index);
      // The quantity is shown rounded HALF_UP to two decimals, but the line total below multiplies
      // the unrounded quantity and then truncates. For example, unit price 1.99 and quantity 1.005
      // show as 1.01 and 1.99, since 1.99995 is cut down.
      BigDecimal quantity = orderItem.getQuantity().setScale(2, RoundingMode.HALF_UP);
      o_2.f(quantity, "orderItem.quantity.setSc\u2026(2, RoundingMode.HALF_UP)");
      String description = orderItem.getDescription();
      BigDecimal lineTotal = orderItem.getUnitPrice().multiply(orderItem.getQuantity());
      o_2.f(lineTotal, "this.multiply(other)");
      BigDecimal roundedTotal = lineTotal.setScale(2, RoundingMode.DOWN);
      o_2.f(roundedTotal, "orderItem.unitPrice.time\u2026ale(2, RoundingMode.DOWN)");
      // Selection is an equals-based contains on selected. The changedFlags bits under 0x380, the
      // enabled slot, move to 0x70000 (0x380 << 9), which is orderItemRow's sixth argument,
      // enabled.
      OrderItemRowKt.orderItemRow(quantity, description, roundedTotal, false, this.selected.contains(orderItem), this.enabled,
        new ItemClickAction(this.onItemClicked, orderItem), composer, (this.changedFlags << 9) & 458752 | 520, 8);
      if (b1.l.M()) {
        b1.l.W();
      }
    } else {
      composer.y();
    }
  }

  @Override
  public Object T(Object object, Object object2, Object object3, Object object4) {
    ItemRow((g_2) object, ((Number) object2).intValue(), (j_2) object3, ((Number) object4).intValue());
    return z_2.a;
  }
}
