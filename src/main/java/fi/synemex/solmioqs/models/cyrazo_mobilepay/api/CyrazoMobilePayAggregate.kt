/*
 * Groups four amounts of one payment (authorized, cancelled, captured and refunded), each a
 * CyrazoMobilePayAmount that Gson fills from the JSON key of the same name.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay.api

import com.google.gson.annotations.SerializedName
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayAmount

data class CyrazoMobilePayAggregate(
    @SerializedName("authorizedAmount")
    val authorizedAmount: CyrazoMobilePayAmount,
    @SerializedName("cancelledAmount")
    val cancelledAmount: CyrazoMobilePayAmount,
    @SerializedName("capturedAmount")
    val capturedAmount: CyrazoMobilePayAmount,
    @SerializedName("refundedAmount")
    val refundedAmount: CyrazoMobilePayAmount
)
