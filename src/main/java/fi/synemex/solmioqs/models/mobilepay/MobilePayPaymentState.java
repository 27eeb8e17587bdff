/*
 * Payment states from preparation through pairing and reservation to capture, plus four
 * cancellation or expiry endings.
 */
package fi.synemex.solmioqs.models.mobilepay;

public enum MobilePayPaymentState {
    Prepared,
    Initiated,
    Paired,
    IssuedToUser,
    Reserved,
    CancelledByUser,
    CancelledByClient,
    CancelledByMobilePay,
    ExpiredAndCancelled,
    Captured
}
