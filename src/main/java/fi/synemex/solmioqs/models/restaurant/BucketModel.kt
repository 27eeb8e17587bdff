/*
 * Holds one bucket of a restaurant order, with fields filled by Gson from the JSON keys named in
 * the annotations, and can be flattened into an Android Parcel and rebuilt from one. writeToParcel
 * and Creator.createFromParcel must handle the same fields in the same order with the same
 * encodings, or every later read shifts onto the wrong value. Order writes and reads its buckets
 * through these two methods, so any change here also changes Order's parcel format.
 */
package fi.synemex.solmioqs.models.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BucketModel (

        @SerializedName("id")
        val id: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("ordinal")
        val ordinal: Int,

        @SerializedName("order")
        val order: Int,

        @SerializedName("state")
        val state: BucketState = BucketState.OPEN,

        @SerializedName("paid")
        val paid: Boolean = false,

        @SerializedName("order__version_uuid")
        val orderVersionUuid: String,

        @SerializedName("transaction")
        val transaction: Int?

): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            writeString(name)
            writeInt(ordinal)
            writeInt(order)
            writeString(state.name)
            // Parcel has no boolean here, so paid is stored as 1 or 0 and read back as true for
            // any non-zero int.
            writeInt(if (paid) 1 else 0)
            writeString(orderVersionUuid)
            // A nullable int is written as a presence flag and then the value, so transaction 7
            // becomes 1,7 and null becomes a single 0. The reader checks the flag before it reads
            // a second int.
            if (transaction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(transaction)
            }
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<BucketModel> {
        /**
         * Each !! throws if the string read is null. BucketState.valueOf throws if the stored name
         * no longer matches an enum constant.
         */
        override fun createFromParcel(parcel: Parcel) = BucketModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                BucketState.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt())

        override fun newArray(size: Int): Array<BucketModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BucketModel> = Creator()
    }
}
