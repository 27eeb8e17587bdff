/*
 * Lays out one horizontal receipt row with a left cell, a name text and a right cell. When
 * editable is true, the two outer cells hold b0_2 controls built with the edit and delete
 * callbacks; when it is false, they hold the amount text and a price text. Each text takes its
 * color value from f0_2, chosen by whether price is above zero. The edit and delete wrappers are
 * passed to F and reused until M flags a new handler. Like renderReceiptItem, it resolves
 * defaulted flags from the defaults mask and ends by handing a re-run block to the v() result.
 */
package app.receipt.composables;

import a3.q_2;

import androidx.compose.ui.platform.t0_2;
import androidx.compose.ui.platform.t3_2;

import b1.Composer;
import b1.ComposerKt;
import b1.i2_2;
import b1.l1_2;
import b1.n1_2;

import ui.common.ResponsiveTextKt;

import fi.solmiokassa.restaurant.R;

import g2.w_2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import kotlin.Unit;
import n0.e0_2;
import n0.l0_2;
import n0.m0_2;
import n0.n0_2;
import n0.o0_2;

import o2.h0_2;

import resources.FontSizeResourceKt;

import vg.Function0;
import vg.Function2;
import vg.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import wg.StringCompanionObject;

import z0.b0_2;
import z0.f0_2;

/**
 * Serves only as a holder for the static renderReceiptItemRow; it is abstract, so it cannot be
 * instantiated directly.
 */
public abstract class ReceiptItemRow {

