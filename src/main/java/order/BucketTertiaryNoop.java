package order;

import fi.synemex.solmioqs.models.restaurant.BucketModel;

import jg.Unit;

import vg.Function1;

import wg.Intrinsics;
import wg.Lambda;

/**
 * Default onBucketTertiaryClick that OrderBuckets uses when the caller omits one. Tertiary bucket
 * clicks are ignored.
 */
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
