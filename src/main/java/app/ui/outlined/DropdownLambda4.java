/*
 * Renders one LargeDropdownMenuItem from constants: the text "Item", true in both positions where
 * DropdownLambda1 passes its expanded and error values, and DropdownLambda4OnClick's INSTANCE as
 * the click handler.
 */
package app.ui.outlined;

import b1.Composer;
import b1.ComposerKt;

import kotlin.Unit;
import vg.Function2;

import kotlin.jvm.internal.Lambda;
final class DropdownLambda4 extends Lambda implements Function2 {
    public static final DropdownLambda4 INSTANCE = new DropdownLambda4();

    DropdownLambda4() {
        super(2);
    }

    public final void Content(Composer $composer, int $changed) {
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1649246573, $changed, -1, "fi.synemex.solmioqs.ui.feature.restaurant.common.ComposableSingletons$LargeDropdownMenuKt.lambda-4.<anonymous> (LargeDropdownMenu.kt:178)");
            }
            // Every argument is a literal or a singleton, so the flags word is the constant 3510
            // and nothing is taken from $changed.
            LargeDropdownMenu.LargeDropdownMenuItem("Item", true, true, DropdownLambda4OnClick.INSTANCE, $composer, 3510);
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