    /**
     * Only bit 8 (showPercent) and bit 16 (editable) of defaults are read, and both fall back to
     * false. renderReceiptItem passes 8, so its rows never show a percent and keep the editable
     * value it forwards.
     */
    public static final void renderReceiptItemRow(final BigDecimal amount,
            final String name,
            final BigDecimal price,
            boolean showPercent,
            boolean editable,
            final Function0 onEditClicked,
            final Function0 onDeleteClicked,
            final Function0 onItemClicked,
            final Function0 onLongClick,
            Composer composer,
            final int changed,
            final int defaults) {
        String priceText;
        final boolean showPercentEffective;
        final boolean editableEffective;
        Intrinsics.g(amount, "amount");
        Intrinsics.g(name, "name");
        Intrinsics.g(price, "price");
        Intrinsics.g(onEditClicked, "onEditClicked");
        Intrinsics.g(onDeleteClicked, "onDeleteClicked");
        Intrinsics.g(onItemClicked, "onItemClicked");
        Intrinsics.g(onLongClick, "onLongClick");
        Composer groupComposer = composer.p(443170733);
        // Each set bit in defaults selects the default value of the matching parameter
        showPercentEffective = (defaults & 8) != 0 ? false : showPercent;
        editableEffective = (defaults & 16) != 0 ? false : editable;
        if (ComposerKt.M()) {
            ComposerKt.X(443170733, changed, -1, "fi.synemex.solmioqs.ui.feature.receipt.composables.ReceiptItemRow (ReceiptItemRow.kt:28)");
        }
        n1.g_2.a_2 modifier = n1.g_2.m;
        // The row modifier takes A() from the f0_2 value when editable and c() otherwise.
        // onLongClick and onItemClicked are used only here, passed into the k0.l.h call that
        // builds rowModifier.
        n1.g_2 rowModifier = k0.l.h(k0.e_2.b(modifier, editableEffective ? f0_2.a.a(groupComposer, f0_2.b).A() : f0_2.a.a(groupComposer, f0_2.b).c(), null, 2, null), false, null, null, null, onLongClick, null, onItemClicked, 47, null);
        groupComposer.e(693286680);
        g2.f0_2 measurePolicy = l0_2.a(n0.b_2.a.e(), n1.b_2.a.h(), groupComposer, 0);
        groupComposer.e(-1323940314);
        a3.d_2 density = (a3.d_2) groupComposer.K(t0_2.d());
        q_2 layoutDirection = (q_2) groupComposer.K(t0_2.i());
        t3_2 viewConfiguration = (t3_2) groupComposer.K(t0_2.m());
        i2.f_2.a_2 nodeCompanion = i2.f_2.j;
        Function0 nodeConstructor = nodeCompanion.a();
        Function3 materializerOf = w_2.a(rowModifier);
        if (!(groupComposer.t() instanceof b1.e_2)) {
            b1.h_2.c();
        }
        groupComposer.q();
        if (groupComposer.m()) {
            groupComposer.l(nodeConstructor);
        } else {
            groupComposer.E();
        }
        groupComposer.s();
        Composer updaterComposer = i2_2.a(groupComposer);
        i2_2.b(updaterComposer, measurePolicy, nodeCompanion.d());
        i2_2.b(updaterComposer, density, nodeCompanion.b());
        i2_2.b(updaterComposer, layoutDirection, nodeCompanion.c());
        i2_2.b(updaterComposer, viewConfiguration, nodeCompanion.f());
        groupComposer.h();
        materializerOf.I(n1_2.a(n1_2.b(groupComposer)), groupComposer, 0);
        groupComposer.e(2058660585);
        groupComposer.e(-678309503);
        n0_2 rowScope = n0_2.a;
        // The left cell holds either the edit control or the amount text. Both arms build the same
        // receipt_qty_column, receipt_row_height and gap_small modifier chain, so switching
        // editable changes the content but not that chain.
        if (editableEffective) {
            groupComposer.e(1144936927);
            n1.g_2 editModifier = e0_2.i(o0_2.o(o0_2.w(modifier, l2.f_2.a(R.dimen.receipt_qty_column, groupComposer, 0)), l2.f_2.a(R.dimen.receipt_row_height, groupComposer, 0)), l2.f_2.a(R.dimen.gap_small, groupComposer, 0));
            groupComposer.e(1157296644);
            boolean handlerChanged = groupComposer.M(onEditClicked);
            Object rememberedClick = groupComposer.f();
            // A new EditClickAction is passed to F only when M flags onEditClicked or f returns
            // the Composer.a.a() marker; otherwise the earlier wrapper from f is reused.
            if (handlerChanged || rememberedClick == Composer.a.a()) {
                Function0 editClick = onEditClicked;
                // Calls onEditClicked with no arguments; renderReceiptItem's EditAction has
                // already bound the item.
                class EditClickAction extends Lambda implements Function0 {
                    EditClickAction() {
                        super(0);
                    }

                    @Override
                    public Object A() {
                        handle();
                        return Unit.a;
                    }

                    public final void handle() {
                        editClick.A();
                    }
                }

                rememberedClick = new EditClickAction();
                groupComposer.F(rememberedClick);
            }
            groupComposer.I();
            b0_2.a((Function0) rememberedClick, editModifier, false, null, null, ReceiptItemRowSingletons.INSTANCE.editIcon(), groupComposer, 196608, 28);
            groupComposer.I();
        } else {
            groupComposer.e(1144937414);
            // BigDecimal.toString keeps the scale, so a quantity of 2.000 is shown as 2.000 rather
            // than 2.
            String amountText = amount.toString();
            h0_2 amountStyle = new h0_2(0L, FontSizeResourceKt.fontSizeResource(R.dimen.display_receipt_font_size_1, groupComposer, 0), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
            long amountColor;
            // The test uses compareTo, so 0 and 0.00 both count as zero and take v(), as negatives
            // do; only a price above zero takes i(). The name and price texts repeat the same
            // test.
            if (price.compareTo(BigDecimal.ZERO) > 0) {
                groupComposer.e(1144937700);
                amountColor = f0_2.a.a(groupComposer, f0_2.b).i();
                groupComposer.I();
            } else {
                groupComposer.e(1144937780);
                amountColor = f0_2.a.a(groupComposer, f0_2.b).v();
                groupComposer.I();
            }
            n1.g_2 amountModifier = e0_2.i(o0_2.o(o0_2.w(modifier, l2.f_2.a(R.dimen.receipt_qty_column, groupComposer, 0)), l2.f_2.a(R.dimen.receipt_row_height, groupComposer, 0)), l2.f_2.a(R.dimen.gap_small, groupComposer, 0));
            Intrinsics.f(amountText, "toString()");
            ResponsiveTextKt.ResponsiveText(amountModifier, amountText, amountColor, 0, amountStyle, null, 0, 0L, groupComposer, 0, 232);
            groupComposer.I();
        }
        h0_2 nameStyle = new h0_2(0L, FontSizeResourceKt.fontSizeResource(R.dimen.display_receipt_font_size_1, groupComposer, 0), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
        long nameColor;
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            groupComposer.e(1144938332);
            nameColor = f0_2.a.a(groupComposer, f0_2.b).i();
            groupComposer.I();
        } else {
            groupComposer.e(1144938404);
            nameColor = f0_2.a.a(groupComposer, f0_2.b).v();
            groupComposer.I();
        }
        // Only the name text passes this z2.i_2.b.d() value as its fourth argument; the amount and
        // price texts pass 0.
        int overflow = z2.i_2.b.d();
        // The name's modifier comes from m0_2.c on rowScope with 1.0f. This text forwards the bits
        // of changed under mask 112, where the other texts pass 0.
        ResponsiveTextKt.ResponsiveText(e0_2.i(m0_2.c(rowScope, modifier, 1.0f, false, 2, null), l2.f_2.a(R.dimen.gap_small, groupComposer, 0)), name, nameColor, overflow, nameStyle, null, 0, 0L, groupComposer, changed & 112, 224);
        // The right cell mirrors the left: the delete control when editable, the price text
        // otherwise, both built on receipt_pce_column. Only the delete variant adds a k0.e_2.b
        // step with the v() value.
        if (editableEffective) {
            groupComposer.e(1144938614);
            n1.g_2 deleteModifier = e0_2.i(k0.e_2.b(o0_2.o(o0_2.w(modifier, l2.f_2.a(R.dimen.receipt_pce_column, groupComposer, 0)), l2.f_2.a(R.dimen.receipt_row_height, groupComposer, 0)), f0_2.a.a(groupComposer, f0_2.b).v(), null, 2, null), l2.f_2.a(R.dimen.gap_small, groupComposer, 0));
            groupComposer.e(1157296644);
            boolean handlerChanged = groupComposer.M(onDeleteClicked);
            Object rememberedClick = groupComposer.f();
            // Same reuse rule as the edit wrapper, keyed on onDeleteClicked.
            if (handlerChanged || rememberedClick == Composer.a.a()) {
                Function0 deleteClick = onDeleteClicked;
                class DeleteClickAction extends Lambda implements Function0 {
                    DeleteClickAction() {
                        super(0);
                    }

                    @Override
                    public Object A() {
                        handle();
                        return Unit.a;
                    }

                    public final void handle() {
                        deleteClick.A();
                    }
                }

                rememberedClick = new DeleteClickAction();
                groupComposer.F(rememberedClick);
            }
            groupComposer.I();
            b0_2.a((Function0) rememberedClick, deleteModifier, false, null, null, ReceiptItemRowSingletons.INSTANCE.deleteIcon(), groupComposer, 196608, 28);
            groupComposer.I();
        } else {
            groupComposer.e(1144939401);
            if (showPercentEffective) {
                StringCompanionObject stringCompanion = StringCompanionObject.a;
                // For a BigDecimal, %.0f rounds half up and prints no decimals: 12.5 becomes 13,
                // so the cell shows 13%.
                String percentText = String.format("%.0f", Arrays.copyOf(new Object[]{price}, 1));
                Intrinsics.f(percentText, "format(format, *args)");
                priceText = percentText + "%";
            } else {
                // RoundingMode.DOWN truncates toward zero instead of rounding: 3.499 shows as 3.49
                // and -1.239 as -1.23, while 5 gains zeros and shows as 5.00.
                priceText = price.setScale(2, RoundingMode.DOWN).toString();
                Intrinsics.f(priceText, "price.setScale(2, RoundingMode.DOWN).toString()");
            }
            h0_2 priceStyle = new h0_2(0L, FontSizeResourceKt.fontSizeResource(R.dimen.display_receipt_font_size_1, groupComposer, 0), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
            long priceColor;
            if (price.compareTo(BigDecimal.ZERO) > 0) {
                groupComposer.e(1144939829);
                priceColor = f0_2.a.a(groupComposer, f0_2.b).i();
                groupComposer.I();
            } else {
                groupComposer.e(1144939909);
                priceColor = f0_2.a.a(groupComposer, f0_2.b).v();
                groupComposer.I();
            }
            ResponsiveTextKt.ResponsiveText(e0_2.i(o0_2.o(o0_2.w(modifier, l2.f_2.a(R.dimen.receipt_pce_column, groupComposer, 0)), l2.f_2.a(R.dimen.receipt_row_height, groupComposer, 0)), l2.f_2.a(R.dimen.gap_small, groupComposer, 0)), priceText, priceColor, 0, priceStyle, null, 0, 0L, groupComposer, 0, 232);
            groupComposer.I();
        }
        groupComposer.I();
        groupComposer.I();
        groupComposer.J();
        groupComposer.I();
        groupComposer.I();
        if (ComposerKt.M()) {
            ComposerKt.W();
        }
        // No re-run block is registered when v() returns null.
        l1_2 scopeUpdate = groupComposer.v();
        if (scopeUpdate != null) {
            // Re-runs this composable with the resolved arguments when the group is recomposed
            class RecomposeBlock extends Lambda implements Function2 {
                RecomposeBlock() {
                    super(2);
                }

                /**
                 * Passes the resolved flags back with the same defaults mask, which maps set bits
                 * to false again, and passes changed with its lowest bit set.
                 */
                public final void recompose(Composer nextComposer, int flags) {
                    ReceiptItemRow.renderReceiptItemRow(
                            amount,
                            name,
                            price,
                            showPercentEffective,
                            editableEffective,
                            onEditClicked,
                            onDeleteClicked,
                            onItemClicked,
                            onLongClick,
                            nextComposer,
                            changed | 1,
                            defaults);
                }

                @Override
                public Object s0(Object obj, Object obj2) {
                    recompose((Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }
            }
            scopeUpdate.a(new RecomposeBlock());
        }
    }
}
