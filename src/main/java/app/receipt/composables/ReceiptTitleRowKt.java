/*
 * Composes the header row of the receipt list: a Row that fills the available width and holds
 * three texts read from the receipt_qty, receipt_name and receipt_price string resources. The
 * quantity and price titles are sized with the receipt_pce_column dimension, and the name title
 * gets weight 1 so it takes the remaining width; each title is combined with the gap_small
 * dimension. The Row's layout node is set up in place: the measure policy and three composition
 * locals go to Updater.b with the node's matching setters before the modifier is materialized and
 * the children are composed. A restart lambda lets Compose recompose the header by itself.
 */
package app.receipt.composables;

import a3.Density;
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
import l2.PrimitiveResources_androidKt;
import l2.StringResources_androidKt;

import n0.Arrangement;
import n0.PaddingKt;
import n0.RowKt;
import n0.RowScope;
import n0.RowScopeInstance;
import n0.SizeKt;

import n1.Alignment;
import n1.Modifier;

import t2.FontWeight;

import vg.Function0;
import vg.Function2;
import vg.Function3;

import kotlin.jvm.internal.Lambda;
import z0.TextKt;

import z2.TextAlign;

public abstract class ReceiptTitleRowKt {
    public static final void ReceiptTitleRow(Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(-1439484768);
        // The function takes no inputs other than $changed, so when that is 0 and the composer
        // allows skipping, the previous output is kept.
        if ($changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1439484768, $changed, -1,
                        "fi.synemex.solmioqs.ui.feature.receipt.composables.ReceiptTitleRow (ReceiptTitleRow.kt:18)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier rowModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            composer.startReplaceableGroup(693286680);
            // Children are placed from the start edge and aligned to the top.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(),
                    Alignment.Companion.getTop(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read here so they can be handed
            // to the node's setters below.
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection) composer
                    .consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer
                    .consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            Function3 materializer = LayoutKt.materializerOf(rowModifier);
            // Creating the node needs a composer whose applier is an Applier; if it is not,
            // invalidApplier is called.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On the first composition a new node is made from the ComposeUiNode constructor; on
            // later passes the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Reusing is turned off while the node's setters are applied and turned back on before
            // the modifier is materialized.
            composer.disableReusing();
            Composer updater = Updater.a(composer);
            Updater.b(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater.b(updater, density, node.getSetDensity());
            Updater.b(updater, layoutDirection, node.getSetLayoutDirection());
            Updater.b(updater, viewConfiguration, node.getSetViewConfiguration());
            composer.enableReusing();
            // The modifier's materializer runs after the node's values are set and before any
            // child text is composed.
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            // These two groups wrap the Row content; the ends below close them first, then the
            // node, then the groups opened for the measure policy and the locals.
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            String qtyTitle = StringResources_androidKt.stringResource(R.string.receipt_qty, composer, 0);
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight qtyWeight = fontWeights.a();
            // The quantity and price titles use the same receipt_pce_column dimension, so the
            // first and last columns are sized alike.
            TextKt.b(qtyTitle,
                    PaddingKt.i(
                            SizeKt.w(companion,
                                    PrimitiveResources_androidKt.dimensionResource(R.dimen.receipt_pce_column, composer, 0)),
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.gap_small, composer, 0)),
                    0L, 0L, null, qtyWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 196608, 0,
                    65500);
            String nameTitle = StringResources_androidKt.stringResource(R.string.receipt_name, composer, 0);
            FontWeight nameWeight = fontWeights.a();
            // With weight 1.0 on the only weighted child, the name title takes the width that the
            // two sized titles leave.
            TextKt.b(nameTitle,
                    PaddingKt.i(RowScope.weight$default(rowScope, companion, 1.0F, false, 2, null),
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.gap_small, composer, 0)),
                    0L, 0L, null, nameWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 196608, 0,
                    65500);
            String priceTitle = StringResources_androidKt.stringResource(R.string.receipt_price, composer, 0);
            FontWeight priceWeight = fontWeights.a();
            // Only the price title passes a text alignment; the other two leave that argument
            // null.
            int priceAlign = TextAlign.Companion.b();
            TextKt.b(priceTitle,
                    PaddingKt.i(
                            SizeKt.w(companion,
                                    PrimitiveResources_androidKt.dimensionResource(R.dimen.receipt_pce_column, composer, 0)),
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.gap_small, composer, 0)),
                    0L, 0L, null, priceWeight, null, 0L, null, TextAlign.g(priceAlign), 0L, 0, false, 0, null, null,
                    composer, 196608, 0, 64988);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When a scope is returned, Restart is registered so the header can be recomposed by
        // itself.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int force) {
                    // The header is called again with the composer for the new pass.
                    ReceiptTitleRow(restartComposer, $changed | 1);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    restart((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restart());
        }
    }
}
