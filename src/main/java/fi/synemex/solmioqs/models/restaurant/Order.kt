/*
 * Represents a restaurant order with its buckets and order items, as Gson reads it from JSON, and
 * computes money totals from the items. Each total adds unitPrice × quantity over the items it
 * selects and cuts the result to two decimals. The order also flattens itself into a Parcel,
 * writing its nested buckets and items through their own writeToParcel and reading them back
 * through their CREATORs. writeToParcel and Creator.createFromParcel must therefore keep an
 * identical field order, and so must the nested classes.
 */
package fi.synemex.solmioqs.models.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode

data class Order(

        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("name")
        val name: String,

        @SerializedName("company")
        val company: Int,

        @SerializedName("version_uuid")
        val versionUuid: String,

        @SerializedName("description")
        val description: String,

        @SerializedName("alert_string")
        val alertString: String? = "",

        @SerializedName("state")
        val state: OrderState = OrderState.OPEN,

        @SerializedName("clerk")
        val clerk: Int?,

        @SerializedName("kiosk")
        val kiosk: Long,

        @SerializedName("pos_device_created_in")
        val posDeviceCreatedIn: Int,

        @SerializedName("pos_device_last_edited_in")
        val posDeviceLastEditedIn: Int,

        @SerializedName("date_created")
        val dateCreated: String,

        @SerializedName("date_last_edited")
        val dateLastEdited: String,

        @SerializedName("more_sales_can_be_added")
        val moreSalesCanBeAdded: Boolean,

        @SerializedName("order_value")
        val orderValue: String = "0.00",

        @SerializedName("bucket_set")
        val buckets: List<BucketModel>?,

        @SerializedName("orderitem_set")
        val orderItems: List<OrderItemModel>?

): Parcelable {

    /**
     * Counts only the items whose bucket equals the given value and returns 0.00 when there are no
     * items. RoundingMode.DOWN truncates toward zero, so items 1.255×2 and 0.50×1 sum to 3.010,
     * which becomes 3.01, and 1.999 becomes 1.99 rather than 2.00.
     */
    fun bucketTotal(bucket: Int?): BigDecimal {
        var amount = BigDecimal.ZERO
        orderItems?.filter { it.bucket == bucket }?.forEach { item ->
            amount = amount.add(item.unitPrice.multiply(item.quantity))
        }
        return amount.setScale(2, RoundingMode.DOWN)
    }

    fun total(): BigDecimal {
        var amount = BigDecimal.ZERO
        orderItems?.forEach { item ->
            amount = amount.add(item.unitPrice.multiply(item.quantity))
        }
        return amount.setScale(2, RoundingMode.DOWN)
    }

    /**
     * Counts only the items that sit in a bucket whose state is CLOSED. Items whose bucket id
     * matches no listed bucket are left out. If buckets or orderItems is null, the result is 0.00.
     */
    fun totalPaid(): BigDecimal {
        var amount = BigDecimal.ZERO
        buckets?.filter { it.state == BucketState.CLOSED }?.forEach { bucket ->
            orderItems?.filter { it.bucket == bucket.id }?.forEach { item ->
                        amount = amount.add(item.unitPrice.multiply(item.quantity))
            }
        }
        return amount.setScale(2, RoundingMode.DOWN)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            writeString(name)
            writeInt(company)
            writeString(versionUuid)
            writeString(description)
            // alertString may be null. The reader uses readString() without !! for it, so a null
            // value survives the round trip.
            writeString(alertString)
            writeString(state.name)
            // Written as a flag followed by the value, matching the inline null check in
            // createFromParcel.
            if (clerk == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(clerk)
            }
            writeLong(kiosk)
            writeInt(posDeviceCreatedIn)
            writeInt(posDeviceLastEditedIn)
            writeString(dateCreated)
            writeString(dateLastEdited)
            writeInt(if (moreSalesCanBeAdded) 1 else 0)
            writeString(orderValue)
            // Nullable list layout: a flag of 0 for null, otherwise 1, then the size, then each
            // bucket in turn. An empty list writes 1,0 and so comes back empty rather than null.
            buckets.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach {bucket ->
                        bucket.writeToParcel(out, flags)
                    }
                }
            }
            // Same flag, size and elements layout as buckets. It must come after the buckets
            // because the reader consumes them in that order.
            orderItems.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach {row ->
                        row.writeToParcel(out, flags)
                    }
                }
            }
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Order> {
        /**
         * Kotlin evaluates the constructor arguments left to right, so the sequence of reads below
         * mirrors the write order exactly. Each !! throws on a null string. For the two lists, the
         * reader reads the flag first, then the count, and then calls repeat to read that many
         * elements.
         */
        override fun createFromParcel(parcel: Parcel) = Order(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                OrderState.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else mutableListOf<BucketModel>().apply { repeat(parcel.readInt()) { add(BucketModel.CREATOR.createFromParcel(parcel)) }},
                if (parcel.readInt() == 0) null else mutableListOf<OrderItemModel>().apply { repeat(parcel.readInt()) { add(OrderItemModel.CREATOR.createFromParcel(parcel)) }}
        )

        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()
    }
}
