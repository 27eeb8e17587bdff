/*
 * Builds the clerk selection screen around ClerkListViewModel. It reads the selected id through
 * selectedState, finds that clerk's name for CurrentClerkRow, and passes the clerks, the favorites
 * and a ClerkClickHandler to ZalroBex. Every click inside ZalroBex ends in ClerkClickHandler,
 * which updates the view model's selected id before forwarding the clerk to onClerkSelected. The
 * layout is an outer node holding a column, opened and closed with the same call sequence as
 * ZalroBex.
 */
package app.zalrobex;

import a3.q_2;

import androidx.compose.ui.platform.t0_2;
import androidx.compose.ui.platform.t3_2;

import b1.d2_2;
import b1.h_2;
import b1.i2_2;
import b1.j_2;
import b1.l1_2;
import b1.n1_2;

import fi.synemex.solmioqs.models.zalrobex.Clerk;
import fi.solmiokassa.restaurant.R;

import g2.w_2;

import java.util.Iterator;

import jg.z_2;

import n0.e0_2;
import n0.o0_2;

import vg.l;

import viewmodel.ClerkListViewModel;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
import z0.f0_2;
import z0.t_2;

/**
 * Holds ZalroBexScreen, which connects ClerkListViewModel to a current-clerk row, a divider and
 * ZalroBex.
 */
public abstract class ZalroBexScreenKt {

