/*
 * Builds the order list screen: a title row with a search bar and close button, the order list
 * filtered by name, and a new-order button that opens a table number dialog. OrderListScreen turns
 * the orders and clerks streams into Compose state, keeps two remembered states (the dialog flag
 * in searchActive$delegate and the search text), and filters orders on each composition before
 * passing them to OrderList. Callbacks given to children are remembered and rebuilt only when the
 * values they capture change. The private accessors at the end read and write those two states;
 * the callback classes write them through the public setters.
 */
package tablenumber;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import fi.synemex.solmioqs.models.restaurant.Order;
import fi.solmiokassa.restaurant.R;

import font.FontWeight;

import foundation.BackgroundKt;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.f0_2;
import kotlinx.coroutines.flow.s_2;

import layout.Arrangement;
import layout.BoxKt;
import layout.BoxScopeInstance;
import layout.ColumnKt;
import layout.ColumnScope;
import layout.ColumnScopeInstance;
import layout.PaddingKt;
import layout.RowKt;
import layout.RowScope;
import layout.RowScopeInstance;
import layout.SizeKt;

import material.ButtonColors;
import material.ButtonDefaults;
import material.MaterialTheme;
import material.TextKt;

import measure.LayoutKt;
import measure.MeasurePolicy;

import node.ComposeUiNode;

import res.StringResourcesKt;

import runtime.Applier;
import runtime.ComposablesKt;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.MutableState;
import runtime.ScopeUpdateScope;
import runtime.SkippableUpdater;
import runtime.SnapshotStateKt;
import runtime.State;
import runtime.Updater;

import kotlin.Unit;
import strings.StringsKt;

import text.TextStyle;

import ui.Alignment;
import ui.Modifier;
import ui.common.RoundedButtonKt;
import ui.common.SearchBarKt;

import unit.Density;
import unit.Dp;
import unit.LayoutDirection;

import z0.t_2;

