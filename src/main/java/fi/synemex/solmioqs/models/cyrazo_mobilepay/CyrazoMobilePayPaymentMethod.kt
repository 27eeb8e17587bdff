/*
 * Payment-method body that Gson serializes under the type and cardBin keys, with WALLET as the
 * default type.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay

import com.google.gson.annotations.SerializedName

data class CyrazoMobilePayPaymentMethod(
    @SerializedName("type")
    val type: String = "WALLET",
    @SerializedName("cardBin")
    val cardBin: String = ""
)
