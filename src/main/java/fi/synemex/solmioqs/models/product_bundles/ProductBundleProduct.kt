/*
 * Holds one product line of a bundle as Gson maps it from JSON. It refers to its bundle and
 * product by integer ids, and keeps a quantity and a custom unit price held as a string. As a
 * Parcelable it writes four ints and then one string, and Creator reads them back in that same
 * order. ProductBundle writes and reads these entries inline inside its own parcel, so this field
 * order also shapes that parcel.
 */
package fi.synemex.solmioqs.models.product_bundles

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductBundleProduct(
        @SerializedName("id") @JvmField val id: Int,
        @SerializedName("product_bundle") @JvmField val productBundle: Int,
        @SerializedName("product") @JvmField val product: Int,
        @SerializedName("quantity") @JvmField val quantity: Int,
        @SerializedName("custom_unit_price") @JvmField val customUnitPrice: String
) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
                writeInt(id)
                writeInt(productBundle)
                writeInt(product)
                writeInt(quantity)
                writeString(customUnitPrice)
        }

        class Creator : Parcelable.Creator<ProductBundleProduct> {
                override fun createFromParcel(parcel: Parcel) = parcel.run {
                        val id = readInt()
                        val productBundle = readInt()
                        val product = readInt()
                        val quantity = readInt()
                        val customUnitPrice = readString()

                        // A null customUnitPrice in the parcel makes the assertion throw.
                        ProductBundleProduct(id, productBundle, product, quantity, customUnitPrice!!)
                }

                override fun newArray(size: Int) = arrayOfNulls<ProductBundleProduct>(size)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ProductBundleProduct> = Creator()
        }
}
