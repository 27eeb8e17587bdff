/*
 * List-level action wrapper that calls onAction only while enabled. The row content lambda
 * remembers one instance per row and rebuilds it only when enabled or onAction changes.
 */
package app.receipt.composables;

import kotlin.Unit;
import vg.Function0;

import kotlin.jvm.internal.Lambda;
final class ReceiptListKt$h$d extends Lambda implements Function0 {
    final boolean $enabled;
    final Function0 $onAction;

    ReceiptListKt$h$d(boolean enabled, Function0 onAction) {
        super(0);
        this.$enabled = enabled;
        this.$onAction = onAction;
    }

    public final void onAction() {
        if (this.$enabled) {
            this.$onAction.invoke();
        }
    }

    @Override
    public Object invoke() {
        onAction();
        return Unit.INSTANCE;
    }
}
