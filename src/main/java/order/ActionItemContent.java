/*
 * Draws the action button that follows the bucket entries in the row built by
 * OrderBucketsKt.LazyRowContent. The onAction callback is captured at construction. Each invoke
 * wraps onAction in an ItemActionForwarder, keeps that wrapper through the composer's f and F
 * calls, and hands it to ActionButtonKt.ActionButton.
 */
package order;

import b1.Composer;
import b1.ComposerKt;

import button.ActionButtonKt;

import kotlin.Unit;
import o0.LazyItemScope;

import vg.Function0;
import vg.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class ActionItemContent extends Lambda implements Function3 {
   final Function0 $onAction;
   final int $changed;

   ActionItemContent(Function0 onAction, int changed) {
      super(3);
      this.$onAction = onAction;
      this.$changed = changed;
   }

   @Override
   public Object I(Object o, Object o1, Object o2) {
      this.invoke((LazyItemScope)o, (Composer)o1, ((Number)o2).intValue());
      return Unit.a;
   }

   public final void invoke(LazyItemScope $this$item, Composer $composer, int $changed) {
      Intrinsics.g($this$item, "$this$item");
      // 81 masks bits 0, 4 and 6. With changed 16 the test matches, and when r() is also true only
      // y() runs and no button is drawn.
      if (($changed & 81) == 16 && $composer.r()) {
         $composer.y();
      } else {
         if (ComposerKt.M()) {
            ComposerKt.X(-1656079346, $changed, -1, "com.example.app.ui.feature.restaurant.order.composables.OrderBuckets.<anonymous>.<anonymous>.<anonymous> (OrderBuckets.kt:48)");
         }

         Function0 onAction = this.$onAction;
         $composer.e(1157296644);
         boolean actionChanged = $composer.M(onAction);
         Object onClick = $composer.f();
         // A new forwarder is built when actionChanged is true or f returned Composer.a.a();
         // otherwise the stored one is reused, so ActionButton gets the same object across calls.
         if (actionChanged || onClick == Composer.a.a()) {
            onClick = new ItemActionForwarder(onAction);
            $composer.F(onClick);
         }

         $composer.I();
         ActionButtonKt.ActionButton(0L, null, (Function0)onClick, $composer, 0, 3);
         if (ComposerKt.M()) {
            ComposerKt.W();
         }
      }

   }
}
