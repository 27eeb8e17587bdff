package fi.synemex.solmioqs.models.viva.api

import t9.c_2

/**
 * isvDetails is nullable, so a payment can be sent without ISV details; tipAmount is separate from
 * amount.
 */
data class VivaWalletPaymentRequest(
    @c_2("sessionId")
    var sessionId : String,
    @c_2("terminalId")
    var terminalId : String,
    @c_2("cashRegisterId")
    var cashRegisterId : String,
    @c_2("amount")
    var amount : Int,
    @c_2("currencyCode")
    var currencyCode : String,
    @c_2("merchantReference")
    var merchantReference: String,
    @c_2("tipAmount")
    var tipAmount: Int,
    @c_2("isvDetails")
    var isvDetails: VivaWalletISVDetails?
)
