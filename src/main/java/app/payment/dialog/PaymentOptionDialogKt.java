/*
 * Shows a payment method picker. paymentOptionDialog checks its three arguments, then passes
 * onDismissRequest and a PaymentOptionDialogContent lambda to a function in the Compose window
 * package. The content lambda draws a themed, padded box holding a column with a title, a grid fed
 * by LazyGridDsl and a cancel button whose click handler is cached as a
 * PaymentOptionDismissAction. Choosing an option flows through LazyGridDsl, PaymentOptionItems and
 * PaymentOptionSelector to paymentOptionSelected, and cancelling calls onDismissRequest. After
 * each run a PaymentOptionDialogUpdater is registered so that the same call can be repeated.
 */
package app.payment.dialog;

import a3.q_2;

import androidx.compose.ui.platform.t0_2;
import androidx.compose.ui.platform.t3_2;

import b1.h_2;
import b1.i2_2;
import b1.j_2;
import b1.l1_2;
import b1.n1_2;

import fi.solmiokassa.restaurant.R;

import g2.w_2;

import i2.f_2;

import java.util.List;

import jg.z_2;

import k0.e_2;

import n0.d_2;
import n0.e0_2;
import n0.o0_2;
import n0.r0_2;

import n1.b_2;
import n1.g_2;

import o2.h0_2;

import p0.c_2;

import ui.common.RoundedButtonKt;

import vg.l;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
import z0.f0_2;
import z0.i1_2;

/* compiled from: PaymentOptionDialog.kt */
public abstract class PaymentOptionDialogKt {
    /**
     * paymentOptionSelected receives the chosen PaymentOptionModel, and changed carries the
     * caller's flags. The three object arguments are checked by o_2.g before anything is drawn.
     */
    public static final void paymentOptionDialog(final List paymentOptions, final l paymentOptionSelected, final vg.a_2 onDismissRequest, j_2 composer, final int changed) {
        o_2.g(paymentOptions, "paymentOptions");
        o_2.g(paymentOptionSelected, "paymentOptionSelected");
        o_2.g(onDismissRequest, "onDismissRequest");
        j_2 startRestartGroup = composer.p(1489473147);
        if (b1.l.M()) {
            b1.l.X(1489473147, changed, -1, "fi.synemex.solmioqs.ui.feature.restaurant.payment_option_dialog.PaymentOptionDialog (PaymentOptionDialog.kt:25)");
        }
        // The flag expression moves bits 7 to 9 of changed (the slot of the third parameter,
        // onDismissRequest) down to bits 1 to 3 (the slot of the first argument), then adds 384
        // for the content lambda. For example, changed 64 gives (64 >> 6) & 14 = 0, so 384 is
        // passed, while changed 128 gives 2 | 384 = 386.
        androidx.compose.ui.window.a_2.a(onDismissRequest, null, i1.c_2.b(startRestartGroup, 748208068, true, new PaymentOptionDialogContent(paymentOptions, onDismissRequest, paymentOptionSelected)), startRestartGroup, ((changed >> 6) & 14) | 384, 2);
        if (b1.l.M()) {
            b1.l.W();
        }
        l1_2 endRestartGroup = startRestartGroup.v();
        // When v() returns null, nothing is registered and the method ends. Otherwise
        // PaymentOptionDialogUpdater is attached so this call can run again with the same
        // arguments.
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a(new PaymentOptionDialogUpdater(changed, paymentOptions, paymentOptionSelected, onDismissRequest));
    }

    /* compiled from: PaymentOptionDialog.kt */
    private static final class PaymentOptionDialogContent extends Lambda implements vg.p_2 {
        final l $paymentOptionSelected;
        final List $paymentOptions;
        final vg.a_2 $onDismissRequest;

        PaymentOptionDialogContent(List list, vg.a_2 onDismissRequest, l paymentOptionSelected) {
            super(2);
            this.$paymentOptions = list;
            this.$onDismissRequest = onDismissRequest;
            this.$paymentOptionSelected = paymentOptionSelected;
        }

