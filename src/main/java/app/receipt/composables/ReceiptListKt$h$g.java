/*
 * Builds the content of one LazyColumn row. ReceiptList gives one instance to items(), and the
 * lazy list calls it with each row's index as that row is composed. It reads the item from the
 * captured list and compares it with the selection held in the shared State. It then wraps the
 * captured callbacks and the enabled flag into per-row handlers and renders the row through
 * ReceiptItemComposable.renderReceiptItem. Only the action wrapper is remembered across
 * recompositions; the other handlers are created again on every run.
 */
package app.receipt.composables;

import b1.Composer;
import b1.ComposerKt;
import b1.State;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import java.util.List;

import kotlin.Unit;
import o0.LazyItemScope;

import vg.Function0;
import vg.Function1;
import vg.Function2;
import vg.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ReceiptListKt$h$g extends Lambda implements Function4 {
    final List $items;
    final boolean $enabled;
    final Function0 $onAction;
    final int $changed;
    final State $selectedItemState;
    final Function2 $onItemAction;
    final Function1 $onItemSelect;
    final Function1 $onSelectItem;
    final Function1 $onItemClick;

    public ReceiptListKt$h$g(List items, boolean enabled, Function0 onAction, int changed, State selectedItemState,
            Function2 onItemAction, Function1 onItemSelect, Function1 onSelectItem, Function1 onItemClick) {
        super(4);
        this.$items = items;
        this.$enabled = enabled;
        this.$onAction = onAction;
        this.$changed = changed;
        this.$selectedItemState = selectedItemState;
        this.$onItemAction = onItemAction;
        this.$onItemSelect = onItemSelect;
        this.$onSelectItem = onSelectItem;
        this.$onItemClick = onItemClick;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        itemContent((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The lazy list was given items.size() as the row count, so index stays within items as long
     * as that list is not changed.
     */
    public final void itemContent(LazyItemScope $this$items, int index, Composer composer, int changedFlags) {
        Intrinsics.checkNotNullParameter($this$items, "$this$items");
        int dirty;
        // When the 0xe bits of changedFlags are zero, the composer is asked whether the scope
        // changed and 4 (changed) or 2 (unchanged) is ORed in; otherwise the caller's bits are
        // kept.
        if ((changedFlags & 0xe) == 0) {
            dirty = (composer.changed($this$items) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // The same is done for the index under 0x70: 32 if it changed, 16 if not. Example:
        // changedFlags 0 with both unchanged gives dirty 18, and 18 & 0x2db is 18, not 146, so the
        // row is composed.
        if ((changedFlags & 0x70) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart here pairs with traceEventEnd after rendering; both run only while a
            // trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091073711, dirty, -1,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)");
            }
            // The list is raw, so the element is cast; an entry that is not a ReceiptItem throws
            // ClassCastException.
            ReceiptItem receiptItem = (ReceiptItem) this.$items.get(index);
            boolean isSelected = Intrinsics.areEqual(ReceiptListKt.selectedItem(this.$selectedItemState), receiptItem);
            // These three handlers are new objects on every run, each holding the current enabled
            // flag and this row's item.
            ReceiptListKt$h$a onClick = new ReceiptListKt$h$a(this.$enabled, this.$onItemAction, receiptItem, index);
            ReceiptListKt$h$b onSelect = new ReceiptListKt$h$b(this.$enabled, this.$onItemSelect, receiptItem);
            ReceiptListKt$h$c onToggle = new ReceiptListKt$h$c(this.$enabled, this.$onSelectItem, receiptItem,
                    this.$selectedItemState);
            Boolean enabledKey = this.$enabled;
            composer.startReplaceableGroup(511388516);
            // The non-short-circuit | makes both changed calls run on every pass, so the composer
            // records both keys each time.
            boolean actionChanged = composer.changed(enabledKey) | composer.changed(this.$onAction);
            Object onActionCallback = composer.rememberedValue();
            // The wrapper is rebuilt when enabled or onAction changed, or when nothing has been
            // stored yet; otherwise the stored instance is reused.
            if (actionChanged || onActionCallback == Composer.Companion.getEmpty()) {
                onActionCallback = new ReceiptListKt$h$d(this.$enabled, this.$onAction);
                composer.updateRememberedValue(onActionCallback);
            }
            composer.endReplaceableGroup();
            // The row gets its item, its selected flag and five handlers: click, select, toggle,
            // the remembered action, and a new click-then-clear handler.
            ReceiptItemComposable.renderReceiptItem(receiptItem, isSelected, onClick, onSelect, onToggle,
                    (Function0) onActionCallback,
                    new ReceiptListKt$h$e(this.$enabled, this.$onItemClick, receiptItem, this.$onSelectItem),
                    composer, 8, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
