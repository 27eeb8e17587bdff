/*
 * Error body parsed by Gson, giving an error code, a correlationId and a message.
 */
package fi.synemex.solmioqs.models.mobilepay.api.responses.errors

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
        @SerializedName("code")
        var code: String,
        @SerializedName("correlationId")
        var correlationId: String,
        @SerializedName("message")
        var message: String
)
