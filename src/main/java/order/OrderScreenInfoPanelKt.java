/*
 * Builds a Compose order-info panel as one row split into two equally weighted columns. The left
 * column holds an editable order-name row and a clerk dropdown; their listeners forward user input
 * to the caller's onNameChanged and onClerkChanged. The right column shows the created and
 * last-edited timestamps, each next to a caller-supplied string, followed by a paid-versus-total
 * line. A null order is allowed and every field then falls back to empty or fixed text. Composer
 * groups and layout nodes are opened and closed in strictly nested order, and a restart lambda is
 * registered at the end so the runtime can rerun the whole function with the same arguments.
 */
package order;

import a3.Density;
import a3.LayoutDirection;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import b1.Applier;
import b1.ComposablesKt;
import b1.Composer;
import b1.ComposerKt;
import b1.MutableState;
import b1.ScopeUpdateScope;
import b1.SkippableUpdater;
import b1.SnapshotStateKt;
import b1.Updater;

import fi.synemex.solmioqs.models.zalrobex.Clerk;
import fi.synemex.solmioqs.models.restaurant.Order;
import fi.solmiokassa.restaurant.R;

import g2.LayoutKt;
import g2.MeasurePolicy;

import i2.ComposeUiNode;

import java.util.List;

import kotlin.Unit;
import l2.StringResources_androidKt;

import n0.Arrangement;
import n0.ColumnKt;
import n0.ColumnScopeInstance;
import n0.RowKt;
import n0.RowScope;
import n0.RowScopeInstance;

import n1.Alignment;
import n1.Modifier;

import app.receipt.Dates;
import app.ui.infopanel.InfoPanelRowKt;
import app.ui.infopanel.LabelWithTwoDataFieldsKt;

