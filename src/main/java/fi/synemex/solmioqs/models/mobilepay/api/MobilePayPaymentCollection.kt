package fi.synemex.solmioqs.models.mobilepay.api

import t9.c_2

data class MobilePayPaymentCollection(
    @c_2("paymentIds") var paymentIds: Array<String>
) {
    /**
     * Data-class equality would compare the array by reference, so contents are compared to keep
     * equal id lists equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MobilePayPaymentCollection

        if (!paymentIds.contentEquals(other.paymentIds)) return false

        return true
    }
    override fun hashCode(): Int {
        return paymentIds.contentHashCode()
    }
    override fun toString(): String {
        return paymentIds.joinToString()
    }
}
