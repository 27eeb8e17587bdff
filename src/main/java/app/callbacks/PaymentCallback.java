package app.callbacks;

import fi.synemex.solmioqs.models.solmio.Payment;

/**
 * Implementers must supply all four handlers, so no lambda form exists here.
 */
public interface PaymentCallback {
    void onPaymentAccepted(Payment p);
    void onPaymentRejected(Payment p);
    void onPaymentUpdated(Payment p);
    void onPaymentSelected(Payment p);
}
