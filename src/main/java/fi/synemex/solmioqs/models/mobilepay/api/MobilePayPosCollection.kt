/*
 * Gson wrapper around a JSON array of POS IDs.
 */
package fi.synemex.solmioqs.models.mobilepay.api

import com.google.gson.annotations.SerializedName
data class MobilePayPosCollection(
        @SerializedName("posIds") var posIds: Array<String>
) {
    /**
     * Equality and the hash use the array contents, so two collections holding the same IDs in the
     * same order are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MobilePayPosCollection

        if (!posIds.contentEquals(other.posIds)) return false

        return true
    }

    override fun hashCode(): Int {
        return posIds.contentHashCode()
    }
}
