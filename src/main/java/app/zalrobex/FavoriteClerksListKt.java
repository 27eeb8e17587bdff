/*
 * Shows a column with a localized heading, a t_2.a call given 2, and a list of favorite clerks in
 * which the clerk whose id equals selectedClerkId is highlighted and taps are reported through
 * onClerkSelected. The clerks are the keys of favoriteClerks, turned into one list that KeyLambda
 * and ClerkItemLambda both index. Unlike CurrentClerkRow there is no outer skip test, so the
 * column body is built on every call. When a restart scope is returned, the call is repeated with
 * the resolved modifier and selected id.
 */
package app.zalrobex;

import a3.q_2;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import b1.h_2;
import b1.i2_2;
import b1.j_2;
import b1.l1_2;
import b1.n1_2;

import fi.solmiokassa.restaurant.R;

import g2.f0_2;
import g2.w_2;

import java.util.List;
import java.util.Map;

import jg.z_2;

import o0.b0_2;

import vg.l;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
import z0.i1_2;
import z0.t_2;

public abstract class FavoriteClerksListKt {
    public static final void FavoriteClerksList(n1.g_2 modifier, Map favoriteClerks, int selectedClerkId, l onClerkSelected, j_2 $composer, int $changed, int $default) {
        o_2.g(favoriteClerks, "favoriteClerks");
        o_2.g(onClerkSelected, "onClerkSelected");
        j_2 $composer2 = $composer.p(-628630210);
        n1.g_2 modifier2;
        // $default bit 1 swaps in n1.g_2.m for modifier, and bit 4 forces selectedClerkId to -1
        // whatever the caller passed.
        if (($default & 1) != 0) {
            modifier2 = n1.g_2.m;
        } else {
            modifier2 = modifier;
        }
        if (($default & 4) != 0) {
            selectedClerkId = -1;
        }
        if (b1.l.M()) {
            b1.l.X(-628630210, $changed, -1, "fi.synemex.solmioqs.ui.feature.zalrobex.composables.FavoriteClerksList (FavoriteClerksList.kt:17)");
        }
        int modifierFlags = $changed & 0xe;
        $composer2.e(-483455358);
        n0.b_2.k_2 verticalArrangement$iv = n0.b_2.a.f();
        n1.b_2.b_3 horizontalAlignment$iv = n1.b_2.a.g();
        int columnFlags = modifierFlags >> 3;
        f0_2 columnMeasurePolicy$iv = n0.f_2.a(verticalArrangement$iv, horizontalAlignment$iv, $composer2, columnFlags & 0x70 | columnFlags & 0xe);
        $composer2.e(-1323940314);
        a3.d_2 density$iv = (a3.d_2) $composer2.K(CompositionLocalsKt.getLocalDensity());
        q_2 layoutDirection$iv = (q_2) $composer2.K(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration$iv = (ViewConfiguration) $composer2.K(CompositionLocalsKt.getLocalViewConfiguration());
        i2.f_2.a_2 this_$iv = i2.f_2.j;
        vg.a_2 factory$iv$iv = this_$iv.a();
        vg.q_2 materializerOf$iv$iv = w_2.a(modifier2);
        // For example, modifierFlags 4 becomes 32, then 16384 after the shift by 9, and the 0x1c00
        // mask clears it, leaving layoutFlags at 6; the same holds for every value up to 14.
        int layoutFlags = (modifierFlags << 3 & 0x70) << 9 & 0x1c00 | 6;
        if (!($composer2.t() instanceof b1.e_2)) {
            h_2.c();
        }
        $composer2.q();
        if ($composer2.m()) {
            $composer2.l(factory$iv$iv);
        } else {
            $composer2.E();
        }
        $composer2.s();
        j_2 $this$constructor_u2dimpl$iv$iv = i2_2.a($composer2);
        i2_2.b($this$constructor_u2dimpl$iv$iv, columnMeasurePolicy$iv, this_$iv.d());
        i2_2.b($this$constructor_u2dimpl$iv$iv, density$iv, this_$iv.b());
        i2_2.b($this$constructor_u2dimpl$iv$iv, layoutDirection$iv, this_$iv.c());
        i2_2.b($this$constructor_u2dimpl$iv$iv, viewConfiguration$iv, this_$iv.f());
        $composer2.h();
        // For layoutFlags 6, (6 >> 3) & 0x70 is 0, so the materializer gets no flag bits.
        materializerOf$iv$iv.I(n1_2.a(n1_2.b($composer2)), $composer2, layoutFlags >> 3 & 0x70);
        $composer2.e(2058660585);
        $composer2.e(-1163856341);
        if ((layoutFlags >> 9 & 0xe & 0xb) == 2 && $composer2.r()) {
            $composer2.y();
        } else {
            n0.h_2 columnScope = n0.h_2.a;
            if (((modifierFlags >> 6 & 0x70 | 6) & 0x51) == 16 && $composer2.r()) {
                $composer2.y();
            } else {
                i1_2.b(l2.h_2.a(R.string.clerk_list_screen_favorite_clerks, $composer2, 0), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, null, null, $composer2, 0, 0, 65534);
                t_2.a(null, a3.g_2.p(2), 0L, $composer2, 48, 5);
                // selectedClerkId is copied to a local because the local class can capture only
                // effectively final values, and the parameter is reassigned above.
                int selectedId = selectedClerkId;
                // Emits one item per favorite clerk
                final class ListContent extends Lambda implements l {
                    ListContent() {
                        super(1);
                    }

                    public final void content(b0_2 $this$LazyColumn) {
                        o_2.g($this$LazyColumn, "$this$LazyColumn");
                        // The list is rebuilt from favoriteClerks.keySet() each time the list
                        // content runs, so row order follows the map's key iteration order and an
                        // empty map gives zero items.
                        List clerks = kg.q_2.a0(favoriteClerks.keySet());
                        int itemSelectedId = selectedId;
                        l itemOnClerkSelected = onClerkSelected;
                        int itemChanged = $changed;
                        ContentTypeLambda contentType = ContentTypeLambda.INSTANCE;
                        // The item count is clerks.size(). KeyLambda and ClerkItemLambda hold the
                        // same clerks list, so the value produced for position i and the row drawn
                        // for i refer to the same clerk.
                        $this$LazyColumn.c(clerks.size(), null, new KeyLambda(contentType, clerks),
                                i1.c_2.c(-632812321, true, new ClerkItemLambda(clerks, itemSelectedId, itemOnClerkSelected, itemChanged)));
                    }

                    @Override
                    public Object invoke(Object obj) {
                        content((b0_2) obj);
                        return z_2.a;
                    }
                }
                o0.f_2.a(null, null, null, false, null, null, null, false, new ListContent(), $composer2, 0, 255);
            }
        }
        $composer2.I();
        $composer2.I();
        $composer2.J();
        $composer2.I();
        $composer2.I();
        if (b1.l.M()) {
            b1.l.W();
        }
        l1_2 endRestartGroup = $composer2.v();
        if (endRestartGroup != null) {
            int selectedClerkId2 = selectedClerkId;
            // Recomposes this list with the same arguments when invalidated
            final class UpdateScope extends Lambda implements vg.p_2 {
                UpdateScope() {
                    super(2);
                }

                public final void recompose(j_2 $composer3, int $force) {
                    // The restart passes modifier2 and selectedClerkId2 with the original
                    // $default, so the default bits are applied again on every restart.
                    FavoriteClerksListKt.FavoriteClerksList(modifier2, favoriteClerks, selectedClerkId2, onClerkSelected, $composer3, $changed | 1, $default);
                }

                @Override
                public Object s0(Object obj, Object obj2) {
                    recompose((j_2) obj, ((Number) obj2).intValue());
                    return z_2.a;
                }
            }
            endRestartGroup.a(new UpdateScope());
        }
    }
}
