/*
 * Draws a full-width, 100 dp tall Material button for one payment option. Its colour comes from
 * the given long value, and its content is a centred column with the option name above a vector
 * icon, which appears only for a nonzero resource id. PaymentOptionButton computes per-argument
 * change flags and skips when nothing changed; otherwise it builds modifier, colours, padding and
 * shape and passes them with the local content lambda to Button. The content lambda captures the
 * arguments and a copy of the flags so it can forward them to Text and the icon. After the restart
 * group closes, an updater lambda is registered so the composer can re-run the function with the
 * same arguments.
 */
package app.ui.outlined;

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

import g2.LayoutKt;
import g2.MeasurePolicy;

import i2.ComposeUiNode;

import kotlin.Unit;
import l2.VectorResources;

import n0.Arrangement;
import n0.ColumnKt;
import n0.ColumnScope;
import n0.ColumnScopeInstance;
import n0.PaddingKt;
import n0.PaddingValues;
import n0.RowScope;
import n0.SizeKt;

import n1.Alignment;
import n1.Modifier;

import o2.TextStyle;

import s0.RoundedCornerShape;
import s0.RoundedCornerShapeKt;

import vg.Function0;
import vg.Function2;
import vg.Function3;

import w1.ImageVector;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import z0.ButtonColors;
import z0.ButtonDefaults;
import z0.ButtonKt;
import z0.IconKt;
import z0.MaterialTheme;
import z0.TextKt;

/**
 * PaymentOptionButton is a composable button for a payment option.
 * It shows the option's name with an optional icon below it and handles click events.
 *
 * @param paymentOptionName The name of the payment option
 * @param iconResId The resource ID of the vector icon, or 0 for no icon
 * @param iconTint The background color of the button
 * @param onClick The callback to trigger when the button is clicked
 */
public abstract class PaymentOptionButtonKt {
   public static final void PaymentOptionButton(String paymentOptionName, int iconResId, long iconTint, Function0 onClick, Composer $composer, int $changed) {
      int $dirty = $changed;
      Intrinsics.checkNotNullParameter(paymentOptionName, "name");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      // Opens a restart group keyed 1901814549, the same key as the trace event. Both the body and
      // the skip branch must reach endRestartGroup below so the group stack stays balanced.
      Composer $composer2 = $composer.startRestartGroup(1901814549);
      // Each argument's change state lands in its own 3-bit group (masks 14, 112, 896, 7168). The
      // composer is asked only when the caller left that group empty, adding the low bit for
      // unchanged or the next bit for changed.
      if (($changed & 14) == 0) {
         $dirty |= $composer2.changed(paymentOptionName) ? 4 : 2;
      }

      if (($changed & 112) == 0) {
         $dirty |= $composer2.changed(iconResId) ? 32 : 16;
      }

      if (($changed & 896) == 0) {
         $dirty |= $composer2.changed(iconTint) ? 256 : 128;
      }

      if (($changed & 7168) == 0) {
         $dirty |= $composer2.changed(onClick) ? 2048 : 1024;
      }

      // Runs the body unless all four groups show unchanged (2+16+128+1024 = 1170) with bit 0
      // clear and the composer may skip. The updater below sets bit 0 through $changed | 1, so a
      // re-run from it never takes the skip branch.
      if (($dirty & 5851) != 1170 || !$composer2.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1901814549, $dirty, -1, "fi.synemex.solmioqs.ui.feature.restaurant.common.PaymentOptionButton (PaymentOptionButton.kt:17)");
         }

         // Fills the width with 16 dp symmetric padding on one axis and sets a fixed height of 100
         // dp.
         Modifier buttonModifier = SizeKt.height(SizeKt.fillMaxWidth(PaddingKt.paddingSymmetric(Modifier.Companion, 0.0F, Dp.of(16), 1, null), 0.0F, 1, null), Dp.of(100));
         // iconTint becomes the first argument here. $dirty >> 6 & 14 moves its flag group from
         // bits 7–9 into the first-argument slot, so a changed mark of 256 becomes 4.
         ButtonColors buttonColors = ButtonDefaults.INSTANCE.buttonColors(iconTint, 0L, 0L, 0L, $composer2, $dirty >> 6 & 14 | ButtonDefaults.$stable << 12, 14);
         PaddingValues buttonPadding = PaddingKt.paddingValues(Dp.of(8));
         RoundedCornerShape shape = RoundedCornerShapeKt.roundedCornerShape(Dp.of(2));
         // $dirty is reassigned above, so the content lambda captures a copy
         int dirtyFlags = $dirty;
         final class PaymentOptionButtonContent extends Lambda implements Function3 {
            PaymentOptionButtonContent() {
               super(3);
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
               this.Content((RowScope)p1, (Composer)p2, ((Number)p3).intValue());
               return Unit.INSTANCE;
            }

