/*
 * Describes a point-of-sale device parsed with Gson; only sourceCode may be null, and every field
 * is a var.
 */
package fi.synemex.solmioqs.models.viva.api

import com.google.gson.annotations.SerializedName
data class VivaPosDevice(
    @SerializedName("merchantId") var merchantId: String,
    @SerializedName("statusId") var statusId: Int,
    @SerializedName("sourceCode") var sourceCode: String?,
    @SerializedName("terminalId") var terminalId: String,
    @SerializedName("virtualTerminalId") var virtualTerminalId: String,
)
