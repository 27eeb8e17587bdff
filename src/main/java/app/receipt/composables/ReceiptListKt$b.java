/*
 * Default item-select callback that does nothing. ReceiptList uses this shared INSTANCE as
 * onItemSelect when bit 0x40 of its $default mask is set.
 */
package app.receipt.composables;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import kotlin.Unit;
import vg.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class ReceiptListKt$b extends Lambda implements Function1 {
    public static final ReceiptListKt$b INSTANCE = new ReceiptListKt$b();

    ReceiptListKt$b() {
        super(1);
    }

    public final void onItemSelect(ReceiptItem it) {
        // Apart from this non-null check the call has no effect.
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object obj) {
        onItemSelect((ReceiptItem) obj);
        return Unit.INSTANCE;
    }
}
