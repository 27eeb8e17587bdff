/*
 * Binds one bucket to the onBucketClick callback so Bucket can fire it with no argument.
 * BucketItemRenderer builds one per rendered bucket, and invoke passes that captured bucket on.
 */
package order;

import fi.synemex.solmioqs.models.restaurant.BucketModel;

import kotlin.Unit;
import vg.Function0;
import vg.Function1;

import kotlin.jvm.internal.Lambda;
final class BucketClickAction extends Lambda implements Function0 {
   final Function1 $onBucketClick;
   final BucketModel $bucket;

   BucketClickAction(Function1 onBucketClick, BucketModel bucket) {
      super(0);
      this.$onBucketClick = onBucketClick;
      this.$bucket = bucket;
   }

   @Override
   public Object A() {
      this.invoke();
      return Unit.a;
   }

   public final void invoke() {
      this.$onBucketClick.invoke(this.$bucket);
   }
}
