/*
 * Draws an icon described as "Print Invoice", built from a Painter that painterResource loads from
 * R.drawable.ic_invoice_24dp. It calls c0_2.a, where HomeIconLambda1 and MoreMenuLambda3 call
 * c0_2.b. OrderScreenTopBarComposables wraps the shared INSTANCE as printInvoiceLambda.
 */
package order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import fi.solmiokassa.restaurant.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import z0.c0_2;

final class PrintInvoiceLambda2 extends Lambda implements Function2 {
    public static final PrintInvoiceLambda2 INSTANCE = new PrintInvoiceLambda2();

    PrintInvoiceLambda2() {
        super(2);
    }

    public final void drawPrintInvoice(Composer composer, int i) {
        // Nothing changed: skip recomposing this group
        if ((i & 11) == 2 && composer.getSkipping()) {
            // Skipped only if i & 11 equals 2 and the composer skips; i = 2 skips, while i = 3
            // masks to 3 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Matches the key for printInvoiceLambda in OrderScreenTopBarComposables.
            ComposerKt.traceEventStart(-960522955, i, -1, "com.example.posapp.ui.feature.restaurant.order.composables.ComposableSingletons$OrderScreenTopBarKt.lambda-2.<anonymous> (OrderScreenTopBar.kt:56)");
        }
        c0_2.a(PainterResources_androidKt.painterResource(R.drawable.ic_invoice_24dp, composer, 0), "Print Invoice", null, 0L, composer, 56, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A second argument that is not a Number throws ClassCastException before drawing.
        drawPrintInvoice((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
