/*
 * Holds one voucher record that Gson fills from JSON by the serialized names, keeping both
 * timestamps as raw strings. The two getters parse those strings with Joda-Time on each call, log
 * any failure and return null instead of throwing, so callers must handle a missing date.
 */
package fi.synemex.solmioqs.models.voucher

import com.elvishew.xlog.XLog
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import com.google.gson.annotations.SerializedName
data class VoucherModel(
    @SerializedName("id") val id: Int,
    @SerializedName("ticket_id") val ticketId: String,
    @SerializedName("ticket_type") val ticketType: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("expires_at") val expiresAt: String,
    @SerializedName("used") val used: Boolean,
    @SerializedName("event_name") val eventName: String,
    @SerializedName("company") val company: Int,
    @SerializedName("company_name") val companyName: String,
    @SerializedName("kiosk_name") val kioskName: String,
    @SerializedName("pos_device_name") val posDeviceName: String,
    @SerializedName("description_cashier") val descriptionCashier: String,
    @SerializedName("product_details_string") val productDetailsString: String,
    @SerializedName("email") val email: String,
) {

    fun getCreatedAtAsDateTime(): DateTime? {
        // Parse created at, first with fractional seconds trimmed to milliseconds, then without them
        return try {
            // Keeps only the first three fractional digits, so ".123456" becomes ".123" to match
            // the SSS field; strings without a fraction pass through unchanged.
            val createdAtWithMsNormalized = createdAt.replace(Regex("(\\.\\d{3})\\d+"), "$1")
            val createdAt = DateTime.parse(createdAtWithMsNormalized, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ"))
            createdAt
        } catch (e: Exception) {
            try {
                // Fallback for timestamps with no fractional part; it parses the raw createdAt,
                // not the trimmed copy.
                DateTime.parse(createdAt, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
            } catch (e1: Exception) {
                // Only the fallback's exception is logged; the first attempt's error is dropped.
                XLog.e("VoucherModel: Failed to parse createdAt: $createdAt. Error: $e1")
                null
            }
        }
    }

    fun getExpiresAtAsDateTime(): DateTime? {
        return try {
            // Accepts only the form without fractional seconds, so an expiry written like
            // createdAt's first format returns null.
            val expiredAt = DateTime.parse(expiresAt, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
            return expiredAt
        } catch (e: Exception) {
            XLog.e("VoucherModel: Failed to parse expiredAt: $expiresAt. Error: $e")
            null
        }
    }
}
