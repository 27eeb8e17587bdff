/*
 * Renders a LargeDropdownMenu from fixed data behind the same skip-and-trace wrapper as the other
 * dropdown lambdas. DropdownMenuComposables registers its INSTANCE as largeDropdownLambda3.
 */
package app.ui.outlined;

import b1.Composer;
import b1.ComposerKt;

import kotlin.Unit;
import kg.CollectionsKt;

import vg.Function2;

import kotlin.jvm.internal.Lambda;
final class DropdownLambda3 extends Lambda implements Function2 {
    public static final DropdownLambda3 INSTANCE = new DropdownLambda3();

    DropdownLambda3() {
        super(2);
    }

    public final void Content(Composer $composer, int $changed) {
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1143274432, $changed, -1, "fi.synemex.solmioqs.ui.feature.restaurant.common.ComposableSingletons$LargeDropdownMenuKt.lambda-3.<anonymous> (LargeDropdownMenu.kt:166)");
            }
            // Passes a fresh list of three strings, the integer 1 and DropdownLambda3Formatter's
            // INSTANCE. The two trailing ints are fixed flag words rather than values derived from
            // $changed.
            LargeDropdownMenu.LargeDropdownMenu(null, false, null, CollectionsKt.listOf(new String[]{"Item 1", "Item 2", "Item 3"}), 1, DropdownLambda3Formatter.INSTANCE, null, null, $composer, 221184, 199);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.Content((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
