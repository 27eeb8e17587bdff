/*
 * Lays out the order items of one bucket as a list of rows. OrderItemList resolves its defaults
 * and then passes ListContent to f_2.a. ListContent gives lazyListScope.c the item count, an
 * ItemKeyLookup built on NullItemKey, and an ItemRowContent that draws each row. The lists,
 * enabled flag, flags and click handler travel unchanged from OrderItemList into every row, and
 * ListRestart lets a later pass call OrderItemList again.
 */
package ui.bucket;

import b1.j_2;
import b1.l1_2;

import java.util.List;

import jg.z_2;

import n1.g_2;

import o0.b0_2;
import o0.f_2;

import vg.l;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
public abstract class OrderItemListKt {

  /**
   * Bit 4 of defaultMask resets enabled to true and bit 8 resets modifier; items, selected and
   * onItemClicked have no default handled here.
   */
  public static final void OrderItemList(
    List items,
    List selected,
    boolean enabled,
    g_2 modifier,
    l onItemClicked,
    j_2 parentComposer,
    int changed,
    int defaultMask
  ) {
    o_2.g(items, "items");
    o_2.g(selected, "selected");
    o_2.g(onItemClicked, "onItemClicked");
    j_2 composer = parentComposer.p(-1334684789);
    boolean itemsEnabled = (defaultMask & 4) != 0 ? true : enabled;
    g_2 listModifier = (defaultMask & 8) != 0 ? g_2.m : modifier;
    if (b1.l.M()) {
      b1.l.X(
        -1334684789,
        changed,
        -1,
        "fi.synemex.solmioqs.ui.feature.restaurant.order.composables.bucket.OrderItemList (OrderItemList.kt:13)"
      );
    }
    final class ListContent extends Lambda implements l {

      ListContent() {
        super(1);
      }

      public final void content(b0_2 lazyListScope) {
        o_2.g(lazyListScope, "$this$LazyColumn");
        List itemList = items;
        List selectedList = selected;
        boolean rowEnabled = itemsEnabled;
        int flags = changed;
        l clickHandler = onItemClicked;
        NullItemKey keyFunction = NullItemKey.INSTANCE;
        // The rows receive this function's own changed word as their change flags, so a row's
        // enabled bits come from the 0x380 slot of that word.
        lazyListScope.c(itemList.size(), null, new ItemKeyLookup(keyFunction, itemList),
          i1.c_2.c(-632812321, true, new ItemRowContent(itemList, selectedList, rowEnabled, flags, clickHandler)));
      }

      @Override
      public Object invoke(Object object) {
        content((b0_2) object);
        return z_2.a;
      }
    }
    // changed >> 9 & 0xe moves the bits of modifier (0x1c00) into the first slot, where
    // listModifier is passed.
    f_2.a(listModifier, null, null, false, null, null, null, false, new ListContent(), composer, changed >> 9 & 0xe, 254);
    if (b1.l.M()) {
      b1.l.W();
    }
    l1_2 updateScope = composer.v();
    if (updateScope != null) {
      final class ListRestart extends Lambda implements vg.p_2 {

        ListRestart() {
          super(2);
        }

        public final void recompose(j_2 restartComposer, int force) {
          // Calls OrderItemList again with itemsEnabled and listModifier already resolved and with
          // changed | 1. defaultMask is kept, so any set default bit replaces those values again.
          OrderItemListKt.OrderItemList(items, selected, itemsEnabled, listModifier, onItemClicked, restartComposer, changed | 1, defaultMask);
        }

        @Override
        public Object s0(Object object, Object object2) {
          recompose((j_2) object, ((Number) object2).intValue());
          return z_2.a;
        }
      }
      updateScope.a(new ListRestart());
    }
  }
}
