/*
 * Wraps the row's onAction so ActionItemContent can keep one stable object through the composer.
 * invoke just calls A on the wrapped callback.
 */
package order;

import kotlin.Unit;
import vg.Function0;

import kotlin.jvm.internal.Lambda;
final class ItemActionForwarder extends Lambda implements Function0 {
   final Function0 $onAction;

   ItemActionForwarder(Function0 onAction) {
      super(0);
      this.$onAction = onAction;
   }

   @Override
   public Object A() {
      this.invoke();
      return Unit.a;
   }

   public final void invoke() {
      this.$onAction.A();
   }
}
