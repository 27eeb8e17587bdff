/*
 * Payment request for one session on a terminal and cash register, carrying the amount, tip,
 * currency and merchant reference, each under a key equal to its property name.
 */
package fi.synemex.solmioqs.models.viva.api

import com.google.gson.annotations.SerializedName
/**
 * isvDetails may be null; Gson then leaves out its key unless serializeNulls is enabled.
 */
data class VivaWalletPaymentRequest(
    @SerializedName("sessionId")
    var sessionId : String,
    @SerializedName("terminalId")
    var terminalId : String,
    @SerializedName("cashRegisterId")
    var cashRegisterId : String,
    @SerializedName("amount")
    var amount : Int,
    @SerializedName("currencyCode")
    var currencyCode : String,
    @SerializedName("merchantReference")
    var merchantReference: String,
    @SerializedName("tipAmount")
    var tipAmount: Int,
    @SerializedName("isvDetails")
    var isvDetails: VivaWalletISVDetails?
)
