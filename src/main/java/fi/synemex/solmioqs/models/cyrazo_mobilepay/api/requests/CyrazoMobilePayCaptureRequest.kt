/*
 * Capture request body holding only the amount; without SerializedName, its JSON key follows
 * Gson's field naming for modificationAmount.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay.api.requests

import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayAmount

data class CyrazoMobilePayCaptureRequest(
    val modificationAmount: CyrazoMobilePayAmount
)
