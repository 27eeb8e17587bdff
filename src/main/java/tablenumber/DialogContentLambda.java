/*
 * Renders a TableNumberDialog whose callbacks are OnValueChangeLambda and OnDismissLambda, and
 * both of these ignore their input, so this dialog reacts to neither typing nor dismissal.
 * TableNumberDialogComposables wraps INSTANCE under key -1529656332.
 */
package tablenumber;

import b1.Composer;
import b1.ComposerKt;

import kotlin.Unit;
import vg.Function2;

import kotlin.jvm.internal.Lambda;
final class DialogContentLambda extends Lambda implements Function2 {
    public static final DialogContentLambda INSTANCE = new DialogContentLambda();

    DialogContentLambda() {
        super(2);
    }

    public final void content(Composer $composer, int $changed) {
        // Mask 0xb tests bits 0, 1 and 3. Values such as 2 or 6 reach r(), while 3 or 10 draw the
        // dialog directly.
        if ((($changed & 0xb) == 2) && $composer.r())
            $composer.y();
        else {
            if (ComposerKt.M())
                ComposerKt.X(-1529656332, $changed, -1, "fi.synemex.solmioqs.ui.feature.restaurant.order_list.composables.ComposableSingletons$TableNumberDialogKt.lambda-4.<anonymous> (TableNumberDialog.kt:102)");
            TableNumberDialogKt.TableNumberDialog(OnValueChangeLambda.INSTANCE, OnDismissLambda.INSTANCE, $composer, 54);
            if (ComposerKt.M())
                ComposerKt.W();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        content((Composer)p1, ((Number)p2).intValue());
        return Unit.a;
    }
}
