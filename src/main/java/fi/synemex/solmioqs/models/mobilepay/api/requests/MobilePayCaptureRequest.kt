package fi.synemex.solmioqs.models.mobilepay.api.requests

import t9.c_2

/**
 * The body carries a single field, the amount, as a Float.
 */
data class MobilePayCaptureRequest (
    @c_2("amount") var amount: Float
)
