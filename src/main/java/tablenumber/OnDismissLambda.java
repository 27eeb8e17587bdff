/*
 * Empty dismiss callback with one shared INSTANCE. invoke runs the empty onDismiss, so a dismissal
 * of the table number dialog built by DialogContentLambda has no effect.
 */
package tablenumber;

import kotlin.Unit;
import vg.Function0;

import kotlin.jvm.internal.Lambda;
final class OnDismissLambda extends Lambda implements Function0 {
    public static final OnDismissLambda INSTANCE = new OnDismissLambda();

    OnDismissLambda() {
        super(0);
    }

    public final void onDismiss() {}

    @Override
    public Object invoke() {
        onDismiss();
        return Unit.a;
    }
}
