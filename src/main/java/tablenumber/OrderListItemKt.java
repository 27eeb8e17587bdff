/*
 * Draws one clickable order row. From left to right it holds a clerk box, a divider, a box whose
 * column shows the order name above an order-number line, a second divider and a value box. Clicks
 * reach onClick through the row modifier. Before drawing, each parameter is folded into $dirty and
 * the body may be skipped. Afterwards a RestartLambda is registered that repeats the call. Each
 * e(...) and each q() is matched later, in reverse order, by an I() and a J() respectively.
 */
package tablenumber;

import a3.Density;
import a3.Dp;
import a3.LayoutDirection;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import b1.Applier;
import b1.ComposablesKt;
import b1.Composer;
import b1.ComposerKt;
import b1.ScopeUpdateScope;
import b1.SkippableUpdater;
import b1.Updater;

import fi.solmiokassa.restaurant.R;

import g2.LayoutKt;
import g2.MeasurePolicy;

import i2.ComposeUiNode;

import kotlin.Unit;
import k0.ClickableKt;

import l2.StringResources_androidKt;

import n0.Arrangement;
import n0.BoxKt;
import n0.BoxScopeInstance;
import n0.ColumnKt;
import n0.ColumnScopeInstance;
import n0.IntrinsicKt;
import n0.IntrinsicSize;
import n0.PaddingKt;
import n0.RowKt;
import n0.RowScope;
import n0.RowScopeInstance;
import n0.SizeKt;

import n1.Alignment;
import n1.Modifier;

import o2.TextStyle;

import ui.common.ResponsiveTextKt;

import vg.Function0;
import vg.Function2;
import vg.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import z0.DividerKt;
import z0.MaterialTheme;
import z0.TextKt;

/**
 * Holder for the static OrderListItem function; because it is abstract, it cannot be instantiated
 * directly.
 */
public abstract class OrderListItemKt {

