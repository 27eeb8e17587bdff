/*
 * Gson model of a point of sale: its beacon, store, merchant and POS identifiers, a name, a flag
 * that requires payment before check-in, and the supported beacon types.
 */
package fi.synemex.solmioqs.models.mobilepay.api

import com.google.gson.annotations.SerializedName
data class MobilePayPos(
    @SerializedName("beaconId") val beaconId: String,
    @SerializedName("merchantPosId") val merchantPosId: String,
    @SerializedName("name") val name: String,
    @SerializedName("posId") val posId: String,
    @SerializedName("requirePaymentBeforeCheckin") val requirePaymentBeforeCheckin: Boolean,
    @SerializedName("storeId") val storeId: String,
    @SerializedName("supportedBeaconTypes") val supportedBeaconTypes: Array<String>
)
