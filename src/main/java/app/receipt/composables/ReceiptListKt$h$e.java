/*
 * Per-row handler. While the list is enabled it passes the row's item to onItemClick and then
 * clears the selection by calling onSelectItem with null; when disabled it does nothing.
 */
package app.receipt.composables;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import kotlin.Unit;
import vg.Function0;
import vg.Function1;

import kotlin.jvm.internal.Lambda;
final class ReceiptListKt$h$e extends Lambda implements Function0 {
    final boolean $enabled;
    final Function1 $onItemClick;
    final ReceiptItem $item;
    final Function1 $onSelectItem;

    ReceiptListKt$h$e(boolean enabled, Function1 onItemClick, ReceiptItem item, Function1 onSelectItem) {
        super(0);
        this.$enabled = enabled;
        this.$onItemClick = onItemClick;
        this.$item = item;
        this.$onSelectItem = onSelectItem;
    }

    public final void onAction() {
        if (this.$enabled) {
            this.$onItemClick.invoke(this.$item);
            // Null here means no selection, the same value the toggle sends to deselect.
            this.$onSelectItem.invoke(null);
        }
    }

    @Override
    public Object invoke() {
        onAction();
        return Unit.INSTANCE;
    }
}
