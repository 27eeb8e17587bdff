/*
 * Draws one row of the favorite-clerk list. For the index it is given, it reads the Clerk at that
 * position in the clerks list it shares with KeyLambda, so both see the same clerk for a position.
 * It then works out whether that clerk is the selected one and calls ClerkItemKt.ClerkItem with a
 * click callback that is kept between calls.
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
public final class ClerkItemLambda extends Lambda implements r_2 {
    final List clerks;
    final int selectedId;
    final l onClerkSelected;
    final int changed;

    public ClerkItemLambda(List clerks, int selectedId, l onClerkSelected, int changed) {
        super(4);
        this.clerks = clerks;
        this.selectedId = selectedId;
        this.onClerkSelected = onClerkSelected;
        this.changed = changed;
    }

    @Override
    public Object T(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemContent((o0.g_2) obj, ((Number) obj2).intValue(), (j_2) obj3, ((Number) obj4).intValue());
        return z_2.a;
    }

    public final void ItemContent(o0.g_2 items, int index, j_2 $composer, int $changed) {
        o_2.g(items, "$this$items");
        // A flag group is filled in only when the caller left it at zero: items adds 4 or 2 and
        // index adds 16 or 32, depending on the composer's answer.
        int $changedOriginal = $changed;
        if (($changedOriginal & 14) == 0) {
            $changed |= $composer.M(items) ? 4 : 2;
        }
        if (($changedOriginal & 112) == 0) {
            $changed |= !$composer.i(index) ? 16 : 32;
        }
        // The body is skipped only when the masked flags equal 146 and $composer.r() holds; 2 from
        // items plus 16 from index make 18, so the caller must also have set 128.
        if (($changed & 731) != 146 || !$composer.r()) {
            if (b1.l.M()) {
                b1.l.X(-632812321, $changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)");
            }
            Object item = this.clerks.get(index);
            int $dirty = $changed & 14;
            Clerk clerk = (Clerk) item;
            if (($dirty & 112) == 0) {
                $dirty |= $composer.M(clerk) ? 32 : 16;
            }
            if (($dirty & 721) != 144 || !$composer.r()) {
                Integer id = clerk.id;
                // A null id never matches. For example, id 7 with selectedId 7 gives true, while
                // the -1 that FavoriteClerksList uses by default highlights no clerk unless a
                // clerk has id -1.
                boolean isSelected = id != null && id.intValue() == this.selectedId;
                $composer.e(511388516);
                boolean invalid$iv = $composer.M(this.onClerkSelected) | $composer.M(clerk);
                Object it$iv = $composer.f();
                // A new ClerkClickLambda is built only when either captured value tests as changed
                // or $composer.f() returns j_2.a.a(). Otherwise the object from f() is reused, so
                // the callback stays the same between calls.
                if (invalid$iv || it$iv == j_2.a.a()) {
                    Object value$iv = new ClerkClickLambda(this.onClerkSelected, clerk);
                    $composer.F(value$iv);
                    it$iv = value$iv;
                }
                $composer.I();
                // Only the clerk's flag bits ($dirty & 112) are forwarded to ClerkItem.
                ClerkItemKt.ClerkItem(isSelected, clerk, (vg.a_2) it$iv, $composer, $dirty & 112);
            } else {
                $composer.y();
            }
            if (b1.l.M()) {
                b1.l.W();
            }
            return;
        }
        $composer.y();
    }
}
