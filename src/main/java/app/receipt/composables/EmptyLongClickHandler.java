/*
 * Provides a shared zero-argument no-op that renderReceiptItem uses as its default long click: A
 * runs the empty handle and returns Unit.a.
 */
package app.receipt.composables;

import kotlin.Unit;
import vg.Function0;

import kotlin.jvm.internal.Lambda;
final class EmptyLongClickHandler extends Lambda implements Function0 {

    public static final EmptyLongClickHandler INSTANCE = new EmptyLongClickHandler();

    EmptyLongClickHandler() {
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
