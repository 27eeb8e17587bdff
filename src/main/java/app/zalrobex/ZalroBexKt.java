/*
 * Builds the clerk picker body from selectedClerkId, clerks, favoriteClerks and onClerkSelected.
 * ZalroBex opens an outer node and a column node, then branches on clerks alone. An empty list
 * gets the no-clerks text; otherwise it gets the title row, a favorites column when favoriteClerks
 * is non-empty, and a list column holding a t_2.a bar and a lazy list. Clicks reach
 * onClerkSelected through the stored FavoriteSelection wrapper or through the per-row
 * ClerkSelectAction built by ZalroBexItemContent. Every node is set up with the same call
 * sequence, and the closing calls at the end of each block mirror its openings in reverse.
 */
package app.zalrobex;

import a3.q_2;

import androidx.compose.ui.platform.t0_2;
import androidx.compose.ui.platform.t3_2;

import b1.h_2;
import b1.i2_2;
import b1.j_2;
import b1.l1_2;
import b1.n1_2;

import fi.synemex.solmioqs.models.zalrobex.Clerk;
import fi.solmiokassa.restaurant.R;

import g2.f0_2;
import g2.w_2;

import java.util.List;
import java.util.Map;

import jg.z_2;

import n0.e0_2;
import n0.o0_2;

import o0.b0_2;

import o2.h0_2;

import vg.l;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
import z0.i1_2;
import z0.t_2;

import z2.i_2;

/**
 * Holds the ZalroBex composable: an outer block wrapping a column that shows either the no-clerks
 * text, or a title row, an optional favorites block and the full clerk list.
 */
public abstract class ZalroBexKt {

