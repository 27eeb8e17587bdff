/*
 * Refund request that links back to the paid session through parentSessionId and otherwise carries
 * the same fields as a payment, except for the tip.
 */
package fi.synemex.solmioqs.models.viva.api

import com.google.gson.annotations.SerializedName
/**
 * As in the payment request, a null isvDetails is left out of the JSON unless Gson is set to
 * serializeNulls.
 */
data class VivaWalletRefundRequest (
    @SerializedName("sessionId")
    var sessionId: String,
    @SerializedName("terminalId")
    var terminalId: String,
    @SerializedName("cashRegisterId")
    var cashRegisterId: String,
    @SerializedName("parentSessionId")
    var parentSessionId: String, // Session id of original payment
    @SerializedName("amount")
    var amount: Int,
    @SerializedName("currencyCode")
    var currencyCode: String,
    @SerializedName("merchantReference")
    var merchantReference: String,
    @SerializedName("isvDetails")
    var isvDetails: VivaWalletISVDetails?,

)
