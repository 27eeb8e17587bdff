/*
 * Supplies the content of the table number dialog's cancel button, one Text with the button_cancel
 * string resource. Its single INSTANCE is wrapped in TableNumberDialogComposables under key
 * -1320021424, matching the key this lambda hands to ComposerKt.X.
 */
package tablenumber;

import b1.Composer;
import b1.ComposerKt;

import fi.solmiokassa.restaurant.R;

import kotlin.Unit;
import l2.StringResources_androidKt;

import n0.RowScope;

import vg.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import z0.TextKt;

final class CancelButtonLambda extends Lambda implements Function3 {
    public static final CancelButtonLambda INSTANCE = new CancelButtonLambda();

    CancelButtonLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The boxed third argument is unboxed through Number, so an argument of the wrong type
        // fails with ClassCastException and null fails with NullPointerException.
        content((RowScope)p1, (Composer)p2, ((Number)p3).intValue());
        return Unit.a;
    }

    public final void content(RowScope TextButton, Composer $composer, int $changed) {
        Intrinsics.g(TextButton, "$this$TextButton");
        // Only bits 0, 4 and 6 count here. $changed 16 reaches r(), while 0, 17 or 80 compose the
        // cancel text at once.
        if ((($changed & 0x51) == 16) && $composer.r())
            $composer.y();
        else {
            if (ComposerKt.M())
                ComposerKt.X(-1320021424, $changed, -1, "fi.synemex.solmioqs.ui.feature.restaurant.order_list.composables.ComposableSingletons$TableNumberDialogKt.lambda-2.<anonymous> (TableNumberDialog.kt:83)");
            TextKt.b(StringResources_androidKt.a(R.string.button_cancel, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 0, 0, 65534);
            if (ComposerKt.M())
                ComposerKt.W();
        }
    }
}
