/*
 * Adapts the onHomeClick callback to a Function0 that runs it and returns Unit.
 * OrderScreenTopBar's navigation content passes one to the home IconButton as its onClick.
 */
package order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActionWrapper extends Lambda implements Function0 {
    final Function0 onHomeClick;

    ActionWrapper(Function0 onHomeClick) {
        super(0);
        this.onHomeClick = onHomeClick;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        onHomeClick.invoke();
    }
}
