/*
 * Draws a header row with two localized column labels, clerk_list_id and clerk_list_clerk, each
 * using the text style from theme.c(...).b(), the colour from theme.a(...).o() and the font from
 * p_2.e.a(). ZalroBexTitleRow takes no arguments besides the composer, so its skip test looks only
 * at $changed. A restart scope, when present, calls the function again with $changed | 1.
 */
package app.zalrobex;

import a3.q_2;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import b1.h_2;
import b1.i2_2;
import b1.j_2;
import b1.l;
import b1.l1_2;
import b1.n1_2;

import fi.solmiokassa.restaurant.R;

import g2.f0_2;
import g2.w_2;

import jg.z_2;

import n0.e0_2;
import n0.l0_2;
import n0.m0_2;
import n0.n0_2;

import o2.h0_2;

import t2.p_2;

import z0.i1_2;

public abstract class ZalroBexTitleRowKt {
    public static final void ZalroBexTitleRow(j_2 $composer, int $changed) {
        j_2 $composer3 = $composer.p(1024591227);
        // The body is skipped only when $changed is 0 and $composer3.r() holds; a restart passes
        // $changed | 1, which is never 0, so a restarted call always runs the body.
        if ($changed != 0 || !$composer3.r()) {
            if (l.M()) {
                l.X(1024591227, $changed, -1, "fi.synemex.solmioqs.ui.feature.zalrobex.composables.ZalroBexTitleRow (ZalroBexTitleRow.kt:16)");
            }
            n1.g_2 rowModifier = e0_2.k(n1.g_2.m, 0.0f, a3.g_2.p(8), 1, null);
            // The groups opened by e(693286680), e(-1323940314), q(), e(2058660585) and
            // e(-678309503) are closed after the second label by I, I, J, I, I, in reverse order,
            // and the counts must stay matched.
            $composer3.e(693286680);
            f0_2 measurePolicy$iv2 = l0_2.a(n0.b_2.a.e(), n1.b_2.a.h(), $composer3, 0);
            $composer3.e(-1323940314);
            a3.d_2 density$iv = (a3.d_2) $composer3.K(CompositionLocalsKt.getLocalDensity());
            q_2 layoutDirection$iv = (q_2) $composer3.K(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration$iv = (ViewConfiguration) $composer3.K(CompositionLocalsKt.getLocalViewConfiguration());
            i2.f_2.a_2 this_$iv2 = i2.f_2.j;
            vg.a_2 factory$iv$iv = this_$iv2.a();
            vg.q_2 materializerOf$iv$iv = w_2.a(rowModifier);
            if (!($composer3.t() instanceof b1.e_2)) {
                h_2.c();
            }
            $composer3.q();
            // The node comes from i2.f_2.j's factory when m() holds, and E() is called otherwise.
            // The four i2_2.b calls between s() and h() then pass the measure policy, density,
            // layout direction and view configuration with the matching getter of i2.f_2.j.
            if ($composer3.m()) {
                $composer3.l(factory$iv$iv);
            } else {
                $composer3.E();
            }
            $composer3.s();
            j_2 $this$constructor_u2dimpl$iv$iv = i2_2.a($composer3);
            i2_2.b($this$constructor_u2dimpl$iv$iv, measurePolicy$iv2, this_$iv2.d());
            i2_2.b($this$constructor_u2dimpl$iv$iv, density$iv, this_$iv2.b());
            i2_2.b($this$constructor_u2dimpl$iv$iv, layoutDirection$iv, this_$iv2.c());
            i2_2.b($this$constructor_u2dimpl$iv$iv, viewConfiguration$iv, this_$iv2.f());
            $composer3.h();
            materializerOf$iv$iv.I(n1_2.a(n1_2.b($composer3)), $composer3, 0);
            $composer3.e(2058660585);
            $composer3.e(-678309503);
            n0_2 this_$iv3 = n0_2.a;
            String idColumnText = l2.h_2.a(R.string.clerk_list_id, $composer3, 0);
            z0.f0_2 theme = z0.f0_2.a;
            int themeFlags = z0.f0_2.b;
            h0_2 columnItemTextStyle = theme.c($composer3, themeFlags).b();
            long idColumnColor = theme.a($composer3, themeFlags).o();
            p_2.a_2 this_$iv4 = p_2.e;
            p_2 fontFamily$iv = this_$iv4.a();
            // The ID label's modifier is built from padding 4 and passed through m0_2.c with 1.0f.
            // The clerk label below uses padding 8 and 2.0f, so apart from their text and these
            // two values the two labels are built the same way.
            n1.g_2 modifier$iv = m0_2.c(this_$iv3, e0_2.m(n1.g_2.m, a3.g_2.p(4), 0.0f, 0.0f, 0.0f, 14, null), 1.0f, false, 2, null);
            i1_2.b(idColumnText, modifier$iv, idColumnColor, 0L, null, fontFamily$iv, null, 0L, null, null, 0L, 0, false, 0, null, columnItemTextStyle, $composer3, 196608, 0, 32728);
            String clerkColumnText = l2.h_2.a(R.string.clerk_list_clerk, $composer3, 0);
            h0_2 columnItemTextStyle2 = theme.c($composer3, themeFlags).b();
            long clerkColumnColor = theme.a($composer3, themeFlags).o();
            p_2 fontFamily$iv2 = this_$iv4.a();
            n1.g_2 $this$weight_u2dO0D7_KQ$iv = e0_2.m(n1.g_2.m, a3.g_2.p(8), 0.0f, 0.0f, 0.0f, 14, null);
            i1_2.b(clerkColumnText, m0_2.c(this_$iv3, $this$weight_u2dO0D7_KQ$iv, 2.0f, false, 2, null), clerkColumnColor, 0L, null, fontFamily$iv2, null, 0L, null, null, 0L, 0, false, 0, null, columnItemTextStyle2, $composer3, 196608, 0, 32728);
            $composer3.I();
            $composer3.I();
            $composer3.J();
            $composer3.I();
            $composer3.I();
            if (l.M()) {
                l.W();
            }
        } else {
            $composer3.y();
        }
        l1_2 endRestartGroup = $composer3.v();
        if (endRestartGroup != null) {
            // Recomposes this row with the same arguments when invalidated
            final class UpdateScope extends wg.p_2 implements vg.p_2 {
                UpdateScope() {
                    super(2);
                }

                public final void recompose(j_2 $composer4, int $force) {
                    ZalroBexTitleRowKt.ZalroBexTitleRow($composer4, $changed | 1);
                }

                @Override
                public Object s0(Object obj, Object obj2) {
                    recompose((j_2) obj, ((Number) obj2).intValue());
                    return z_2.a;
                }
            }
            endRestartGroup.a(new UpdateScope());
        }
    }
}