    /**
     * OrderListItem
     * Component for a single order in the order list
     */
    public static final void OrderListItem(
            final String orderName, final int orderNumber, final String clerk, final String value, final Function0 onClick, Composer $composer, final int $changed) {
        //-----< Parameter Null Checks >-----
        Intrinsics.g(orderName, "orderName");
        Intrinsics.g(clerk, "clerk");
        Intrinsics.g(value, "value");
        Intrinsics.g(onClick, "onClick");
        // Every call below goes through $composer2, which comes from p with key -535137592, the
        // same key later passed to ComposerKt.X.
        Composer $composer2 = $composer.p(-535137592);

        // Each parameter owns a three-bit slot: orderName 0xe, orderNumber 0x70, clerk 0x380,
        // value 0x1c00 and onClick 0xe000. A slot the caller left at zero is filled here by a
        // fresh comparison; a nonzero slot is taken as given.
        int $dirty = $changed;
        if (($changed & 0x0000000e) == 0) {
            // Example: with $changed 0, M(orderName) true adds 4 and false adds 2. The other slots
            // repeat this three bits higher each time, giving 0x20/0x10, 0x100/0x80, 0x800/0x400
            // and 0x4000/0x2000.
            $dirty |= ($composer2.M(orderName)) ? 0x00000004 : 0x00000002;
        }

        if (($changed & 0x00000070) == 0) {
            // orderNumber is an int, so it is compared through i rather than M.
            $dirty |= $composer2.i(orderNumber) ? 0x00000020 : 0x00000010;
        }

        if (($changed & 0x00000380) == 0) {
            $dirty |= $composer2.M(clerk) ? 0x00000100 : 0x00000080;
        }

        if (($changed & 0x00001c00) == 0) {
            $dirty |= $composer2.M(value) ? 0x00000800 : 0x00000400;
        }

        if (($changed & 0x0000e000) == 0) {
            $dirty |= $composer2.M(onClick) ? 0x00004000 : 0x00002000;
        }

        // Skip the body when no parameter changed and the composer allows skipping
        if (($dirty & 0x0000b6db) == 9362 && $composer2.r()) {
            $composer2.y();
        }
        else {
            if (ComposerKt.M()) {
                ComposerKt.X(-535137592, $dirty, -1, "fi.synemex.solmioqs.ui.feature.restaurant.order_list.composables.OrderListItem (OrderListItem.kt:18)");
            }

            // base is the starting modifier for every child, so none of the children receives the
            // row's padding or onClick.
            Modifier.Companion base = Modifier.m;
            // The row modifier is built from the inside out. It starts with IntrinsicSize.Min
            // through IntrinsicKt.a, then SizeKt.n, then PaddingKt.m with Dp.p(4) as its first
            // length, then PaddingKt.k with Dp.p(4), and ends with ClickableKt.e carrying onClick,
            // the only place onClick is used.
            Modifier extraModifier = SizeKt.n(IntrinsicKt.a(base, IntrinsicSize.Min), 0.0f, 1, null);

            Modifier paddedModifier = PaddingKt.k(PaddingKt.m(extraModifier, Dp.p(4), 0.0f, 0.0f, 0.0f, 14, null), 0.0f, Dp.p(4), 1, null);
            Modifier rowScope = ClickableKt.e(paddedModifier, false, null, null, onClick, 7, null);
            Alignment.Companion alignments = Alignment.a;
            Alignment.Vertical verticalAlignment = alignments.e();
            // The row begun here stays open until the last ten calls. The clerk box, both
            // dividers, the order box and the value box are all built inside it, in that order.
            $composer2.e(693286680);
            Arrangement arrangement = Arrangement.a;

            // rowMeasurePolicy combines arrangement.e() with alignments.e(). Each child block
            // below repeats the same reads of density, layout direction and view configuration
            // into its own locals.
            MeasurePolicy rowMeasurePolicy = RowKt.a(arrangement.e(), verticalAlignment, $composer2, 48);
            $composer2.e(-1323940314);
            Density rowDensity = (Density) $composer2.K(CompositionLocalsKt.d());
            LayoutDirection rowLayoutDirection = (LayoutDirection) $composer2.K(CompositionLocalsKt.i());
            ViewConfiguration rowViewConfiguration = (ViewConfiguration) $composer2.K(CompositionLocalsKt.m());
            ComposeUiNode.Companion uiNode = ComposeUiNode.j;
            Function0 rowFactory = uiNode.a();
            Function3 rowMaterializer = LayoutKt.a(rowScope);
            if (!(($composer2.t() instanceof Applier))) {
                ComposablesKt.c();
            }

            $composer2.q();
            if ($composer2.m()) {
                $composer2.l(rowFactory);
            }
            else {
                $composer2.E();
            }

            $composer2.s();
            Composer $composer3 = Updater.a($composer2);
            // These four Updater.b calls pair measure policy, density, layout direction and view
            // configuration with uiNode.d(), b(), c() and f(). Every later block keeps exactly
            // this pairing.
            Updater.b($composer3, rowMeasurePolicy, uiNode.d());
            Updater.b($composer3, rowDensity, uiNode.b());
            Updater.b($composer3, rowLayoutDirection, uiNode.c());
            Updater.b($composer3, rowViewConfiguration, uiNode.f());

            $composer2.h();
            // rowMaterializer carries the full row modifier chain, onClick included. It runs after
            // h() and before any child is built.
            rowMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
            $composer2.e(2058660585);
            $composer2.e(-678309503);
            RowScopeInstance rowScopeInstance = RowScopeInstance.a;

            // Clerk box: RowScope.c gets 0.5f here, against 1.0f for the order box and 0.4f for
            // the value box.
            Modifier boxModifier = RowScope.c(rowScopeInstance, base, 0.5f, false, 2, null);

            Alignment clerkAlignment = alignments.d();
            $composer2.e(733328855);
            MeasurePolicy clerkMeasurePolicy = BoxKt.h(clerkAlignment, false, $composer2, 6);
            $composer2.e(-1323940314);
            Density density = (Density) $composer2.K(CompositionLocalsKt.d());
            LayoutDirection layoutDirection = (LayoutDirection) $composer2.K(CompositionLocalsKt.i());
            ViewConfiguration viewConfiguration = (ViewConfiguration) $composer2.K(CompositionLocalsKt.m());
            Function0 clerkFactory = uiNode.a();
            Function3 clerkMaterializer = LayoutKt.a(boxModifier);
            if (!(($composer2.t() instanceof Applier))) {
                ComposablesKt.c();
            }

            $composer2.q();
            if ($composer2.m()) {
                $composer2.l(clerkFactory);
            }
            else {
                $composer2.E();
            }

            $composer2.s();
            Composer clerkComposer = Updater.a($composer2);
            Updater.b(clerkComposer, clerkMeasurePolicy, uiNode.d());
            Updater.b(clerkComposer, density, uiNode.b());
            Updater.b(clerkComposer, layoutDirection, uiNode.c());
            Updater.b(clerkComposer, viewConfiguration, uiNode.f());

            $composer2.h();
            clerkMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
            $composer2.e(2058660585);
            $composer2.e(-2137368960);
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            MaterialTheme theme = MaterialTheme.a;
            int themeStability = MaterialTheme.b;
            // clerk is ResponsiveText's second argument, so its slot is moved: $dirty >> 3 & 0x70
            // maps clerk's 0x380 slot onto 0x70. For example, 0x100 becomes 0x20 and 0x80 becomes
            // 0x10.
            ResponsiveTextKt.ResponsiveText(null, clerk, 0L, 0, theme.c($composer2, themeStability).n(), null, 0,
                    0L, $composer2, $dirty >> 3 & 0x00000070, 237);

            $composer2.I();
            $composer2.I();
            $composer2.J();
            $composer2.I();
            $composer2.I();
            // The divider color is read from theme.a(...).t() after the clerk box is finished. It
            // is read again for the second divider rather than reused.
            long dividerColor = theme.a($composer2, themeStability).t();

            Modifier dividerModifier = SizeKt.j(base, 0.0f, 1, null);

            float dividerWidth = Dp.p(1);

            DividerKt.a(SizeKt.w(dividerModifier, dividerWidth), 0.0f, dividerColor, $composer2, 6, 2);

            Modifier weightModifier = RowScope.c(rowScopeInstance, base, 1.0f, false, 2, null);

            // Reassigning boxModifier leaves the clerk box unchanged, because clerkMaterializer
            // already holds the earlier value. The order box adds Dp.p(4) through PaddingKt.k.
            boxModifier = PaddingKt.k(weightModifier, Dp.p(4), 0.0f, 2, null);
            Alignment orderAlignment = alignments.d();
            $composer2.e(733328855);
            MeasurePolicy orderMeasurePolicy = BoxKt.h(orderAlignment, false, $composer2, 6);
            $composer2.e(-1323940314);
            Density orderDensity = (Density) $composer2.K(CompositionLocalsKt.d());
            LayoutDirection orderLayoutDirection = (LayoutDirection) $composer2.K(CompositionLocalsKt.i());
            ViewConfiguration orderViewConfiguration = (ViewConfiguration) $composer2.K(CompositionLocalsKt.m());
            Function0 orderFactory = uiNode.a();
            Function3 orderMaterializer = LayoutKt.a(boxModifier);
            if (!(($composer2.t() instanceof Applier))) {
                ComposablesKt.c();
            }

            $composer2.q();
            if ($composer2.m()) {
                $composer2.l(orderFactory);
            }
            else {
                $composer2.E();
            }

            $composer2.s();
            Composer orderComposer = Updater.a($composer2);
            Updater.b(orderComposer, orderMeasurePolicy, uiNode.d());
            Updater.b(orderComposer, orderDensity, uiNode.b());
            Updater.b(orderComposer, orderLayoutDirection, uiNode.c());
            Updater.b(orderComposer, orderViewConfiguration, uiNode.f());

            $composer2.h();
            orderMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
            $composer2.e(2058660585);
            $composer2.e(-2137368960);
            $composer2.e(-483455358);
            // Inside the order box, a column built with arrangement.f(), alignments.g() and the
            // plain base modifier stacks the order name above the order-number line.
            MeasurePolicy column = ColumnKt.a(arrangement.f(), alignments.g(), $composer2, 0);
            $composer2.e(-1323940314);
            Density columnDensity = (Density) $composer2.K(CompositionLocalsKt.d());
            LayoutDirection columnLayoutDirection = (LayoutDirection) $composer2.K(CompositionLocalsKt.i());
            ViewConfiguration columnViewConfiguration = (ViewConfiguration) $composer2.K(CompositionLocalsKt.m());
            Function0 columnFactory = uiNode.a();
            Function3 columnMaterializer = LayoutKt.a(base);
            if (!(($composer2.t() instanceof Applier))) {
                ComposablesKt.c();
            }

            $composer2.q();
            if ($composer2.m()) {
                $composer2.l(columnFactory);
            }
            else {
                $composer2.E();
            }

            $composer2.s();
            Composer columnComposer = Updater.a($composer2);
            Updater.b(columnComposer, column, uiNode.d());
            Updater.b(columnComposer, columnDensity, uiNode.b());
            Updater.b(columnComposer, columnLayoutDirection, uiNode.c());
            Updater.b(columnComposer, columnViewConfiguration, uiNode.f());

            $composer2.h();
            columnMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
            $composer2.e(2058660585);
            $composer2.e(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            TextStyle titleColor = theme.c($composer2, themeStability).n();
            // orderName is TextKt.b's first argument, so its slot passes through unshifted as
            // $dirty & 0xe, combined with 0x30.
            TextKt.b(orderName, SizeKt.n(base, 0.0f, 1, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, titleColor, $composer2, $dirty & 0xe | 0x30, 0, 32764);

            // The text is the order_id resource followed by a colon, a space and the number. For
            // example, orderNumber 42 gives a text ending in ": 42", and -7 gives one ending in ":
            // -7".
            String orderIdText = StringResources_androidKt.a(R.string.order_id, $composer2, 0) +

                    (": " + orderNumber);
            TextStyle subtitleColor = theme.c($composer2, themeStability).c();

            // No $dirty bits are passed here, since orderIdText is built inside this call rather
            // than received; only 0x30 is given.
            TextKt.b(orderIdText, SizeKt.n(base, 0.0f, 1, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, subtitleColor, $composer2, 0x00000030, 0, 32764);

            // These ten calls mirror in reverse the openings of the column and then the order box,
            // each as I, I, J, I, I.
            $composer2.I();
            $composer2.I();
            $composer2.J();
            $composer2.I();
            $composer2.I();
            $composer2.I();
            $composer2.I();
            $composer2.J();
            $composer2.I();
            $composer2.I();
            long secondDividerColor = theme.a($composer2, themeStability).t();

            dividerModifier = SizeKt.j(base, 0.0f, 1, null);
            dividerWidth = Dp.p(1);
            DividerKt.a(SizeKt.w(dividerModifier, dividerWidth), 0.0f, secondDividerColor, $composer2, 6, 2);

            // Value box: RowScope.c gets 0.4f, PaddingKt.m gets Dp.p(2) and Dp.p(4) as its first
            // and third lengths, and alignments.b() replaces the d() used by the other two boxes.
            weightModifier = RowScope.c(rowScopeInstance, base, 0.4f, false, 2, null);

            boxModifier = PaddingKt.m(weightModifier, Dp.p(2), 0.0f, Dp.p(4), 0.0f, 10, null);
            Alignment valueAlignment = alignments.b();
            $composer2.e(733328855);
            MeasurePolicy valueMeasurePolicy = BoxKt.h(valueAlignment, false, $composer2, 6);
            $composer2.e(-1323940314);
            Density valueDensity = (Density) $composer2.K(CompositionLocalsKt.d());
            LayoutDirection valueLayoutDirection = (LayoutDirection) $composer2.K(CompositionLocalsKt.i());
            ViewConfiguration valueViewConfiguration = (ViewConfiguration) $composer2.K(CompositionLocalsKt.m());
            Function0 valueFactory = uiNode.a();
            Function3 valueMaterializer = LayoutKt.a(boxModifier);
            if (!(($composer2.t() instanceof Applier))) {
                ComposablesKt.c();
            }

            $composer2.q();
            if ($composer2.m()) {
                $composer2.l(valueFactory);
            }
            else {
                $composer2.E();
            }

            $composer2.s();
            Composer valueComposer = Updater.a($composer2);
            Updater.b(valueComposer, valueMeasurePolicy, uiNode.d());
            Updater.b(valueComposer, valueDensity, uiNode.b());
            Updater.b(valueComposer, valueLayoutDirection, uiNode.c());
            Updater.b(valueComposer, valueViewConfiguration, uiNode.f());

            $composer2.h();
            valueMaterializer.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
            $composer2.e(2058660585);
            $composer2.e(-2137368960);
            // value's slot 0x1c00 is shifted right by six onto 0x70, ResponsiveText's second slot;
            // for example, 0x800 becomes 0x20.
            ResponsiveTextKt.ResponsiveText(null, value, 0L, 0, theme.c($composer2, themeStability).n(), null, 0,
                    0L, $composer2, $dirty >> 6 & 0x00000070, 237);

            // The last ten calls mirror the value box's openings and then the row's, which came
            // before every child.
            $composer2.I();
            $composer2.I();
            $composer2.J();
            $composer2.I();
            $composer2.I();
            $composer2.I();
            $composer2.I();
            $composer2.J();
            $composer2.I();
            $composer2.I();
            if (ComposerKt.M()) {
                ComposerKt.W();
            }
        }

        // endScope is read after the body whether or not it was skipped, so a RestartLambda is
        // registered on both paths whenever v() returns a non-null value.
        ScopeUpdateScope endScope = $composer2.v();
        if (endScope != null) {
            // Runs this composable again with the same arguments when it is recomposed
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(Composer $composer, int $force) {
                    // Passes the caller's original $changed with bit 0 set, not $dirty, so the
                    // slots are worked out again from the original bits. Bit 0 lies below
                    // orderName's slot, is kept by the 0xb6db mask and is absent from 9362, so a
                    // restarted call never takes the skip path. For example, $changed 0 becomes 1.
                    OrderListItemKt.OrderListItem(orderName, orderNumber, clerk, value, onClick, $composer, $changed | 0x1);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.a;
                }
            }
            endScope.a(new RestartLambda());
        }
    }
}
