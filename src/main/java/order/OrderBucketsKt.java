/*
 * Lays out a horizontal row holding a lazy row of order buckets followed by one action item.
 * OrderBuckets fills in defaults chosen by bits of changed2 and builds the row's measure policy
 * and node through the composer. It then hands all lists and callbacks to LazyRowContent, which
 * registers one BucketItemRenderer entry per bucket and one ActionItemContent. When v returns a
 * scope, OrderBucketsRecomposer is registered on it so that a later call re-runs OrderBuckets with
 * the same arguments.
 */
package order;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import a3.Density;
import a3.LayoutDirection;

import b1.Applier;
import b1.ComposablesKt;
import b1.Composer;
import b1.ComposerKt;
import b1.ScopeUpdateScope;
import b1.SkippableUpdater;
import b1.Updater;

import g2.LayoutKt;
import g2.MeasurePolicy;

import i1.ComposableLambdaKt;

import i2.ComposeUiNode;

import java.util.List;

import kotlin.Unit;
import kg.q_2;

import n0.Arrangement;
import n0.RowKt;
import n0.RowScopeInstance;

import n1.Alignment;
import n1.Modifier;

import o0.LazyDslKt;
import o0.LazyListScope;

import vg.Function0;
import vg.Function1;
import vg.Function2;
import vg.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public abstract class OrderBucketsKt {
   /**
    * changed2 is a bit set of defaulted arguments: 4 extras, 8 modifier, 16 item click, 32 bucket
    * click, 64 tertiary, 128 action, 256 secondary. For example, changed2 of 24 (8 + 16) uses
    * Modifier.m and OrderItemNoop and keeps every other argument as passed.
    */
   public static final void OrderBuckets(List buckets, List orderItems, List bucketExtras, Modifier modifier, Function1 onOrderItemClick, Function1 onBucketClick, Function1 onBucketTertiaryClick, Function0 onItemAction, Function1 onBucketSecondaryClick, Composer composer, int changed, int changed2) {
      Intrinsics.g(buckets, "buckets");
      Intrinsics.g(orderItems, "orderItems");
      Composer startedComposer = composer.p(-928031220);
      List extras = bucketExtras;
      int dirty = changed;
      if ((changed2 & 4) != 0) {
         extras = q_2.k();
         // -897 equals ~896, so defaulting the extras also clears bits 128, 256 and 512 of dirty.
         dirty = changed & -897;
      }

      Modifier actualModifier = (changed2 & 8) != 0 ? Modifier.m : modifier;
      Function1 itemClick = (changed2 & 16) != 0 ? (Function1)OrderItemNoop.INSTANCE : onOrderItemClick;
      Function1 bucketClick = (changed2 & 32) != 0 ? (Function1)BucketNoop.INSTANCE : onBucketClick;
      Function1 bucketTertiaryClick = (changed2 & 64) != 0 ? (Function1)BucketTertiaryNoop.INSTANCE : onBucketTertiaryClick;
      Function0 itemAction = (changed2 & 128) != 0 ? (Function0)NoopAction.INSTANCE : onItemAction;
      Function1 bucketSecondaryClick = (changed2 & 256) != 0 ? (Function1)BucketSecondaryNoop.INSTANCE : onBucketSecondaryClick;
      if (ComposerKt.M()) {
         ComposerKt.X(-928031220, dirty, -1, "com.example.app.ui.feature.restaurant.order.composables.OrderBuckets (OrderBuckets.kt:19)");
      }

      // rowChanged keeps the bits of value 2, 4 and 8 of dirty >> 9. For dirty 4096 it is 8, and
      // policyChanged is then 1.
      int rowChanged = dirty >> 9 & 14;
      startedComposer.e(693286680);
      Arrangement.Horizontal arrangement = Arrangement.a.e();
      Alignment.Vertical alignment = Alignment.a.h();
      int policyChanged = rowChanged >> 3;
      MeasurePolicy measurePolicy = RowKt.a(arrangement, alignment, startedComposer, policyChanged & 112 | policyChanged & 14);
      startedComposer.e(-1323940314);
      // Density, layout direction and view configuration are read here through K and written onto
      // the node below with Updater.b, next to the measure policy.
      Density density = (Density)startedComposer.K(CompositionLocalsKt.d());
      LayoutDirection layoutDirection = (LayoutDirection)startedComposer.K(CompositionLocalsKt.i());
      ViewConfiguration viewConfiguration = (ViewConfiguration)startedComposer.K(CompositionLocalsKt.m());
      ComposeUiNode.Companion node = ComposeUiNode.j;
      Function0 factory = node.a();
      Function3 skippableContent = LayoutKt.a(actualModifier);
      // For rowChanged 8, (8 << 3 & 112) is 64, shifting by 9 gives 32768, masking with 7168 gives
      // 0, so layoutChanged is 6.
      int layoutChanged = (rowChanged << 3 & 112) << 9 & 7168 | 6;
      if (!(startedComposer.t() instanceof Applier)) {
         ComposablesKt.c();
      }

      startedComposer.q();
      if (startedComposer.m()) {
         startedComposer.l(factory);
      } else {
         startedComposer.E();
      }

      startedComposer.s();
      Composer updater = Updater.a(startedComposer);
      Updater.b(updater, measurePolicy, node.d());
      Updater.b(updater, density, node.b());
      Updater.b(updater, layoutDirection, node.c());
      Updater.b(updater, viewConfiguration, node.f());
      startedComposer.h();
      skippableContent.I(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, layoutChanged >> 3 & 112);
      startedComposer.e(2058660585);
      startedComposer.e(-678309503);
      // This test and the next one gate the lazy row. When either matches and r() is true, y()
      // runs and no LazyRowContent is built.
      if ((layoutChanged >> 9 & 14 & 11) == 2 && startedComposer.r()) {
         startedComposer.y();
      } else {
         RowScopeInstance rowScope = RowScopeInstance.a;
         if (((rowChanged >> 6 & 112 | 6) & 81) == 16 && startedComposer.r()) {
            startedComposer.y();
         } else {
            // extras and the callbacks passed here are the values after defaulting, not the raw
            // arguments.
            LazyDslKt.b(null, null, null, false, null, null, null, false, (Function1)(new LazyRowContent(buckets, orderItems, extras, itemClick, dirty, bucketClick, bucketSecondaryClick, bucketTertiaryClick, itemAction)), startedComposer, 0, 255);
         }
      }

      startedComposer.I();
      startedComposer.I();
      startedComposer.J();
      startedComposer.I();
      startedComposer.I();
      if (ComposerKt.M()) {
         ComposerKt.W();
      }

      // With a null scope nothing is registered. The recomposer captures the defaulted values but
      // the original changed and changed2, so the defaults are applied again on the next call.
      ScopeUpdateScope scope = startedComposer.v();
      if (scope != null) {
         scope.a(new OrderBucketsRecomposer(buckets, orderItems, extras, actualModifier, itemClick, bucketClick, bucketTertiaryClick, itemAction, bucketSecondaryClick, changed, changed2));
      }

   }

   /**
    * Holds every OrderBuckets argument so the function can be called again with a new composer.
    * invoke sets bit 1 of the stored changed and keeps the stored defaults word.
    */
   static final class OrderBucketsRecomposer extends Lambda implements Function2 {
      final List $buckets;
      final List $orderItems;
      final List $bucketExtras;
      final Modifier $modifier;
      final Function1 $onOrderItemClick;
      final Function1 $onBucketClick;
      final Function1 $onBucketTertiaryClick;
      final Function0 $onItemAction;
      final Function1 $onBucketSecondaryClick;
      final int $$changed;
      final int $$default;

      OrderBucketsRecomposer(List buckets, List orderItems, List bucketExtras, Modifier modifier, Function1 onOrderItemClick, Function1 onBucketClick, Function1 onBucketTertiaryClick, Function0 onItemAction, Function1 onBucketSecondaryClick, int changed, int defaults) {
         super(2);
         this.$buckets = buckets;
         this.$orderItems = orderItems;
         this.$bucketExtras = bucketExtras;
         this.$modifier = modifier;
         this.$onOrderItemClick = onOrderItemClick;
         this.$onBucketClick = onBucketClick;
         this.$onBucketTertiaryClick = onBucketTertiaryClick;
         this.$onItemAction = onItemAction;
         this.$onBucketSecondaryClick = onBucketSecondaryClick;
         this.$$changed = changed;
         this.$$default = defaults;
      }

      public final void invoke(Composer composer, int changed) {
         OrderBucketsKt.OrderBuckets(this.$buckets, this.$orderItems, this.$bucketExtras, this.$modifier, this.$onOrderItemClick, this.$onBucketClick, this.$onBucketTertiaryClick, this.$onItemAction, this.$onBucketSecondaryClick, composer, this.$$changed | 1, this.$$default);
      }

      @Override
      public Object s0(Object o, Object o1) {
         this.invoke((Composer)o, ((Number)o1).intValue());
         return Unit.a;
      }
   }

   /**
    * Fills the lazy row with one entry per bucket and then the action item. The two wrapped
    * lambdas use keys -632812321 and -1656079346, the same numbers passed to X inside
    * BucketItemRenderer and ActionItemContent.
    */
   static final class LazyRowContent extends Lambda implements Function1 {
      final List $buckets;
      final List $orderItems;
      final List $deals;
      final Function1 $onItemClick;
      final int $changed;
      final Function1 $onBucketClick;
      final Function1 $onSecondaryClick;
      final Function1 $onTertiaryClick;
      final Function0 $onAction;

      LazyRowContent(List buckets, List orderItems, List deals, Function1 onItemClick, int changed, Function1 onBucketClick, Function1 onSecondaryClick, Function1 onTertiaryClick, Function0 onAction) {
         super(1);
         this.$buckets = buckets;
         this.$orderItems = orderItems;
         this.$deals = deals;
         this.$onItemClick = onItemClick;
         this.$changed = changed;
         this.$onBucketClick = onBucketClick;
         this.$onSecondaryClick = onSecondaryClick;
         this.$onTertiaryClick = onTertiaryClick;
         this.$onAction = onAction;
      }

      public final void invoke(LazyListScope $this$LazyRow) {
         Intrinsics.g($this$LazyRow, "$this$LazyRow");
         List buckets = this.$buckets;
         NullKeyProvider contentType = NullKeyProvider.INSTANCE;
         // The entry count is buckets.size(), and the ItemProvider built with NullKeyProvider
         // yields null for every index. The renderer receives the whole orderItems and extras
         // lists and filters them itself.
         $this$LazyRow.c(buckets.size(), null, new ItemProvider(contentType, buckets), ComposableLambdaKt.c(-632812321, true, new BucketItemRenderer(buckets, this.$orderItems, this.$deals, this.$onItemClick, this.$changed, this.$onBucketClick, this.$onSecondaryClick, this.$onTertiaryClick)));
         // This is registered after the bucket entries and shares the row's onAction and changed
         // flags.
         LazyListScope.a($this$LazyRow, null, null, ComposableLambdaKt.c(-1656079346, true, new ActionItemContent(this.$onAction, this.$changed)), 3, null);
      }

      @Override
      public Object invoke(Object o) {
         this.invoke((LazyListScope)o);
         return Unit.a;
      }
   }
}
