/*
 * Request body holding the amount to capture, serialized as a Float.
 */
package fi.synemex.solmioqs.models.mobilepay.api.requests

import com.google.gson.annotations.SerializedName
data class MobilePayCaptureRequest (
    @SerializedName("amount") var amount: Float
)
