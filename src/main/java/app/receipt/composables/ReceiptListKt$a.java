/*
 * Default two-argument item-action callback that does nothing. ReceiptList uses this shared
 * INSTANCE as onItemAction when bit 0x20 of its $default mask is set, so callers may leave the
 * handler out.
 */
package app.receipt.composables;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import kotlin.Unit;
import vg.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class ReceiptListKt$a extends Lambda implements Function2 {
    public static final ReceiptListKt$a INSTANCE = new ReceiptListKt$a();

    ReceiptListKt$a() {
        super(2);
    }

    public final void onItemAction(ReceiptItem receiptItem, int index) {
        // The whole body is this non-null check on the item; the index is ignored.
        Intrinsics.checkNotNullParameter(receiptItem, "<anonymous parameter 0>");
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onItemAction((ReceiptItem) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
