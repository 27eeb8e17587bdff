/*
 * Draws a column with a header above a lazy list of order rows. OrderList emits the column node
 * inside a restart group, composes OrderListHeader, then gives LazyColumn a content lambda that
 * registers one item per order; each item is composed by OrderItemContent, which looks up the
 * order's clerk and wires clicks through OrderClick. The lambdas hold references to the given
 * lists and callback rather than copies. Every start call on the composer must be matched by its
 * end call in reverse order, or the groups no longer line up.
 */
package tablenumber;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;

import internal.ComposableLambdaKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import layout.Arrangement;
import layout.ColumnKt;
import layout.ColumnScopeInstance;
import layout.PaddingKt;
import layout.SizeKt;

import lazy.LazyDslKt;
import lazy.LazyListScope;

import measure.LayoutKt;
import measure.MeasurePolicy;

import node.ComposeUiNode;

import runtime.Applier;
import runtime.ComposablesKt;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;
import runtime.SkippableUpdater;
import runtime.Updater;

import kotlin.Unit;
import ui.Alignment;
import ui.Modifier;

import unit.Density;
import unit.Dp;
import unit.LayoutDirection;

public abstract class OrderListKt {
    /**
     * All three arguments must be non-null; the intrinsics checks throw at entry otherwise.
     * $changed holds the caller's change flags and is reused, with its lowest bit set, when the
     * function restarts itself.
     */
    public static final void OrderList(List orders, List clerks, Function1 onOrderClick, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(orders, "orders");
        Intrinsics.checkNotNullParameter(clerks, "clerks");
        Intrinsics.checkNotNullParameter(onOrderClick, "onOrderClick");
        // The restart group opened here is closed by endRestartGroup at the end; every group and
        // node opened in between must be closed before that call.
        Composer $composer2 = $composer.startRestartGroup(-428931229);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-428931229, $changed, -1,
                    "fi.example_vendor.solmioqs.ui.feature.restaurant.order_list.composables.OrderList (OrderList.kt:16)");
        }
        Modifier.Companion modifier = Modifier.Companion;
        Modifier columnModifier = SizeKt.n(modifier, 0.0F, 1, null);
        $composer2.startReplaceableGroup(-483455358);
        // The column stacks its children from the top and aligns them at the start edge; the
        // policy is chosen before the node is emitted so it can be set on that node.
        MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer2, 0);
        $composer2.startReplaceableGroup(-1323940314);
        // Reading density, layout direction and view configuration through consume ties this
        // composition to those locals, so a change to any of them recomposes the column.
        Density density = (Density) $composer2.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = (LayoutDirection) $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = (ViewConfiguration) $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 constructor = nodeCompanion.getConstructor();
        Function3 function3MaterializerOf = LayoutKt.materializerOf(columnModifier);
        if (!($composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        $composer2.startReusableNode();
        // On the first composition getInserting is true and a new layout node is created; on later
        // passes the node already at this position is reused.
        if ($composer2.getInserting()) {
            $composer2.createNode(constructor);
        } else {
            $composer2.useNode();
        }
        // The measure policy and the three locals are handed over between disableReusing and
        // enableReusing, each together with the matching ComposeUiNode setter.
        $composer2.disableReusing();
        Composer columnUpdater = Updater.a($composer2);
        Updater.b(columnUpdater, measurePolicyColumnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.b(columnUpdater, density, nodeCompanion.getSetDensity());
        Updater.b(columnUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.b(columnUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
        $composer2.enableReusing();
        // The materializer built from columnModifier runs only after the node exists, so the
        // modifier belongs to that node before any child is composed.
        function3MaterializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
        $composer2.startReplaceableGroup(2058660585);
        $composer2.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
        // The header is the column's first child, so it stays above the list instead of scrolling
        // with it.
        OrderListHeaderKt.OrderListHeader(PaddingKt.m(modifier, 0.0F, 0.0F, 0.0F, Dp.p(8), 7, null), $composer2, 6, 0);
        // Content lambda for LazyColumn: it runs in the LazyListScope and only registers items; it
        // composes nothing by itself.
        final class LazyColumnContent extends Lambda implements Function1 {
            LazyColumnContent() {
                super(1);
            }

            public final void invoke(LazyListScope $this$LazyColumn) {
                Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
                List orderList = orders;
                List zalroBex = clerks;
                Function1 onClick = onOrderClick;
                // ItemKeyNone yields null for every order, so all rows share one content type and
                // any composed row can be reused for any order. With a null key the list tracks
                // rows by position: if filtering drops the first order, state held by the row at
                // index 0 stays there and is shown for the order that moved up.
                ItemKeyNone itemKeyNone = ItemKeyNone.INSTANCE;
                // One item per order, without keys
                $this$LazyColumn.items(orderList.size(), null, new OrderContentType(itemKeyNone, orderList),
                        ComposableLambdaKt.composableLambdaInstance(-632812321, true, new OrderItemContent(orderList, zalroBex, onClick)));
            }

            @Override
            public Object invoke(Object o) {
                invoke((LazyListScope) o);
                return Unit.INSTANCE;
            }
        }
        // LazyColumn invokes LazyColumnContent to learn the item count and then calls
        // OrderItemContent only for the indexes it lays out, so orders that are off screen are not
        // composed.
        LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, new LazyColumnContent(), $composer2, 0, 255);
        // Closes the two inner groups, then the column node, then the two outer groups, mirroring
        // the starts in reverse.
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        $composer2.endNode();
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A null scope means nothing here can be restarted on its own, and no restart lambda is
        // registered; recomposition then comes only from the caller.
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            final class RestartOrderList extends Lambda implements Function2 {
                RestartOrderList() {
                    super(2);
                }

                public final void invoke(Composer $composer3, int $force) {
                    // Re-runs OrderList with the same captured orders, clerks and callback, so the
                    // runtime can recompose this function without re-running its caller.
                    OrderListKt.OrderList(orders, clerks, onOrderClick, $composer3, $changed | 1);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.updateScope(new RestartOrderList());
        }
    }
}
