package fi.synemex.solmioqs.models.mobilepay.api

import t9.c_2

/**
 * Data class, so equality and hashCode compare all seven fields by value.
 */
data class MobilePayRefund(
        @c_2("refundId") var refundId: String,
        @c_2("paymentId") var paymentId: String,
        @c_2("refundOrderId") var refundOrderId: String,
        @c_2("amount") var amount: Float,
        @c_2("currencyCode") var currencyCode: String,
        @c_2("status") var status: String,
        @c_2("pollDelayInMs") var pollDelayInMs: Int
)
