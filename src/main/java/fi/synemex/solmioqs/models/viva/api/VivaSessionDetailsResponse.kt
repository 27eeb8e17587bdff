/*
 * Holds the JSON body of a session details reply, which Gson fills field by field under the key
 * named in each SerializedName annotation. Any key missing from the JSON leaves its property null,
 * so callers must check each value, success included, before relying on it.
 */
package fi.synemex.solmioqs.models.viva.api

import com.google.gson.annotations.SerializedName
/**
 * Every property is a nullable var, so any field can be read or overwritten after parsing. Numbers
 * parse to the declared Kotlin types: retrievalReferenceNumber as Long, the other numeric fields
 * as Int. isvDetails is read as a nested VivaWalletISVDetails object.
 */
data class VivaSessionDetailsResponse(
    @SerializedName("sessionId") var sessionId: String?,
    @SerializedName("terminalId") var terminalId: String?,
    @SerializedName("cashRegisterId") var cashRegisterId: String?,
    @SerializedName("amount") var amount: Int?,
    @SerializedName("currencyCode") var currencyCode: String?,
    @SerializedName("merchantReference") var merchantReference: String?,
    @SerializedName("tipAmount") var tipAmount: Int?,
    @SerializedName("success") var success: Boolean?,
    @SerializedName("eventId") var eventId: Int?,
    @SerializedName("authorizationId") var authorizationId: String?,
    @SerializedName("transactionId") var transactionId: String?,
    @SerializedName("transactionTypeId") var transactionTypeId: Int?,
    @SerializedName("retrievalReferenceNumber") var retrievalReferenceNumber: Long?,
    @SerializedName("panEntryMode") var panEntryMode: String?,
    @SerializedName("applicationLabel") var applicationLabel: String?,
    @SerializedName("primaryAccountNumberMasked") var primaryAccountNumberMasked: String?,
    @SerializedName("transactionDateTime") var transactionDateTime: String?,
    @SerializedName("abortOperation") var abortOperation: Boolean?,
    @SerializedName("abortAckTime") var abortAckTime: String?,
    @SerializedName("abortSuccess") var abortSuccess: Boolean?,
    @SerializedName("verificationMethod") var verificationMethod: String?,
    @SerializedName("tid") var tid: String?,
    @SerializedName("shortOrderCode") var shortOrderCode: String?,
    @SerializedName("installments") var installments: Int?,
    @SerializedName("message") var message: String?,
    @SerializedName("preauth") var preauth: Boolean?,
    @SerializedName("referenceNumber") var referenceNumber: String?,
    @SerializedName("orderCode") var orderCode: String?,
    @SerializedName("isvDetails") var isvDetails: VivaWalletISVDetails?,
    @SerializedName("details") var details: String?
)
