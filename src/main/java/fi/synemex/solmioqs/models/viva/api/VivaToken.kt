/*
 * Gson maps a token reply's snake_case JSON keys onto these camelCase properties.
 */
package fi.synemex.solmioqs.models.viva.api

import com.google.gson.annotations.SerializedName
/**
 * The expiry is held as a String, not a number.
 */
data class VivaToken(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("expires_in")
    var expiresIn: String,
    @SerializedName("token_type")
    var tokenType: String,
    @SerializedName("scope")
    var scope: String,
)
