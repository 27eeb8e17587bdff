/*
 * Draws one order line as a row of three text cells: the amount formatted by
 * TextBytes.formatAmount, the name, and either the price or a percentage. The row sits on a
 * background chosen by highlighted and is made clickable through a wrapper around onItemClicked.
 * All three cells share one color rule, based on whether price is above zero, and one size rule:
 * 12 when UtilityKt.isLargeScreen is true, else 10. The click wrapper is stored and reused until
 * onItemClicked changes. At the end, a non-null scope from startedComposer.v() receives a lambda
 * that calls orderItemRow again with the same arguments, so the row can be drawn again later.
 */
package ui.bucket;

import a3.d_2;
import a3.q_2;
import a3.r_2;
import a3.s_2;

import androidx.compose.ui.platform.t0_2;
import androidx.compose.ui.platform.t3_2;

import b1.Composer;
import b1.ComposerKt;
import b1.h_2;
import b1.i2_2;
import b1.l1_2;
import b1.n1_2;

import ui.common.ResponsiveTextKt;
import ui.common.UtilityKt;

import formatting.TextBytes;

import g2.w_2;

import i2.f_2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import kotlin.Unit;
import n0.e0_2;
import n0.l0_2;
import n0.m0_2;
import n0.n0_2;

import n1.g_2;

import o2.h0_2;

import vg.Function0;
import vg.Function2;
import vg.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import z0.f0_2;

import z2.i_2;

