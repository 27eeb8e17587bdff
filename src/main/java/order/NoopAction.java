/*
 * Default for the row's action callback, chosen by OrderBuckets when bit 128 of its second flag
 * word is set. invoke does nothing.
 */
package order;

import kotlin.Unit;
import vg.Function0;

import kotlin.jvm.internal.Lambda;
final class NoopAction extends Lambda implements Function0 {
   public static final NoopAction INSTANCE = new NoopAction();

   NoopAction() {
      super(0);
   }

   @Override
   public Object A() {
      this.invoke();
      return Unit.a;
   }

   public final void invoke() {
   }
}