    public static final void ZalroBex(final Integer selectedClerkId,
                                       final List clerks,
                                       final Map favoriteClerks,
                                       final l onClerkSelected,
                                       j_2 composer,
                                       final int changed) {
        // selectedClerkId is the one reference parameter not passed to o_2.g, because it may be
        // null. A null reaches the favorites block as -1 and the rows as null.
        o_2.g(clerks, "clerks");
        o_2.g(favoriteClerks, "favoriteClerks");
        o_2.g(onClerkSelected, "onClerkSelected");

        j_2 current = composer.p(-1822032861);
        if (b1.l.M()) {
            b1.l.X(-1822032861, changed, -1, "fi.synemex.solmioqs.ui.feature.zalrobex.composables.ZalroBex (ZalroBex.kt:20)");
        }

        n1.g_2 boxModifier = o0_2.l(n1.g_2.m, 0.0F, 1, null);
        current.e(733328855);

        n1.b_2.a_2 alignments = n1.b_2.a;
        // The outer box uses alignments.j() with flag 0; the empty-state box below uses
        // alignments.a() with flag 6.
        f0_2 boxPolicy = n0.d_2.h(alignments.j(), false, current, 0);
        current.e(-1323940314);

        // Density, layout direction and view configuration are read for each node and written to
        // that node's updater below, together with its policy. Each nested node repeats this with
        // its own locals.
        a3.d_2 density = (a3.d_2) current.K(t0_2.d());
        q_2 layoutDirection = (q_2) current.K(t0_2.i());
        t3_2 viewConfiguration = (t3_2) current.K(t0_2.m());

        i2.f_2.a_2 node = i2.f_2.j;
        vg.a_2 factory = node.a();

        vg.q_2 boxContent = w_2.a(boxModifier);
        // h_2.c() is reached only when t() is not a b1.e_2, and the same check precedes every node
        // in this method.
        if (!(current.t() instanceof b1.e_2)) {
            h_2.c();
        }
        current.q();
        // m() chooses between l(factory) and E(). Both paths then continue with s() and the
        // updater writes.
        if (current.m()) {
            current.l(factory);
        } else {
            current.E();
        }

        current.s();
        j_2 boxUpdater = i2_2.a(current);

        // The four i2_2.b calls pair policy, density, layout direction and view configuration with
        // node.d(), node.b(), node.c() and node.f(). Every block in this file keeps that pairing
        // and order.
        i2_2.b(boxUpdater, boxPolicy, node.d());
        i2_2.b(boxUpdater, density, node.b());
        i2_2.b(boxUpdater, layoutDirection, node.c());
        i2_2.b(boxUpdater, viewConfiguration, node.f());
        current.h();
        // The content lambda from w_2.a(boxModifier) runs only after h(), with current and 0. Each
        // later block follows the same order.
        boxContent.I(n1_2.a(n1_2.b(current)), current, 0);

        current.e(2058660585);
        current.e(-2137368960);
        n0.e_2 boxScope = n0.e_2.a;
        current.e(-483455358);
        // The column, favorites and list blocks all get their policy from n0.b_2.a.f() and
        // alignments.g(). They differ only in the modifier they pass.
        f0_2 columnPolicy = n0.f_2.a(n0.b_2.a.f(), alignments.g(), current, 0);
        current.e(-1323940314);
        a3.d_2 columnDensity = (a3.d_2) current.K(t0_2.d());
        q_2 columnLayoutDirection = (q_2) current.K(t0_2.i());
        t3_2 columnViewConfiguration = (t3_2) current.K(t0_2.m());
        vg.a_2 columnFactory = node.a();

        vg.q_2 columnContent = w_2.a(n1.g_2.m);
        if (!(current.t() instanceof b1.e_2)) {
            h_2.c();
        }
        current.q();
        if (current.m()) {
            current.l(columnFactory);
        } else {
            current.E();
        }
        current.s();
        j_2 columnUpdater = i2_2.a(current);

        i2_2.b(columnUpdater, columnPolicy, node.d());
        i2_2.b(columnUpdater, columnDensity, node.b());
        i2_2.b(columnUpdater, columnLayoutDirection, node.c());
        i2_2.b(columnUpdater, columnViewConfiguration, node.f());
        current.h();
        columnContent.I(n1_2.a(n1_2.b(current)), current, 0);

        current.e(2058660585);
        current.e(-1163856341);
        // columnScope is the receiver for favoritesModifier (0.8F, false) and listModifier (1.0F,
        // false). Changing either number alters only that block's modifier.
        n0.g_2 columnScope = n0.h_2.a;

        // The branch looks at clerks only. With an empty clerks list and two entries in
        // favoriteClerks, just the no-clerks text is shown and no favorites appear.
        if (clerks.isEmpty()) {
            current.e(-178372333);
            n1.b_2 emptyAlignment = alignments.a();
            n1.g_2 emptyModifier = o0_2.l(n1.g_2.m, 0.0F, 1, null);
            current.e(733328855);
            f0_2 emptyPolicy = n0.d_2.h(emptyAlignment, false, current, 6);
            current.e(-1323940314);
            a3.d_2 emptyDensity = (a3.d_2) current.K(t0_2.d());
            q_2 emptyLayoutDirection = (q_2) current.K(t0_2.i());
            t3_2 emptyViewConfiguration = (t3_2) current.K(t0_2.m());
            vg.a_2 emptyFactory = node.a();

            vg.q_2 emptyContent = w_2.a(emptyModifier);
            if (!(current.t() instanceof b1.e_2)) {
                h_2.c();
            }
            current.q();
            if (current.m()) {
                current.l(emptyFactory);
            } else {
                current.E();
            }
            current.s();
            j_2 emptyUpdater = i2_2.a(current);

            i2_2.b(emptyUpdater, emptyPolicy, node.d());
            i2_2.b(emptyUpdater, emptyDensity, node.b());
            i2_2.b(emptyUpdater, emptyLayoutDirection, node.c());
            i2_2.b(emptyUpdater, emptyViewConfiguration, node.f());
            current.h();
            emptyContent.I(n1_2.a(n1_2.b(current)), current, 0);

            current.e(2058660585);
            current.e(-2137368960);
            // The message is the clerk_list_screen_no_clerks string resource, drawn with the style
            // from z0.f0_2.a.c(current, z0.f0_2.b).f().
            String str = l2.h_2.a(R.string.clerk_list_screen_no_clerks, current, 0);
            h0_2 textStyle = z0.f0_2.a.c(current, z0.f0_2.b).f();

            i1_2.b(str, null, 0L, 0L, null, null, null, 0L, null, i_2.g(i_2.b.a()), 0L, 0, false, 0, null, textStyle, current, 0, 0, 32254);

            // This branch opened five e(...) calls and one q(). It closes them in reverse: five
            // I() calls, with the single J() matching that q().
            current.I();
            current.I();
            current.J();
            current.I();
            current.I();
            current.I();
        } else {
            current.e(-178371880);
            // ZalroBexTitleRow receives nothing from ZalroBex's parameters, only current and 0.
            ZalroBexTitleRowKt.ZalroBexTitleRow(current, 0);
            current.e(-178371826);
            // An empty favoriteClerks map skips the whole favorites block, including the
            // FavoriteSelection wrapper. The e(-178371826) opened before this check is closed by
            // the I() after the if either way.
            if (!favoriteClerks.isEmpty()) {
                n1.g_2 favoritesModifier = columnScope.a(n1.g_2.m, 0.8F, false);
                current.e(-483455358);
                f0_2 favoritesPolicy = n0.f_2.a(n0.b_2.a.f(), alignments.g(), current, 0);
                current.e(-1323940314);
                a3.d_2 favoritesDensity = (a3.d_2) current.K(t0_2.d());
                q_2 favoritesLayoutDirection = (q_2) current.K(t0_2.i());
                t3_2 favoritesViewConfiguration = (t3_2) current.K(t0_2.m());
                vg.a_2 favoritesFactory = node.a();

                vg.q_2 favoritesContent = w_2.a(favoritesModifier);
                if (!(current.t() instanceof b1.e_2)) {
                    h_2.c();
                }
                current.q();
                if (current.m()) {
                    current.l(favoritesFactory);
                } else {
                    current.E();
                }
                current.s();
                j_2 favoritesUpdater = i2_2.a(current);

                i2_2.b(favoritesUpdater, favoritesPolicy, node.d());
                i2_2.b(favoritesUpdater, favoritesDensity, node.b());
                i2_2.b(favoritesUpdater, favoritesLayoutDirection, node.c());
                i2_2.b(favoritesUpdater, favoritesViewConfiguration, node.f());
                current.h();
                favoritesContent.I(n1_2.a(n1_2.b(current)), current, 0);

                current.e(2058660585);
                current.e(-1163856341);
                // FavoriteClerksList takes an int, so a null selectedClerkId becomes -1.
                // ZalroBexScreen stores the same -1 when a selection is cleared.
                int selected = selectedClerkId != null ? selectedClerkId.intValue() : -1;
                // This e(1157296644) brackets only the wrapper lookup below and is closed by the
                // first I() after it.
                current.e(1157296644);

                boolean callbackChanged = current.M(onClerkSelected);

                Object remembered = current.f();
                // FavoriteSelection is created and stored with F only when callbackChanged is true
                // or f() returns the j_2.a.a() marker. A reused wrapper calls the onClerkSelected
                // captured in the run that built it, not the current argument.
                if (callbackChanged || remembered == j_2.a.a()) {
                    final class FavoriteSelection extends Lambda implements l {
                        FavoriteSelection() {
                            super(1);
                        }

                        public final void selectClerk(Clerk clerk) {
                            // The wrapper checks clerk with o_2.g and then forwards it; it adds
                            // nothing else to onClerkSelected.
                            o_2.g(clerk, "clerk");
                            onClerkSelected.invoke(clerk);
                        }

                        @Override
                        public Object invoke(Object clerk) {
                            selectClerk((Clerk) clerk);
                            return z_2.a;
                        }
                    }
                    remembered = new FavoriteSelection();
                    current.F(remembered);
                }

                current.I();
                // FavoriteClerksList gets favoriteClerks as is, the int selection and the stored
                // wrapper. The leading null and the trailing 64 and 1 are fixed.
                FavoriteClerksListKt.FavoriteClerksList(null, favoriteClerks, selected, (l) remembered, current, 64, 1);
                current.I();
                current.I();
                current.J();
                current.I();
                current.I();
            }
            current.I();

            // The list column takes 1.0F from columnScope against 0.8F for favorites. When
            // favoriteClerks is empty, only this block gets such a modifier.
            n1.g_2 listModifier = n0.g_2.c(columnScope, n1.g_2.m, 1.0F, false, 2, null);
            current.e(-483455358);
            f0_2 listPolicy = n0.f_2.a(n0.b_2.a.f(), alignments.g(), current, 0);
            current.e(-1323940314);
            a3.d_2 listDensity = (a3.d_2) current.K(t0_2.d());
            q_2 listLayoutDirection = (q_2) current.K(t0_2.i());
            t3_2 listViewConfiguration = (t3_2) current.K(t0_2.m());
            vg.a_2 listFactory = node.a();

            vg.q_2 listContent = w_2.a(listModifier);
            if (!(current.t() instanceof b1.e_2)) {
                h_2.c();
            }
            current.q();
            if (current.m()) {
                current.l(listFactory);
            } else {
                current.E();
            }
            current.s();
            j_2 listUpdater = i2_2.a(current);

            i2_2.b(listUpdater, listPolicy, node.d());
            i2_2.b(listUpdater, listDensity, node.b());
            i2_2.b(listUpdater, listLayoutDirection, node.c());
            i2_2.b(listUpdater, listViewConfiguration, node.f());
            current.h();
            listContent.I(n1_2.a(n1_2.b(current)), current, 0);

            current.e(2058660585);
            current.e(-1163856341);
            // dividerThickness is a3.g_2.p(2). The modifier passed with it sets the fourth float
            // to a3.g_2.p(4) and leaves the first three at 0.0F.
            float dividerThickness = a3.g_2.p(2);
            t_2.a(e0_2.m(n1.g_2.m, 0.0F, 0.0F, 0.0F, a3.g_2.p(4), 7, null), dividerThickness, 0L, current, 54, 4);

            // Every index handed back to ZalroBexItemAt and ZalroBexItemContent must be below
            // list.size(), since both call list.get(index). Through NullKeyFunction, every key is
            // null.
            final class LazyColumnContent extends Lambda implements l {
                LazyColumnContent() {
                    super(1);
                }

                public final void content(b0_2 lazyListScope) {
                    o_2.g(lazyListScope, "$this$LazyColumn");

                    // The captured values are copied into locals each time this body runs, so each
                    // ZalroBexItemContent holds the values from that run.
                    List list = clerks;
                    Integer selected = selectedClerkId;
                    l onClick = onClerkSelected;
                    int changedFlags = changed;

                    // NullKeyFunction.INSTANCE is the same object on every run. ZalroBexItemAt and
                    // ZalroBexItemContent, by contrast, are new objects each time content runs.
                    NullKeyFunction keyFunction = NullKeyFunction.INSTANCE;
                    // c gets list.size() as its count, so for three clerks the only valid indices
                    // are 0, 1 and 2. The content lambda is wrapped by i1.c_2.c with -632812321,
                    // the same number ZalroBexItemContent passes to b1.l.X.
                    lazyListScope.c(list.size(), null, new ZalroBexItemAt(keyFunction, list),
                            i1.c_2.c(-632812321, true, new ZalroBexItemContent(list, selected, onClick, changedFlags)));
                }

                @Override
                public Object invoke(Object scope) {
                    content((b0_2) scope);
                    return z_2.a;
                }
            }
            // A new LazyColumnContent is built on every run and passed as the ninth argument,
            // after nulls and false, with 0 and 255 after current.
            o0.f_2.a(null, null, null, false, null, null, null, false, new LazyColumnContent(), current, 0, 255);

            // These calls close the list block in reverse. The J() matches its q(), and the five
            // I() calls match its four e(...) calls plus the e(-178371880) that opened the
            // non-empty branch.
            current.I();
            current.I();
            current.J();
            current.I();
            current.I();
            current.I();
        }

        // These ten calls close the column and then the outer node in reverse. The eight I() calls
        // match their e(...) calls, and the two J() calls match their two q() calls.
        current.I();
        current.I();
        current.J();
        current.I();
        current.I();
        current.I();
        current.I();
        current.J();
        current.I();
        current.I();

        // b1.l.W() sits under the same b1.l.M() test as the b1.l.X call at the start. The two
        // calls stay matched as long as M() gives the same answer both times.
        if (b1.l.M()) {
            b1.l.W();
        }

        // Runs only when v() returns non-null. RestartGroup calls ZalroBex again with the same
        // captured arguments and changed | 1; for example, 576 becomes 577, and an odd value stays
        // the same.
        l1_2 scope = current.v();
        if (scope != null) {
            final class RestartGroup extends Lambda implements vg.p_2 {
                RestartGroup() {
                    super(2);
                }

                /**
                 * The int argument i is not used. The rerun depends only on the five values
                 * captured from the first call, and restartComposer replaces composer.
                 */
                public final void restart(j_2 restartComposer, int i) {
                    ZalroBex(selectedClerkId, clerks, favoriteClerks, onClerkSelected, restartComposer, changed | 1);
                }

                @Override
                public Object s0(Object restartComposer, Object i) {
                    restart((j_2) restartComposer, ((Number) i).intValue());
                    return z_2.a;
                }
            }
            scope.a(new RestartGroup());
        }

    }

}
