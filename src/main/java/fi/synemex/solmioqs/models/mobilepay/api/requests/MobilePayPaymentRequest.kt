/*
 * Request body for starting a payment at a POS, which Gson serializes with the JSON keys shown.
 */
package fi.synemex.solmioqs.models.mobilepay.api.requests

import com.google.gson.annotations.SerializedName
/**
 * currencyCode defaults to "EUR", so a caller can leave it out. Because it sits mid-list,
 * merchantPaymentLabel and plannedCaptureDelay must then be passed by name.
 */
data class MobilePayPaymentRequest (
        @SerializedName("posId") var posId: String,                // Id of the POS to which make the payment
        @SerializedName("orderId") var orderId: String,
        @SerializedName("amount") var amount: Float,
        @SerializedName("currencyCode") var currencyCode: String = "EUR",
        @SerializedName("merchantPaymentLabel") var merchantPaymentLabel: String,
        @SerializedName("plannedCaptureDelay") var plannedCaptureDelay: String
)
