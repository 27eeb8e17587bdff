/*
 * Adapts a four-argument composable slot into a dropdown row. invoke unboxes its six generic
 * arguments and calls Content. Content merges the caller's change flags with its own checks, skips
 * when nothing changed, and otherwise renders LargeDropdownMenuItem with the selected value turned
 * into text.
 */
package app.ui.outlined;

import b1.Composer;
import b1.ComposerKt;

import kotlin.Unit;
import vg.Function0;
import vg.Function6;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class DropdownLambda1 extends Lambda implements Function6 {
    public static final DropdownLambda1 INSTANCE = new DropdownLambda1();

    DropdownLambda1() {
        super(6);
    }

    public final void Content(Object selectedValue, boolean expanded, boolean error, Function0 onClick, Composer $composer, int $changed) {
        int localDirty;

        Intrinsics.checkNotNullParameter(onClick, "onClick");
        localDirty = $changed;
        // Each argument owns a 3-bit group of the flags (masks 14, 112, 896, 7168). The composer
        // is asked only when the caller left that group at zero; it adds the low bit for unchanged
        // or the next bit for changed, so four unchanged arguments give 2|16|128|1024 = 1170.
        if (($changed & 14) == 0) {
            localDirty |= $composer.changed(selectedValue) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            localDirty |= $composer.changed(expanded) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            localDirty |= $composer.changed(error) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            localDirty |= $composer.changed(onClick) ? 2048 : 1024;
        }
        // Skipping needs all four groups at their unchanged bit plus bit 8192 (1170 + 8192 =
        // 9362). Only the incoming $changed can supply bit 8192, since no check here writes it.
        if ((localDirty & 46811) == 9362 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1172562587, localDirty, -1, "fi.synemex.solmioqs.ui.feature.restaurant.common.ComposableSingletons$LargeDropdownMenuKt.lambda-1.<anonymous> (LargeDropdownMenu.kt:34)");
            }
            // Only the last three groups are forwarded, at the same positions, because those
            // arguments keep their places. The first group is dropped because the value passed is
            // String.valueOf(selectedValue), not selectedValue itself.
            LargeDropdownMenu.LargeDropdownMenuItem(String.valueOf(selectedValue), expanded, error, onClick, $composer, (localDirty & 112) | (localDirty & 896) | (localDirty & 7168));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        this.Content(p1, ((Boolean)p2).booleanValue(), ((Boolean)p3).booleanValue(), (Function0)p4, (Composer)p5, ((Number)p6).intValue());
        return Unit.INSTANCE;
    }
}
