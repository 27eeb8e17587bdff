/*
 * Holds an empty composable slot: invoke unboxes the composer and flags, and Content either skips
 * or emits nothing beyond optional trace start and end events.
 */
package app.ui.outlined;

import b1.Composer;
import b1.ComposerKt;

import kotlin.Unit;
import vg.Function2;

import kotlin.jvm.internal.Lambda;
final class DropdownLambda2 extends Lambda implements Function2 {
    public static final DropdownLambda2 INSTANCE = new DropdownLambda2();

    DropdownLambda2() {
        super(2);
    }

    public final void Content(Composer $composer, int $changed) {
        // Skips only when the flags have bit 1 set with bits 0 and 3 clear (flags & 11 equal to 2)
        // and the composer allows skipping.
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2049262657, $changed, -1, "fi.synemex.solmioqs.ui.feature.restaurant.common.ComposableSingletons$LargeDropdownMenuKt.lambda-2.<anonymous> (LargeDropdownMenu.kt:86)");
            }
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
