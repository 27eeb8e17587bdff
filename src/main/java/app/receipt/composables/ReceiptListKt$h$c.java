/*
 * Per-row toggle that holds the row's item and the State collected from the selection flow. When
 * invoked it reads the current selection through ReceiptListKt.selectedItem and reports the new
 * selection to onSelectItem. It does nothing while the list is disabled.
 */
package app.receipt.composables;

import b1.State;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import kotlin.Unit;
import vg.Function0;
import vg.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class ReceiptListKt$h$c extends Lambda implements Function0 {
    final boolean $enabled;
    final Function1 $onSelectItem;
    final ReceiptItem $item;
    final State $selectedItemState;

    ReceiptListKt$h$c(boolean enabled, Function1 onSelectItem, ReceiptItem item, State selectedItemState) {
        super(0);
        this.$enabled = enabled;
        this.$onSelectItem = onSelectItem;
        this.$item = item;
        this.$selectedItemState = selectedItemState;
    }

    // Selects the item, or clears the selection when it is already selected.
    public final void onToggle() {
        if (this.$enabled) {
            Function1 callback = this.$onSelectItem;
            // Intrinsics.areEqual is a null-safe equals. If row A is selected, tapping A sends
            // null; if row B or nothing is selected, tapping A sends A.
            ReceiptItem receiptItem = null;
            if (!Intrinsics.areEqual(ReceiptListKt.selectedItem(this.$selectedItemState), this.$item)) {
                receiptItem = this.$item;
            }
            callback.invoke(receiptItem);
        }
    }

    @Override
    public Object invoke() {
        onToggle();
        return Unit.INSTANCE;
    }
}
