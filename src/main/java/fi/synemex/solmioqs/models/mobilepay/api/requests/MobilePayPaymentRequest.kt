package fi.synemex.solmioqs.models.mobilepay.api.requests

import t9.c_2

/**
 * currencyCode defaults to EUR, but later parameters have no defaults, so callers usually pass
 * arguments by name.
 */
data class MobilePayPaymentRequest (
        @c_2("posId") var posId: String,                // Id of the POS to which make the payment
        @c_2("orderId") var orderId: String,
        @c_2("amount") var amount: Float,
        @c_2("currencyCode") var currencyCode: String = "EUR",
        @c_2("merchantPaymentLabel") var merchantPaymentLabel: String,
        @c_2("plannedCaptureDelay") var plannedCaptureDelay: String
)
