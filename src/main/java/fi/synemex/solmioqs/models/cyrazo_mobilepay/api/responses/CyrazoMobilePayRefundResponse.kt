/*
 * Holds the reply to a refund request, mapped from JSON with Gson through the key in each
 * @SerializedName.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses

import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayAmount
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentState
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayAggregate

import com.google.gson.annotations.SerializedName
/**
 * Has the same amount, state, aggregate and reference fields as the query reply, but no payment
 * method or redirect URL.
 */
data class CyrazoMobilePayRefundResponse
                                    (
    @SerializedName("amount")
    val amount: CyrazoMobilePayAmount,
    @SerializedName("state")
    val state: CyrazoMobilePayPaymentState,
    @SerializedName("aggregate")
    val aggregate: CyrazoMobilePayAggregate,
    @SerializedName("pspReference")
    val pspReference: String,
    @SerializedName("reference")
    val reference: String,
)
