/*
 * Draws the two-line title of the order top bar: a Column with the order name on top and a
 * localized order-id label followed by the number below it. It merges the caller's change slots
 * with its own checks for the two arguments, skips the body when the skip test allows, and
 * registers an update lambda that calls it again with the same values.
 */
package order;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import fi.solmiokassa.restaurant.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class OrderScreenTopBarTitleKt {

    /**
     * changed holds orderName's slot in bits 1–3 and orderId's in bits 4–6. OrderScreenTopBar
     * fills both from its own flags, in which case neither check below runs.
     */
    public static final void OrderScreenTopBarTitle(String orderName, int orderId, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.g(orderName, "orderName");
        Composer restartComposer = composer.p(258238975);
        // A slot left at 000 by the caller becomes 100 (4) or 010 (2) depending on the boolean
        // returned for orderName; orderId uses 32 or 16 in the same way.
        if ((changed & 14) == 0) {
            dirty |= restartComposer.M(orderName) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            dirty |= restartComposer.i(orderId) ? 32 : 16;
        }
        int finalDirty = dirty;
        // 91 = 1 + 10 + 80, which is bit 0 plus the top and bottom bits of both slots, and 18 = 2
        // + 16. The skip can happen only when both slots read 010 and bit 0 is clear.
        if ((finalDirty & 91) == 18 && restartComposer.r()) {
            restartComposer.y();
        } else {
            if (ComposerKt.M()) {
                ComposerKt.X(258238975, finalDirty, -1, "com.example.pos.ui.feature.restaurant.order.composables.OrderScreenTopBarTitle (OrderScreenTopBarTitle.kt:12)");
            }
            restartComposer.e(-483455358);
            Modifier.Companion companion = Modifier.Companion;
            // The Column's measure policy is built from an Arrangement and Alignment pair.
            // Together with the density, layout direction and view configuration read next, it is
            // written to the new layout node.
            MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.INSTANCE.f(), Alignment.Companion.g(), restartComposer, 0);
            restartComposer.e(-1323940314);
            Density density = (Density) restartComposer.K(CompositionLocalsKt.d());
            LayoutDirection layoutDirection = (LayoutDirection) restartComposer.K(CompositionLocalsKt.i());
            ViewConfiguration viewConfiguration = (ViewConfiguration) restartComposer.K(CompositionLocalsKt.m());
            ComposeUiNode.Companion companionNode = ComposeUiNode.Companion;
            Function0 constructor = companionNode.a();
            Function3 materializer = LayoutKt.a(companion);
            if (!(restartComposer.t() instanceof Applier)) {
                ComposablesKt.c();
            }
            restartComposer.q();
            if (restartComposer.m()) {
                restartComposer.l(constructor);
            } else {
                restartComposer.E();
            }
            restartComposer.s();
            Composer composerNode = Updater.a(restartComposer);
            Updater.b(composerNode, measurePolicy, companionNode.d());
            Updater.b(composerNode, density, companionNode.b());
            Updater.b(composerNode, layoutDirection, companionNode.c());
            Updater.b(composerNode, viewConfiguration, companionNode.f());
            restartComposer.h();
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            restartComposer.e(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The first line shows orderName as given, and finalDirty & 14 passes orderName's slot
            // straight on as Text's first slot. The second line's string is built anew on every
            // body pass, so it gets 0. For example, orderId 42 yields the label, a space, and then
            // 42.
            TextKt.b(
                    orderName,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    TextStyle.c(
                            MaterialTheme.INSTANCE.c(restartComposer, MaterialTheme.$stable).a(),
                            MaterialTheme.INSTANCE.a(restartComposer, MaterialTheme.$stable).q(),
                            0L,
                            FontWeight.Companion.a(),
                            null, null, null, null, 0L, null, null, null, 0L, null, null, null, null,
                            0L, null, 262138,
                            null
                    ),
                    restartComposer,
                    finalDirty & 14,
                    0,
                    32766
            );
            // Second line: localized order-id label followed by the order number.
            TextKt.b(
                    StringResources_androidKt.a(R.string.order_id, restartComposer, 0) + " " + orderId,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    TextStyle.c(
                            MaterialTheme.INSTANCE.c(restartComposer, MaterialTheme.$stable).c(),
                            MaterialTheme.INSTANCE.a(restartComposer, MaterialTheme.$stable).q(),
                            0L,
                            FontWeight.Companion.a(),
                            null, null, null, null, 0L, null, null, null, 0L, null, null, null, null,
                            0L, null, 262138,
                            null
                    ),
                    restartComposer,
                    0,
                    0,
                    32766
            );
            // These closing calls mirror the opening e, e, q, e, e sequence above in reverse
            // order: I, I, J, I, I.
            restartComposer.I();
            restartComposer.I();
            restartComposer.J();
            restartComposer.I();
            restartComposer.I();
            if (ComposerKt.M()) {
                ComposerKt.W();
            }
        }
        // If v returns a scope, TitleUpdateScope is handed to its a method so this function can be
        // called again later with the same orderName and orderId.
        ScopeUpdateScope scope = restartComposer.v();
        if (scope != null) {
            class TitleUpdateScope extends Lambda implements Function2 {
                TitleUpdateScope() {
                    super(2);
                }

                public final void invoke(Composer composer4, int i1) {
                    // changed | 1 sets bit 0, which lies inside the 91 mask while 18 has it clear,
                    // so this repeated call always runs the body.
                    OrderScreenTopBarTitleKt.OrderScreenTopBarTitle(orderName, orderId, composer4, changed | 1);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new TitleUpdateScope());
        }
    }
}
