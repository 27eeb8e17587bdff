package fi.synemex.solmioqs.models.mobilepay.api.requests

import t9.c_2

/**
 * Only beaconId may be null; supportedBeaconTypes is an array, so generated equals compares it by
 * reference.
 */
data class MobilePayCreatePosRequest (
        @c_2("merchantPosId") var merchantPosId: String,
        @c_2("storeId") var storeId: String,
        @c_2("name") var name: String,
        @c_2("beaconId") var beaconId: String?,
        @c_2("supportedBeaconTypes") var supportedBeaconTypes: Array<String>,
        @c_2("requirePaymentBeforeCheckin") var requirePaymentBeforeCheckin: Boolean
)