public abstract class OrderItemRowKt {
    /**
     * defaults is a bit mask that says which optional parameters take their default: 0x08 forces
     * showPercent to false and 0x20 forces enabled to true, whatever was passed in. For example,
     * defaults 0x28 resets both, and 0 keeps both as given.
     */
    public static final void orderItemRow(final BigDecimal amount, final String name, final BigDecimal price,
            boolean showPercent, final boolean highlighted, boolean enabled, final Function0<Unit> onItemClicked,
            Composer composer, final int changed, final int defaults) {
        // The four reference parameters are checked for null first, so a null fails before any
        // composer call is made.
        Intrinsics.g(amount, "amount");
        Intrinsics.g(name, "name");
        Intrinsics.g(price, "price");
        Intrinsics.g(onItemClicked, "onItemClicked");
        Composer startedComposer = composer.p(410736894);
        if ((defaults & 8) != 0) {
            showPercent = false;
        }
        if ((defaults & 0x20) != 0) {
            enabled = true;
        }
        if (ComposerKt.M()) {
            ComposerKt.X(410736894, changed, -1,
                    "fi.synemex.solmioqs.ui.feature.restaurant.order.composables.bucket.OrderItemRow (OrderItemRow.kt:21)");
        }
        boolean isLargeScreen = UtilityKt.isLargeScreen(startedComposer, 0);
        g_2.a_2 modifierCompanion = g_2.m;
        // Highlighted rows use the A() value of the theme lookup and other rows use its c() value.
        g_2 backgroundModifier = k0.e_2.b(modifierCompanion,
                highlighted ? f0_2.a.a(startedComposer, f0_2.b).A() : f0_2.a.a(startedComposer, f0_2.b).c(), null,
                2, null);
        startedComposer.e(1157296644);
        boolean callbackChanged = startedComposer.M(onItemClicked);
        Object rememberedClick = startedComposer.f();
        // A new OnClickLambda is built only when callbackChanged is true or rememberedClick equals
        // Composer.a.a(). Otherwise the stored instance is reused, so the same object reaches the
        // clickable step across redraws for as long as onItemClicked stays the same.
        if (callbackChanged || rememberedClick == Composer.a.a()) {
            // Wraps onItemClicked as a no-argument function that calls it and then returns Unit.a.
            final class OnClickLambda extends Lambda implements Function0 {
                OnClickLambda() {
                    super(0);
                }

                @Override
                public Object A() {
                    onClick();
                    return Unit.a;
                }

                public final void onClick() {
                    onItemClicked.A();
                }
            }
            rememberedClick = new OnClickLambda();
            startedComposer.F(rememberedClick);
        }
        startedComposer.I();
        // rememberedClick is typed Object, hence the cast; enabled is passed along with the
        // wrapper.
        g_2 clickableModifier = k0.l.e(backgroundModifier, enabled, null, null, (Function0) rememberedClick, 6, null);
        // The value 2 is reused as the row's vertical padding and as the padding around each of
        // the three cells.
        float padding = 2;
        g_2 rowModifier = e0_2.k(clickableModifier, 0.0F, a3.g_2.p(padding), 1, null);
        startedComposer.e(693286680);
        g2.f0_2 measurePolicy = l0_2.a(n0.b_2.a.e(), n1.b_2.a.h(), startedComposer, 0);
        startedComposer.e(-1323940314);
        d_2 density = (d_2) startedComposer.K(t0_2.d());
        q_2 layoutDirection = (q_2) startedComposer.K(t0_2.i());
        t3_2 viewConfiguration = (t3_2) startedComposer.K(t0_2.m());
        f_2.a_2 nodeCompanion = f_2.j;
        Function0 nodeFactory = nodeCompanion.a();
        Function3 skippableContent = w_2.a(rowModifier);
        if (!(startedComposer.t() instanceof b1.e_2)) {
            h_2.c();
        }
        startedComposer.q();
        if (startedComposer.m()) {
            startedComposer.l(nodeFactory);
        } else {
            startedComposer.E();
        }
        startedComposer.s();
        Composer updater = i2_2.a(startedComposer);
        i2_2.b(updater, measurePolicy, nodeCompanion.d());
        i2_2.b(updater, density, nodeCompanion.b());
        i2_2.b(updater, layoutDirection, nodeCompanion.c());
        i2_2.b(updater, viewConfiguration, nodeCompanion.f());
        startedComposer.h();
        skippableContent.I(n1_2.a(n1_2.b(startedComposer)), startedComposer, 0);
        startedComposer.e(2058660585);
        startedComposer.e(-678309503);
        n0_2 rowScope = n0_2.a;
        String amountText = TextBytes.formatAmount(amount);
        f0_2 theme = f0_2.a;
        int themeKey = f0_2.b;
        h0_2 amountStyle = h0_2.c(theme.c(startedComposer, themeKey).c(), 0L, s_2.f(8), null, null, null, null, null,
                0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
        long amountBaseSize = theme.c(startedComposer, themeKey).b().k();
        long amountColor;
        // Zero and negative prices both take v(), and only a price above zero takes i(); for
        // example, 0.00 gives compareTo 0 and so takes v(). The same test is repeated for the name
        // and price cells, with each branch getting its own number and a matching I() call.
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            startedComposer.e(-943422352);
            amountColor = theme.a(startedComposer, themeKey).i();
            startedComposer.I();
        } else {
            startedComposer.e(-943422280);
            amountColor = theme.a(startedComposer, themeKey).v();
            startedComposer.I();
        }
        long amountFontSize = isLargeScreen ? s_2.f(12) : s_2.f(10);
        // The three cells differ only in the float given to m0_2.c (0.15 for amount, 1.0 for name,
        // 0.4 for price), the text, its option value and the last two integers.
        ResponsiveTextKt.ResponsiveText(
                e0_2.i(m0_2.c(rowScope, modifierCompanion, 0.15F, false, 2, null), a3.g_2.p(padding)), amountText,
                amountColor, 0, amountStyle, r_2.b(amountBaseSize), 0, amountFontSize, startedComposer, 0, 72);
        h0_2 nameStyle = h0_2.c(theme.c(startedComposer, themeKey).c(), 0L, s_2.f(8), null, null, null, null, null,
                0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
        long nameBaseSize = theme.c(startedComposer, themeKey).b().k();
        long nameColor;
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            startedComposer.e(-943421772);
            nameColor = theme.a(startedComposer, themeKey).i();
            startedComposer.I();
        } else {
            startedComposer.e(-943421700);
            nameColor = theme.a(startedComposer, themeKey).v();
            startedComposer.I();
        }
        i_2.a_2 textCompanion = i_2.b;
        int nameTextOption = textCompanion.d();
        long nameFontSize = isLargeScreen ? s_2.f(12) : s_2.f(10);
        // Only the name cell passes on part of changed (bits 0x70); the other two cells pass 0.
        ResponsiveTextKt.ResponsiveText(
                e0_2.i(m0_2.c(rowScope, modifierCompanion, 1.0F, false, 2, null), a3.g_2.p(padding)), name,
                nameColor, nameTextOption, nameStyle, r_2.b(nameBaseSize), 0, nameFontSize, startedComposer,
                changed & 0x70, 64);
        String priceText;
        // In percent mode, String.format with %.0f rounds a BigDecimal half up to a whole number
        // using the default locale. So 12.5 becomes "13%" and 12.4 becomes "12%".
        if (showPercent) {
            wg.h0_2 stringCompanion = wg.h0_2.a;
            // Percentages are shown without decimals
            String percentText = String.format("%.0f", Arrays.copyOf(new Object[]{price}, 1));
            Intrinsics.f(percentText, "format(format, *args)");
            priceText = percentText + "%";
        } else {
            // Plain mode truncates toward zero to two decimals: 3.999 gives "3.99", -1.005 gives
            // "-1.00" and 5 gives "5.00". Unlike percent mode, nothing is ever rounded up.
            priceText = price.setScale(2, RoundingMode.DOWN).toString();
            Intrinsics.f(priceText, "price.setScale(2, RoundingMode.DOWN).toString()");
        }
        h0_2 priceStyle = h0_2.c(theme.c(startedComposer, themeKey).c(), 0L, s_2.f(8), null, null, null, null, null,
                0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
        long priceBaseSize = theme.c(startedComposer, themeKey).b().k();
        int priceTextOption = textCompanion.b();
        long priceColor;
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            startedComposer.e(-943420973);
            priceColor = theme.a(startedComposer, themeKey).i();
            startedComposer.I();
        } else {
            startedComposer.e(-943420901);
            priceColor = theme.a(startedComposer, themeKey).v();
            startedComposer.I();
        }
        long priceFontSize = isLargeScreen ? s_2.f(12) : s_2.f(10);
        ResponsiveTextKt.ResponsiveText(
                e0_2.i(m0_2.c(rowScope, modifierCompanion, 0.4F, false, 2, null), a3.g_2.p(padding)), priceText,
                priceColor, priceTextOption, priceStyle, r_2.b(priceBaseSize), 0, priceFontSize, startedComposer, 0,
                64);
        startedComposer.I();
        startedComposer.I();
        startedComposer.J();
        startedComposer.I();
        startedComposer.I();
        if (ComposerKt.M()) {
            ComposerKt.W();
        }
        // When the scope is null, nothing is registered and no redraw callback is kept.
        l1_2 scope = startedComposer.v();
        if (scope != null) {
            // showPercent and enabled were reassigned above, so final copies are needed for the
            // local class to capture them.
            final boolean finalShowPercent = showPercent;
            final boolean finalEnabled = enabled;
            final class RecomposeLambda extends Lambda implements Function2 {
                RecomposeLambda() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int ignored) {
                    // changed | 1 sets the lowest bit, so 0x70 becomes 0x71. defaults is passed
                    // unchanged, so the same defaults bits override the captured values again.
                    OrderItemRowKt.orderItemRow(amount, name, price, finalShowPercent, highlighted, finalEnabled,
                            onItemClicked, nextComposer, changed | 1, defaults);
                }

                @Override
                public Object s0(Object first, Object second) {
                    // The second argument must be a Number; its value is unpacked, but recompose
                    // ignores it.
                    recompose((Composer) first, ((Number) second).intValue());
                    return Unit.a;
                }
            }
            scope.a(new RecomposeLambda());
        }
    }
}
