/*
 * Provides a shared zero-argument no-op that renderReceiptItem uses as its default discount click:
 * A runs the empty handle and returns Unit.a.
 */
package app.receipt.composables;

import kotlin.Unit;
import vg.Function0;

import kotlin.jvm.internal.Lambda;
final class EmptyDiscountClickHandler extends Lambda implements Function0 {

    public static final EmptyDiscountClickHandler INSTANCE = new EmptyDiscountClickHandler();

    EmptyDiscountClickHandler() {
        super(0);
    }

    @Override
    public Object A() {
        handle();
        return Unit.a;
    }

    public final void handle() {
    }
}
