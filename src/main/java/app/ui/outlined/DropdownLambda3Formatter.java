/*
 * Two-argument callback that unboxes an int and a String, throws if the String is null, and
 * otherwise does nothing; DropdownLambda3 hands its INSTANCE to LargeDropdownMenu.
 */
package app.ui.outlined;

import kotlin.Unit;
import vg.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class DropdownLambda3Formatter extends Lambda implements Function2 {
    public static final DropdownLambda3Formatter INSTANCE = new DropdownLambda3Formatter();

    DropdownLambda3Formatter() {
        super(2);
    }

    public final void format(int index, String selected) {
        Intrinsics.checkNotNullParameter(selected, "<anonymous parameter 1>");
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.format(((Number)p1).intValue(), (String)p2);
        return Unit.INSTANCE;
    }
}
