/*
 * Binds one bucket to the secondary bucket callback so Bucket can call it with no argument.
 * BucketItemRenderer builds a fresh one per bucket each time it draws, and invoke forwards the
 * captured bucket.
 */
package order;

import fi.synemex.solmioqs.models.restaurant.BucketModel;

import kotlin.Unit;
import vg.Function0;
import vg.Function1;

import kotlin.jvm.internal.Lambda;
final class BucketSecondaryAction extends Lambda implements Function0 {
   final Function1 $onBucketSecondaryClick;
   final BucketModel $bucket;

   BucketSecondaryAction(Function1 onBucketSecondaryClick, BucketModel bucket) {
      super(0);
      this.$onBucketSecondaryClick = onBucketSecondaryClick;
      this.$bucket = bucket;
   }

   @Override
   public Object A() {
      this.invoke();
      return Unit.a;
   }

   public final void invoke() {
      this.$onBucketSecondaryClick.invoke(this.$bucket);
   }
}
