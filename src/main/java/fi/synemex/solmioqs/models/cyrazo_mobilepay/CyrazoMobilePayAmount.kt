/*
 * Holds a money amount as an integer value plus a currency string, and lets it cross Android
 * Parcel boundaries by writing and reading both fields in one fixed order.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay

import android.os.Parcel
import android.os.Parcelable

data class CyrazoMobilePayAmount(
    val value: Int,
    val currency: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeString(currency)
    }

    companion object CREATOR : Parcelable.Creator<CyrazoMobilePayAmount> {
        override fun createFromParcel(parcel: Parcel): CyrazoMobilePayAmount {
            // Reads in the order writeToParcel wrote, the int first and then the string; a null
            // currency string throws here.
            return CyrazoMobilePayAmount(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CyrazoMobilePayAmount?> {
            return arrayOfNulls(size)
        }
    }
}
