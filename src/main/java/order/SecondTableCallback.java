/*
 * Stateless zero-argument callback that does nothing and returns Unit; TableTwoLambda6 passes its
 * INSTANCE as the second OrderScreenTopBar callback.
 */
package order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SecondTableCallback extends Lambda implements Function0 {
    public static final SecondTableCallback INSTANCE = new SecondTableCallback();

    SecondTableCallback() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
