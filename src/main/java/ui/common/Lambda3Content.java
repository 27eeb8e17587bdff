/*
 * Singleton two-argument function object that SearchBarComposables wraps under key -1098457341. It
 * calls SearchBarKt.SearchBar with a null first argument and PrintlnAction as the callback, so
 * text handed to that callback is printed to standard output.
 */
package ui.common;

import b1.j_2;
import b1.l;
import jg.z_2;
import kotlin.jvm.internal.Lambda;
/* compiled from: SearchBar.kt */
final class Lambda3Content extends Lambda implements vg.p_2 {
    public static final Lambda3Content INSTANCE = new Lambda3Content();

    Lambda3Content() {
        super(2);
    }

    public final void content(j_2 composer, int changed) {
        // The body runs unless changed masked with 11 equals 2 and composer.r() is true; in that
        // case only composer.y() is called.
        if ((changed & 11) != 2 || !composer.r()) {
            if (l.M()) {
                l.X(-1098457341, changed, -1, "fi.synemex.solmioqs.ui.feature.common.ComposableSingletons$SearchBarKt.lambda-3.<anonymous> (SearchBar.kt:78)");
            }
            SearchBarKt.SearchBar(null, PrintlnAction.INSTANCE, composer, 48, 1);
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
        // Casts its two untyped arguments and returns z_2.a, matching the two-argument interface.
        content((j_2) composer, ((Number) changed).intValue());
        return z_2.a;
    }
}
