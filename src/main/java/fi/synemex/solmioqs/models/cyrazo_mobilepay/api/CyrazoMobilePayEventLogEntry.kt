/*
 * One entry of a payment's event log, filled by Gson from JSON and passed between Android
 * components as a Parcelable. A Parcel is read in sequence with no field names, so writeToParcel
 * and createFromParcel must handle the seven fields in exactly the same order. The nested amount
 * is written and read through CyrazoMobilePayAmount's own parcel methods, which puts its int and
 * string inline between name and timestamp.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayAmount
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentState

data class CyrazoMobilePayEventLogEntry(
    @SerializedName("reference")
    val reference: String,
    @SerializedName("pspReference")
    val pspReference: String,
    @SerializedName("name")
    val name: CyrazoMobilePayPaymentState,
    @SerializedName("amount")
    val amount: CyrazoMobilePayAmount,
    @SerializedName("timestamp")
    val timestamp: String = "",
    @SerializedName("idempotencyKey")
    val idempotencyKey: String = "",
    @SerializedName("success")
    val success: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reference)
        parcel.writeString(pspReference)
        // The enum is stored by its name so that createFromParcel can rebuild it with valueOf,
        // which throws if the string matches no constant.
        parcel.writeString(name.name)
        amount.writeToParcel(parcel, flags)
        parcel.writeString(timestamp)
        parcel.writeString(idempotencyKey)
        // Booleans go in as 1 or 0, and reading treats any non-zero int as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CyrazoMobilePayEventLogEntry> {
        override fun createFromParcel(parcel: Parcel): CyrazoMobilePayEventLogEntry {
            return CyrazoMobilePayEventLogEntry(
                parcel.readString()!!,
                parcel.readString()!!,
                CyrazoMobilePayPaymentState.valueOf(parcel.readString()!!),
                CyrazoMobilePayAmount.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CyrazoMobilePayEventLogEntry?> {
            return arrayOfNulls(size)
        }
    }
}
