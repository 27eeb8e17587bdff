/*
 * Amount, terminal merchant id and source code sent as isvDetails inside both payment and refund
 * requests.
 */
package fi.synemex.solmioqs.models.viva.api

import com.google.gson.annotations.SerializedName
data class VivaWalletISVDetails (
    @SerializedName("amount")
    var amount: Int,
    @SerializedName("terminalMerchantId")
    var terminalMerchantId: String,
    @SerializedName("sourceCode")
    var sourceCode: String
)
