/*
 * No-op callback whose shared INSTANCE ReceiptList always passes, together with the action, to
 * ClickableKt.h when it builds the list modifier.
 */
package app.receipt.composables;

import kotlin.Unit;
import vg.Function0;

import kotlin.jvm.internal.Lambda;
final class ReceiptListKt$g extends Lambda implements Function0 {
    public static final ReceiptListKt$g INSTANCE = new ReceiptListKt$g();

    ReceiptListKt$g() {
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
