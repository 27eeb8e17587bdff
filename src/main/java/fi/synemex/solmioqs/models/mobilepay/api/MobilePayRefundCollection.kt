/*
 * Wraps the refund ids that Gson maps to the "refundIds" JSON key.
 */
package fi.synemex.solmioqs.models.mobilepay.api

import com.google.gson.annotations.SerializedName
data class MobilePayRefundCollection(
        @SerializedName("refundIds") var refundIds: Array<String>
) {
    /**
     * Arrays compare by reference by default, so equality is redefined to compare the ids element
     * by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MobilePayRefundCollection

        if (!refundIds.contentEquals(other.refundIds)) return false

        return true
    }

    /**
     * Hashes by contents so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return refundIds.contentHashCode()
    }
}
