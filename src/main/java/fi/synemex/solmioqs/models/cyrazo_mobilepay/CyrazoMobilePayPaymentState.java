/*
 * Names the eight lifecycle states of a Cyrazo MobilePay payment.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay;

public enum CyrazoMobilePayPaymentState {
    CREATED,
    ABORTED,
    EXPIRED,
    AUTHORIZED,
    TERMINATED,
    CANCELLED,
    CAPTURED,
    REFUNDED
}