    public static final void ZalroBexScreen(final ClerkListViewModel viewModel,
                                             final l onClerkSelected,
                                             final vg.a_2 onDismiss,
                                             j_2 composer,
                                             final int changed) {
        o_2.g(viewModel, "viewModel");
        o_2.g(onClerkSelected, "onClerkSelected");
        o_2.g(onDismiss, "onDismiss");

        j_2 current = composer.p(1490928465);

        if (b1.l.M()) {
            b1.l.X(1490928465, changed, -1, "fi.synemex.solmioqs.ui.feature.zalrobex.composables.ZalroBexScreen (ZalroBexScreen.kt:26)");
        }

        n1.g_2.a_2 modifierCompanion = n1.g_2.m;
        // rootModifier chains o0_2.l on the companion, then k0.e_2.b with f0_2.a.a(current,
        // f0_2.b).c(), then k0.l.e with NoOpAction.INSTANCE. Because that action is a singleton,
        // the same object is passed on every run.
        n1.g_2 rootModifier = k0.l.e(k0.e_2.b(o0_2.l(modifierCompanion, 0.0F, 1, null), f0_2.a.a(current, f0_2.b).c(), null, 2, null), false, null,
                null, NoOpAction.INSTANCE, 7, null);

        current.e(733328855);

        n1.b_2.a_2 alignments = n1.b_2.a;
        g2.f0_2 boxPolicy = n0.d_2.h(alignments.j(), false, current, 0);

        current.e(-1323940314);

        a3.d_2 density = (a3.d_2) current.K(t0_2.d());
        q_2 layoutDirection = (q_2) current.K(t0_2.i());
        t3_2 viewConfiguration = (t3_2) current.K(t0_2.m());

        i2.f_2.a_2 node = i2.f_2.j;
        vg.a_2 factory = node.a();
        // Unlike ZalroBex, the outer node here gets the built rootModifier, while the column below
        // gets the bare modifierCompanion.
        vg.q_2 boxContent = w_2.a(rootModifier);

        if (!(current.t() instanceof b1.e_2)) {
            h_2.c();
        }

        current.q();
        if (current.m()) {
            current.l(factory);
        } else {
            current.E();
        }

        current.s();

        j_2 boxUpdater = i2_2.a(current);

        i2_2.b(boxUpdater, boxPolicy, node.d());
        i2_2.b(boxUpdater, density, node.b());
        i2_2.b(boxUpdater, layoutDirection, node.c());
        i2_2.b(boxUpdater, viewConfiguration, node.f());
        current.h();

        boxContent.I(n1_2.a(n1_2.b(current)), current, 0);
        current.e(2058660585);
        current.e(-2137368960);
        n0.e_2 boxScope = n0.e_2.a;

        current.e(-483455358);
        g2.f0_2 columnPolicy = n0.f_2.a(n0.b_2.a.f(), alignments.g(), current, 0);
        current.e(-1323940314);
        a3.d_2 columnDensity = (a3.d_2) current.K(t0_2.d());
        q_2 columnLayoutDirection = (q_2) current.K(t0_2.i());
        t3_2 columnViewConfiguration = (t3_2) current.K(t0_2.m());
        vg.a_2 columnFactory = node.a();
        vg.q_2 columnContent = w_2.a(modifierCompanion);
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
        n0.h_2 columnScope = n0.h_2.a;

        // selectedState is read once per clerk checked in the search below, once more for
        // ZalroBex, and again on each click through selectedClerkId.
        final d2_2 selectedState = j1.b_2.a(viewModel.selectedClerkIdFlow(), current, 8);

        // Find the clerk whose id equals the selected id, or null if none matches.
        Iterator iterator = ((Iterable) viewModel.clerks()).iterator();
        // The loop stops at the first clerk for which o_2.b(id, state) is true. With ids 3, 7, 7
        // and 7 selected, the first clerk with id 7 is taken. An empty list leaves match null
        // without casting anything.
        Object match;
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (!o_2.b(((Clerk) match).id, readState(selectedState)));
        Clerk selectedClerk = (Clerk) match;

        // name is null both when no clerk matches and when the matched clerk's name field is null.
        // Either way the title falls back to the clerk_list_screen_no_clerk_selected string.
        String name;
        if (selectedClerk != null) {
            name = selectedClerk.name;
        } else {
            name = null;
        }

        // The e(-842316756) and the I() after the title choice bracket the resource lookup, which
        // only runs on the null-name path.
        current.e(-842316756);
        String title = name == null ? l2.h_2.a(R.string.clerk_list_screen_no_clerk_selected, current, 0) : name;

        current.I();

        // The flag is (changed >> 3) & 0x70, since >> binds tighter than &. Bits 7 to 9 of changed
        // move to bits 4 to 6, so 128 gives 16, 896 gives 112, and any value below 128 gives 0.
        CurrentClerkRowKt.CurrentClerkRow(title, onDismiss, current, changed >> 3 & 0x70);

        n1.g_2.a_2 dividerModifier = n1.g_2.m;
        float dividerThickness = 2;
        // dividerThickness feeds both the e0_2.k modifier and the thickness argument, so changing
        // it changes both together.
        t_2.a(e0_2.k(dividerModifier, 0.0F, a3.g_2.p(dividerThickness), 1, null), a3.g_2.p(dividerThickness), f0_2.a.a(current, f0_2.b).t(), current, 54, 0);

        // Clicking the already selected clerk clears the selection.
        final class ClerkClickHandler extends Lambda implements l {
            ClerkClickHandler() {
                super(1);
            }

            public final void selectClerk(Clerk clicked) {
                o_2.g(clicked, "clerk");
                // The selected id is read when the click happens, not when the handler was built.
                // With 7 selected, clicking clerk 7 stores -1 and clicking clerk 3 stores 3;
                // onClerkSelected gets the clicked clerk in both cases, the clearing click
                // included.
                if (o_2.b(selectedClerkId(selectedState), clicked.id)) {
                    viewModel.setSelectedClerkId(-1);
                } else {
                    viewModel.setSelectedClerkId(clicked.id);
                }
                onClerkSelected.invoke(clicked);
            }

            @Override
            public Object invoke(Object clerk) {
                selectClerk((Clerk) clerk);
                return z_2.a;
            }
        }

        // ClerkClickHandler is created anew on every run of ZalroBexScreen, whereas ZalroBex
        // stores and reuses its own wrapper around it.
        ZalroBexKt.ZalroBex(readState(selectedState), viewModel.clerks(), viewModel.favoriteClerks(), new ClerkClickHandler(), current, 576);

        // These calls close the column and the outer node in reverse, matching their eight e(...)
        // calls and two q() calls. The e(-842316756) was already closed after the title.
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

        if (b1.l.M()) {
            b1.l.W();
        }

        // Runs only when v() returns non-null. RestartGroup calls ZalroBexScreen again with the
        // same viewModel and callbacks and changed | 1.
        l1_2 scope = current.v();
        if (scope != null) {
            final class RestartGroup extends Lambda implements vg.p_2 {
                RestartGroup() {
                    super(2);
                }

                public final void restart(j_2 restartComposer, int i) {
                    // The int argument i is not used. The rerun uses only the captured viewModel,
                    // callbacks and changed, with restartComposer in place of composer.
                    ZalroBexScreen(viewModel, onClerkSelected, onDismiss, restartComposer, changed | 1);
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

    /**
     * Casts the state value to Integer. The value may be null, which ZalroBex accepts as
     * selectedClerkId.
     */
    private static final Integer readState(d2_2 state) {
        return (Integer) state.getValue();
    }

    /**
     * Public entry to readState. ClerkClickHandler calls it on each click to get the current value
     * of selectedState.
     */
    public static final Integer selectedClerkId(d2_2 state) {
        return readState(state);
    }

}
