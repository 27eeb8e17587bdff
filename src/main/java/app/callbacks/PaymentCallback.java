package app.callbacks;

import fi.synemex.solmioqs.models.solmio.Payment;

/**
 * What became of a payment of a split sale or a refund (TransactionManager's receipt listeners).
 * Every handler is optional; an implementer overrides those it needs.
 */
public interface PaymentCallback {
    /** The payment (or the refund of it) was approved and recorded. */
    default void onPaymentAccepted(Payment p) {
    }

    /** The terminal or the payment service declined the payment. */
    default void onPaymentRejected(Payment p) {
    }

    /** The payment ended otherwise: aborted, cancelled, or no answer. */
    default void onPaymentUpdated(Payment p) {
    }

    /** A refund of the payment failed. */
    default void onPaymentSelected(Payment p) {
    }
}
