package fi.synemex.solmioqs.models.viva.api

import t9.c_2

/**
 * Unlike the payment request there is no tip field; isvDetails is optional and may be null.
 */
data class VivaWalletRefundRequest (
    @c_2("sessionId")
    var sessionId: String,
    @c_2("terminalId")
    var terminalId: String,
    @c_2("cashRegisterId")
    var cashRegisterId: String,
    @c_2("parentSessionId")
    var parentSessionId: String, // Session id of original payment
    @c_2("amount")
    var amount: Int,
    @c_2("currencyCode")
    var currencyCode: String,
    @c_2("merchantReference")
    var merchantReference: String,
    @c_2("isvDetails")
    var isvDetails: VivaWalletISVDetails?,

)
