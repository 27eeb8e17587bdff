/*
 * Renders CurrentClerkRow with the fixed name "Clerk 1" and the do-nothing CloseClickLambda, and
 * is wrapped as ComposableSingletons.previewContent.
 */
package app.zalrobex;

import b1.j_2;
import b1.l;

import jg.z_2;

import kotlin.jvm.internal.Lambda;
final class ClerkRowPreviewLambda extends Lambda implements vg.p_2 {
    public static final ClerkRowPreviewLambda INSTANCE = new ClerkRowPreviewLambda();

    ClerkRowPreviewLambda() {
        super(2);
    }

    @Override
    public Object s0(Object obj, Object obj2) {
        Content((j_2) obj, ((Number) obj2).intValue());
        return z_2.a;
    }

    public final void Content(j_2 $composer, int $changed) {
        if (($changed & 11) == 2 && $composer.r()) {
            $composer.y();
            return;
        }
        if (l.M()) {
            l.X(460672873, $changed, -1, "fi.synemex.solmioqs.ui.feature.zalrobex.composables.ComposableSingletons$CurrentClerkRowKt.lambda-2.<anonymous> (CurrentClerkRow.kt:62)");
        }
        // 54 is 6 | 48, so both of CurrentClerkRow's per-argument checks are bypassed and its skip
        // test sees 54 & 91 = 18.
        CurrentClerkRowKt.CurrentClerkRow("Clerk 1", CloseClickLambda.INSTANCE, $composer, 54);
        if (l.M()) {
            l.W();
        }
    }
}
