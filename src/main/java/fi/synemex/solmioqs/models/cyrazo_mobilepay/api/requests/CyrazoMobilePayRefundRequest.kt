/*
 * Refund request body carrying only the amount to refund, sent under the JSON key
 * modificationAmount.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay.api.requests

import com.google.gson.annotations.SerializedName
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayAmount

data class CyrazoMobilePayRefundRequest(
    @SerializedName("modificationAmount")
    val modificationAmount: CyrazoMobilePayAmount,
)
