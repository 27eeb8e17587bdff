/*
 * No-op callback that ReceiptList uses as onDispose when bit 0x200 of $default is set, so
 * disposing the list's effect does nothing.
 */
package app.receipt.composables;

import kotlin.Unit;
import vg.Function0;

import kotlin.jvm.internal.Lambda;
final class ReceiptListKt$e extends Lambda implements Function0 {
    public static final ReceiptListKt$e INSTANCE = new ReceiptListKt$e();

    ReceiptListKt$e() {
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
