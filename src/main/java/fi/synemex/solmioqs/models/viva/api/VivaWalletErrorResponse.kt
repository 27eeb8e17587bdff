/*
 * Error reply whose capitalized Message key is mapped explicitly; resultCode's key follows Gson's
 * field naming.
 */
package fi.synemex.solmioqs.models.viva.api

import com.google.gson.annotations.SerializedName
data class VivaWalletErrorResponse(
    @SerializedName("Message")
    var message: String,
    var resultCode: String,
)
