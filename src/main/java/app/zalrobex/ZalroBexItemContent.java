/*
 * Draws one clerk row for an index of clerks. T unboxes its four arguments and calls itemContent,
 * which does four things in order: it works out its dirty bits, casts clerks.get(index) to Clerk,
 * sets isSelected from clerk.id and selectedId, and hands ClerkItem a ClerkSelectAction. The
 * action is stored with composer.F and read back with composer.f() on later runs, so a new one is
 * built only when the check before its construction asks for it.
 */
package app.zalrobex;

import b1.j_2;

import fi.synemex.solmioqs.models.zalrobex.Clerk;

import java.util.List;

import jg.z_2;

import vg.l;
import vg.r_2;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
public final class ZalroBexItemContent extends Lambda implements r_2 {
    final List clerks;
    final Integer selectedId;
    final l onClerkSelected;
    final int changed;

    public ZalroBexItemContent(List clerks,
                                Integer selectedId,
                                l onClerkSelected,
                                int changed) {
        super(4);
        this.clerks = clerks;
        this.selectedId = selectedId;
        this.onClerkSelected = onClerkSelected;
        this.changed = changed;
    }

    @Override
    public Object T(Object p1, Object p2, Object p3, Object p4) {
        itemContent((o0.g_2) p1, ((Number) p2).intValue(), (j_2) p3, ((Number) p4).intValue());
        return z_2.a;
    }

    public final void itemContent(o0.g_2 itemScope,
                                  int index,
                                  j_2 composer,
                                  int changed) {
        o_2.g(itemScope, "$this$items");

        int dirty = changed;
        // Bits 0xe of changed belong to itemScope and bits 0x70 to index. A zero field is filled
        // from composer: 4 or 2 for the scope, 32 or 16 for the index. For example, changed 0 with
        // both answers true gives dirty 36.
        if ((changed & 0xe) == 0) {
            dirty |= composer.M(itemScope) ? 4 : 2;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.i(index) ? 32 : 16;
        }
        // The skip needs dirty & 0x2db to equal exactly 146 (128+16+2). With changed 128 and both
        // answers false, dirty is 146, and y() runs if r() is true. With changed 0, bit 128 is
        // never set, so the row is always drawn.
        if ((dirty & 0x2db) == 146 && composer.r()) {
            composer.y();
        } else {
            if (b1.l.M()) {
                b1.l.X(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)");
            }

            // The element is cast to Clerk, so a non-Clerk entry in clerks throws
            // ClassCastException here.
            Clerk clerk = (Clerk) clerks.get(index);
            int clerkDirty = dirty & 0xe;
            if ((clerkDirty & 0x70) == 0) {
                clerkDirty |= composer.M(clerk) ? 32 : 16;
            }
            if ((clerkDirty & 0x2d1) == 144 && composer.r()) {
                composer.y();
            } else {
                boolean isSelected = o_2.b(clerk.id, selectedId);
                // clerkChanged keeps only the 16-or-32 bit added for the clerk above, and that is
                // the flag ClerkItem receives.
                int clerkChanged = clerkDirty & 0x70;
                composer.e(511388516);
                boolean inputsChanged = composer.M(onClerkSelected) | composer.M(clerk);
                Object action = composer.f();
                // The stored action is replaced in three cases: M reports true for
                // onClerkSelected, M reports true for clerk, or f() returns the j_2.a.a() marker.
                // Otherwise the earlier instance, bound to its original clerk, is passed on.
                if (inputsChanged || action == j_2.a.a()) {
                    action = new ClerkSelectAction(onClerkSelected, clerk);
                    composer.F(action);
                }
                composer.I();
                ClerkItemKt.ClerkItem(isSelected, clerk, (vg.a_2) action, composer, clerkChanged);
            }

            if (b1.l.M()) {
                b1.l.W();
            }
        }
    }
}
