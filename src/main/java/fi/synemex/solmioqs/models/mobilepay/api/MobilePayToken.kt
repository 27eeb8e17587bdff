/*
 * Holds an access token response and maps its snake_case JSON keys to camelCase properties.
 * expiresIn is read as a String, not a number.
 */
package fi.synemex.solmioqs.models.mobilepay.api

import com.google.gson.annotations.SerializedName
data class MobilePayToken(
        @SerializedName("access_token") var accessToken: String,
        @SerializedName("expires_in") var expiresIn: String,
        @SerializedName("token_type") var tokenType: String,
        @SerializedName("scope") var scope: String
)
