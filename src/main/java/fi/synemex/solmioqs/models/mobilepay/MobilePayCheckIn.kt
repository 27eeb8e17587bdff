package fi.synemex.solmioqs.models.mobilepay

import t9.c_2

/**
 * pollDelayInMs is in milliseconds, so 2000 means two seconds.
 */
data class MobilePayCheckIn(
        @c_2("isUserCheckedIn") var isUserCheckedIn:Boolean,
        @c_2("pollDelayInMs") var pollDelayInMs:Int
)
