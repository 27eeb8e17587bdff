/*
 * Builds the receipt screen as one vertical column: a header, a divider, the item list, a second
 * divider and a footer with the total, emitted in that order. All data comes from the passed
 * ReceiptComposeViewModel. Its items list, button-enabled flag and selected-item flow feed the
 * list, and its total text value feeds the footer. Each user action in the list goes back to the
 * view model through a small function-reference class that holds the view model as its receiver.
 * When group.v() returns a scope, it is handed a lambda that calls ReceiptComposable again with
 * the same view model.
 */
package app.receipt.composables;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import receipt.ReceiptComposeViewModel;

public abstract class ReceiptComposableKt {
    /**
     * A null viewModel is rejected before any UI work starts. The changed argument is never tested
     * for skipping, so every call builds the whole column. It is only forwarded to the trace call
     * and, ORed with 1, to the restart.
     */
    public static final void ReceiptComposable(final ReceiptComposeViewModel viewModel, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Composer group = composer.p(487261560);
        if (ComposerKt.M()) {
            ComposerKt.X(487261560, changed, -1, "fi.synemex.solmioqs.ui.feature.receipt.composables.ReceiptComposable (ReceiptComposable.kt:11)");
        }
        group.e(-483455358);
        // The same empty Modifier.m value is the base for the column's layout content and for the
        // list modifier taken from the column scope below.
        Modifier.Companion modifier = Modifier.m;
        MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.a.f(), Alignment.a.g(), group, 0);
        group.e(-1323940314);
        // Density, layout direction and view configuration are read here. Each is written to the
        // new node through Updater.b, together with the measure policy, one value per node
        // property given as the third argument.
        Density density = (Density) group.K(CompositionLocalsKt.d());
        LayoutDirection layoutDirection = (LayoutDirection) group.K(CompositionLocalsKt.i());
        ViewConfiguration viewConfiguration = (ViewConfiguration) group.K(CompositionLocalsKt.m());
        ComposeUiNode.Companion node = ComposeUiNode.j;
        Function0 constructor = node.a();
        Function3 content = LayoutKt.a(modifier);
        if (!(group.t() instanceof Applier)) {
            ComposablesKt.c();
        }
        group.q();
        // The node constructor is passed to group.l only when group.m() is true; the other path
        // calls group.E() instead.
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
        group.e(-1163856341);
        ColumnScopeInstance columnScope = ColumnScopeInstance.a;
        // Header, divider, list, divider and footer are emitted in this order inside the column,
        // which fixes their top-to-bottom order on screen.
        ReceiptHeaderKt.ReceiptHeader(group, 0);
        // The thickness value 1 is shared by both dividers, above and below the list, so editing
        // it changes both.
        float dividerThickness = 1;
        float thickness = Dp.p(dividerThickness);
        MaterialTheme theme = MaterialTheme.a;
        int themeChanged = MaterialTheme.b;
        DividerKt.a(null, thickness, theme.a(group, themeChanged).t(), group, 48, 1);
        // The snapshot list reference itself is handed to ReceiptList, so the list reads the view
        // model's current contents each time it composes.
        SnapshotStateList items = viewModel.getItems();
        Modifier listModifier = ColumnScope.c(columnScope, modifier, 1.0F, false, 2, null);
        boolean isButtonEnabled = viewModel.isButtonEnabled();
        // Bound reference to viewModel.onItemEditClicked. ReceiptList calls invoke with an item
        // and a boxed position, which is unboxed with Number.intValue and forwarded. Unit is
        // returned because Function2 must return an Object.
        final class EditItemFunction extends FunctionReferenceImpl implements Function2 {
            EditItemFunction(Object target) {
                super(2, target, ReceiptComposeViewModel.class, "onItemEditClicked", "onItemEditClicked(Lfi/synemex/solmioqs/models/receipt/ReceiptItem;I)V", 0);
            }

            public final void editItem(ReceiptItem item, int position) {
                // A null item fails here under the name p0 before the view model is reached; the
                // position is not checked.
                Intrinsics.checkNotNullParameter(item, "p0");
                ((ReceiptComposeViewModel) this.receiver).onItemEditClicked(item, position);
            }

            @Override
            public Object invoke(Object item, Object position) {
                editItem((ReceiptItem) item, ((Number) position).intValue());
                return Unit.a;
            }
        }
        EditItemFunction editItemFunction = new EditItemFunction(viewModel);
        // Bound reference to viewModel.onItemDeleteClicked that takes only the item, so the view
        // model gets no position for a delete.
        final class DeleteItemFunction extends FunctionReferenceImpl implements Function1 {
            DeleteItemFunction(Object target) {
                super(1, target, ReceiptComposeViewModel.class, "onItemDeleteClicked", "onItemDeleteClicked(Lfi/synemex/solmioqs/models/receipt/ReceiptItem;)V", 0);
            }

            public final void deleteItem(ReceiptItem item) {
                Intrinsics.checkNotNullParameter(item, "p0");
                ((ReceiptComposeViewModel) this.receiver).onItemDeleteClicked(item);
            }

