/*
 * Draws a row with a label and a colon on the left and two stacked text lines on the right,
 * firstLine above secondLine. All three texts use the theme text style copied with s_2.f(10), and
 * the theme colour from theme.a(...).i(). The label is built with 0.5f and the lines column with
 * 1.0f in the same m0_2.c call, and spacing 4 goes into the label's third float slot and the
 * column's first. Change flags decide whether the body can be skipped, and a restart lambda calls
 * the method again with the same arguments.
 */
package app.ui.infopanel;

import a3.d_2;
import a3.q_2;
import a3.s_2;

import androidx.compose.ui.platform.t0_2;
import androidx.compose.ui.platform.t3_2;

import b1.e_2;
import b1.h_2;
import b1.i2_2;
import b1.j_2;
import b1.l;
import b1.l1_2;
import b1.n1_2;

import g2.f0_2;
import g2.w_2;

import i2.f_2;

import jg.z_2;

import n0.e0_2;
import n0.l0_2;
import n0.m0_2;
import n0.n0_2;

import n1.g_2;

import o2.h0_2;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
import z0.i1_2;

import z2.i_2;

public abstract class LabelWithTwoDataFieldsKt {

    /**
     * Slots in dirty: modifier bits 1–3 ($default 1), label 4–6 ($default 2), firstLine 7–9
     * ($default 4), secondLine 10–12 ($default 8). Each is written as 2, 4 or 6 times its lowest
     * bit, by the same rule as the other row methods.
     */
    public static final void LabelWithTwoDataFields(g_2 modifier, final String label, final String firstLine, final String secondLine, j_2 $composer, final int $changed, final int $default) {
        int dirty = $changed;
        o_2.g(label, "label");
        o_2.g(firstLine, "firstLine");
        o_2.g(secondLine, "secondLine");
        j_2 composer = $composer.p(745489615);
        int modifierDefault = $default & 1;
        int sameFlag = 2;
        g_2 actualModifier;
        // A defaulted modifier is only replaced by g_2.m in the non-skip branch, so a skipped pass
        // hands the restart whatever was passed.
        if (modifierDefault != 0) {
            dirty = $changed | 6;
            actualModifier = modifier;
        } else if (($changed & 14) == 0) {
            actualModifier = modifier;
            dirty = (composer.M(modifier) ? 4 : 2) | $changed;
        } else {
            actualModifier = modifier;
        }
        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 112) == 0) {
            dirty |= composer.M(label) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 384;
        } else if (($changed & 896) == 0) {
            dirty |= composer.M(firstLine) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            dirty |= composer.M(secondLine) ? 2048 : 1024;
        }
        // The skip path needs bit 0 of dirty clear, each of the four slots at its lowest-bit or 6
        // pattern rather than 4, and composer.r() to hold.
        if ((dirty & 5851) == 1170 && composer.r()) {
            composer.y();
        } else {
            // The substitution runs again on every restart, because the restart passes the same
            // $default.
            if (modifierDefault != 0) {
                actualModifier = g_2.m;
            }
            if (l.M()) {
                l.X(745489615, dirty, -1, "fi.synemex.solmioqs.ui.feature.restaurant.order.composables.infopanel.LabelWithTwoDataFields (LabelWithTwoDataFields.kt:18)");
            }
            int modifierDirty = dirty & 14;
            // Row: label on the left, two stacked lines on the right
            composer.e(693286680);
            n0.b_2 arrangement = n0.b_2.a;
            n0.b_2.d_2 horizontalArrangement = arrangement.e();
            n1.b_2.a_2 alignment = n1.b_2.a;
            n1.b_2.c_2 verticalAlignment = alignment.h();
            // modifierDirty is at most 14, so shifting it right by 3 gives at most 1, which lies
            // outside both 112 and 14; this flag is therefore always 0.
            int rowDirty = modifierDirty >> 3;
            f0_2 rowMeasurePolicy = l0_2.a(horizontalArrangement, verticalAlignment, composer, (rowDirty & 112) | (rowDirty & 14));
            composer.e(-1323940314);
            d_2 rowDensity = (d_2) composer.K(t0_2.d());
            q_2 rowLayoutDirection = (q_2) composer.K(t0_2.i());
            t3_2 rowViewConfiguration = (t3_2) composer.K(t0_2.m());
            f_2.a_2 node = f_2.j;
            vg.a_2 rowFactory = node.a();
            vg.q_2 rowContent = w_2.a(actualModifier);
            // modifierDirty << 3 lands in bits 4–6, and << 9 moves those to bits 13–15, outside
            // 7168 (bits 10–12). So contentDirty is always 6, and (contentDirty >> 3) & 112 passed
            // below is 0.
            int contentDirty = (modifierDirty << 3 & 112) << 9 & 7168 | 6;
            if (!(composer.t() instanceof e_2)) {
                h_2.c();
            }
            composer.q();
            if (composer.m()) {
                composer.l(rowFactory);
            } else {
                composer.E();
            }
            composer.s();
            j_2 rowUpdater = i2_2.a(composer);
            i2_2.b(rowUpdater, rowMeasurePolicy, node.d());
            i2_2.b(rowUpdater, rowDensity, node.b());
            i2_2.b(rowUpdater, rowLayoutDirection, node.c());
            i2_2.b(rowUpdater, rowViewConfiguration, node.f());
            composer.h();
            rowContent.I(n1_2.a(n1_2.b(composer)), composer, (contentDirty >> 3) & 112);
            composer.e(2058660585);
            composer.e(-678309503);
            // With contentDirty at 6, 6 >> 9 is 0, so the test compares 0 with 2 and the content
            // branch runs.
            if ((contentDirty >> 9 & 14 & 11) == 2 && composer.r()) {
                composer.y();
            } else {
                n0_2 rowScope = n0_2.a;
                // modifierDirty >> 6 is 0, so scopeDirty is 6. 6 & 14 is nonzero, so composer.M is
                // not consulted, and 6 & 91 is 2, not 18, so the label and lines are drawn.
                int scopeDirty = modifierDirty >> 6 & 112 | 6;
                if ((((scopeDirty & 14) == 0 ? scopeDirty | (composer.M(rowScope) ? 4 : sameFlag) : scopeDirty) & 91) == 18 && composer.r()) {
                    composer.y();
                } else {
                    // For example, "Customer" becomes "Customer:".
                    String labelText = label + ":";
                    int labelAlign = i_2.b.b();
                    z0.f0_2 theme = z0.f0_2.a;
                    int themeKey = z0.f0_2.b;
                    h0_2 labelStyle = h0_2.c(theme.c(composer, themeKey).c(), 0L, s_2.f(10), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
                    long labelColor = theme.a(composer, themeKey).i();
                    g_2 labelModifier = m0_2.c(rowScope, g_2.m, 0.5f, false, 2, null);
                    // Used twice: in the label's third float slot and in the lines column's first,
                    // so the two sides are separated by both.
                    float spacing = 4;
                    i1_2.b(labelText, e0_2.m(labelModifier, 0.0f, 0.0f, a3.g_2.p(spacing), 0.0f, 11, null), labelColor, 0L, null, null, null, 0L, null, i_2.g(labelAlign), 0L, 0, false, 0, null, labelStyle, composer, 0, 0, 32248);
                    g_2 linesModifier = e0_2.m(m0_2.c(rowScope, g_2.m, 1.0f, false, 2, null), a3.g_2.p(spacing), 0.0f, 0.0f, 0.0f, 14, null);
                    composer.e(-483455358);
                    f0_2 columnMeasurePolicy = n0.f_2.a(arrangement.f(), alignment.g(), composer, 0);
                    composer.e(-1323940314);
                    d_2 columnDensity = (d_2) composer.K(t0_2.d());
                    q_2 columnLayoutDirection = (q_2) composer.K(t0_2.i());
                    t3_2 columnViewConfiguration = (t3_2) composer.K(t0_2.m());
                    vg.a_2 columnFactory = node.a();
                    vg.q_2 columnContent = w_2.a(linesModifier);
                    if (!(composer.t() instanceof e_2)) {
                        h_2.c();
                    }
                    composer.q();
                    if (composer.m()) {
                        composer.l(columnFactory);
                    } else {
                        composer.E();
                    }
                    composer.s();
                    j_2 columnUpdater = i2_2.a(composer);
                    i2_2.b(columnUpdater, columnMeasurePolicy, node.d());
                    i2_2.b(columnUpdater, columnDensity, node.b());
                    i2_2.b(columnUpdater, columnLayoutDirection, node.c());
                    i2_2.b(columnUpdater, columnViewConfiguration, node.f());
                    composer.h();
                    columnContent.I(n1_2.a(n1_2.b(composer)), composer, 0);
                    composer.e(2058660585);
                    composer.e(-1163856341);
                    n0.h_2 columnScope = n0.h_2.a;
                    h0_2 firstLineStyle = h0_2.c(theme.c(composer, themeKey).c(), 0L, s_2.f(10), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
                    // (dirty >> 6) & 14 moves firstLine's bits 7–9 into bits 1–3, the first
                    // argument's slot. This call differs from the secondLine call only in passing
                    // 1 rather than 0 in the fourteenth argument and in its flag values.
                    i1_2.b(firstLine, null, theme.a(composer, themeKey).i(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, null, firstLineStyle, composer, (dirty >> 6) & 14, 3072, 24570);
                    h0_2 secondLineStyle = h0_2.c(theme.c(composer, themeKey).c(), 0L, s_2.f(10), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
                    // (dirty >> 9) & 14 moves secondLine's bits 10–12 into bits 1–3.
                    i1_2.b(secondLine, null, theme.a(composer, themeKey).i(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, secondLineStyle, composer, (dirty >> 9) & 14, 0, 32762);
                    // These five closing calls mirror in reverse the column's e, e, q, e, e
                    // opening calls.
                    composer.I();
                    composer.I();
                    composer.J();
                    composer.I();
                    composer.I();
                }
            }
            // These unwind the row's opening calls e, e, q, e, e in reverse; they run whether or
            // not the inner content was drawn.
            composer.I();
            composer.I();
            composer.J();
            composer.I();
            composer.I();
            if (l.M()) {
                l.W();
            }
        }
        l1_2 end = composer.v();
        if (end != null) {
            // actualModifier is assigned in several branches, so it is not effectively final; this
            // copy holds g_2.m when a default was substituted.
            g_2 finalModifier = actualModifier;
            // Restarts this composable when its scope is invalidated
            final class LabelRestart extends Lambda implements vg.p_2 {
                LabelRestart() {
                    super(2);
                }

                public final void invoke(j_2 restartComposer, int changed) {
                    // $changed | 1 sets bit 0, which fails the 5851/1170 test, so a restart always
                    // runs the body.
                    LabelWithTwoDataFieldsKt.LabelWithTwoDataFields(finalModifier, label, firstLine, secondLine, restartComposer, $changed | 1, $default);
                }

                @Override
                public Object s0(Object p1, Object p2) {
                    invoke((j_2) p1, ((Number) p2).intValue());
                    return z_2.a;
                }
            }
            end.a(new LabelRestart());
        }
    }
}
