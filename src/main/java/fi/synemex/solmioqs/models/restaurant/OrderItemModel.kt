/*
 * Describes one order line item that Gson maps from JSON field names and that can be passed
 * between Android components as a Parcelable. The secondary constructors build a new, unsaved item
 * from a product or a receipt line, copying price, description, VAT rate and product id and
 * leaving id at 0. A parcel carries no field names, so writeToParcel and Creator.createFromParcel
 * must handle the same fields in the same order, and a new field must be added to both.
 */
package fi.synemex.solmioqs.models.restaurant

import android.os.Parcel
import android.os.Parcelable
import fi.synemex.solmioqs.models.ProductModel
import fi.synemex.solmioqs.models.receipt.ReceiptItem
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName
data class OrderItemModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("order")
    val order: Int,
    @SerializedName("bucket")
    var bucket: Int?,
    @SerializedName("quantity")
    val quantity: BigDecimal,
    @SerializedName("unit_price")
    val unitPrice: BigDecimal,
    @SerializedName("description")
    val description: String = "",
    @SerializedName("vat_rate")
    val vatRate: BigDecimal,
    @SerializedName("kiosk_product")
    val kioskProduct: Int?,
    @SerializedName("version_uuid")
    val versionUuid: String?,
    @SerializedName("note")
    val note: String? = null,
) : Parcelable {
    /**
     * Builds an item for a product with no bucket, taking its price from the product.
     */
    constructor(productModel: ProductModel, quantity: BigDecimal, order: Int) : this(
        id = 0,
        order = order,
        bucket = null,
        quantity = quantity,
        unitPrice = productModel.price,
        description = productModel.description,
        vatRate = productModel.vatRate,
        kioskProduct = productModel.id.toInt(),
        versionUuid = "",
        note = null
    )

    /**
     * Same as the product constructor, but places the item in the given bucket.
     */
    constructor(productModel: ProductModel, quantity: BigDecimal, order: Int, bucket: Int) : this(
        id = 0,
        order = order,
        bucket = bucket,
        quantity = quantity,
        unitPrice = productModel.price,
        description = productModel.description,
        vatRate = productModel.vatRate,
        kioskProduct = productModel.id.toInt(),
        versionUuid = "",
        note = null
    )

    /**
     * Takes quantity, price and note from the receipt line. The product is cast to ProductModel to
     * read its VAT rate, and a null rate becomes zero.
     */
    constructor(receiptItem: ReceiptItem, order: Int) : this(
        id = 0,
        order = order,
        bucket = null,
        quantity = receiptItem.quantity,
        unitPrice = receiptItem.price,
        description = receiptItem.product.description,
        vatRate = (receiptItem.product as ProductModel).vatRate
            ?: BigDecimal.ZERO,
        kioskProduct = receiptItem.product.id.toInt(),
        versionUuid = "",
        note = receiptItem.note
    )

    /**
     * Same as the receipt constructor, but places the item in the given bucket.
     */
    constructor(receiptItem: ReceiptItem, order: Int, bucket: Int) : this(
        id = 0,
        order = order,
        bucket = bucket,
        quantity = receiptItem.quantity,
        unitPrice = receiptItem.price,
        description = receiptItem.product.description,
        vatRate = (receiptItem.product as ProductModel).vatRate
            ?: BigDecimal.ZERO,
        kioskProduct = receiptItem.product.id.toInt(),
        versionUuid = "",
        note = receiptItem.note
    )

    /**
     * Reads the values back in the order writeToParcel wrote them. Description is non-null, so its
     * string is asserted with !!.
     */
    class Creator : Parcelable.Creator<OrderItemModel> {
        // Nullable ints are read as a presence flag followed by the value.
        override fun createFromParcel(parcel: Parcel): OrderItemModel = OrderItemModel(
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        // Fills the array with nulls, which is why the element type is nullable.
        override fun newArray(size: Int): Array<OrderItemModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItemModel> = Creator()
    }
    override fun describeContents() = 0

    // Nullable ints are written as a presence flag followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeInt(order)
        // Inside with(out), this is the Parcel, so the property needs the qualifier, and the local
        // val lets the nullable var be smart-cast. A bucket of 3 is written as 1 then 3, and null
        // is written as 0 alone.
        val bucket = this@OrderItemModel.bucket
        if (bucket == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(bucket)
        }
        writeSerializable(quantity)
        writeSerializable(unitPrice)
        writeString(description)
        writeSerializable(vatRate)
        val kioskProduct = this@OrderItemModel.kioskProduct
        if (kioskProduct == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(kioskProduct)
        }
        writeString(versionUuid)
        writeString(note)
    }
}
