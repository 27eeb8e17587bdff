/*
 * Maps the snake_case keys of an access-token response onto camelCase properties. Every field, the
 * expiry values included, is kept as a String, so any time arithmetic needs parsing first.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay.api

import com.google.gson.annotations.SerializedName

data class CyrazoMobilePayToken(
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: String,
    @SerializedName("ext_expires_in")
    val extExpiresIn: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_on")
    val expiresOn: String,
    @SerializedName("not_before")
    val notBefore: String,
    @SerializedName("resource")
    val resource: String
)
