/*
 * Composes the table number dialog's label, a Text with the table_number_dialog_label string
 * resource. Its single INSTANCE is wrapped by TableNumberDialogComposables under key -689574352,
 * the key this lambda also passes to ComposerKt.X.
 */
package tablenumber;

import b1.Composer;
import b1.ComposerKt;

import fi.solmiokassa.restaurant.R;

import kotlin.Unit;
import l2.StringResources_androidKt;

import kotlin.jvm.internal.Lambda;
import vg.Function2;

import z0.TextKt;

final class TableNumberLabelLambda extends Lambda implements Function2 {
    public static final TableNumberLabelLambda INSTANCE = new TableNumberLabelLambda();

    TableNumberLabelLambda() {
        super(2);
    }

    public final void content(Composer $composer, int $changed) {
        // Mask 0xb keeps bits 0, 1 and 3. A $changed of 2 reaches r(), while 0 or 11 render the
        // label at once.
        if ((($changed & 0xb) == 2) && $composer.r())
            $composer.y();
        else {
            if (ComposerKt.M())
                ComposerKt.X(-689574352, $changed, -1, "fi.synemex.solmioqs.ui.feature.restaurant.order_list.composables.ComposableSingletons$TableNumberDialogKt.lambda-3.<anonymous> (TableNumberDialog.kt:57)");
            TextKt.b(StringResources_androidKt.a(R.string.table_number_dialog_label, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 0, 0, 65534);
            if (ComposerKt.M())
                ComposerKt.W();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The boxed second argument is unboxed through Number, so a wrong type throws
        // ClassCastException and null throws NullPointerException.
        content((Composer)p1, ((Number)p2).intValue());
        return Unit.a;
    }
}
