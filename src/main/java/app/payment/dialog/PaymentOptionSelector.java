/*
 * Click action for one payment option button: it keeps the list, the index and the selection
 * callback, and on invoke passes the list entry at that index to the callback.
 */
package app.payment.dialog;

import java.util.List;

import jg.z_2;

import vg.a_2;
import vg.l;

import kotlin.jvm.internal.Lambda;
/* compiled from: PaymentOptionDialog.kt */
final class PaymentOptionSelector extends Lambda implements a_2 {
    final int $index;
    final l $paymentOptionSelected;
    final List $paymentOptions;

    PaymentOptionSelector(l paymentOptionSelected, List paymentOptions, int index) {
        super(0);
        this.$paymentOptionSelected = paymentOptionSelected;
        this.$paymentOptions = paymentOptions;
        this.$index = index;
    }

    @Override
    public Object A() {
        invoke();
        return z_2.a;
    }

    public final void invoke() {
        // The entry is looked up when the click happens, not when the button is built.
        this.$paymentOptionSelected.invoke(this.$paymentOptions.get(this.$index));
    }
}
