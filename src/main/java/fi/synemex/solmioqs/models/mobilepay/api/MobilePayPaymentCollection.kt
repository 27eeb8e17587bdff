/*
 * Gson wrapper around a JSON array of payment IDs.
 */
package fi.synemex.solmioqs.models.mobilepay.api

import com.google.gson.annotations.SerializedName
data class MobilePayPaymentCollection(
    @SerializedName("paymentIds") var paymentIds: Array<String>
) {
    /**
     * Compares the arrays by content, because a data class on its own compares array references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MobilePayPaymentCollection

        if (!paymentIds.contentEquals(other.paymentIds)) return false

        return true
    }
    /**
     * A content-based hash keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return paymentIds.contentHashCode()
    }
    /**
     * Lists the IDs separated by commas, so ["a","b"] gives "a, b".
     */
    override fun toString(): String {
        return paymentIds.joinToString()
    }
}
