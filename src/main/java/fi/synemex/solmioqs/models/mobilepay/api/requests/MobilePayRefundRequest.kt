/*
 * Gson-serialized body of a refund request against an existing payment.
 */
package fi.synemex.solmioqs.models.mobilepay.api.requests

import com.google.gson.annotations.SerializedName

/**
 * Callers may omit currencyCode, which then defaults to EUR.
 */
data class MobilePayRefundRequest(
    @SerializedName("paymentId")
    var paymentId: String,
    @SerializedName("refundOrderId")
    var refundOrderId: String,
    @SerializedName("amount")
    var amount: Float,
    @SerializedName("currencyCode")
    var currencyCode: String = "EUR"
)
