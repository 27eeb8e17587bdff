/*
 * Draws a full OrderScreenTopBar titled "Table 2" with 305, false and four callbacks that each do
 * nothing, so invoking any of them has no effect. OrderScreenTopBarComposables wraps the shared
 * INSTANCE as tableTwoLambda.
 */
package order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class TableTwoLambda6 extends Lambda implements Function2 {
    public static final TableTwoLambda6 INSTANCE = new TableTwoLambda6();

    TableTwoLambda6() {
        super(2);
    }

    public final void drawTableTwo(Composer composer, int i) {
        // Nothing changed: skip recomposing this group
        if ((i & 11) == 2 && composer.getSkipping()) {
            // i = 2 masks to 2 and skips while the composer skips; i = 3 masks to 3 and redraws
            // the bar.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Equals the tableTwoLambda key in OrderScreenTopBarComposables.
            ComposerKt.traceEventStart(1663816685, i, -1, "com.example.posapp.ui.feature.restaurant.order.composables.ComposableSingletons$OrderScreenTopBarKt.lambda-6.<anonymous> (OrderScreenTopBar.kt:130)");
        }
        // Each callback is a shared singleton, so every recomposition passes the same four
        // instances.
        OrderScreenTopBarKt.OrderScreenTopBar("Table 2", 305, false, FirstTableCallback.INSTANCE, SecondTableCallback.INSTANCE, ThirdTableCallback.INSTANCE, FourthTableCallback.INSTANCE, composer, 1797174, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        drawTableTwo((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