            @Override
            public Object invoke(Object item) {
                deleteItem((ReceiptItem) item);
                return Unit.a;
            }
        }
        DeleteItemFunction deleteItemFunction = new DeleteItemFunction(viewModel);
        // Same shape as the delete reference but routed to onDiscountDeleteClicked. Its signature
        // takes a ReceiptItem, the same type as the item callbacks, not a separate discount type.
        final class DeleteDiscountFunction extends FunctionReferenceImpl implements Function1 {
            DeleteDiscountFunction(Object target) {
                super(1, target, ReceiptComposeViewModel.class, "onDiscountDeleteClicked", "onDiscountDeleteClicked(Lfi/synemex/solmioqs/models/receipt/ReceiptItem;)V", 0);
            }

            public final void deleteDiscount(ReceiptItem item) {
                Intrinsics.checkNotNullParameter(item, "p0");
                ((ReceiptComposeViewModel) this.receiver).onDiscountDeleteClicked(item);
            }

            @Override
            public Object invoke(Object item) {
                deleteDiscount((ReceiptItem) item);
                return Unit.a;
            }
        }
        DeleteDiscountFunction deleteDiscountFunction = new DeleteDiscountFunction(viewModel);
        // Zero-argument reference to viewModel.onLongClick; no item or position travels with the
        // long press.
        final class LongClickFunction extends FunctionReferenceImpl implements Function0 {
            LongClickFunction(Object target) {
                super(0, target, ReceiptComposeViewModel.class, "onLongClick", "onLongClick()V", 0);
            }

            @Override
            public Object invoke() {
                invokeLongClick();
                return Unit.a;
            }

            public final void invokeLongClick() {
                ((ReceiptComposeViewModel) this.receiver).onLongClick();
            }
        }
        LongClickFunction longClickFunction = new LongClickFunction(viewModel);
        // Unlike the edit and delete references, this one performs no null check, so a null item
        // is passed on to viewModel.selectItem unchanged.
        final class SelectItemFunction extends FunctionReferenceImpl implements Function1 {
            SelectItemFunction(Object target) {
                super(1, target, ReceiptComposeViewModel.class, "selectItem", "selectItem(Lfi/synemex/solmioqs/models/receipt/ReceiptItem;)V", 0);
            }

            public final void selectItem(ReceiptItem item) {
                ((ReceiptComposeViewModel) this.receiver).selectItem(item);
            }

            @Override
            public Object invoke(Object item) {
                selectItem((ReceiptItem) item);
                return Unit.a;
            }
        }
        SelectItemFunction selectItemFunction = new SelectItemFunction(viewModel);
        // Reference to viewModel.onCleared. It is the only one built inline in the ReceiptList
        // call rather than stored in a local.
        final class ClearedFunction extends FunctionReferenceImpl implements Function0 {
            ClearedFunction(Object target) {
                super(0, target, ReceiptComposeViewModel.class, "onCleared", "onCleared()V", 0);
            }

            @Override
            public Object invoke() {
                invokeClear();
                return Unit.a;
            }

            public final void invokeClear() {
                ((ReceiptComposeViewModel) this.receiver).onCleared();
            }
        }
        // The select, delete and discount-delete references are all Function1. Swapping two of
        // them in this argument list still compiles but sends taps to the wrong view model method,
        // so keep the order matching ReceiptList's parameters.
        ReceiptListKt.ReceiptList(listModifier, items, isButtonEnabled, viewModel.getSelectedItemFlow(), selectItemFunction,
                editItemFunction, deleteItemFunction, deleteDiscountFunction, longClickFunction,
                new ClearedFunction(viewModel), group, 4096, 0);
        DividerKt.a(null, Dp.p(dividerThickness), theme.a(group, themeChanged).t(), group, 48, 1);
        // The total text is read from its holder during this call and cast to String, so the
        // footer receives only the plain string. A value that is not a String fails at this cast.
        ReceiptFooterKt.ReceiptFooter((String) viewModel.getTotalText().getValue(), group, 0);
        group.I();
        group.I();
        group.J();
        group.I();
        group.I();
        if (ComposerKt.M()) {
            ComposerKt.W();
        }
        // When group.v() returns null there is nothing to hand the restart lambda to, and the
        // method ends here.
        ScopeUpdateScope scope = group.v();
        if (scope == null) {
            return;
        }
        // Recomposition re-enters this composable with the same arguments.
        final class ReceiptComposableContent extends Lambda implements Function2 {
            ReceiptComposableContent() {
                super(2);
            }

            public final void render(Composer restartComposer, int restartChanged) {
                // The restart keeps the same view model and ORs 1 into the original changed; for
                // example, a changed of 0 becomes 1 on the restarted call.
                ReceiptComposableKt.ReceiptComposable(viewModel, restartComposer, changed | 1);
            }

            @Override
            public Object invoke(Object restartComposer, Object restartChanged) {
                render((Composer) restartComposer, ((Number) restartChanged).intValue());
                return Unit.a;
            }
        }
        scope.a(new ReceiptComposableContent());
    }
}
