/*
 * Per-row select handler created for each composed row. While the list is enabled it passes the
 * captured row item, not its own argument, to onItemSelect; when disabled it does nothing.
 */
package app.receipt.composables;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import kotlin.Unit;
import vg.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class ReceiptListKt$h$b extends Lambda implements Function1 {
    final boolean $enabled;
    final Function1 $onItemSelect;
    final ReceiptItem $item;

    ReceiptListKt$h$b(boolean enabled, Function1 onItemSelect, ReceiptItem item) {
        super(1);
        this.$enabled = enabled;
        this.$onItemSelect = onItemSelect;
        this.$item = item;
    }

    public final void onItemSelect(ReceiptItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (this.$enabled) {
            this.$onItemSelect.invoke(this.$item);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onItemSelect((ReceiptItem) obj);
        return Unit.INSTANCE;
    }
}
