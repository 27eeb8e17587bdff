/*
 * Draws an icon described as "More Menu" by passing w0.b_2.a(v0.a_2.a) and that description to
 * c0_2.b. OrderScreenTopBarComposables wraps the shared INSTANCE as moreMenuLambda.
 */
package order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import z0.c0_2;

final class MoreMenuLambda3 extends Lambda implements Function2 {
    public static final MoreMenuLambda3 INSTANCE = new MoreMenuLambda3();

    MoreMenuLambda3() {
        super(2);
    }

    public final void drawMoreMenu(Composer composer, int i) {
        // Nothing changed: skip recomposing this group
        if ((i & 11) == 2 && composer.getSkipping()) {
            // i = 18 gives 10010 & 01011 = 00010 = 2, so with the composer skipping this group is
            // left unchanged.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Matches the key for moreMenuLambda in OrderScreenTopBarComposables.
            ComposerKt.traceEventStart(1504581453, i, -1, "com.example.posapp.ui.feature.restaurant.order.composables.ComposableSingletons$OrderScreenTopBarKt.lambda-3.<anonymous> (OrderScreenTopBar.kt:86)");
        }
        c0_2.b(w0.b_2.a(v0.a_2.a), "More Menu", null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        drawMoreMenu((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
