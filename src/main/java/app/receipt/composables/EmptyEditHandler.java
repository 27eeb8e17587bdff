/*
 * Provides the shared default edit callback for renderReceiptItem: invoke casts its one argument
 * to ReceiptItem and passes it to handle, which only runs Intrinsics.g on it, then returns Unit.a.
 */
package app.receipt.composables;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import kotlin.Unit;
import vg.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
final class EmptyEditHandler extends Lambda implements Function1 {

    public static final EmptyEditHandler INSTANCE = new EmptyEditHandler();

    EmptyEditHandler() {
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
