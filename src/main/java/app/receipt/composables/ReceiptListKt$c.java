/*
 * Default item-click callback that does nothing. ReceiptList uses this shared INSTANCE as
 * onItemClick when bit 0x80 of its $default mask is set.
 */
package app.receipt.composables;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import kotlin.Unit;
import vg.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class ReceiptListKt$c extends Lambda implements Function1 {
    public static final ReceiptListKt$c INSTANCE = new ReceiptListKt$c();

    ReceiptListKt$c() {
        super(1);
    }

    public final void onItemClick(ReceiptItem it) {
        // Apart from this non-null check the call has no effect.
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object obj) {
        onItemClick((ReceiptItem) obj);
        return Unit.INSTANCE;
    }
}
