package fi.synemex.solmioqs.models.viva.api

import t9.c_2

/**
 * Amount is an Int, so any fractional sum must be converted before building this.
 */
data class VivaWalletISVDetails (
    @c_2("amount")
    var amount: Int,
    @c_2("terminalMerchantId")
    var terminalMerchantId: String,
    @c_2("sourceCode")
    var sourceCode: String
)