        @Override
        public Object s0(Object composer, Object changed) {
            invoke((j_2) composer, ((Number) changed).intValue());
            return z_2.a;
        }

        /**
         * All drawing is skipped when (i & 11) == 2 and composer.r() is true. For example, i = 2
         * allows skipping, while i = 3 gives 3 and always draws.
         */
        public final void invoke(j_2 composer, int i) {
            if ((i & 11) == 2 && composer.r()) {
                composer.y();
                return;
            }
            if (b1.l.M()) {
                b1.l.X(748208068, i, -1, "fi.synemex.solmioqs.ui.feature.restaurant.payment_option_dialog.PaymentOptionDialog.<anonymous> (PaymentOptionDialog.kt:32)");
            }
            g_2.a_2 modifierCompanion = g_2.m;
            g_2 fillModifier = o0_2.l(modifierCompanion, 0.0f, 1, null);
            f0_2 materialTheme = f0_2.a;
            int stable = f0_2.b;
            long backgroundColor = materialTheme.a(composer, stable).c();
            // Both the corner value given to s0.g_2.c and the outer e0_2.i value are 16 units.
            // They are applied around a fill modifier that carries the theme background color.
            g_2 dialogModifier = e0_2.i(e_2.a(fillModifier, backgroundColor, s0.g_2.c(a3.g_2.p((float) 16))), a3.g_2.p((float) 16));
            final vg.a_2 dismissRequest = this.$onDismissRequest;
            final List list = this.$paymentOptions;
            final l optionSelected = this.$paymentOptionSelected;
            // Rounded background box holding the dialog content
            composer.e(733328855);
            b_2.a_2 alignment = b_2.a;
            g2.f0_2 boxMeasurePolicy = d_2.h(alignment.j(), false, composer, 0);
            composer.e(-1323940314);
            a3.d_2 density = (a3.d_2) composer.K(t0_2.d());
            q_2 layoutDirection = (q_2) composer.K(t0_2.i());
            t3_2 viewConfiguration = (t3_2) composer.K(t0_2.m());
            f_2.a_2 node = f_2.j;
            vg.a_2 constructor = node.a();
            vg.q_2 materializerOf = w_2.a(dialogModifier);
            if (!(composer.t() instanceof b1.e_2)) {
                h_2.c();
            }
            composer.q();
            // m() chooses between creating the node through constructor and calling E() instead.
            // The column node below uses the same branch.
            if (composer.m()) {
                composer.l(constructor);
            } else {
                composer.E();
            }
            composer.s();
            j_2 updater = i2_2.a(composer);
            // Each i2_2.b call pairs one value with a setter taken from node, in this order:
            // measure policy, density, layout direction, view configuration. The column repeats
            // the same order.
            i2_2.b(updater, boxMeasurePolicy, node.d());
            i2_2.b(updater, density, node.b());
            i2_2.b(updater, layoutDirection, node.c());
            i2_2.b(updater, viewConfiguration, node.f());
            composer.h();
            materializerOf.I(n1_2.a(n1_2.b(composer)), composer, 0);
            composer.e(2058660585);
            composer.e(-2137368960);
            n0.e_2 boxScope = n0.e_2.a;
            // Column with the title, the payment option grid and the cancel button
            g_2 columnModifier = o0_2.l(e0_2.i(modifierCompanion, a3.g_2.p((float) 16)), 0.0f, 1, null);
            composer.e(-483455358);
            g2.f0_2 columnMeasurePolicy = n0.f_2.a(n0.b_2.a.f(), alignment.g(), composer, 0);
            composer.e(-1323940314);
            a3.d_2 density2 = (a3.d_2) composer.K(t0_2.d());
            q_2 layoutDirection2 = (q_2) composer.K(t0_2.i());
            t3_2 viewConfiguration2 = (t3_2) composer.K(t0_2.m());
            vg.a_2 constructor2 = node.a();
            vg.q_2 materializerOf2 = w_2.a(columnModifier);
            if (!(composer.t() instanceof b1.e_2)) {
                h_2.c();
            }
            composer.q();
            if (composer.m()) {
                composer.l(constructor2);
            } else {
                composer.E();
            }
            composer.s();
            j_2 updater2 = i2_2.a(composer);
            i2_2.b(updater2, columnMeasurePolicy, node.d());
            i2_2.b(updater2, density2, node.b());
            i2_2.b(updater2, layoutDirection2, node.c());
            i2_2.b(updater2, viewConfiguration2, node.f());
            composer.h();
            materializerOf2.I(n1_2.a(n1_2.b(composer)), composer, 0);
            composer.e(2058660585);
            composer.e(-1163856341);
            n0.h_2 columnScope = n0.h_2.a;
            // The title text comes from the order_select_payment_method string resource, and both
            // its style and its color are taken from the theme.
            String stringResource = l2.h_2.a(R.string.order_select_payment_method, composer, 0);
            h0_2 titleStyle = materialTheme.c(composer, stable).m();
            i1_2.b(stringResource, null, materialTheme.a(composer, stable).i(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, composer, 0, 0, 32762);
            r0_2.a(o0_2.o(modifierCompanion, a3.g_2.p((float) 16)), composer, 6);
            // The grid receives c_2.a_2(1) and a LazyGridDsl built from the captured list and
            // callback, so a chosen item reaches optionSelected.
            p0.h_2.a(new c_2.a_2(1), null, null, null, false, null, null, null, false, new LazyGridDsl(list, optionSelected), composer, 0, 510);
            r0_2.a(n0.g_2.c(columnScope, modifierCompanion, 1.0f, false, 2, null), composer, 0);
            String stringResource2 = l2.h_2.a(R.string.button_cancel, composer, 0);
            g_2 buttonModifier = o0_2.n(e0_2.i(modifierCompanion, a3.g_2.p((float) 8)), 0.0f, 1, null);
            // The cancel action is cached in the composer. A new PaymentOptionDismissAction is
            // created and stored with F() only when M(dismissRequest) reports a change or the slot
            // still holds j_2.a.a(). Later runs with the same dismiss callback therefore reuse the
            // stored instance.
            composer.e(1157296644);
            boolean changed = composer.M(dismissRequest);
            Object rememberedValue = composer.f();
            if (changed || rememberedValue == j_2.a.a()) {
                rememberedValue = new PaymentOptionDismissAction(dismissRequest);
                composer.F(rememberedValue);
            }
            composer.I();
            RoundedButtonKt.RoundedButton(stringResource2, (vg.a_2) rememberedValue, buttonModifier, false, null, 0L, null, null, null, null, composer, 384, 1016);
            // The eight I() calls and two J() calls end, innermost first, the eight groups opened
            // with e() and the two nodes started with q() earlier in this method. Adding or
            // dropping a call on either side would leave the composer unbalanced.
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
        }
    }

    /* compiled from: PaymentOptionDialog.kt */
    private static final class PaymentOptionDialogUpdater extends Lambda implements vg.p_2 {
        final int $$changed;
        final l $paymentOptionSelected;
        final List $paymentOptions;
        final vg.a_2 $onDismissRequest;

        PaymentOptionDialogUpdater(int changed, List list, l paymentOptionSelected, vg.a_2 onDismissRequest) {
            super(2);
            this.$$changed = changed;
            this.$paymentOptions = list;
            this.$paymentOptionSelected = paymentOptionSelected;
            this.$onDismissRequest = onDismissRequest;
        }

        @Override
        public Object s0(Object composer, Object changed) {
            invoke((j_2) composer, ((Number) changed).intValue());
            return z_2.a;
        }

        public final void invoke(j_2 composer, int i) {
            // ORs 1 into the captured flags, so captured 6 becomes 7 and 7 stays 7.
            PaymentOptionDialogKt.paymentOptionDialog(this.$paymentOptions, this.$paymentOptionSelected, this.$onDismissRequest, composer, this.$$changed | 1);
        }
    }
}
