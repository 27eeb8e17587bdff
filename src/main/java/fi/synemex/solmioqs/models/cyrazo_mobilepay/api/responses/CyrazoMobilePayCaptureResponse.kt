/*
 * Holds a parsed capture reply: the amount, a CyrazoMobilePayPaymentState, an aggregate object, a
 * pspReference and a reference.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses

import com.google.gson.annotations.SerializedName
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayAmount
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentState
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayAggregate

/**
 * Fields match CyrazoMobilePayPaymentCancelResponse one for one. The types are non-null, but Gson
 * fills them reflectively and can leave a missing key null.
 */
data class CyrazoMobilePayCaptureResponse(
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