            public final void Content(RowScope $this$Button, Composer $composer, int $changed) {
               Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
               // Skips when changed & 81 equals 16 and the composer allows it, leaving the
               // previously composed column in place.
               if (($changed & 81) == 16 && $composer.getSkipping()) {
                  $composer.skipToGroupEnd();
               } else {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(1541294853, $changed, -1, "fi.synemex.solmioqs.ui.feature.restaurant.common.PaymentOptionButton.<anonymous> (PaymentOptionButton.kt:34)");
                  }

                  Modifier.Companion companion = Modifier.Companion;
                  Modifier paymentOptionModifier = SizeKt.fillMaxSize(companion, 0.0F, 1, null);
                  Alignment.Companion alignment = Alignment.Companion;
                  Alignment.Horizontal horizontalAlignment = alignment.getCenterHorizontally();

                  // Column layout with the name above the optional icon
                  $composer.startReplaceableGroup(-483455358);
                  // Children stack from the top and are centred horizontally.
                  MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, $composer, 48);
                  $composer.startReplaceableGroup(-1323940314);
                  // Reads density, layout direction and view configuration from composition
                  // locals. They are written into the layout node below, so the column follows the
                  // surrounding environment.
                  Density density = (Density) $composer.consume(CompositionLocalsKt.d());
                  LayoutDirection layoutDirection = (LayoutDirection) $composer.consume(CompositionLocalsKt.i());
                  ViewConfiguration viewConfiguration = (ViewConfiguration) $composer.consume(CompositionLocalsKt.m());
                  ComposeUiNode.Companion node = ComposeUiNode.Companion;
                  Function0 nodeFactory = node.getConstructor();
                  Function3 materialized = LayoutKt.materializerOf(paymentOptionModifier);
                  // Node work requires a real Applier; otherwise invalidApplier is called first.
                  if (!($composer.getApplier() instanceof Applier)) {
                     ComposablesKt.invalidApplier();
                  }

                  $composer.startReusableNode();
                  // A new node is built only while inserting; on recomposition the existing node
                  // is reused in place.
                  if ($composer.getInserting()) {
                     $composer.createNode(nodeFactory);
                  } else {
                     $composer.useNode();
                  }

                  // Reuse is switched off while the updater writes the measure policy and
                  // environment values, then switched back on.
                  $composer.disableReusing();
                  Composer updater = Updater.create($composer);
                  Updater.set(updater, measurePolicy, node.getSetMeasurePolicy());
                  Updater.set(updater, density, node.getSetDensity());
                  Updater.set(updater, layoutDirection, node.getSetLayoutDirection());
                  Updater.set(updater, viewConfiguration, node.getSetViewConfiguration());
                  $composer.enableReusing();
                  // Applies paymentOptionModifier, which fills the button's content area, to the
                  // new or reused node.
                  materialized.invoke(SkippableUpdater.box(SkippableUpdater.create($composer)), $composer, 0);
                  $composer.startReplaceableGroup(2058660585);
                  $composer.startReplaceableGroup(-1163856341);
                  ColumnScope column = ColumnScopeInstance.INSTANCE;
                  TextStyle textStyle = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getBodyStyle();
                  // The name gets 8 dp of padding on one side only. dirtyFlags & 14 forwards the
                  // name's flag group unshifted, since the name is Text's first argument as well.
                  TextKt.Text(paymentOptionName, PaddingKt.paddingEdges(column.align(companion, alignment.getCenterHorizontally()), 0.0F, 0.0F, 0.0F, Dp.of(8), 7, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, $composer, dirtyFlags & 14, 0, 32764);
                  // With resource id 0 no icon is composed, and the column holds only the text.
                  if (iconResId != 0) {
                     // Weight 1 gives the icon the space left in the column below the text.
                     // dirtyFlags & 112 forwards iconResId's group, which sits in the second slot
                     // both here and in the vectorResource call.
                     IconKt.Icon(VectorResources.vectorResource(ImageVector.Companion, iconResId, $composer, dirtyFlags & 112 | 8), null, ColumnScope.weight(column, companion, 1.0F, false, 2, null), 0L, $composer, 48, 8);
                  }

                  // Groups close in reverse order of opening: first the two inner groups, then the
                  // node, then the two groups opened before the measure policy and the local
                  // reads.
                  $composer.endReplaceableGroup();
                  $composer.endReplaceableGroup();
                  $composer.endNode();
                  $composer.endReplaceableGroup();
                  $composer.endReplaceableGroup();
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               }

            }
         }

         // $dirty >> 9 & 14 moves onClick's flags from bits 10–12 to the first slot, so 2048
         // becomes 4. The content lambda is wrapped under key 1541294853, matching its trace key.
         ButtonKt.Button(onClick, buttonModifier, false, shape, buttonColors, null, null, buttonPadding, null, i1.ComposableLambdaKt.composableLambda($composer2, 1541294853, true, new PaymentOptionButtonContent()), $composer2, ($dirty >> 9 & 14) | 817889328, 356);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer2.skipToGroupEnd();
      }

      // A null scope means there is nothing to re-run, so no updater is registered.
      ScopeUpdateScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         final class PaymentOptionButtonUpdater extends Lambda implements Function2 {
            PaymentOptionButtonUpdater() {
               super(2);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
               this.Content((Composer)p1, ((Number)p2).intValue());
               return Unit.INSTANCE;
            }

            public final void Content(Composer $composer, int changed) {
               // Uses the outer $changed, not its own parameter, and sets bit 0 so the re-run
               // passes the skip check and always runs the body.
               PaymentOptionButton(paymentOptionName, iconResId, iconTint, onClick, $composer, $changed | 1);
            }
         }

         scope.updateScope(new PaymentOptionButtonUpdater());
      }

   }
}
