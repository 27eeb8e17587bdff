/*
 * No-op callback that ReceiptList uses as onAction when bit 0x100 of $default is set; it then goes
 * everywhere the action goes.
 */
package app.receipt.composables;

import kotlin.Unit;
import vg.Function0;

import kotlin.jvm.internal.Lambda;
final class ReceiptListKt$d extends Lambda implements Function0 {
    public static final ReceiptListKt$d INSTANCE = new ReceiptListKt$d();

    ReceiptListKt$d() {
        super(0);
    }

    public final void onAction() {
    }

    @Override
    public Object invoke() {
        onAction();
        return Unit.INSTANCE;
    }
}
