/*
 * Reply to creating a payment, giving a redirect URL and a reference string.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses

import com.google.gson.annotations.SerializedName

data class CyrazoMobilePayCreatePaymentResponse(
    @SerializedName("redirectUrl")
    val redirectUrl: String,
    @SerializedName("reference")
    val reference: String
)
