/*
 * Holds a product bundle that Gson maps from JSON through the serialized names, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * with the nested bundle products written as a count followed by each entry. Creator reads them
 * back in exactly that order, so the two methods must change together. CREATOR is the static field
 * Android looks up to rebuild the object.
 */
package fi.synemex.solmioqs.models.product_bundles

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductBundle(
        @SerializedName("id") @JvmField val id: Int,
        @SerializedName("name") @JvmField val name: String,
        @SerializedName("company") @JvmField val company: Int,
        @SerializedName("receipt_name") @JvmField val receiptName: String,
        @SerializedName("productbundleproduct_set") @JvmField val productBundleProducts: List<ProductBundleProduct>,
        @SerializedName("color_code") @JvmField val colorCode: String
) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
                writeInt(id)
                writeString(name)
                writeInt(company)
                writeString(receiptName)
                writeInt(productBundleProducts.size)
                // Each entry writes its fields inline with no length marker, so reading depends on
                // ProductBundleProduct's Creator consuming exactly what it wrote.
                for (product in productBundleProducts) product.writeToParcel(out, flags)
                writeString(colorCode)
        }

        class Creator : Parcelable.Creator<ProductBundle> {
                override fun createFromParcel(parcel: Parcel) = parcel.run {
                        val id = readInt()
                        val name = readString()
                        val company = readInt()
                        val receiptName = readString()
                        // The count comes first so the loop below knows how many entries to read,
                        // e.g. 3 makes three entry reads before colorCode.
                        val productBundleProductsSize = parcel.readInt()
                        val productBundleProducts = ArrayList<ProductBundleProduct>(productBundleProductsSize)
                        for (i in 0 until productBundleProductsSize) {
                                productBundleProducts.add(ProductBundleProduct.CREATOR.createFromParcel(parcel)!!)
                        }
                        val colorCode = readString()

                        // A null string in the parcel makes these assertions throw, so name,
                        // receiptName and colorCode must all be written non-null.
                        ProductBundle(id, name!!, company, receiptName!!, productBundleProducts, colorCode!!)
                }

                override fun newArray(size: Int) = arrayOfNulls<ProductBundle>(size)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ProductBundle> = Creator()
        }
}
