/*
 * Value-change callback that DialogContentLambda hands to the table number dialog. Each new text
 * is passed to Intrinsics.g with the label "it" and then discarded; nothing is kept.
 */
package tablenumber;

import kotlin.Unit;
import vg.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class OnValueChangeLambda extends Lambda implements Function1 {
    public static final OnValueChangeLambda INSTANCE = new OnValueChangeLambda();

    OnValueChangeLambda() {
        super(1);
    }

    public final void onValueChange(String it) {
        Intrinsics.g(it, "it");
    }

    @Override
    public Object invoke(Object p1) {
        onValueChange((String)p1);
        return Unit.a;
    }
}
