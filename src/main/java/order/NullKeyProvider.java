/*
 * Returns null for any argument. It is shared through INSTANCE and used by LazyRowContent as the
 * function given to ItemProvider.
 */
package order;

import vg.Function1;

import kotlin.jvm.internal.Lambda;
public final class NullKeyProvider extends Lambda implements Function1 {
   public static final NullKeyProvider INSTANCE = new NullKeyProvider();

   public NullKeyProvider() {
      super(1);
   }

   @Override
   public final Void invoke(Object $noName_0) {
      return null;
   }
}
