/*
 * Draws one info-panel row: a label box on the left that shows the label text with a colon, and on
 * the right either a dropdown (InfoPanelDropdownRow) or a narrow outlined text field
 * (InfoPanelRow). Every box is set up by the same composer call sequence. The dropdown keeps its
 * chosen index in a remembered state that is seeded once from selectedIndex. Picking an item
 * writes the index back through setSelectedIndex and hands items.get(index) to onValueChange. The
 * text-field variant passes edits straight to onValueChange and stores nothing itself. Both
 * methods end by registering a restart lambda that calls them again with the same arguments.
 */
package app.ui.infopanel;

import a3.d_2;
import a3.q_2;

import androidx.compose.ui.platform.t0_2;
import androidx.compose.ui.platform.t3_2;

import b1.e_2;
import b1.h_2;
import b1.i2_2;
import b1.j_2;
import b1.l1_2;
import b1.n1_2;
import b1.s0_2;
import b1.v1_2;

import g2.f0_2;
import g2.w_2;

import i2.f_2;

import java.util.List;

import jg.z_2;

import n0.e0_2;
import n0.l0_2;
import n0.m0_2;
import n0.n0_2;
import n0.o0_2;
import n0.s_2;
import n0.u_2;

import n1.g_2;

import o2.h0_2;

import app.ui.outlined.LargeDropdownMenu;
import app.ui.outlined.OutlinedTextFieldNarrowKt;

import t0.t_2;

import vg.l;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
import z0.i1_2;

import z2.i_2;

public abstract class InfoPanelRowKt {


