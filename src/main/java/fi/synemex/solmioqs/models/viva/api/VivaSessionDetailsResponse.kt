package fi.synemex.solmioqs.models.viva.api

import t9.c_2

/**
 * Every field is a nullable var, so callers must null-check each one, success and amount included,
 * before use. Each annotation string repeats its property name exactly. As a data class, equals
 * and hashCode compare all thirty fields, isvDetails included.
 */
data class VivaSessionDetailsResponse(
    @c_2("sessionId") var sessionId: String?,
    @c_2("terminalId") var terminalId: String?,
    @c_2("cashRegisterId") var cashRegisterId: String?,
    @c_2("amount") var amount: Int?,
    @c_2("currencyCode") var currencyCode: String?,
    @c_2("merchantReference") var merchantReference: String?,
    @c_2("tipAmount") var tipAmount: Int?,
    @c_2("success") var success: Boolean?,
    @c_2("eventId") var eventId: Int?,
    @c_2("authorizationId") var authorizationId: String?,
    @c_2("transactionId") var transactionId: String?,
    @c_2("transactionTypeId") var transactionTypeId: Int?,
    @c_2("retrievalReferenceNumber") var retrievalReferenceNumber: Long?,
    @c_2("panEntryMode") var panEntryMode: String?,
    @c_2("applicationLabel") var applicationLabel: String?,
    @c_2("primaryAccountNumberMasked") var primaryAccountNumberMasked: String?,
    @c_2("transactionDateTime") var transactionDateTime: String?,
    @c_2("abortOperation") var abortOperation: Boolean?,
    @c_2("abortAckTime") var abortAckTime: String?,
    @c_2("abortSuccess") var abortSuccess: Boolean?,
    @c_2("verificationMethod") var verificationMethod: String?,
    @c_2("tid") var tid: String?,
    @c_2("shortOrderCode") var shortOrderCode: String?,
    @c_2("installments") var installments: Int?,
    @c_2("message") var message: String?,
    @c_2("preauth") var preauth: Boolean?,
    @c_2("referenceNumber") var referenceNumber: String?,
    @c_2("orderCode") var orderCode: String?,
    @c_2("isvDetails") var isvDetails: VivaWalletISVDetails?,
    @c_2("details") var details: String?
)
