/*
 * Provides a shared no-op one-argument callback: invoke casts its argument to ReceiptItem and
 * passes it to handle, which only hands it to Intrinsics.g, then returns Unit.a.
 */
package app.receipt.composables;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import kotlin.Unit;
import vg.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class EmptyDeleteHandler extends Lambda implements Function1 {

    public static final EmptyDeleteHandler INSTANCE = new EmptyDeleteHandler();

    EmptyDeleteHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        handle((ReceiptItem) obj);
        return Unit.a;
    }

    public final void handle(ReceiptItem it) {
        Intrinsics.g(it, "it");
    }
}
