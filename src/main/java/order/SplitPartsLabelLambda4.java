/*
 * Draws the localized split-number-of-parts label text with no receiver scope.
 * OrderScreenComposables wraps the shared INSTANCE as splitPartsLabelLambda, and invoke unboxes
 * the flags before drawing.
 */
package order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import fi.solmiokassa.restaurant.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import z0.i1_2;

final class SplitPartsLabelLambda4 extends Lambda implements Function2 {
    public static final SplitPartsLabelLambda4 INSTANCE = new SplitPartsLabelLambda4();

    SplitPartsLabelLambda4() {
        super(2);
    }

    public final void drawSplitPartsLabel(Composer composer, int i) {
        // Nothing changed: skip recomposing this group
        if ((i & 11) == 2 && composer.getSkipping()) {
            // Taken only when i & 11 equals 2 and the composer skips; i = 11 masks to 11, so it
            // draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Matches the key for splitPartsLabelLambda in OrderScreenComposables.
            ComposerKt.traceEventStart(384707313, i, -1, "com.example.posapp.ui.feature.restaurant.order.composables.ComposableSingletons$OrderScreenKt.lambda-4.<anonymous> (OrderScreen.kt:322)");
        }
        i1_2.b(StringResources_androidKt.stringResource(R.string.order_split_number_of_parts, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The boxed change flags must be a Number; anything else throws ClassCastException.
        drawSplitPartsLabel((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
