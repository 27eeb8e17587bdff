/*
 * Composable that shows receipt items in a LazyColumn and keeps the highlighted row in step with a
 * StateFlow of the selected item. ReceiptList fills in defaults for omitted parameters and
 * registers a DisposableEffect that runs onDispose. It collects the selection flow into a State
 * and gives the lazy list one row-content lambda that reads this State for every row. The row
 * lambdas reach the selection through selectedItem, and a restart lambda calls ReceiptList again
 * with the same arguments when Compose recomposes this scope.
 */
package app.receipt.composables;

import b1.Composer;
import b1.ComposerKt;
import b1.DisposableEffectResult;
import b1.DisposableEffectScope;
import b1.EffectsKt;
import b1.ScopeUpdateScope;
import b1.SnapshotStateKt;
import b1.State;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import i1.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import k0.ClickableKt;

import kotlinx.coroutines.flow.StateFlow;

import n1.Modifier;

import o0.LazyDslKt;
import o0.LazyListScope;

import vg.Function0;
import vg.Function1;
import vg.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public abstract class ReceiptListKt {
    /**
     * items, selectedItemFlow and onSelectItem must be non-null and have no defaults. Every value
     * the flow emits must be a ReceiptItem or null, because readers cast it.
     */
    public static final void ReceiptList(Modifier modifier, List items, boolean enabled, StateFlow selectedItemFlow,
            Function1 onSelectItem, Function2 onItemAction, Function1 onItemSelect, Function1 onItemClick,
            Function0 onAction, Function0 onDispose, Composer $composer, int $changed, int $default) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(selectedItemFlow, "selectedItemFlow");
        Intrinsics.checkNotNullParameter(onSelectItem, "onSelectItem");
        // This restart group is closed by endRestartGroup below, which also returns the scope used
        // for recomposition.
        Composer composer = $composer.startRestartGroup(-633619599);
        // A set bit in $default means the caller left that parameter at its default value.
        Modifier listModifier;
        if (($default & 1) != 0) {
            listModifier = Modifier.Companion;
        } else {
            listModifier = modifier;
        }
        // Example: $default 0x104 sets enabled to true and action to the no-op ReceiptListKt$d;
        // all other arguments are used as passed.
        boolean enabledValue = ($default & 4) != 0 ? true : enabled;
        Function2 itemAction = ($default & 0x20) != 0 ? ReceiptListKt$a.INSTANCE : onItemAction;
        Function1 itemSelect = ($default & 0x40) != 0 ? ReceiptListKt$b.INSTANCE : onItemSelect;
        Function1 itemClick = ($default & 0x80) != 0 ? ReceiptListKt$c.INSTANCE : onItemClick;
        Function0 action;
        if (($default & 0x100) != 0) {
            action = ReceiptListKt$d.INSTANCE;
        } else {
            action = onAction;
        }
        Function0 disposeAction;
        if (($default & 0x200) != 0) {
            disposeAction = ReceiptListKt$e.INSTANCE;
        } else {
            disposeAction = onDispose;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-633619599, $changed, -1,
                    "fi.synemex.solmioqs.ui.feature.receipt.composables.ReceiptList (ReceiptList.kt:20)");
        }
        // Unit as the effect key never changes, so recomposition does not restart the effect.
        Unit effectKey = Unit.INSTANCE;
        composer.startReplaceableGroup(1157296644);
        boolean disposeChanged = composer.changed(disposeAction);
        Object disposeEffect = composer.rememberedValue();
        // The effect lambda is rebuilt only when disposeAction changed or nothing has been stored
        // yet; otherwise the remembered instance is reused.
        if (disposeChanged || disposeEffect == Composer.Companion.getEmpty()) {
            final class DisposeEffect extends Lambda implements Function1 {
                DisposeEffect() {
                    super(1);
                }

                public final DisposableEffectResult onEffect(DisposableEffectScope $this$DisposableEffect) {
                    Intrinsics.checkNotNullParameter($this$DisposableEffect, "$this$DisposableEffect");
                    // The returned result holds disposeAction and runs it when Compose disposes
                    // the effect.
                    return new ReceiptListKt$f$a(disposeAction);
                }

                @Override
                public Object invoke(Object o) {
                    return onEffect((DisposableEffectScope) o);
                }
            }
            disposeEffect = new DisposeEffect();
            composer.updateRememberedValue(disposeEffect);
        }
        composer.endReplaceableGroup();
        EffectsKt.DisposableEffect(effectKey, (Function1) disposeEffect, composer, 6);
        // The selection flow becomes Compose State; rows that read it through selectedItem are
        // recomposed when a new selection is emitted.
        State selectedItemState = SnapshotStateKt.collectAsState(selectedItemFlow, null, composer, 8, 1);
        ReceiptListKt$g onClick = ReceiptListKt$g.INSTANCE;
        final class ListContent extends Lambda implements Function1 {
            ListContent() {
                super(1);
            }

            public final void content(LazyListScope $this$LazyColumn) {
                Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
                // The row count is items.size(), no keys are given, ReceiptListKt$h$f supplies the
                // content type, and ReceiptListKt$h$g receives the resolved defaults rather than
                // the raw parameters.
                $this$LazyColumn.items(items.size(), null, new ReceiptListKt$h$f(items),
                        ComposableLambdaKt.composableLambdaInstance(-1091073711, true,
                                new ReceiptListKt$h$g(items, enabledValue, action, $changed, selectedItemState,
                                        itemAction, itemSelect, onSelectItem, itemClick)));
            }

            @Override
            public Object invoke(Object o) {
                content((LazyListScope) o);
                return Unit.INSTANCE;
            }
        }
        // The column's modifier is the resolved modifier passed through ClickableKt.h together
        // with action and the no-op ReceiptListKt$g; ListContent builds its rows.
        LazyDslKt.LazyColumn(ClickableKt.h(listModifier, false, null, null, null, action, null, onClick, 47, null),
                null, null, false, null, null, null, false, new ListContent(), composer, 0, 254);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // When a scope is returned, Restart is registered so Compose can run ReceiptList again for
        // this scope alone.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int force) {
                    // The resolved values are passed back with the original $default, so defaulted
                    // parameters resolve again to the same singletons and values.
                    ReceiptList(listModifier, items, enabledValue, selectedItemFlow, onSelectItem, itemAction,
                            itemSelect, itemClick, action, disposeAction, restartComposer, $changed | 1, $default);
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

    /**
     * A state value that is neither a ReceiptItem nor null throws ClassCastException here.
     */
    private static final ReceiptItem readSelectedItem(State state) {
        return (ReceiptItem) state.getValue();
    }

    // Gives the item lambdas access to the selected item.
    public static final ReceiptItem selectedItem(State state) {
        return readSelectedItem(state);
    }
}
