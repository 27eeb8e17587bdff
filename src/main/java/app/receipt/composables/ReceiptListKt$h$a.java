/*
 * Per-row click handler that the row content lambda creates for each composed row. It captures the
 * enabled flag, the item-action callback, the row's item and its index, and passes item and index
 * to onItemAction only while enabled.
 */
package app.receipt.composables;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import kotlin.Unit;
import vg.Function1;
import vg.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class ReceiptListKt$h$a extends Lambda implements Function1 {
    final boolean $enabled;
    final Function2 $onItemAction;
    final ReceiptItem $item;
    final int $index;

    ReceiptListKt$h$a(boolean enabled, Function2 onItemAction, ReceiptItem item, int index) {
        super(1);
        this.$enabled = enabled;
        this.$onItemAction = onItemAction;
        this.$item = item;
        this.$index = index;
    }

    public final void onItemClick(ReceiptItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Its argument is only null-checked; the captured item is what gets forwarded.
        if (this.$enabled) {
            this.$onItemAction.invoke(this.$item, this.$index);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onItemClick((ReceiptItem) obj);
        return Unit.INSTANCE;
    }
}
