/*
 * Stateless zero-argument callback that does nothing and returns Unit; TableTwoLambda6 passes it
 * as the last OrderScreenTopBar callback.
 */
package order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FourthTableCallback extends Lambda implements Function0 {
    public static final FourthTableCallback INSTANCE = new FourthTableCallback();

    FourthTableCallback() {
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
