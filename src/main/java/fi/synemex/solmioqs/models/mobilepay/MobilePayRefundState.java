/*
 * Refund states: initiated, reserved, captured, cancelled by either side, or expired and captured.
 */
package fi.synemex.solmioqs.models.mobilepay;

public enum MobilePayRefundState {
    Initiated,
    Reserved,
    Captured,
    CancelledByClient,
    CancelledByMobilePay,
    ExpiredAndCaptured
}
