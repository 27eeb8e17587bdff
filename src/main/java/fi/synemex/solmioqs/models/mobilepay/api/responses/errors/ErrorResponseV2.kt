package fi.synemex.solmioqs.models.mobilepay.api.responses.errors

import com.google.gson.annotations.SerializedName

// Same fields as ErrorResponse, plus the "origin" member.
data class ErrorResponseV2(
    @SerializedName("code")
    var code: String,
    @SerializedName("correlationId")
    var correlationId: String,
    @SerializedName("message")
    var message: String,
    @SerializedName("origin")
    var origin: String
)
