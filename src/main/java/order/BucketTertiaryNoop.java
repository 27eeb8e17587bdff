/*
 * Default tertiary bucket handler, chosen by OrderBuckets when bit 64 of its second flag word is
 * set. invoke passes the bucket to Intrinsics.g and takes no further action.
 */
package order;

import fi.synemex.solmioqs.models.restaurant.BucketModel;

import kotlin.Unit;
import vg.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class BucketTertiaryNoop extends Lambda implements Function1 {
   public static final BucketTertiaryNoop INSTANCE = new BucketTertiaryNoop();

   BucketTertiaryNoop() {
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