    public static final void InfoPanelDropdownRow(final String label, final String notSetLabel, final List items, int selectedIndex, final l onValueChange, j_2 $composer, final int $changed, final int $default) {
        o_2.g(label, "label");
        o_2.g(notSetLabel, "notSetLabel");
        o_2.g(items, "items");
        o_2.g(onValueChange, "onValueChange");
        j_2 composer = $composer.p(-547947380);
        // Bit value 8 of $default belongs to the fourth parameter, selectedIndex; when it is set,
        // the passed index is dropped and -1 is used, the same value the remembered state starts
        // at.
        if (($default & 8) != 0) {
            selectedIndex = -1;
        }
        if (b1.l.M()) {
            b1.l.X(-547947380, $changed, -1, "fi.synemex.solmioqs.ui.feature.restaurant.order.composables.infopanel.InfoPanelDropdownRow (InfoPanelRow.kt:59)");
        }
        g_2.a_2 modifier = g_2.m;
        g_2 rowModifier = s_2.a(o0_2.n(modifier, 0.0f, 1, null), u_2.Max);
        // Row: label box on the left, dropdown box on the right
        composer.e(693286680);
        n0.b_2.d_2 horizontalArrangement = n0.b_2.a.e();
        n1.b_2.a_2 alignment = n1.b_2.a;
        f0_2 rowMeasurePolicy = l0_2.a(horizontalArrangement, alignment.h(), composer, 0);
        // The block from here to rowContent.I recurs with the same shape for the label box and the
        // dropdown box; each reads density, layout direction and view configuration from the
        // composer and writes them, with its own measure policy, through its own updater.
        composer.e(-1323940314);
        d_2 rowDensity = (d_2) composer.K(t0_2.d());
        q_2 rowLayoutDirection = (q_2) composer.K(t0_2.i());
        t3_2 rowViewConfiguration = (t3_2) composer.K(t0_2.m());
        f_2.a_2 node = f_2.j;
        vg.a_2 rowFactory = node.a();
        vg.q_2 rowContent = w_2.a(rowModifier);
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
        rowContent.I(n1_2.a(n1_2.b(composer)), composer, 0);
        composer.e(2058660585);
        composer.e(-678309503);
        n0_2 rowScope = n0_2.a;
        n1.b_2 labelAlignment = alignment.d();
        g_2 labelBoxModifier = o0_2.j(e0_2.m(m0_2.c(rowScope, modifier, 1.0f, false, 2, null), a3.g_2.p(8), 0.0f, a3.g_2.p(4), 0.0f, 10, null), 0.0f, 1, null);
        composer.e(733328855);
        f0_2 labelMeasurePolicy = n0.d_2.h(labelAlignment, false, composer, 6);
        composer.e(-1323940314);
        d_2 labelDensity = (d_2) composer.K(t0_2.d());
        q_2 labelLayoutDirection = (q_2) composer.K(t0_2.i());
        t3_2 labelViewConfiguration = (t3_2) composer.K(t0_2.m());
        vg.a_2 labelFactory = node.a();
        vg.q_2 labelContent = w_2.a(labelBoxModifier);
        if (!(composer.t() instanceof e_2)) {
            h_2.c();
        }
        composer.q();
        if (composer.m()) {
            composer.l(labelFactory);
        } else {
            composer.E();
        }
        composer.s();
        j_2 labelUpdater = i2_2.a(composer);
        i2_2.b(labelUpdater, labelMeasurePolicy, node.d());
        i2_2.b(labelUpdater, labelDensity, node.b());
        i2_2.b(labelUpdater, labelLayoutDirection, node.c());
        i2_2.b(labelUpdater, labelViewConfiguration, node.f());
        composer.h();
        labelContent.I(n1_2.a(n1_2.b(composer)), composer, 0);
        composer.e(2058660585);
        composer.e(-2137368960);
        n0.e_2 boxScope = n0.e_2.a;
        // A label "Table" shows as "Table:"; an empty label still shows a lone colon.
        String labelText = label + ":";
        z0.f0_2 theme = z0.f0_2.a;
        int themeKey = z0.f0_2.b;
        h0_2 labelStyle = theme.c(composer, themeKey).c();
        long labelColor = theme.a(composer, themeKey).i();
        int labelAlign = i_2.b.b();
        i1_2.b(labelText, o0_2.n(modifier, 0.0f, 1, null), labelColor, 0L, null, null, null, 0L, null, i_2.g(labelAlign), 0L, 0, false, 0, null, labelStyle, composer, 48, 0, 32248);
        // These five closing calls (I, I, J, I, I) mirror in reverse the five calls e, e, q, e, e
        // made for the label box, so a change on one side must be matched on the other.
        composer.I();
        composer.I();
        composer.J();
        composer.I();
        composer.I();
        // Remembered selection, -1 until first initialised
        composer.e(-492369756);
        Object remembered = composer.f();
        if (remembered == j_2.a.a()) {
            remembered = v1_2.g(-1, null, 2, null);
            composer.F(remembered);
        }
        composer.I();
        s0_2 indexState = (s0_2) remembered;
        // The state is seeded only while it reads -1, so a later change of selectedIndex from the
        // caller is ignored. For example, a first call with 2 stores 2, and a later call with 5
        // leaves it at 2. If selectedIndex is -1, seeding is simply tried again on the next pass.
        if (getDropdownIndex(indexState) == -1) {
            setDropdownIndex(indexState, selectedIndex);
        }
        g_2 dropdownBoxModifier = m0_2.c(rowScope, modifier, 1.0f, false, 2, null);
        composer.e(733328855);
        f0_2 dropdownMeasurePolicy = n0.d_2.h(alignment.j(), false, composer, 0);
        composer.e(-1323940314);
        d_2 dropdownDensity = (d_2) composer.K(t0_2.d());
        q_2 dropdownLayoutDirection = (q_2) composer.K(t0_2.i());
        t3_2 dropdownViewConfiguration = (t3_2) composer.K(t0_2.m());
        vg.a_2 dropdownFactory = node.a();
        vg.q_2 dropdownContent = w_2.a(dropdownBoxModifier);
        if (!(composer.t() instanceof e_2)) {
            h_2.c();
        }
        composer.q();
        if (composer.m()) {
            composer.l(dropdownFactory);
        } else {
            composer.E();
        }
        composer.s();
        j_2 dropdownUpdater = i2_2.a(composer);
        i2_2.b(dropdownUpdater, dropdownMeasurePolicy, node.d());
        i2_2.b(dropdownUpdater, dropdownDensity, node.b());
        i2_2.b(dropdownUpdater, dropdownLayoutDirection, node.c());
        i2_2.b(dropdownUpdater, dropdownViewConfiguration, node.f());
        composer.h();
        dropdownContent.I(n1_2.a(n1_2.b(composer)), composer, 0);
        composer.e(2058660585);
        composer.e(-2137368960);
        // The index is read after seeding, so the dropdown already sees the seeded value on this
        // pass.
        int currentIndex = getDropdownIndex(indexState);
        final class ItemSelectedLambda extends Lambda implements vg.p_2 {
            ItemSelectedLambda() {
                super(2);
            }

            /**
             * The state is written before onValueChange runs, and the item argument is ignored in
             * favour of items.get(index). An index outside items throws IndexOutOfBoundsException
             * after the state has already been changed.
             */
            public final void invoke(int index, Object item) {
                InfoPanelRowKt.setSelectedIndex(indexState, index);
                onValueChange.invoke(items.get(index));
            }

            @Override
            public Object s0(Object p1, Object p2) {
                // The first argument must be a Number; anything else throws ClassCastException.
                invoke(((Number) p1).intValue(), p2);
                return z_2.a;
            }
        }
        ItemSelectedLambda onItemSelected = new ItemSelectedLambda();
        // selectedIndex is reassigned above, so it is not effectively final and the local restart
        // class cannot capture it. This copy holds the resolved value, which is -1 when it was
        // defaulted.
        final int initialSelectedIndex = selectedIndex;
        // ($changed << 3) & 896 moves notSetLabel's bits 4–6 to bits 7–9, the slot of the third
        // argument where notSetLabel is passed, and 4096 falls in the fourth argument's slot. 195
        // has bits 0, 1, 6 and 7 set, the positions of the four arguments passed as null or false.
        LargeDropdownMenu.LargeDropdownMenu(null, false, notSetLabel, items, currentIndex, onItemSelected, null, null, composer, ($changed << 3) & 896 | 4096, 195);
        // These ten closing calls unwind the dropdown box's five opening calls and then the row's
        // five, each set in reverse order.
        composer.I();
        composer.I();
        composer.J();
        composer.I();
        composer.I();
        composer.I();
        composer.I();
        composer.J();
        composer.I();
        composer.I();
        if (b1.l.M()) {
            b1.l.W();
        }
        // When composer.v() returns null, no restart lambda is registered.
        l1_2 end = composer.v();
        if (end != null) {
            // Restarts this composable when its scope is invalidated
            final class DropdownRowRestart extends Lambda implements vg.p_2 {
                DropdownRowRestart() {
                    super(2);
                }

                public final void invoke(j_2 restartComposer, int changed) {
                    // The restart reuses the original $default, so a defaulted index resolves to
                    // -1 again. The remembered state already holds its value, so the index passed
                    // only matters while the state is still -1.
                    InfoPanelRowKt.InfoPanelDropdownRow(label, notSetLabel, items, initialSelectedIndex, onValueChange, restartComposer, $changed | 1, $default);
                }

                @Override
                public Object s0(Object p1, Object p2) {
                    invoke((j_2) p1, ((Number) p2).intValue());
                    return z_2.a;
                }
            }
            end.a(new DropdownRowRestart());
        }
    }

