/*
 * Zero-argument click handler whose invoke runs an empty body and returns Unit; DropdownLambda4
 * passes its INSTANCE as an item's click action.
 */
package app.ui.outlined;

import kotlin.Unit;
import vg.Function0;

import kotlin.jvm.internal.Lambda;
final class DropdownLambda4OnClick extends Lambda implements Function0 {
    public static final DropdownLambda4OnClick INSTANCE = new DropdownLambda4OnClick();

    DropdownLambda4OnClick() {
        super(0);
    }

    public final void onClick() {
    }

    @Override
    public Object invoke() {
        this.onClick();
        return Unit.INSTANCE;
    }
}
