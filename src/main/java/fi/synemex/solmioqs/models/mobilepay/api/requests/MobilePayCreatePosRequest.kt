/*
 * Request body for creating a point of sale, which Gson serializes with the JSON keys shown.
 */
package fi.synemex.solmioqs.models.mobilepay.api.requests

import com.google.gson.annotations.SerializedName
/**
 * beaconId is the only nullable field. supportedBeaconTypes is an array, so the generated equals
 * and hashCode compare it by reference.
 */
data class MobilePayCreatePosRequest (
        @SerializedName("merchantPosId") var merchantPosId: String,
        @SerializedName("storeId") var storeId: String,
        @SerializedName("name") var name: String,
        @SerializedName("beaconId") var beaconId: String?,
        @SerializedName("supportedBeaconTypes") var supportedBeaconTypes: Array<String>,
        @SerializedName("requirePaymentBeforeCheckin") var requirePaymentBeforeCheckin: Boolean
)
