/*
 * Lays out one horizontal row: a localized title, the current clerk's name, a filler element and a
 * close button whose content comes from ComposableSingletons. CurrentClerkRow first folds its two
 * arguments into $dirty and decides whether the body may be skipped. It then opens nested composer
 * groups, builds the row node, emits the children in order and closes the groups in reverse. When
 * the composer hands back a restart scope, an UpdateScope is registered that calls CurrentClerkRow
 * again with the same name and callback.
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
import n0.r0_2;

import o2.h0_2;

import s1.e3_2;
import s1.y2_2;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
import z0.i1_2;
import z0.k_2;
import z0.m_2;

public abstract class CurrentClerkRowKt {
    public static final void CurrentClerkRow(String clerkName, vg.a_2 onCloseClicked, j_2 $composer, int $changed) {
        int $dirty = $changed;
        o_2.g(clerkName, "clerkName");
        o_2.g(onCloseClicked, "onCloseClicked");
        j_2 $composer3 = $composer.p(-1485062018);
        // A group is filled in only when the caller's bits for it are zero: clerkName adds 4 or 2
        // and onCloseClicked adds 32 or 16, depending on $composer3.M.
        if (($changed & 14) == 0) {
            $dirty |= $composer3.M(clerkName) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer3.M(onCloseClicked) ? 32 : 16;
        }
        // Skipping needs ($dirty & 91) to equal 18 and $composer3.r() to hold.
        // ClerkRowPreviewLambda's 54 gives 18; a caller passing 0 with a changed callback gets 2 |
        // 32 = 34, and 34 & 91 = 2, so the body runs.
        if ((($dirty & 91) ^ 18) != 0 || !$composer3.r()) {
            if (l.M()) {
                l.X(-1485062018, $dirty, -1, "fi.synemex.solmioqs.ui.feature.zalrobex.composables.CurrentClerkRow (CurrentClerkRow.kt:20)");
            }
            // The groups opened here and below (e, e, q, e, e) are closed at the end by I, I, J,
            // I, I, in reverse order; adding or removing one side without the other leaves them
            // unbalanced.
            $composer3.e(693286680);
            n1.g_2.a_2 modifier$iv$iv = n1.g_2.m;
            n0.b_2.d_2 horizontalArrangement$iv = n0.b_2.a.e();
            n1.b_2.a_2 this_$iv = n1.b_2.a;
            f0_2 rowMeasurePolicy$iv$iv = l0_2.a(horizontalArrangement$iv, this_$iv.h(), $composer3, 0);
            $composer3.e(-1323940314);
            a3.d_2 density$iv$iv = (a3.d_2) $composer3.K(CompositionLocalsKt.getLocalDensity());
            q_2 layoutDirection$iv$iv = (q_2) $composer3.K(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration$iv$iv = (ViewConfiguration) $composer3.K(CompositionLocalsKt.getLocalViewConfiguration());
            i2.f_2.a_2 this_$iv2 = i2.f_2.j;
            vg.a_2 factory$iv$iv$iv$iv = this_$iv2.a();
            vg.q_2 materializerOf$iv$iv$iv$iv = w_2.a(modifier$iv$iv);
            if (!($composer3.t() instanceof b1.e_2)) {
                h_2.c();
            }
            $composer3.q();
            // The node comes from the factory taken from i2.f_2.j when m() holds, and E() is
            // called otherwise. Either way, the four i2_2.b calls between s() and h() pass the
            // measure policy, density, layout direction and view configuration together with the
            // matching getter of i2.f_2.j.
            if ($composer3.m()) {
                $composer3.l(factory$iv$iv$iv$iv);
            } else {
                $composer3.E();
            }
            $composer3.s();
            j_2 $this$constructor_u2dimpl$iv$iv$iv$iv = i2_2.a($composer3);
            i2_2.b($this$constructor_u2dimpl$iv$iv$iv$iv, rowMeasurePolicy$iv$iv, this_$iv2.d());
            i2_2.b($this$constructor_u2dimpl$iv$iv$iv$iv, density$iv$iv, this_$iv2.b());
            i2_2.b($this$constructor_u2dimpl$iv$iv$iv$iv, layoutDirection$iv$iv, this_$iv2.c());
            i2_2.b($this$constructor_u2dimpl$iv$iv$iv$iv, viewConfiguration$iv$iv, this_$iv2.f());
            $composer3.h();
            materializerOf$iv$iv$iv$iv.I(n1_2.a(n1_2.b($composer3)), $composer3, 0);
            $composer3.e(2058660585);
            $composer3.e(-678309503);
            m0_2 this_$iv3 = n0_2.a;
            String titleText = l2.h_2.a(R.string.clerk_list_current, $composer3, 0);
            z0.f0_2 theme = z0.f0_2.a;
            int themeFlags = z0.f0_2.b;
            h0_2 titleTextStyle = theme.c($composer3, themeFlags).a();
            n1.g_2 alignedModifier = this_$iv3.b(n1.g_2.m, this_$iv.e());
            n1.g_2 $this$weight_u2dO0D7_KQ$iv$iv = e0_2.m(alignedModifier, a3.g_2.p(4), 0.0f, 0.0f, 0.0f, 14, null);
            i1_2.b(titleText, $this$weight_u2dO0D7_KQ$iv$iv, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleTextStyle, $composer3, 0, 0, 32764);
            h0_2 clerkNameStyle = theme.c($composer3, themeFlags).a();
            n1.g_2 $this$weight_u2dO0D7_KQ$iv$iv2 = e0_2.m(n1.g_2.m, a3.g_2.p(4), 0.0f, 0.0f, 0.0f, 14, null);
            n1.g_2 alignedModifier2 = this_$iv3.b($this$weight_u2dO0D7_KQ$iv$iv2, this_$iv.e());
            // Only clerkName's bits ($dirty & 14) go with the name text, because the name is that
            // call's first argument.
            i1_2.b(clerkName, alignedModifier2, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, clerkNameStyle, $composer3, $dirty & 14, 0, 32764);
            r0_2.a(m0_2.c(this_$iv3, n1.g_2.m, 1.0f, false, 2, null), $composer3, 0);
            e3_2 buttonShape = y2_2.a();
            z0.j_2 buttonColors = k_2.a.a(theme.a($composer3, themeFlags).z(), 0L, 0L, 0L, $composer3, k_2.b << 12, 14);
            // $dirty >> 3 & 0xe moves onCloseClicked's bits into the first-argument slot, because
            // the callback is m_2.b's first argument; with $dirty 54 this gives 6.
            m_2.b(onCloseClicked, e0_2.i(n1.g_2.m, a3.g_2.p(4)), false, buttonShape, buttonColors, null, null, null, ComposableSingletons.INSTANCE.getCloseButtonContent(), $composer3, $dirty >> 3 & 0xe | 0x6000c30, 228);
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
            final class UpdateScope extends Lambda implements vg.p_2 {
                UpdateScope() {
                    super(2);
                }

                public final void recompose(j_2 $composer4, int $force) {
                    // The caller's $changed is reused with bit 0 set, and the clerkName and
                    // onCloseClicked captured from the outer call are passed again.
                    CurrentClerkRowKt.CurrentClerkRow(clerkName, onCloseClicked, $composer4, $changed | 1);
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
