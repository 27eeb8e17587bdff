/*
 * Token request body whose snake_case JSON keys Gson maps onto camelCase properties.
 */
package fi.synemex.solmioqs.models.mobilepay.api.requests

import com.google.gson.annotations.SerializedName

data class TokenRequest(
    @SerializedName("grant_type")
    var grantType: String,
    @SerializedName("merchant_vat")
    var merchantVat: String
)
