/*
 * Gson target for a point-of-sale creation response, carrying only its posId.
 */
package fi.synemex.solmioqs.models.mobilepay.api.responses

import com.google.gson.annotations.SerializedName

data class CreatePointOfSaleResponse(
        @SerializedName("posId")
        val posId: String
)
