/*
 * Renders one bucket of the lazy row. For the bucket at the given index it collects the order
 * items whose bucket number equals the bucket id and sums their prices. It then decides whether
 * the bucket is editable and whether a discount applies, and passes all of this to BucketKt.Bucket
 * followed by an 8 dp spacer. LazyRowContent builds this renderer with the bucket list, all order
 * items, the extras list and four callbacks. The three bucket callbacks are bound to the current
 * bucket through BucketClickAction, BucketSecondaryAction and BucketTertiaryAction.
 */
package order;

import a3.Dp;

import b1.Composer;
import b1.ComposerKt;

import ui.bucket.BucketKt;

import fi.synemex.solmioqs.models.restaurant.BucketModel;
import fi.synemex.solmioqs.models.restaurant.BucketState;
import fi.synemex.solmioqs.models.restaurant.OrderItemModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import n0.SizeKt;
import n0.SpacerKt;

import n1.Modifier;

import o0.LazyItemScope;

import vg.Function1;
import vg.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class BucketItemRenderer extends Lambda implements Function4 {
   final List $buckets;
   final List $orderItems;
   final List $deals;
   final Function1 $onOrderItemClick;
   final int $changed;
   final Function1 $onBucketClick;
   final Function1 $onBucketSecondaryClick;
   final Function1 $onBucketTertiaryClick;

   public BucketItemRenderer(List buckets, List orderItems, List deals, Function1 onOrderItemClick, int changed, Function1 onBucketClick, Function1 onBucketSecondaryClick, Function1 onBucketTertiaryClick) {
      super(4);
      this.$buckets = buckets;
      this.$orderItems = orderItems;
      this.$deals = deals;
      this.$onOrderItemClick = onOrderItemClick;
      this.$changed = changed;
      this.$onBucketClick = onBucketClick;
      this.$onBucketSecondaryClick = onBucketSecondaryClick;
      this.$onBucketTertiaryClick = onBucketTertiaryClick;
   }

   @Override
   public Object T(Object o, Object o1, Object o2, Object o3) {
      this.invoke((LazyItemScope)o, ((Number)o1).intValue(), (Composer)o2, ((Number)o3).intValue());
      return Unit.a;
   }

   public final void invoke(LazyItemScope $this$items, int index, Composer composer, int changed) {
      Intrinsics.g($this$items, "$this$items");
      // dirty merges changed with 4 or 2 from M on the scope and 32 or 16 from i on the index, but
      // only where bits 14 or 112 of changed are zero.
      int dirty;
      if ((changed & 14) == 0) {
         dirty = changed | (composer.M($this$items) ? 4 : 2);
      } else {
         dirty = changed;
      }

      int changedBit = 32;
      if ((changed & 112) == 0) {
         dirty |= composer.i(index) ? 32 : 16;
      }

      // 731 masks bits 0, 1, 3, 4, 6, 7 and 9. With dirty 146 (bits 1, 4 and 7) the test matches,
      // and if r() is true, y() runs instead of drawing.
      if ((dirty & 731) == 146 && composer.r()) {
         composer.y();
      } else {
         if (ComposerKt.M()) {
            ComposerKt.X(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)");
         }

         BucketModel bucketModel = (BucketModel)this.$buckets.get(index);
         int itemDirty = dirty & 14;
         // This is a second skip test. 16 or 32 from M on the bucket is merged in when bits 112
         // are clear, and drawing is skipped only when the masked value equals 144 and r() is
         // true.
         if ((((itemDirty & 112) == 0 ? itemDirty | (!composer.M(bucketModel) ? 16 : changedBit) : itemDirty) & 721) != 144 || !composer.r()) {
            Iterable $this$filter = this.$orderItems;
            Collection destination = new ArrayList();

            for(Iterator iterator = $this$filter.iterator(); iterator.hasNext();) {
               Object element = iterator.next();
               Integer itemBucket = ((OrderItemModel)element).getBucket();
               int id = bucketModel.getId();
               // Items with a null bucket never match, so they are left out of every bucket.
               if (itemBucket != null && itemBucket.intValue() == id) {
                  destination.add(element);
               }
            }

            List items = (List)destination;
            List deals = this.$deals;
            // The total starts at zero and adds unitPrice times quantity for each matched item.
            // For 2.50 × 2 and 1.00 × 3 it gives 8, and an empty match leaves it at 0.
            BigDecimal total = BigDecimal.valueOf(0L);
            Intrinsics.f(total, "valueOf(this.toLong())");
            Iterator itemIterator = items.iterator();

            while(itemIterator.hasNext()) {
               OrderItemModel item = (OrderItemModel)itemIterator.next();
               BigDecimal lineTotal = item.getUnitPrice().multiply(item.getQuantity());
               Intrinsics.f(lineTotal, "this.multiply(other)");
               total = total.add(lineTotal);
               Intrinsics.f(total, "this.add(other)");
            }

            boolean editable = bucketModel.getState() == BucketState.OPEN;
            boolean applyDiscount;
            // applyDiscount ends up true only when the extras list is non-empty and none of its
            // entries carry this bucket's id. An empty list or any matching entry gives false. For
            // example, extras in buckets 3 and 5 give true for bucket 4 and false for bucket 5.
            if (!this.$deals.isEmpty()) {
               // True when none of the extra items belong to this bucket.
               Iterable $this$none = (Iterable)this.$deals;
               boolean none = true;
               if (!($this$none instanceof Collection) || !((Collection)$this$none).isEmpty()) {
                  Iterator dealIterator = $this$none.iterator();

                  while(dealIterator.hasNext()) {
                     Integer dealBucket = ((OrderItemModel)dealIterator.next()).getBucket();
                     int id = bucketModel.getId();
                     if (dealBucket != null && dealBucket.intValue() == id) {
                        none = false;
                        break;
                     }
                  }
               }

               if (none) {
                  applyDiscount = true;
               } else {
                  applyDiscount = false;
               }
            } else {
               applyDiscount = false;
            }

            composer.e(1157296644);
            boolean clickChanged = composer.M(this.$onOrderItemClick);
            Object onItemClick = composer.f();
            // The OrderItemClickDelegate is rebuilt when clickChanged is true or f returned
            // Composer.a.a(), and is otherwise reused. The three bucket actions, in contrast, are
            // created anew on each pass.
            if (clickChanged || onItemClick == Composer.a.a()) {
               onItemClick = new OrderItemClickDelegate(this.$onOrderItemClick);
               composer.F(onItemClick);
            }

            composer.I();
            // Bucket receives the whole extras list, not filtered by bucket, alongside only this
            // bucket's items and total.
            BucketKt.Bucket(items, deals, total, 0L, editable, applyDiscount, null, (Function1)onItemClick, new BucketClickAction(this.$onBucketClick, bucketModel), new BucketSecondaryAction(this.$onBucketSecondaryClick, bucketModel), new BucketTertiaryAction(this.$onBucketTertiaryClick, bucketModel), composer, 584, 0, 72);
            SpacerKt.a(SizeKt.w(Modifier.m, Dp.p((float)8)), composer, 6);
         } else {
            composer.y();
         }

         if (ComposerKt.M()) {
            ComposerKt.W();
         }
      }

   }
}
