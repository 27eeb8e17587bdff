/*
 * Gson-mapped check-in state: whether the user is checked in, and the delay before the next poll.
 */
package fi.synemex.solmioqs.models.mobilepay

import com.google.gson.annotations.SerializedName
data class MobilePayCheckIn(
        @SerializedName("isUserCheckedIn") var isUserCheckedIn:Boolean,
        @SerializedName("pollDelayInMs") var pollDelayInMs:Int
)
