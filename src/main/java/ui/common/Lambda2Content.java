/*
 * Singleton two-argument function object that SearchBarComposables wraps under key -645639814.
 * Unless it skips, it passes w0.a_2.a(v0.a_2.a) and the composer to c0_2.b. When l.M() is true,
 * l.X is called before and l.W after.
 */
package ui.common;

import b1.j_2;
import b1.l;
import jg.z_2;
import kotlin.jvm.internal.Lambda;
import z0.c0_2;

/* compiled from: SearchBar.kt */
final class Lambda2Content extends Lambda implements vg.p_2 {
    public static final Lambda2Content INSTANCE = new Lambda2Content();

    Lambda2Content() {
        super(2);
    }

    public final void content(j_2 composer, int changed) {
        // Skipping needs both conditions: changed masked with 11 must equal 2, and composer.r()
        // must be true. For example, changed 10 gives 10, so the body runs.
        if ((changed & 11) != 2 || !composer.r()) {
            if (l.M()) {
                l.X(-645639814, changed, -1, "fi.synemex.solmioqs.ui.feature.common.ComposableSingletons$SearchBarKt.lambda-2.<anonymous> (SearchBar.kt:69)");
            }
            c0_2.b(w0.a_2.a(v0.a_2.a), null, null, 0L, composer, 48, 12);
            if (l.M()) {
                l.W();
                return;
            }
            return;
        }
        composer.y();
    }

    @Override
    public Object s0(Object composer, Object changed) {
        // Adapts the generic call: casts the composer, unboxes changed and returns z_2.a.
        content((j_2) composer, ((Number) changed).intValue());
        return z_2.a;
    }
}