import vg.Function0;
import vg.Function1;
import vg.Function2;
import vg.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public abstract class OrderScreenInfoPanelKt {

    public static final void orderScreenInfoPanel(
            final Order order,
            final List<Clerk> clerks,
            final String posCreated,
            final String posEdited,
            int selectedClerkInitial,
            int selectedSeatCountInitial,
            final Function1 onClerkChanged,
            final Function1 onNameChanged,
            final Function1 onSeatCountChanged,
            Composer composer,
            final int changed,
            final int defaults) {
        // These checks throw a NullPointerException on a null argument; order is deliberately not
        // checked, so every read of it below guards against null.
        Intrinsics.checkNotNullParameter(clerks, "clerks");
        Intrinsics.checkNotNullParameter(posCreated, "posCreated");
        Intrinsics.checkNotNullParameter(posEdited, "posEdited");
        Intrinsics.checkNotNullParameter(onClerkChanged, "onClerkChanged");
        Intrinsics.checkNotNullParameter(onNameChanged, "onNameChanged");
        Intrinsics.checkNotNullParameter(onSeatCountChanged, "onSeatCountChanged");
        Composer restartGroup = composer.startRestartGroup(1046343338);
        // Bits 4 and 5 of defaults mark the two int parameters as left at their default values.
        if ((defaults & 16) != 0) {
            selectedClerkInitial = -1;
        }
        if ((defaults & 32) != 0) {
            selectedSeatCountInitial = 1;
        }
        final int selectedClerkInitial2 = selectedClerkInitial;
        final int selectedSeatCountInitial2 = selectedSeatCountInitial;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1046343338, changed, -1, "fi.synemex.solmioqs.ui.feature.restaurant.order.composables.OrderScreenInfoPanel (OrderScreenInfoPanel.kt:23)");
        }
        // The state wrapping order is created only on the first composition, while the slot still
        // holds the empty marker; later recompositions get the same object back even if a
        // different order is passed in.
        Object rememberedValue = restartGroup.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = SnapshotStateKt.mutableStateOf$default(order, null, 2, null);
            restartGroup.updateRememberedValue(rememberedValue);
        }
        MutableState orderState = (MutableState) rememberedValue;
        // Row holding two equally weighted columns.
        restartGroup.startReplaceableGroup(693286680);
        Modifier.Companion companion2 = Modifier.Companion;
        Arrangement arrangement2 = Arrangement.INSTANCE;
        Arrangement.Horizontal start = arrangement2.getStart();
        Alignment.Companion companion3 = Alignment.Companion;
        // Children of the row are placed from the start edge and aligned to the top, so the two
        // columns sit side by side.
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(start, companion3.getTop(), restartGroup, 0);
        restartGroup.startReplaceableGroup(-1323940314);
        // The current density, layout direction and view configuration are read here so they can
        // be written into the row's layout node below and keep it in step with the composition.
        Density density1 = (Density) restartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection1 = (LayoutDirection) restartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration1 = (ViewConfiguration) restartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion companion4 = ComposeUiNode.Companion;
        Function0 constructor = companion4.getConstructor();
        Function3 materializer = LayoutKt.materializerOf(companion2);
        // invalidApplier is called when the composer's applier is not of the expected type; the
        // node operations that follow assume that type.
        if (!(restartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restartGroup.startReusableNode();
        // On the first composition a fresh layout node is built from the constructor; on later
        // passes the existing node is reused, so its state survives recomposition.
        if (restartGroup.getInserting()) {
            restartGroup.createNode(constructor);
        } else {
            restartGroup.useNode();
        }
        restartGroup.disableReusing();
        Composer composerA = Updater.a(restartGroup);
        Updater.b(composerA, rowMeasurePolicy, companion4.getSetMeasurePolicy());
        Updater.b(composerA, density1, companion4.getSetDensity());
        Updater.b(composerA, layoutDirection1, companion4.getSetLayoutDirection());
        Updater.b(composerA, viewConfiguration1, companion4.getSetViewConfiguration());
        restartGroup.enableReusing();
        // The materializer applies the row's modifier to the node that was just created or reused.
        materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(restartGroup)), restartGroup, 0);
        restartGroup.startReplaceableGroup(2058660585);
        restartGroup.startReplaceableGroup(-678309503);
        RowScopeInstance rowScope;
        RowScopeInstance rowScope2 = rowScope = RowScopeInstance.INSTANCE;
        // Each column gets weight 1, so the row's width is split evenly; in an 800 px row each
        // column is 400 px wide.
        Modifier fillMaxWidth = RowScope.weight$default(rowScope, companion2, 1.0f, false, 2, null);
        restartGroup.startReplaceableGroup(-483455358);
        // Column children stack from the top and align to the start edge, so the name row sits
        // above the clerk dropdown.
        MeasurePolicy k = ColumnKt.columnMeasurePolicy(arrangement2.getTop(), companion3.getStart(), restartGroup, 0);
        restartGroup.startReplaceableGroup(-1323940314);
        Density density = (Density) restartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection =
                (LayoutDirection) restartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration =
                (ViewConfiguration) restartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 constructor2 = companion4.getConstructor();
        Function3 materializer3 = LayoutKt.materializerOf(fillMaxWidth);
        if (!(restartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restartGroup.startReusableNode();
        if (restartGroup.getInserting()) {
            restartGroup.createNode(constructor2);
        } else {
            restartGroup.useNode();
        }
        restartGroup.disableReusing();
        Composer composer2 = Updater.a(restartGroup);
        Updater.b(composer2, k, companion4.getSetMeasurePolicy());
        Updater.b(composer2, density, companion4.getSetDensity());
        Updater.b(composer2, layoutDirection, companion4.getSetLayoutDirection());
        Updater.b(composer2, viewConfiguration, companion4.getSetViewConfiguration());
        restartGroup.enableReusing();
        materializer3.invoke(SkippableUpdater.a(SkippableUpdater.b(restartGroup)), restartGroup, 0);
        restartGroup.startReplaceableGroup(2058660585);
        restartGroup.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        String orderNameLabel = StringResources_androidKt.stringResource(R.string.order_name, restartGroup, 0);
        String name;
        // An absent order or an order whose name is null both show an empty name field.
        if (order == null || (name = order.getName()) == null) {
            name = "";
        }
        restartGroup.startReplaceableGroup(1157296644);
        // changed is true when onNameChanged differs from the callback seen on the previous
        // composition; only then, or on the first pass, is a new wrapper built and stored,
        // otherwise InfoPanelRow receives the same listener instance again.
        boolean nameCallbackChanged = restartGroup.changed(onNameChanged);
        Object nameListener = restartGroup.rememberedValue();
        if (nameCallbackChanged || nameListener == companion.getEmpty()) {
            final class NameChangedLambda extends Lambda implements Function1 {
                NameChangedLambda() {
                    super(1);
                }

                @Override
                public Object invoke(Object it) {
                    // Text edits are cast to String and handed straight to the caller; nothing in
                    // this panel stores the edited name.
                    onNameChanged.invoke((String) it);
                    return Unit.INSTANCE;
                }
            }
            nameListener = new NameChangedLambda();
            restartGroup.updateRememberedValue(nameListener);
        }
        restartGroup.endReplaceableGroup();
        InfoPanelRowKt.InfoPanelRow(
                orderNameLabel,
                name,
                null,
                (Function1) nameListener,
                restartGroup,
                0,
                4);

        String clerkLabel = StringResources_androidKt.stringResource(R.string.order_clerk, restartGroup, 0);
        String clerkNotSetLabel = StringResources_androidKt.stringResource(R.string.order_clerk_not_set, restartGroup, 0);
        restartGroup.startReplaceableGroup(1157296644);
        // The same caching as for the name listener applies: the clerk wrapper is rebuilt only
        // when onClerkChanged changes identity or nothing is remembered yet.
        boolean clerkCallbackChanged = restartGroup.changed(onClerkChanged);
        Object clerkListener = restartGroup.rememberedValue();
        if (clerkCallbackChanged || clerkListener == companion.getEmpty()) {
            final class ClerkChangedLambda extends Lambda implements Function1 {
                ClerkChangedLambda() {
                    super(1);
                }

                @Override
                public Object invoke(Object it) {
                    onClerkChanged.invoke((Clerk) it);
                    return Unit.INSTANCE;
                }
            }
            clerkListener = new ClerkChangedLambda();
            restartGroup.updateRememberedValue(clerkListener);
        }
        restartGroup.endReplaceableGroup();
        // selectedClerkInitial2 is passed through as the dropdown's starting selection, and the
        // dropdown's choices come straight from the clerks list.
        InfoPanelRowKt.InfoPanelDropdownRow(
                clerkLabel,
                clerkNotSetLabel,
                clerks,
                selectedClerkInitial2,
                (Function1) clerkListener,
                restartGroup,
                (changed >> 3 & 7168) | 512,
                0);
        // These two ends close the left column's content groups, endNode closes its layout node,
        // and the last two ends close its layout groups; the order must mirror the starts exactly.
        restartGroup.endReplaceableGroup();
        restartGroup.endReplaceableGroup();
        restartGroup.endNode();
        restartGroup.endReplaceableGroup();
        restartGroup.endReplaceableGroup();
        // The second column is built with the same row scope and weight as the first, so both
        // halves stay equal.
        Modifier fillMaxWidth2 = RowScope.weight$default(rowScope2, companion2, 1.0f, false, 2, null);
        restartGroup.startReplaceableGroup(-483455358);
        MeasurePolicy k2 =
                ColumnKt.columnMeasurePolicy(arrangement2.getTop(), companion3.getStart(), restartGroup, 0);
        restartGroup.startReplaceableGroup(-1323940314);
        Density density2 = (Density) restartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection2 = (LayoutDirection) restartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration2 = (ViewConfiguration) restartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 constructor3 = companion4.getConstructor();
        Function3 materializer4 = LayoutKt.materializerOf(fillMaxWidth2);
        if (!(restartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restartGroup.startReusableNode();
        if (restartGroup.getInserting()) {
            restartGroup.createNode(constructor3);
        } else {
            restartGroup.useNode();
        }
        restartGroup.disableReusing();
        Composer composer3 = Updater.a(restartGroup);
        Updater.b(composer3, k2, companion4.getSetMeasurePolicy());
        Updater.b(composer3, density2, companion4.getSetDensity());
        Updater.b(composer3, layoutDirection2, companion4.getSetLayoutDirection());
        Updater.b(composer3, viewConfiguration2, companion4.getSetViewConfiguration());
        restartGroup.enableReusing();
        materializer4.invoke(SkippableUpdater.a(SkippableUpdater.b(restartGroup)), restartGroup, 0);
        restartGroup.startReplaceableGroup(2058660585);
        restartGroup.startReplaceableGroup(-1163856341);
        String createdLabel = StringResources_androidKt.stringResource(R.string.order_created, restartGroup, 0);
        // With a null order, toTimeAndDate receives null; when it returns null, the fixed fallback
        // text is shown instead of an empty field.
        String createdDate = Dates.toTimeAndDate(order != null ? order.getDateCreated() : null);
        if (createdDate == null) {
            createdDate = "00:00 01.01.1970";
        }
        // posCreated is shown as the second data field beside the creation time.
        LabelWithTwoDataFieldsKt.LabelWithTwoDataFields(
                null,
                createdLabel,
                createdDate,
                posCreated,
                restartGroup,
                3072,
                1);
        String lastEditLabel = StringResources_androidKt.stringResource(R.string.order_last_edit, restartGroup, 0);
        // The last-edit line follows the same null handling as the creation line and pairs the
        // result with posEdited.
        String lastEditDate = Dates.toTimeAndDate(order != null ? order.getDateLastEdited() : null);
        if (lastEditDate == null) {
            lastEditDate = "00:00 01.01.1970";
        }
        LabelWithTwoDataFieldsKt.LabelWithTwoDataFields(
                null,
                lastEditLabel,
                lastEditDate,
                posEdited,
                restartGroup,
                3072,
                1);
        LabelWithTwoDataFieldsKt.LabelWithTwoDataFields(
                null,
                StringResources_androidKt.stringResource(R.string.order_paid_total, restartGroup, 0),
                "" + (order != null ? order.totalPaid() : "") + " € / " +
                        (order != null ? order.total() : "") + " €",
                "",
                restartGroup,
                3072,
                1);
        // The first five ends close the right column as at the left one; the next two close the
        // row's content groups, then endNode closes the row node and the final two close its
        // layout groups.
        restartGroup.endReplaceableGroup();
        restartGroup.endReplaceableGroup();
        restartGroup.endNode();
        restartGroup.endReplaceableGroup();
        restartGroup.endReplaceableGroup();
        restartGroup.endReplaceableGroup();
        restartGroup.endReplaceableGroup();
        restartGroup.endNode();
        restartGroup.endReplaceableGroup();
        restartGroup.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when nothing read in this composition can trigger a rerun;
        // only a non-null scope gets the restart lambda.
        ScopeUpdateScope endRestartGroup = restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposes this panel with the same arguments.
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                @Override
                public Object invoke(Object nextComposer, Object nextChanged) {
                    // The lowest bit of changed is set on restart, and defaults is passed again,
                    // so a default-flagged clerk index or seat count is reset to -1 or 1 on every
                    // rerun.
                    orderScreenInfoPanel(order, clerks, posCreated, posEdited, selectedClerkInitial2,
                            selectedSeatCountInitial2, onClerkChanged, onNameChanged, onSeatCountChanged,
                            (Composer) nextComposer, changed | 1, defaults);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new RestartLambda());
        }
    }
}
