/*
 * Forwards a cancel click to the captured dismiss callback: invoke calls its A(), and the generic
 * A() runs invoke and returns z_2.a.
 */
package app.payment.dialog;

import jg.z_2;

import vg.a_2;

import kotlin.jvm.internal.Lambda;
/* compiled from: PaymentOptionDialog.kt */
final class PaymentOptionDismissAction extends Lambda implements a_2 {
    final a_2 $onDismissRequest;

    PaymentOptionDismissAction(a_2 onDismissRequest) {
        super(0);
        this.$onDismissRequest = onDismissRequest;
    }

    @Override
    public Object A() {
        invoke();
        return z_2.a;
    }

    public final void invoke() {
        this.$onDismissRequest.A();
    }
}
