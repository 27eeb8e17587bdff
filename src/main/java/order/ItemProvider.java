/*
 * Maps a row index to a value by looking up items at that index and applying keyOf. LazyRowContent
 * pairs it with NullKeyProvider, so every index yields null. An index outside the list throws from
 * List.get.
 */
package order;

import java.util.List;

import vg.Function1;

import kotlin.jvm.internal.Lambda;
public final class ItemProvider extends Lambda implements Function1 {
   final Function1 $keyOf;
   final List $items;

   public ItemProvider(Function1 keyOf, List items) {
      super(1);
      this.$keyOf = keyOf;
      this.$items = items;
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke(((Number)o).intValue());
   }

   public final Object invoke(int index) {
      return this.$keyOf.invoke(this.$items.get(index));
   }
}
