/*
 * Dispose result that ReceiptList's DisposableEffect returns; each dispose() call runs the
 * onDispose callback held here.
 */
package app.receipt.composables;

import b1.DisposableEffectResult;

import vg.Function0;

public final class ReceiptListKt$f$a implements DisposableEffectResult {
    final Function0 onDispose;

    public ReceiptListKt$f$a(Function0 onDispose) {
        this.onDispose = onDispose;
    }

    @Override
    public void dispose() {
        this.onDispose.invoke();
    }
}
