/*
 * Default bucket-click handler, used by OrderBuckets when bit 32 of its second flag word is set.
 * invoke hands the bucket to Intrinsics.g and does nothing else.
 */
package order;

import fi.synemex.solmioqs.models.restaurant.BucketModel;

import kotlin.Unit;
import vg.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class BucketNoop extends Lambda implements Function1 {
   public static final BucketNoop INSTANCE = new BucketNoop();

   BucketNoop() {
      super(1);
   }

   public final void invoke(BucketModel it) {
      Intrinsics.g(it, "it");
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((BucketModel)o);
      return Unit.a;
   }
}
