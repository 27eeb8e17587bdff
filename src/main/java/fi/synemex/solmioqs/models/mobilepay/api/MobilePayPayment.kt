/*
 * Gson-mapped payment record with its identifiers, amount, status, expiry and poll delay; every
 * field is a var, so an instance can be changed after parsing.
 */
package fi.synemex.solmioqs.models.mobilepay.api

import com.google.gson.annotations.SerializedName
data class MobilePayPayment(
    @SerializedName("paymentId") var paymentId: String,
    @SerializedName("posId") var posId: String,
    @SerializedName("orderId") var orderId: String,
    @SerializedName("amount") var amount: Float,
    @SerializedName("") var currencyCode: String,
    @SerializedName("plannedCaptureDelay") var plannedCaptureDelay: String,
    @SerializedName("status") var status: String,
    @SerializedName("paymentExpiresAt") var expiresAt: String,
    @SerializedName("pollDelayInMs") var pollDelayInMs: Int
)
