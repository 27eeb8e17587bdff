/*
 * Carries one refund's data between JSON and Kotlin through Gson, with each property bound to its
 * @SerializedName key.
 */
package fi.synemex.solmioqs.models.mobilepay.api

import com.google.gson.annotations.SerializedName
/**
 * Every property is declared non-null and mutable, and renaming a property leaves its JSON key
 * unchanged.
 */
data class MobilePayRefund(
        @SerializedName("refundId") var refundId: String,
        @SerializedName("paymentId") var paymentId: String,
        @SerializedName("refundOrderId") var refundOrderId: String,
        @SerializedName("amount") var amount: Float,
        @SerializedName("currencyCode") var currencyCode: String,
        @SerializedName("status") var status: String,
        @SerializedName("pollDelayInMs") var pollDelayInMs: Int
)
