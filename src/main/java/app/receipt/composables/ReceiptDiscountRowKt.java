/*
 * Draws one discount line of a receipt as a clickable row. An empty box reserves the quantity
 * column and the discount name fills the middle. The row ends with either a delete icon button
 * when selected, or the discount amount as negative text otherwise. The row modifier carries
 * onDiscountSelected and onLongClick, and its background is one of two theme colors chosen by the
 * selected flag. Bits 4 and 8 of defaults make percent and selected fall back to false, and the
 * resolved values go into the restart lambda that calls ReceiptDiscountRow again.
 */
package app.receipt.composables;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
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
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import components.ReceiptTextKt;

import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import resources.TextUnitResourcesKt;

public abstract class ReceiptDiscountRowKt {
    /**
     * price is negated for display, so a price of 5 shows as -5.00, or as -5% in percent mode.
     * name, price and the three callbacks must be non-null, and each is checked before anything is
     * drawn.
     */
    public static final void ReceiptDiscountRow(final String name, final BigDecimal price, final boolean percent, final boolean selected, final Function0 onDiscountSelected, final Function0 onDeleteClicked, final Function0 onLongClick, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(onDiscountSelected, "onDiscountSelected");
        Intrinsics.checkNotNullParameter(onDeleteClicked, "onDeleteClicked");
        Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");
        Composer group = composer.p(476240582);
        // Bit 4 of defaults forces isPercent to false and bit 8 forces isSelected to false,
        // whatever was passed. Defaults 4 with percent true gives false, defaults 12 clears both,
        // and defaults 0 keeps both arguments.
        boolean isPercent = (defaults & 4) != 0 ? false : percent;
        boolean isSelected = (defaults & 8) != 0 ? false : selected;
        if (ComposerKt.M()) {
            ComposerKt.X(476240582, changed, -1, "fi.synemex.solmioqs.ui.feature.receipt.composables.ReceiptDiscountRow (ReceiptDiscountRow.kt:25)");
        }
        Modifier.Companion modifier = Modifier.m;
        // Both onLongClick and onDiscountSelected are handed to ClickableKt.h on this modifier,
        // layered over a background whose color comes from the theme. isSelected chooses which of
        // two theme colors is used.
        Modifier rowModifier = ClickableKt.h(BackgroundKt.b(modifier, isSelected ? MaterialTheme.a.a(group, MaterialTheme.b).A() : MaterialTheme.a.a(group, MaterialTheme.b).c(), null, 2, null), false, null, null, null, onLongClick, null, onDiscountSelected, 47, null);
        group.e(693286680);
        MeasurePolicy measurePolicy = RowKt.a(Arrangement.a.e(), Alignment.a.h(), group, 0);
        group.e(-1323940314);
        Density density = (Density) group.K(CompositionLocalsKt.d());
        LayoutDirection layoutDirection = (LayoutDirection) group.K(CompositionLocalsKt.i());
        ViewConfiguration viewConfiguration = (ViewConfiguration) group.K(CompositionLocalsKt.m());
        ComposeUiNode.Companion node = ComposeUiNode.j;
        Function0 constructor = node.a();
        Function3 content = LayoutKt.a(rowModifier);
        if (!(group.t() instanceof Applier)) {
            ComposablesKt.c();
        }
        group.q();
        if (group.m()) {
            group.l(constructor);
        } else {
            group.E();
        }
        group.s();
        Composer updater = Updater.a(group);
        Updater.b(updater, measurePolicy, node.d());
        Updater.b(updater, density, node.b());
        Updater.b(updater, layoutDirection, node.c());
        Updater.b(updater, viewConfiguration, node.f());
        group.h();
        content.invoke(SkippableUpdater.a(SkippableUpdater.b(group)), group, 0);
        group.e(2058660585);
        group.e(-678309503);
        RowScopeInstance rowScope = RowScopeInstance.a;
        // This box has no content and only takes up space sized by receipt_qty_column and
        // receipt_row_height, so the name starts after an empty column.
        BoxKt.a(SizeKt.o(SizeKt.w(modifier, PrimitiveResources_androidKt.a(R.dimen.receipt_qty_column, group, 0)), PrimitiveResources_androidKt.a(R.dimen.receipt_row_height, group, 0)), group, 0);
        // Only the font size, from display_receipt_font_size_1, is set in this style; the amount
        // text builds an identical style.
        TextStyle nameStyle = new TextStyle(0L, TextUnitResourcesKt.textUnitResource(R.dimen.display_receipt_font_size_1, group, 0), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
        MaterialTheme theme = MaterialTheme.a;
        int themeChanged = MaterialTheme.b;
        long nameColor = theme.a(group, themeChanged).v();
        int nameAlign = TextAlign.b.d();
        // changed << 3 & 0x70 moves bits 1 to 3 of changed (mask 14) up to bits 4 to 6 before
        // passing them to ReceiptText, whose second argument is name. For example, changed 6 gives
        // 48.
        ReceiptTextKt.ReceiptText(PaddingKt.i(RowScope.c(rowScope, modifier, 1.0F, false, 2, null), PrimitiveResources_androidKt.a(R.dimen.gap_small, group, 0)), name, nameColor, nameAlign, nameStyle, null, 0, 0L, group, changed << 3 & 0x70, 224);
        // Selection swaps the amount for a delete button, so the price text is not shown while the
        // row is selected.
        if (isSelected) {
            group.e(1620686017);
            // Size and padding come from the same receipt_pce_column, receipt_row_height and
            // gap_small calls as the amount text in the other branch, so the row keeps its size
            // when selection toggles. Only this branch adds a background.
            Modifier buttonModifier = PaddingKt.i(BackgroundKt.b(SizeKt.o(SizeKt.w(modifier, PrimitiveResources_androidKt.a(R.dimen.receipt_pce_column, group, 0)), PrimitiveResources_androidKt.a(R.dimen.receipt_row_height, group, 0)), theme.a(group, themeChanged).v(), null, 2, null), PrimitiveResources_androidKt.a(R.dimen.gap_small, group, 0));
            group.e(1157296644);
            boolean callbackChanged = group.M(onDeleteClicked);
            Object onClick = group.f();
            // The click handler is remembered until onDeleteClicked changes.
            if (callbackChanged || onClick == Composer.Companion.a()) {
                // The wrapper calls the onDeleteClicked captured from this call. A stored wrapper
                // therefore keeps pointing at whichever callback was current when it was built.
                final class DeleteClickFunction extends Lambda implements Function0 {
                    DeleteClickFunction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        invokeDelete();
                        return Unit.a;
                    }

                    public final void invokeDelete() {
                        onDeleteClicked.invoke();
                    }
                }
                onClick = new DeleteClickFunction();
                group.F(onClick);
            }
            group.I();
            // The icon content comes from DiscountRowComposables.INSTANCE.getDeleteIconLambda(),
            // and onClick is the stored wrapper, so a tap ends in onDeleteClicked.
            IconButtonKt.a((Function0) onClick, buttonModifier, false, null, null, DiscountRowComposables.INSTANCE.getDeleteIconLambda(), group, 196608, 28);
            group.I();
        } else {
            group.e(1620686800);
            String format;
            // In percent mode, price 15 becomes -15%, and 12.5 becomes -13% because %.0f rounds a
            // BigDecimal half up. String.format here uses the default locale, which affects the
            // digits produced.
            if (isPercent) {
                StringCompanionObject stringCompanion = StringCompanionObject.a;
                String percentText = String.format("-%.0f", Arrays.copyOf(new Object[]{price}, 1));
                Intrinsics.checkNotNullExpressionValue(percentText, "format(format, *args)");
                format = percentText + "%";
            } else {
                // Fixed amounts are cut to two decimals toward zero and then negated. For example,
                // 3.456 gives -3.45 and 3 gives -3.00, while 0 gives 0.00 because a negated zero
                // keeps no sign.
                format = price.setScale(2, RoundingMode.DOWN).negate().toString();
                Intrinsics.checkNotNullExpressionValue(format, "price.setScale(2, Roundi\u2026DOWN).negate().toString()");
            }
            TextStyle amountStyle = new TextStyle(0L, TextUnitResourcesKt.textUnitResource(R.dimen.display_receipt_font_size_1, group, 0), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
            long amountColor = theme.a(group, themeChanged).v();
            // The amount text gets the same column size and padding as the delete button, a theme
            // color, and the size-only style.
            ReceiptTextKt.ReceiptText(PaddingKt.i(SizeKt.o(SizeKt.w(modifier, PrimitiveResources_androidKt.a(R.dimen.receipt_pce_column, group, 0)), PrimitiveResources_androidKt.a(R.dimen.receipt_row_height, group, 0)), PrimitiveResources_androidKt.a(R.dimen.gap_small, group, 0)), format, amountColor, 0, amountStyle, null, 0, 0L, group, 0, 232);
            group.I();
        }
        group.I();
        group.I();
        group.J();
        group.I();
        group.I();
        if (ComposerKt.M()) {
            ComposerKt.W();
        }
        ScopeUpdateScope scope = group.v();
        if (scope == null) {
            return;
        }
        // The resolved flags are captured, not the raw arguments. The restart still passes the
        // original defaults, so any forced false is applied again on the next call.
        final boolean percentArg = isPercent;
        final boolean selectedArg = isSelected;
        // Recomposition re-enters this composable with the same arguments.
        final class ReceiptDiscountRowContent extends Lambda implements Function2 {
            ReceiptDiscountRowContent() {
                super(2);
            }

            public final void render(Composer restartComposer, int restartChanged) {
                // The restart repeats every argument and ORs 1 into the original changed; for
                // example, changed 0 becomes 1.
                ReceiptDiscountRowKt.ReceiptDiscountRow(name, price, percentArg, selectedArg, onDiscountSelected, onDeleteClicked, onLongClick, restartComposer, changed | 1, defaults);
            }

            @Override
            public Object invoke(Object restartComposer, Object restartChanged) {
                render((Composer) restartComposer, ((Number) restartChanged).intValue());
                return Unit.a;
            }
        }
        scope.a(new ReceiptDiscountRowContent());
    }
}
