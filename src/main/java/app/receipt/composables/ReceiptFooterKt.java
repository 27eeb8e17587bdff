/*
 * Draws the receipt total as one row holding two boxes built the same way. The left box shows the
 * add_product_total string upper-cased with a font weight, and the right box shows totalAmount
 * with a text alignment. Before building anything, the method works out from changed and group.M
 * whether totalAmount differs. It calls group.y() in place of the row only when that result says
 * unchanged and group.r() is true. Either way, a restart lambda that calls ReceiptFooter again
 * with the same text is handed to the scope from group.v() when it is not null.
 */
package app.receipt.composables;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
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
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import fi.solmiokassa.restaurant.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import resources.TextUnitResourcesKt;

public abstract class ReceiptFooterKt {
    /**
     * totalAmount is drawn as given, with no formatting here, so the caller supplies the finished
     * text; null is rejected at once.
     */
    public static final void ReceiptFooter(final String totalAmount, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(totalAmount, "totalAmount");
        Composer group = composer.p(-1480758481);
        // Marks totalAmount as changed or unchanged when the caller left it undecided.
        if ((changed & 14) == 0) {
            // For changed 0, dirty becomes 4 when group.M(totalAmount) is true and 2 when it is
            // false. If changed already has any bit in 14 set, for example 6, group.M is not
            // called and dirty equals changed.
            if (group.M(totalAmount)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        // Mask 11 covers bits 0, 1 and 3, so only a masked result of exactly 2 takes the skip
        // branch. Dirty 2 gives 2 and can skip, while dirty 4 gives 0 and draws. Any dirty with
        // bit 0 set, as on every restart, gives 1 or 3 and always draws.
        if ((dirty & 11) == 2 && group.r()) {
            group.y();
        } else {
            if (ComposerKt.M()) {
                ComposerKt.X(-1480758481, dirty, -1, "fi.synemex.solmioqs.ui.feature.receipt.composables.ReceiptFooter (ReceiptFooter.kt:21)");
            }
            Modifier.Companion modifier = Modifier.m;
            // The row starts from the empty modifier, applies SizeKt.n with 0.0f, and then adds 4
            // dp of padding through PaddingKt.i.
            Modifier rowModifier = PaddingKt.i(SizeKt.n(modifier, 0.0f, 1, null), Dp.p(4));
            group.e(693286680);
            Arrangement.Horizontal horizontalArrangement = Arrangement.a.e();
            Alignment.Companion alignment = Alignment.a;
            // The alignment companion is kept in a local because the label and amount boxes each
            // take their own alignment from it, d() and b() respectively.
            MeasurePolicy rowPolicy = RowKt.a(horizontalArrangement, alignment.h(), group, 0);
            group.e(-1323940314);
            Density density = (Density) group.K(CompositionLocalsKt.d());
            LayoutDirection layoutDirection = (LayoutDirection) group.K(CompositionLocalsKt.i());
            ViewConfiguration viewConfiguration = (ViewConfiguration) group.K(CompositionLocalsKt.m());
            ComposeUiNode.Companion node = ComposeUiNode.j;
            Function0 rowConstructor = node.a();
            Function3 rowContent = LayoutKt.a(rowModifier);
            if (!(group.t() instanceof Applier)) {
                ComposablesKt.c();
            }
            group.q();
            if (group.m()) {
                group.l(rowConstructor);
            } else {
                group.E();
            }
            group.s();
            Composer rowUpdater = Updater.a(group);
            Updater.b(rowUpdater, rowPolicy, node.d());
            Updater.b(rowUpdater, density, node.b());
            Updater.b(rowUpdater, layoutDirection, node.c());
            Updater.b(rowUpdater, viewConfiguration, node.f());
            group.h();
            rowContent.invoke(SkippableUpdater.a(SkippableUpdater.b(group)), group, 0);
            group.e(2058660585);
            group.e(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.a;
            Alignment labelAlignment = alignment.d();
            // The amount box below passes the same 1.0f to RowScope.c; change both together to
            // keep the two boxes built alike.
            Modifier labelModifier = RowScope.c(rowScope, modifier, 1.0f, false, 2, null);
            group.e(733328855);
            MeasurePolicy labelPolicy = BoxKt.h(labelAlignment, false, group, 6);
            group.e(-1323940314);
            Density labelDensity = (Density) group.K(CompositionLocalsKt.d());
            LayoutDirection labelLayoutDirection = (LayoutDirection) group.K(CompositionLocalsKt.i());
            ViewConfiguration labelViewConfiguration = (ViewConfiguration) group.K(CompositionLocalsKt.m());
            Function0 labelConstructor = node.a();
            Function3 labelContent = LayoutKt.a(labelModifier);
            if (!(group.t() instanceof Applier)) {
                ComposablesKt.c();
            }
            group.q();
            if (group.m()) {
                group.l(labelConstructor);
            } else {
                group.E();
            }
            group.s();
            Composer labelUpdater = Updater.a(group);
            Updater.b(labelUpdater, labelPolicy, node.d());
            Updater.b(labelUpdater, labelDensity, node.b());
            Updater.b(labelUpdater, labelLayoutDirection, node.c());
            Updater.b(labelUpdater, labelViewConfiguration, node.f());
            group.h();
            labelContent.invoke(SkippableUpdater.a(SkippableUpdater.b(group)), group, 0);
            group.e(2058660585);
            group.e(-2137368960);
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            // Locale.ROOT makes the upper-casing independent of the device's locale rules, such as
            // the Turkish dotted and dotless i. The string itself still comes from the localized
            // resources.
            String label = StringResources_androidKt.a(R.string.add_product_total, group, 0).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            TextStyle labelStyle = new TextStyle(0L, TextUnitResourcesKt.textUnitResource(R.dimen.display_receipt_font_size_1, group, 0), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
            // The label passes a FontWeight value and no text alignment, while the amount below
            // passes an alignment and no weight.
            TextKt.b(label, null, 0L, 0L, null, FontWeight.e.a(), null, 0L, null, null, 0L, 0, false, 0, null, labelStyle, group, 196608, 0, 32734);
            group.I();
            group.I();
            group.J();
            group.I();
            group.I();
            Alignment amountAlignment = alignment.b();
            Modifier amountModifier = RowScope.c(rowScope, modifier, 1.0f, false, 2, null);
            group.e(733328855);
            MeasurePolicy amountPolicy = BoxKt.h(amountAlignment, false, group, 6);
            group.e(-1323940314);
            Density amountDensity = (Density) group.K(CompositionLocalsKt.d());
            LayoutDirection amountLayoutDirection = (LayoutDirection) group.K(CompositionLocalsKt.i());
            ViewConfiguration amountViewConfiguration = (ViewConfiguration) group.K(CompositionLocalsKt.m());
            Function0 amountConstructor = node.a();
            Function3 amountContent = LayoutKt.a(amountModifier);
            if (!(group.t() instanceof Applier)) {
                ComposablesKt.c();
            }
            group.q();
            if (group.m()) {
                group.l(amountConstructor);
            } else {
                group.E();
            }
            group.s();
            Composer amountUpdater = Updater.a(group);
            Updater.b(amountUpdater, amountPolicy, node.d());
            Updater.b(amountUpdater, amountDensity, node.b());
            Updater.b(amountUpdater, amountLayoutDirection, node.c());
            Updater.b(amountUpdater, amountViewConfiguration, node.f());
            group.h();
            amountContent.invoke(SkippableUpdater.a(SkippableUpdater.b(group)), group, 0);
            group.e(2058660585);
            group.e(-2137368960);
            // The amount style repeats the label's single font-size setting, so both texts come
            // out the same size.
            TextStyle amountStyle = new TextStyle(0L, TextUnitResourcesKt.textUnitResource(R.dimen.display_receipt_font_size_1, group, 0), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262141, null);
            // dirty & 14 forwards only totalAmount's bits to TextKt.b, whose first argument is
            // that same string. Dirty 4 passes 4, dirty 5 passes 4, and dirty 3 passes 2.
            TextKt.b(totalAmount, null, 0L, 0L, null, null, null, 0L, null, TextAlign.g(TextAlign.b.b()), 0L, 0, false, 0, null, amountStyle, group, dirty & 14, 0, 32254);
            group.I();
            group.I();
            group.J();
            group.I();
            group.I();
            group.I();
            group.I();
            group.J();
            group.I();
            group.I();
            if (ComposerKt.M()) {
                ComposerKt.W();
            }
        }
        // This lookup sits outside the skip check, so a restart lambda is offered both after
        // drawing and after group.y().
        ScopeUpdateScope scope = group.v();
        if (scope == null) {
            return;
        }
        // Recomposition re-enters this composable with the same arguments.
        final class ReceiptFooterContent extends Lambda implements Function2 {
            ReceiptFooterContent() {
                super(2);
            }

            public final void render(Composer restartComposer, int restartChanged) {
                // The restart uses the original changed, not dirty, ORed with 1. That set bit 0
                // keeps the restarted call from taking the skip branch.
                ReceiptFooterKt.ReceiptFooter(totalAmount, restartComposer, changed | 1);
            }

            @Override
            public Object invoke(Object restartComposer, Object restartChanged) {
                render((Composer) restartComposer, ((Number) restartChanged).intValue());
                return Unit.a;
            }
        }
        scope.a(new ReceiptFooterContent());
    }
}
