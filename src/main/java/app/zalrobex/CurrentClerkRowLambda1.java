/*
 * Content lambda placed inside CurrentClerkRow's close button through
 * ComposableSingletons.closeButtonContent. It loads the button_close_window string, passes it
 * through a0_2.a with v2.d_2.b.a(), and draws the result as text with the theme's text style and
 * colour.
 */
package app.zalrobex;

import b1.j_2;
import b1.l;

import fi.solmiokassa.restaurant.R;

import jg.z_2;

import l2.h_2;

import n0.e0_2;

import o2.a0_2;
import o2.h0_2;

import vg.q_2;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
import z0.f0_2;
import z0.i1_2;

final class CurrentClerkRowLambda1 extends Lambda implements q_2 {
    public static final CurrentClerkRowLambda1 INSTANCE = new CurrentClerkRowLambda1();

    CurrentClerkRowLambda1() {
        super(3);
    }

    @Override
    public Object I(Object obj, Object obj2, Object obj3) {
        Content((n0.g_2) obj, (j_2) obj2, ((Number) obj3).intValue());
        return z_2.a;
    }

    public final void Content(n0.g_2 $this$Card, j_2 $composer, int $changed) {
        o_2.g($this$Card, "$this$Card");
        // For example, $changed 16 with r() true skips the body, while 17 gives (17 & 81) ^ 16 =
        // 1, so the body runs.
        if ((($changed & 81) ^ 16) == 0 && $composer.r()) {
            $composer.y();
            return;
        }
        if (l.M()) {
            l.X(-1845349417, $changed, -1, "fi.synemex.solmioqs.ui.feature.zalrobex.composables.ComposableSingletons$CurrentClerkRowKt.lambda-1.<anonymous> (CurrentClerkRow.kt:48)");
        }
        String closeLabel = h_2.a(R.string.button_close_window, $composer, 0);
        String closeText = a0_2.a(closeLabel, v2.d_2.b.a());
        f0_2 theme = f0_2.a;
        int themeFlags = f0_2.b;
        h0_2 buttonTextStyle = theme.c($composer, themeFlags).a();
        long textColor = theme.a($composer, themeFlags).o();
        float verticalPadding = a3.g_2.p(8);
        // The padding values 14 and 8 go to e0_2.j in that order.
        n1.g_2 paddedModifier = e0_2.j(n1.g_2.m, a3.g_2.p(14), verticalPadding);
        i1_2.b(closeText, paddedModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, buttonTextStyle, $composer, 0, 0, 32760);
        if (l.M()) {
            l.W();
        }
    }
}