public abstract class OrderListScreenKt {
    /**
     * All five arguments must be non-null and are checked first. orders and clerks are read
     * through collectAsState; the three callbacks are called only from the remembered callback
     * classes built below.
     */
    public static final void OrderListScreen(f0_2 orders, s_2 clerks, Function1 onOrderClicked, Function0 onCloseClicked, Function1 onTableNumberEntered, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(orders, "orders");
        Intrinsics.checkNotNullParameter(clerks, "clerks");
        Intrinsics.checkNotNullParameter(onOrderClicked, "onOrderClicked");
        Intrinsics.checkNotNullParameter(onCloseClicked, "onCloseClicked");
        Intrinsics.checkNotNullParameter(onTableNumberEntered, "onTableNumberEntered");
        Composer $composer2 = $composer.startRestartGroup(-1576507332);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1576507332, $changed, -1,
                    "fi.example_vendor.solmioqs.ui.feature.restaurant.order_list.composables.OrderListScreen (OrderListScreen.kt:31)");
        }
        // collectAsState turns each stream into a State; reading its value later subscribes this
        // composition, so a new emission recomposes the screen and reruns the filter.
        State orders2 = SnapshotStateKt.collectAsState(orders, null, $composer2, 8, 1);
        State clerks2 = SnapshotStateKt.collectAsState(clerks, null, $composer2, 8, 1);
        $composer2.startReplaceableGroup(-492369756);
        Object rememberedActive = $composer2.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // The slot is empty only on the first composition, so the flag is created once as false
        // and the same MutableState comes back on every later pass; without storing it, each
        // recomposition would create a fresh false flag and close the dialog.
        if (rememberedActive == companion.getEmpty()) {
            rememberedActive = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
            $composer2.updateRememberedValue(rememberedActive);
        }
        $composer2.endReplaceableGroup();
        final MutableState searchActive$delegate = (MutableState) rememberedActive;
        $composer2.startReplaceableGroup(-492369756);
        Object rememberedQuery = $composer2.rememberedValue();
        // The query starts as an empty string, which isBlank treats as no filter, so all orders
        // show until text is entered.
        if (rememberedQuery == companion.getEmpty()) {
            rememberedQuery = SnapshotStateKt.mutableStateOf$default("", null, 2, null);
            $composer2.updateRememberedValue(rememberedQuery);
        }
        $composer2.endReplaceableGroup();
        final MutableState searchQuery$delegate = (MutableState) rememberedQuery;
        Modifier.Companion modifier = Modifier.Companion;
        Modifier boxModifier = SizeKt.l(modifier, 0.0F, 1, null);
        $composer2.startReplaceableGroup(733328855);
        Alignment.Companion alignment = Alignment.Companion;
        // The outer box places its children at the top start; the optional dialog is composed
        // inside it before the column.
        MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, $composer2, 0);
        $composer2.startReplaceableGroup(-1323940314);
        Density localDensity = (Density) $composer2.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection localLayoutDirection = (LayoutDirection) $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration localViewConfiguration = (ViewConfiguration) $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 constructor = nodeCompanion.getConstructor();
        Function3 function3MaterializerOf = LayoutKt.materializerOf(boxModifier);
        if (!($composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        // Same node emission as every layout in this method: create the node on first insertion,
        // otherwise reuse it, hand over its properties, then apply the modifier through the
        // materializer.
        $composer2.startReusableNode();
        if ($composer2.getInserting()) {
            $composer2.createNode(constructor);
        } else {
            $composer2.useNode();
        }
        $composer2.disableReusing();
        Composer boxUpdater = Updater.a($composer2);
        Updater.b(boxUpdater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.b(boxUpdater, localDensity, nodeCompanion.getSetDensity());
        Updater.b(boxUpdater, localLayoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.b(boxUpdater, localViewConfiguration, nodeCompanion.getSetViewConfiguration());
        $composer2.enableReusing();
        function3MaterializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
        $composer2.startReplaceableGroup(2058660585);
        $composer2.startReplaceableGroup(-2137368960);
        BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
        // This group wraps only the conditional dialog, so showing or hiding it changes the
        // contents of this group without shifting the groups of the column that follows.
        $composer2.startReplaceableGroup(-1982157246);
        // The dialog is composed only while the flag is true; NewOrderClicked sets it, and both
        // dialog callbacks clear it.
        if (isSearchActive(searchActive$delegate)) {
            $composer2.startReplaceableGroup(511388516);
            // The non-short-circuit | makes both changed checks run on every pass, so each key is
            // compared and recorded even when the first one already reports a change.
            boolean invalidEntered = $composer2.changed(onTableNumberEntered) | $composer2.changed(searchActive$delegate);
            Object rememberedEntered = $composer2.rememberedValue();
            // A new TableNumberEntered is built on first use or when either key changed; otherwise
            // the stored instance is reused, so the dialog gets the same callback object across
            // recompositions.
            if (invalidEntered || rememberedEntered == companion.getEmpty()) {
                final class TableNumberEntered extends Lambda implements Function1 {
                    TableNumberEntered() {
                        super(1);
                    }

                    /**
                     * The entered text is forwarded before the flag is cleared, so the caller
                     * receives the table number while the flag still reads true; clearing it drops
                     * the dialog on the next composition.
                     */
                    public final void invoke(String it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        onTableNumberEntered.invoke(it);
                        OrderListScreenKt.setSearchActive(searchActive$delegate, false);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((String) o);
                        return Unit.INSTANCE;
                    }
                }
                rememberedEntered = new TableNumberEntered();
                $composer2.updateRememberedValue(rememberedEntered);
            }
            $composer2.endReplaceableGroup();
            Function1 onTableNumberEntered2 = (Function1) rememberedEntered;
            $composer2.startReplaceableGroup(1157296644);
            // Keyed only on the flag state, since dismissing touches nothing else.
            boolean invalidDismiss = $composer2.changed(searchActive$delegate);
            Object rememberedDismiss = $composer2.rememberedValue();
            if (invalidDismiss || rememberedDismiss == companion.getEmpty()) {
                final class DialogDismissed extends Lambda implements Function0 {
                    DialogDismissed() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        dismiss();
                        return Unit.INSTANCE;
                    }

                    /**
                     * Dismissing only clears the flag; onTableNumberEntered is not called on this
                     * path.
                     */
                    public final void dismiss() {
                        OrderListScreenKt.setSearchActive(searchActive$delegate, false);
                    }
                }
                rememberedDismiss = new DialogDismissed();
                $composer2.updateRememberedValue(rememberedDismiss);
            }
            $composer2.endReplaceableGroup();
            // The dialog receives the two remembered callbacks, so its inputs stay the same
            // objects while their keys are unchanged.
            TableNumberDialogKt.TableNumberDialog(onTableNumberEntered2, (Function0) rememberedDismiss, $composer2, 0);
        }
        $composer2.endReplaceableGroup();
        MaterialTheme materialTheme = MaterialTheme.INSTANCE;
        // Theme colors and typography are read through the composer, so a theme change recomposes
        // the places that read them.
        int themeStable = MaterialTheme.$stable;
        Modifier backgroundModifier = SizeKt.l(BackgroundKt.b(modifier, materialTheme.getColors($composer2, themeStable).c(), null, 2, null), 0.0F, 1, null);
        // Shared by the column modifier and the modifier passed after the title row, so changing
        // it changes both spacings.
        float padding = 8;
        Modifier modifierPadding = PaddingKt.i(backgroundModifier, Dp.p(padding));
        $composer2.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        // The main column stacks the title row, the element after it, the list box and the button
        // box from the top, aligned at the start edge.
        MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), $composer2, 0);
        $composer2.startReplaceableGroup(-1323940314);
        Density localDensity2 = (Density) $composer2.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection localLayoutDirection2 = (LayoutDirection) $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration localViewConfiguration2 = (ViewConfiguration) $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 constructor2 = nodeCompanion.getConstructor();
        Function3 function3MaterializerOf2 = LayoutKt.materializerOf(modifierPadding);
        if (!($composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        $composer2.startReusableNode();
        if ($composer2.getInserting()) {
            $composer2.createNode(constructor2);
        } else {
            $composer2.useNode();
        }
        $composer2.disableReusing();
        Composer columnUpdater = Updater.a($composer2);
        Updater.b(columnUpdater, measurePolicyColumnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.b(columnUpdater, localDensity2, nodeCompanion.getSetDensity());
        Updater.b(columnUpdater, localLayoutDirection2, nodeCompanion.getSetLayoutDirection());
        Updater.b(columnUpdater, localViewConfiguration2, nodeCompanion.getSetViewConfiguration());
        $composer2.enableReusing();
        function3MaterializerOf2.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
        $composer2.startReplaceableGroup(2058660585);
        $composer2.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
        Arrangement.Horizontal rowArrangement = arrangement.d();
        $composer2.startReplaceableGroup(693286680);
        MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(rowArrangement, alignment.h(), $composer2, 6);
        $composer2.startReplaceableGroup(-1323940314);
        Density localDensity3 = (Density) $composer2.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection localLayoutDirection3 = (LayoutDirection) $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration localViewConfiguration3 = (ViewConfiguration) $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 constructor3 = nodeCompanion.getConstructor();
        Function3 function3MaterializerOf3 = LayoutKt.materializerOf(modifier);
        if (!($composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        $composer2.startReusableNode();
        if ($composer2.getInserting()) {
            $composer2.createNode(constructor3);
        } else {
            $composer2.useNode();
        }
        $composer2.disableReusing();
        Composer rowUpdater = Updater.a($composer2);
        Updater.b(rowUpdater, measurePolicyRowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.b(rowUpdater, localDensity3, nodeCompanion.getSetDensity());
        Updater.b(rowUpdater, localLayoutDirection3, nodeCompanion.getSetLayoutDirection());
        Updater.b(rowUpdater, localViewConfiguration3, nodeCompanion.getSetViewConfiguration());
        $composer2.enableReusing();
        function3MaterializerOf3.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
        $composer2.startReplaceableGroup(2058660585);
        $composer2.startReplaceableGroup(-678309503);
        RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
        // The title comes from the string resources, so it follows the current configuration's
        // language.
        String tableNumberScreenTitle = StringResourcesKt.stringResource(R.string.order_list_screen_title, $composer2, 0);
        MutableState searchActiveState = searchActive$delegate;
        TextKt.b(tableNumberScreenTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                TextStyle.c(materialTheme.getTypography($composer2, themeStable).h(), 0L, 0L, FontWeight.Companion.a(), null, null, null, null, 0L, null, null, null, 0L, null,
                null, null, null, 0L, null, 262139, null), $composer2, 0, 0, 32766);
        // A weight of 1 gives the search bar the width left over after the title and the close
        // button are measured.
        Modifier modifierWeight$default = RowScope.weight$default(rowScopeInstance, modifier, 1.0F, false, 2, null);
        $composer2.startReplaceableGroup(1157296644);
        final MutableState searchQueryState = searchQuery$delegate;
        // Keyed on the query state object, which stays the same once remembered, so the same
        // QueryChanged instance is reused from then on.
        boolean invalidQuery = $composer2.changed(searchQueryState);
        Object rememberedQueryChange = $composer2.rememberedValue();
        if (invalidQuery || rememberedQueryChange == companion.getEmpty()) {
            final class QueryChanged extends Lambda implements Function1 {
                QueryChanged() {
                    super(1);
                }

                public final void invoke(String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Each text change writes the query state, which recomposes the screen and
                    // reruns the filter with the new text.
                    OrderListScreenKt.setSearchQuery(searchQueryState, it);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((String) o);
                    return Unit.INSTANCE;
                }
            }
            rememberedQueryChange = new QueryChanged();
            $composer2.updateRememberedValue(rememberedQueryChange);
        }
        $composer2.endReplaceableGroup();
        // SearchBar receives the change callback but not the current query value.
        SearchBarKt.SearchBar(modifierWeight$default, (Function1) rememberedQueryChange, $composer2, 0, 0);
        String closeText = StringResourcesKt.stringResource(R.string.button_close_window, $composer2, 0);
        $composer2.startReplaceableGroup(1157296644);
        // Rebuilt when onCloseClicked changes, so a new close handler from the caller takes effect
        // on the next composition.
        boolean invalidClose = $composer2.changed(onCloseClicked);
        Object rememberedClose = $composer2.rememberedValue();
        if (invalidClose || rememberedClose == companion.getEmpty()) {
            final class CloseClicked extends Lambda implements Function0 {
                CloseClicked() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    close();
                    return Unit.INSTANCE;
                }

                public final void close() {
                    // Closing is left entirely to the caller; the screen changes none of its own
                    // state here.
                    onCloseClicked.invoke();
                }
            }
            rememberedClose = new CloseClicked();
            $composer2.updateRememberedValue(rememberedClose);
        }
        $composer2.endReplaceableGroup();
        Function0 onClose = (Function0) rememberedClose;
        MutableState searchQueryState2 = searchQueryState;
        RoundedButtonKt.RoundedButton(closeText, onClose, null, false, null, 0L, null, null, null, null, $composer2, 0, 1020);
        // Ends the title row: two inner groups, the row node, then its two outer groups.
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        $composer2.endNode();
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        long dividerColor = materialTheme.getColors($composer2, themeStable).t();
        float dividerThickness = Dp.p(1);
        t_2.a(PaddingKt.m(modifier, 0.0F, Dp.p(4), 0.0F, Dp.p(padding), 5, null), dividerThickness, dividerColor, $composer2, 54, 0);
        // A weight of 1 in the column gives the list box the height left after the title row, the
        // element after it and the button box, so the new-order button stays at the bottom while
        // the list scrolls.
        Modifier listModifier = ColumnScope.weight$default(columnScopeInstance, modifier, 1.0F, false, 2, null);
        $composer2.startReplaceableGroup(733328855);
        MeasurePolicy listMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, $composer2, 0);
        $composer2.startReplaceableGroup(-1323940314);
        Density localDensity4 = (Density) $composer2.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection localLayoutDirection4 = (LayoutDirection) $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration localViewConfiguration4 = (ViewConfiguration) $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 constructor4 = nodeCompanion.getConstructor();
        Function3 function3MaterializerOf4 = LayoutKt.materializerOf(listModifier);
        if (!($composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        $composer2.startReusableNode();
        if ($composer2.getInserting()) {
            $composer2.createNode(constructor4);
        } else {
            $composer2.useNode();
        }
        $composer2.disableReusing();
        Composer listUpdater = Updater.a($composer2);
        Updater.b(listUpdater, listMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.b(listUpdater, localDensity4, nodeCompanion.getSetDensity());
        Updater.b(listUpdater, localLayoutDirection4, nodeCompanion.getSetLayoutDirection());
        Updater.b(listUpdater, localViewConfiguration4, nodeCompanion.getSetViewConfiguration());
        $composer2.enableReusing();
        function3MaterializerOf4.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
        $composer2.startReplaceableGroup(2058660585);
        $composer2.startReplaceableGroup(-2137368960);
        // All orders for a blank query, else those whose name contains it, ignoring case
        List filteredOrders;
        // A blank query passes the state's own list on unchanged; any other query builds a new
        // list on every composition.
        if (StringsKt.isBlank(getSearchQuery(searchQueryState2))) {
            filteredOrders = (List) orders2.getValue();
        } else {
            Iterable allOrders = (Iterable) orders2.getValue();
            ArrayList matchingOrders = new ArrayList<>();
            for (Object element : allOrders) {
                // With orders named "Table 4" and "Bar 1", the query "TAB" keeps only "Table 4".
                // The query is not trimmed, so " 4" keeps only names that contain a space followed
                // by 4.
                if (StringsKt.contains(((Order) element).getName(), getSearchQuery(searchQueryState2), true)) {
                    matchingOrders.add(element);
                }
            }
            filteredOrders = matchingOrders;
        }
        // Clerks are passed unfiltered; OrderItemContent searches them for each row's clerk.
        List clerksValue = (List) clerks2.getValue();
        $composer2.startReplaceableGroup(1157296644);
        // Rebuilt only when onOrderClicked changes, so OrderList keeps receiving the same click
        // callback between filter changes.
        boolean invalidOrder = $composer2.changed(onOrderClicked);
        Object rememberedOrderClick = $composer2.rememberedValue();
        if (invalidOrder || rememberedOrderClick == Composer.Companion.getEmpty()) {
            final class OrderClicked extends Lambda implements Function1 {
                OrderClicked() {
                    super(1);
                }

                public final void invoke(Order it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Forwards the clicked order unchanged to the caller's handler.
                    onOrderClicked.invoke(it);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Order) o);
                    return Unit.INSTANCE;
                }
            }
            rememberedOrderClick = new OrderClicked();
            $composer2.updateRememberedValue(rememberedOrderClick);
        }
        $composer2.endReplaceableGroup();
        // When the query becomes blank again, OrderList receives the full list from the orders
        // state.
        OrderListKt.OrderList(filteredOrders, clerksValue, (Function1) rememberedOrderClick, $composer2, 72);
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        $composer2.endNode();
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        $composer2.startReplaceableGroup(733328855);
        Modifier.Companion buttonBoxModifier = Modifier.Companion;
        // The button box comes after the weighted list box, so the new-order button takes its
        // natural height below the list.
        MeasurePolicy buttonBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, $composer2, 0);
        $composer2.startReplaceableGroup(-1323940314);
        Density localDensity5 = (Density) $composer2.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection localLayoutDirection5 = (LayoutDirection) $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration localViewConfiguration5 = (ViewConfiguration) $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion2 = ComposeUiNode.Companion;
        Function0 constructor5 = nodeCompanion2.getConstructor();
        Function3 function3MaterializerOf5 = LayoutKt.materializerOf(buttonBoxModifier);
        if (!($composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        $composer2.startReusableNode();
        if ($composer2.getInserting()) {
            $composer2.createNode(constructor5);
        } else {
            $composer2.useNode();
        }
        $composer2.disableReusing();
        Composer buttonBoxUpdater = Updater.a($composer2);
        Updater.b(buttonBoxUpdater, buttonBoxMeasurePolicy, nodeCompanion2.getSetMeasurePolicy());
        Updater.b(buttonBoxUpdater, localDensity5, nodeCompanion2.getSetDensity());
        Updater.b(buttonBoxUpdater, localLayoutDirection5, nodeCompanion2.getSetLayoutDirection());
        Updater.b(buttonBoxUpdater, localViewConfiguration5, nodeCompanion2.getSetViewConfiguration());
        $composer2.enableReusing();
        function3MaterializerOf5.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
        $composer2.startReplaceableGroup(2058660585);
        $composer2.startReplaceableGroup(-2137368960);
        BoxScopeInstance boxScopeInstance2 = BoxScopeInstance.INSTANCE;
        // toUpperCase with Locale.ROOT gives the same result on every device locale; the following
        // check throws if the result were null.
        String upperCase = StringResourcesKt.stringResource(R.string.order_list_screen_new_order, $composer2, 0).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
        MaterialTheme materialTheme2 = MaterialTheme.INSTANCE;
        int themeStable2 = MaterialTheme.$stable;
        // Button colors and the content color are both taken from the current theme colors, so
        // they follow theme changes.
        ButtonColors buttonColors = buttonDefaults.a(materialTheme2.getColors($composer2, themeStable2).t(), 0L, 0L, 0L, $composer2, ButtonDefaults.$stable << 12, 14);
        long contentColor = materialTheme2.getColors($composer2, themeStable2).i();
        Modifier buttonModifier = SizeKt.n(buttonBoxModifier, 0.0F, 1, null);
        $composer2.startReplaceableGroup(1157296644);
        final MutableState searchActiveState2 = searchActiveState;
        // searchActiveState2 is the same MutableState as searchActive$delegate, so this button and
        // the dialog callbacks share one flag.
        boolean invalidNewOrder = $composer2.changed(searchActiveState2);
        Object rememberedNewOrder = $composer2.rememberedValue();
        if (invalidNewOrder || rememberedNewOrder == Composer.Companion.getEmpty()) {
            final class NewOrderClicked extends Lambda implements Function0 {
                NewOrderClicked() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    open();
                    return Unit.INSTANCE;
                }

                public final void open() {
                    // Opening the dialog only sets the flag; the dialog appears on the
                    // recomposition that this state write schedules.
                    OrderListScreenKt.setSearchActive(searchActiveState2, true);
                }
            }
            rememberedNewOrder = new NewOrderClicked();
            $composer2.updateRememberedValue(rememberedNewOrder);
        }
        $composer2.endReplaceableGroup();
        RoundedButtonKt.RoundedButton(upperCase, (Function0) rememberedNewOrder, buttonModifier, false, buttonColors, contentColor, null, null, null, null, $composer2, 384, 968);
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        $composer2.endNode();
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        // The remaining ends close, in order, the column's inner groups, the column node, its
        // outer groups, then the outer box's inner groups, node and outer groups; they must mirror
        // the starts exactly.
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        $composer2.endNode();
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        $composer2.endNode();
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A null scope means nothing here can be restarted on its own, so no restart lambda is
        // registered.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final class RestartOrderListScreen extends Lambda implements Function2 {
                RestartOrderListScreen() {
                    super(2);
                }

                public final void invoke(Composer $composer4, int $force) {
                    // Re-runs the screen with the same streams and callbacks and the original
                    // flags with the lowest bit set; the remembered states survive because they
                    // sit in the same slots.
                    OrderListScreenKt.OrderListScreen(orders, clerks, onOrderClicked, onCloseClicked, onTableNumberEntered, $composer4, $changed | 1);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScopeEndRestartGroup.updateScope(new RestartOrderListScreen());
        }
    }

    /**
     * Unboxes the flag; the state is only ever written with Boolean values here, so the cast
     * holds.
     */
    private static final boolean isSearchActive(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Writing the state schedules recomposition of every place that read it, here the dialog
     * condition and the button callback keys.
     */
    private static final void updateSearchActive(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * Returns the current query; a read during composition subscribes the caller to later changes.
     */
    private static final String getSearchQuery(MutableState state) {
        return (String) state.getValue();
    }

    private static final void updateSearchQuery(MutableState state, String value) {
        state.setValue(value);
    }

    /**
     * Public setters used by the callback classes; each one delegates to its private counterpart.
     */
    public static final void setSearchActive(MutableState state, boolean value) {
        updateSearchActive(state, value);
    }

    public static final void setSearchQuery(MutableState state, String value) {
        updateSearchQuery(state, value);
    }
}
