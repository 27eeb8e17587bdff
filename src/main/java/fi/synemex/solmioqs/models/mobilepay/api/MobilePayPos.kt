package fi.synemex.solmioqs.models.mobilepay.api

import t9.c_2

/**
 * Being an array, supportedBeaconTypes counts in equals and hashCode by identity, not contents.
 */
data class MobilePayPos(
    @c_2("beaconId") val beaconId: String,
    @c_2("merchantPosId") val merchantPosId: String,
    @c_2("name") val name: String,
    @c_2("posId") val posId: String,
    @c_2("requirePaymentBeforeCheckin") val requirePaymentBeforeCheckin: Boolean,
    @c_2("storeId") val storeId: String,
    @c_2("supportedBeaconTypes") val supportedBeaconTypes: Array<String>
)
