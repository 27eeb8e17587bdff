/*
 * Adapts onPrintInvoiceClicked to a Function0 that runs it and returns Unit. OrderScreenTopBar's
 * actions row passes one to the print-invoice IconButton as its onClick.
 */
package order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClickWrapper extends Lambda implements Function0 {
    final Function0 onPrintInvoiceClicked;

    ClickWrapper(Function0 onPrintInvoiceClicked) {
        super(0);
        this.onPrintInvoiceClicked = onPrintInvoiceClicked;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        onPrintInvoiceClicked.invoke();
    }
}
