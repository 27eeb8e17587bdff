/*
 * Holds a parsed cancel reply, giving the amount, the resulting CyrazoMobilePayPaymentState, an
 * aggregate object, a pspReference and a reference.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses

import com.google.gson.annotations.SerializedName
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayAmount
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentState
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayAggregate

/**
 * Has the same shape as CyrazoMobilePayCaptureResponse but is a separate type, so a cancel reply
 * cannot be passed where a capture reply is expected.
 */
data class CyrazoMobilePayPaymentCancelResponse(
    @SerializedName("amount")
    val amount: CyrazoMobilePayAmount,
    @SerializedName("state")
    val state: CyrazoMobilePayPaymentState,
    @SerializedName("aggregate")
    val aggregate: CyrazoMobilePayAggregate,
    @SerializedName("pspReference")
    val pspReference: String,
    @SerializedName("reference")
    val reference: String
)
