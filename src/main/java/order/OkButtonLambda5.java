/*
 * Draws the localized OK text in a second text button's RowScope, using the same string as
 * OkButtonLambda1 but its own group key. OrderScreenComposables wraps the shared INSTANCE as
 * secondOkButtonLambda, and invoke unboxes the flags before calling drawSecondOkButton.
 */
package order;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import fi.solmiokassa.restaurant.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import z0.i1_2;

final class OkButtonLambda5 extends Lambda implements Function3 {
    public static final OkButtonLambda5 INSTANCE = new OkButtonLambda5();

    OkButtonLambda5() {
        super(3);
    }

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        drawSecondOkButton((RowScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void drawSecondOkButton(RowScope TextButton, Composer composer, int i) {
        // A null receiver throws here, before the composer is touched.
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Nothing changed: skip recomposing this group
        if ((i & 81) == 16 && composer.getSkipping()) {
            // i = 48 gives 0110000 & 1010001 = 0010000 = 16 and can skip, while i = 65 masks to 65
            // and draws.
            composer.skipToGroupEnd();
            return;
        }
        // The skip path returns earlier, so it never opens a trace event.
        if (ComposerKt.isTraceInProgress()) {
            // Same key as secondOkButtonLambda in OrderScreenComposables.
            ComposerKt.traceEventStart(2091464709, i, -1, "com.example.posapp.ui.feature.restaurant.order.composables.ComposableSingletons$OrderScreenKt.lambda-5.<anonymous> (OrderScreen.kt:359)");
        }
        i1_2.b(StringResources_androidKt.stringResource(R.string.button_ok, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