    private static final int getDropdownIndex(s0_2 state) {
        // The state value must be a Number; the seed and every write store a boxed int.
        return ((Number) state.getValue()).intValue();
    }

    private static final void setDropdownIndex(s0_2 state, int index) {
        // Shared by the first-pass seeding and by setSelectedIndex.
        state.setValue(index);
    }


    /**
     * Each argument has a 3-bit slot in dirty: label bits 1–3, value 4–6, keyboardOptions 7–9,
     * onValueChange 10–12. Within a slot the lowest bit (2 for label) is written when composer.M
     * returns false, twice that (4) when it returns true, and three times it (6) when the argument
     * is defaulted. A nonzero slot already set in $changed is kept as is.
     */
    public static final void InfoPanelRow(final String label, final String value, t_2 keyboardOptions, final l onValueChange, j_2 $composer, final int $changed, final int $default) {
        int dirty = $changed;
        o_2.g(label, "label");
        o_2.g(value, "value");
        o_2.g(onValueChange, "onValueChange");
        j_2 composer = $composer.p(236728851);
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            dirty = (composer.M(label) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 112) == 0) {
            dirty |= composer.M(value) ? 32 : 16;
        }
        t_2 options;
        // A defaulted keyboardOptions still gets 128 (the lowest bit of its slot), never the 384
        // pattern the other defaulted arguments get.
        if (($changed & 896) == 0) {
            int optionsDirty;
            if (($default & 4) == 0) {
                options = keyboardOptions;
                if (composer.M(keyboardOptions)) {
                    optionsDirty = 256;
                } else {
                    optionsDirty = 128;
                }
            } else {
                options = keyboardOptions;
                optionsDirty = 128;
            }
            dirty |= optionsDirty;
        } else {
            options = keyboardOptions;
        }
        if (($default & 8) != 0) {
            dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            dirty |= composer.M(onValueChange) ? 2048 : 1024;
        }
        // 5851 selects bit 0 plus the lowest and highest bit of each of the four slots, and 1170
        // demands each lowest bit set and everything else clear. So the skip path needs bit 0
        // clear and every slot at the 2 or 6 pattern, never 4, and composer.r() must also hold.
        if ((dirty & 5851) == 1170 && composer.r()) {
            composer.y();
        } else {
            composer.o();
            // When bit 0 of $changed is set and composer.D() is false, defaulted options are not
            // recomputed and the passed value stays. Otherwise a defaulted argument is replaced by
            // t_2.e.a(). In both cases -897, which is ~896, zeroes the options slot, bits 7–9.
            if (($changed & 1) != 0 && !composer.D()) {
                composer.y();
                if (($default & 4) != 0) {
                    dirty &= -897;
                }
            } else if (($default & 4) != 0) {
                options = t_2.e.a();
                dirty &= -897;
            }
            composer.L();
            if (b1.l.M()) {
                b1.l.X(236728851, dirty, -1, "fi.synemex.solmioqs.ui.feature.restaurant.order.composables.infopanel.InfoPanelRow (InfoPanelRow.kt:20)");
            }
            g_2.a_2 modifier = g_2.m;
            g_2 rowModifier = s_2.a(o0_2.n(modifier, 0.0f, 1, null), u_2.Max);
            // Row: label box on the left, text field on the right
            composer.e(693286680);
            n0.b_2.d_2 horizontalArrangement = n0.b_2.a.e();
            n1.b_2.a_2 alignment = n1.b_2.a;
            f0_2 rowMeasurePolicy = l0_2.a(horizontalArrangement, alignment.h(), composer, 0);
            composer.e(-1323940314);
            d_2 rowDensity = (d_2) composer.K(t0_2.d());
            q_2 rowLayoutDirection = (q_2) composer.K(t0_2.i());
            t3_2 rowViewConfiguration = (t3_2) composer.K(t0_2.m());
            f_2.a_2 node = f_2.j;
            vg.a_2 rowFactory = node.a();
            vg.q_2 rowContent = w_2.a(rowModifier);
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
            rowContent.I(n1_2.a(n1_2.b(composer)), composer, 0);
            composer.e(2058660585);
            composer.e(-678309503);
            n0_2 rowScope = n0_2.a;
            n1.b_2 labelAlignment = alignment.d();
            g_2 labelBoxModifier = o0_2.j(e0_2.m(m0_2.c(rowScope, modifier, 1.0f, false, 2, null), a3.g_2.p(8), 0.0f, a3.g_2.p(4), 0.0f, 10, null), 0.0f, 1, null);
            composer.e(733328855);
            f0_2 labelMeasurePolicy = n0.d_2.h(labelAlignment, false, composer, 6);
            composer.e(-1323940314);
            d_2 labelDensity = (d_2) composer.K(t0_2.d());
            q_2 labelLayoutDirection = (q_2) composer.K(t0_2.i());
            t3_2 labelViewConfiguration = (t3_2) composer.K(t0_2.m());
            vg.a_2 labelFactory = node.a();
            vg.q_2 labelContent = w_2.a(labelBoxModifier);
            if (!(composer.t() instanceof e_2)) {
                h_2.c();
            }
            composer.q();
            if (composer.m()) {
                composer.l(labelFactory);
            } else {
                composer.E();
            }
            composer.s();
            j_2 labelUpdater = i2_2.a(composer);
            i2_2.b(labelUpdater, labelMeasurePolicy, node.d());
            i2_2.b(labelUpdater, labelDensity, node.b());
            i2_2.b(labelUpdater, labelLayoutDirection, node.c());
            i2_2.b(labelUpdater, labelViewConfiguration, node.f());
            composer.h();
            labelContent.I(n1_2.a(n1_2.b(composer)), composer, 0);
            composer.e(2058660585);
            composer.e(-2137368960);
            n0.e_2 boxScope = n0.e_2.a;
            // For example, "Guests" becomes "Guests:".
            String labelText = label + ":";
            z0.f0_2 theme = z0.f0_2.a;
            int themeKey = z0.f0_2.b;
            h0_2 labelStyle = theme.c(composer, themeKey).c();
            long labelColor = theme.a(composer, themeKey).i();
            i_2.a_2 textAlign = i_2.b;
            int labelAlign = textAlign.b();
            i1_2.b(labelText, o0_2.n(modifier, 0.0f, 1, null), labelColor, 0L, null, null, null, 0L, null, i_2.g(labelAlign), 0L, 0, false, 0, null, labelStyle, composer, 48, 0, 32248);
            composer.I();
            composer.I();
            composer.J();
            composer.I();
            composer.I();
            // The value text copies the theme text style with textAlign.a(), while the label above
            // uses textAlign.b().
            h0_2 valueStyle = h0_2.c(theme.c(composer, themeKey).c(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, i_2.g(textAlign.a()), null, 0L, null, 245759, null);
            // Each argument of OutlinedTextFieldNarrow takes the dirty slot of the value passed
            // there: onValueChange bits 10–12 shift to 4–6, value bits 4–6 to 7–9, and options
            // bits 7–9 to 13–15 (57344). 992 sets bits 5–9, the positions of the five trailing
            // null, 0L, 0.0f, null and false arguments.
            OutlinedTextFieldNarrowKt.OutlinedTextFieldNarrow(m0_2.c(rowScope, modifier, 1.0f, false, 2, null), onValueChange, value, valueStyle, options, null, 0L, 0.0f, null, false, composer, (dirty >> 6) & 112 | (dirty << 3) & 896 | (dirty << 6) & 57344, 992);
            composer.I();
            composer.I();
            composer.J();
            composer.I();
            composer.I();
            if (b1.l.M()) {
                b1.l.W();
            }
        }
        l1_2 end = composer.v();
        if (end != null) {
            // options is assigned in several branches, so it is not effectively final; this copy
            // also carries a substituted default into the restart.
            t_2 finalOptions = options;
            // Restarts this composable when its scope is invalidated
            final class RowRestart extends Lambda implements vg.p_2 {
                RowRestart() {
                    super(2);
                }

                public final void invoke(j_2 restartComposer, int changed) {
                    // $changed | 1 sets bit 0, which the 5851/1170 test requires clear, so a
                    // restart never takes the skip path.
                    InfoPanelRowKt.InfoPanelRow(label, value, finalOptions, onValueChange, restartComposer, $changed | 1, $default);
                }

                @Override
                public Object s0(Object p1, Object p2) {
                    invoke((j_2) p1, ((Number) p2).intValue());
                    return z_2.a;
                }
            }
            end.a(new RowRestart());
        }
    }

    /**
     * Public entry used by the item-selected lambda; it forwards to setDropdownIndex.
     */
    public static final void setSelectedIndex(s0_2 state, int index) {
        setDropdownIndex(state, index);
    }
}
