/*
 * Error reply parsed from JSON, holding type, title and detail text, a numeric status and a trace
 * id string.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses

import com.google.gson.annotations.SerializedName

data class CyrazoMobilePayErrorResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("detail")
    val detail: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("traceId")
    val traceId: String
)
