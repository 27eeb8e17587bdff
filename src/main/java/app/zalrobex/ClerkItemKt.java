/*
 * Builds one clerk row whose modifier carries a background colour chosen by selected and a
 * remembered onClick that forwards to onClerkSelected, then emits clerk.foreignId and clerk.name
 * through i1_2.b as its two children. ClerkItem folds its three parameters into dirty bits, then
 * either skips through composer.y() or emits the row: it opens groups, sets up the node, applies
 * its values and closes the groups in reverse. On both paths it ends by registering, on the scope
 * from composer.v(), a lambda that calls ClerkItem again with the same arguments.
 */
package app.zalrobex;

import a3.q_2;

import androidx.compose.ui.platform.t0_2;
import androidx.compose.ui.platform.t3_2;

import b1.h_2;
import b1.i2_2;
import b1.j_2;
import b1.l;
import b1.l1_2;
import b1.n1_2;

import fi.synemex.solmioqs.models.zalrobex.Clerk;

import g2.w_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import n0.e0_2;
import n0.l0_2;
import n0.m0_2;
import n0.n0_2;
import n0.o0_2;

import wg.o_2;

import z0.f0_2;
import z0.i1_2;

public abstract class ClerkItemKt {
    public static final void ClerkItem(boolean selected, Clerk clerk, Function0 onClerkSelected, j_2 parentComposer, int changed) {
        int dirty = changed;
        o_2.g(clerk, "clerk");
        o_2.g(onClerkSelected, "onClerkSelected");
        j_2 composer = parentComposer.p(-39484294);
        // Track which parameters changed since the last composition
        if ((changed & 0xe) == 0) {
            // Each parameter owns a 3-bit slot of dirty (bits 1-3, 4-6, 7-9). A slot is filled
            // here only when the caller left it zero: it gets 4, 32 or 256 when the composer call
            // returns true, and 2, 16 or 128 otherwise.
            dirty = (composer.c(selected) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.M(clerk) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.M(onClerkSelected) ? 256 : 128;
        }
        // Mask 0x2db keeps bit 0 and the low and high bit of each slot. With nothing changed,
        // dirty is 2|16|128 = 146, so the body is skipped if composer.r() is also true. A flipped
        // selected puts 4 in slot 0, and the masked value becomes 144.
        if ((dirty & 0x2db) == 146 && composer.r()) {
            composer.y();
        } else {
            if (l.M()) {
                l.X(-39484294, dirty, -1,
                        "fi.synemex.solmioqs.ui.feature.zalrobex.composables.ClerkItem (ClerkItem.kt:17)");
            }
            n1.g_2.a_2 companion = n1.g_2.m;
            // Full-width background, coloured differently when the clerk is selected
            n1.g_2 background = k0.e_2.b(o0_2.n(companion, 0.0F, 1, null), selected ? f0_2.a.a(composer, f0_2.b).z() : f0_2.a.a(composer, f0_2.b).w(),
                    null, 2, null);
            // A new SelectClerkLambda is stored with composer.F only when
            // composer.M(onClerkSelected) is true or the value from composer.f() equals j_2.a.a().
            // Otherwise the stored instance is passed on, so the same onClick object is kept
            // between recompositions.
            composer.e(1157296644);
            boolean callbackChanged = composer.M(onClerkSelected);
            Object onClick = composer.f();
            if (callbackChanged || onClick == j_2.a.a()) {
                final class SelectClerkLambda extends Lambda implements Function0 {
                    SelectClerkLambda() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        selectClerk();
                        return Unit.INSTANCE;
                    }

                    public final void selectClerk() {
                        onClerkSelected.invoke();
                    }
                }
                onClick = new SelectClerkLambda();
                composer.F(onClick);
            }
            composer.I();
            n1.g_2 clickable = k0.l.e(background, false, null, null, (Function0) onClick, 7, null);
            composer.e(693286680);
            g2.f0_2 measurePolicy = l0_2.a(n0.b_2.a.e(), n1.b_2.a.h(), composer, 0);
            composer.e(-1323940314);
            a3.d_2 density = (a3.d_2) composer.K(t0_2.d());
            q_2 layoutDirection = (q_2) composer.K(t0_2.i());
            t3_2 viewConfiguration = (t3_2) composer.K(t0_2.m());
            i2.f_2.a_2 node = i2.f_2.j;
            Function0 constructor = node.a();
            Function3 materializer = w_2.a(clickable);
            if (!(composer.t() instanceof b1.e_2)) {
                h_2.c();
            }
            composer.q();
            // composer.m() picks either composer.l with the node constructor or composer.E().
            // After that, the four i2_2.b calls set the measure policy, density, layout direction
            // and view configuration through node's setters.
            if (composer.m()) {
                composer.l(constructor);
            } else {
                composer.E();
            }
            composer.s();
            j_2 updater = i2_2.a(composer);
            i2_2.b(updater, measurePolicy, node.d());
            i2_2.b(updater, density, node.b());
            i2_2.b(updater, layoutDirection, node.c());
            i2_2.b(updater, viewConfiguration, node.f());
            composer.h();
            materializer.invoke(n1_2.a(n1_2.b(composer)), composer, 0);
            composer.e(2058660585);
            composer.e(-678309503);
            n0_2 rowScope = n0_2.a;
            n1.g_2 idPadding = e0_2.m(companion, a3.g_2.p(4), 0.0F, 0.0F, 0.0F, 14, null);
            float spacing = 8;
            // The id's chain starts from a padding of 4 and the name's from spacing, and both then
            // pass spacing to e0_2.k. m0_2.c gets 1.0F for the id and 1.5F for the name.
            n1.g_2 idModifier = m0_2.c(rowScope, e0_2.k(idPadding, 0.0F, a3.g_2.p(spacing), 1, null), 1.0F, false, 2, null);
            long idColor;
            // selected only picks the group key here: both branches read .o() and close with
            // composer.I().
            if (selected) {
                composer.e(660968755);
                idColor = f0_2.a.a(composer, f0_2.b).o();
                composer.I();
            } else {
                composer.e(660968839);
                idColor = f0_2.a.a(composer, f0_2.b).o();
                composer.I();
            }
            i1_2.b(clerk.foreignId, idModifier, idColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0,
                    65528);
            long nameColor;
            if (selected) {
                composer.e(660969013);
                nameColor = f0_2.a.a(composer, f0_2.b).o();
                composer.I();
            } else {
                composer.e(660969097);
                nameColor = f0_2.a.a(composer, f0_2.b).o();
                composer.I();
            }
            i1_2.b(clerk.name,
                    m0_2.c(rowScope, e0_2.k(e0_2.m(companion, a3.g_2.p(spacing), 0.0F, 0.0F, 0.0F, 14, null), 0.0F, a3.g_2.p(spacing), 1, null),
                    1.5F, false, 2, null), nameColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    0, 0, 65528);
            // These closes mirror, in reverse, the groups opened with keys 693286680, -1323940314,
            // 2058660585 and -678309503, with composer.J() between them; dropping or moving one
            // leaves the groups unbalanced.
            composer.I();
            composer.I();
            composer.J();
            composer.I();
            composer.I();
            if (l.M()) {
                l.W();
            }
        }
        l1_2 scope = composer.v();
        if (scope != null) {
            // Re-invokes this composable when its scope is recomposed
            final class RecomposeLambda extends Lambda implements Function2 {
                RecomposeLambda() {
                    super(2);
                }

                public final void recompose(j_2 restarted, int i) {
                    // changed | 1 sets bit 0, which is carried into dirty, so the masked value
                    // can't be 146 and a restarted call always runs the body.
                    ClerkItemKt.ClerkItem(selected, clerk, onClerkSelected, restarted, changed | 1);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((j_2) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new RecomposeLambda());
        }
    }
}
