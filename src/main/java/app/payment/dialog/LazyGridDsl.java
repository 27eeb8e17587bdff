/*
 * Builds the grid content for the payment dialog: given the grid scope, it passes the number of
 * payment options and a PaymentOptionItems lambda that shares the same list and selection
 * callback.
 */
package app.payment.dialog;

import i1.c_2;

import java.util.List;

import jg.z_2;

import p0.y_2;

import vg.l;

import wg.o_2;
import kotlin.jvm.internal.Lambda;
/* compiled from: PaymentOptionDialog.kt */
final class LazyGridDsl extends Lambda implements l {
    final l $paymentOptionSelected;
    final List $paymentOptions;

    LazyGridDsl(List list, l paymentOptionSelected) {
        super(1);
        this.$paymentOptions = list;
        this.$paymentOptionSelected = paymentOptionSelected;
    }

    @Override
    public Object invoke(Object lazyGridScope) {
        invoke((y_2) lazyGridScope);
        return z_2.a;
    }

    public final void invoke(y_2 LazyVerticalGrid) {
        o_2.g(LazyVerticalGrid, "$this$LazyVerticalGrid");
        // The item lambda is wrapped by c_2.c under key -938783885, which is the same key
        // PaymentOptionItems passes to its own trace call.
        y_2.b(LazyVerticalGrid, this.$paymentOptions.size(), null, null, null, c_2.c(-938783885, true, new PaymentOptionItems(this.$paymentOptions, this.$paymentOptionSelected)), 14, null);
    }
}
