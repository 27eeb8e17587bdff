package fi.synemex.solmioqs.models.mobilepay.api

import t9.c_2

/**
 * Times stay strings; only pollDelayInMs is numeric, in milliseconds, so 1500 means 1.5 seconds.
 */
data class MobilePayPayment(
    @c_2("paymentId") var paymentId: String,
    @c_2("posId") var posId: String,
    @c_2("orderId") var orderId: String,
    @c_2("amount") var amount: Float,
    @c_2("") var currencyCode: String,
    @c_2("plannedCaptureDelay") var plannedCaptureDelay: String,
    @c_2("status") var status: String,
    @c_2("paymentExpiresAt") var expiresAt: String,
    @c_2("pollDelayInMs") var pollDelayInMs: Int
)
