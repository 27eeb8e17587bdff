/*
 * Carries the discount part of a price rule. Its type code is read by PriceRule.getDiscountAmount
 * as "AD" or "PD", and the numeric discount is either a fixed amount or a percentage, depending on
 * that type. Gson fills it from JSON, and it is parceled as the id, four strings and then the
 * double, then read back in the same order.
 */
package fi.synemex.solmioqs.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class PriceRuleDiscount(
    @SerializedName("id") val id: Int,
    @SerializedName("discount_code") val discountCode: String,
    @SerializedName("discount_type") val discountType: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("discount") val discount: Double
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    /**
     * PriceRule embeds this record directly after its product list in the same parcel, so the
     * field order here must match createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(this.id)
        out.writeString(this.discountCode)
        out.writeString(this.discountType)
        out.writeString(this.name)
        out.writeString(this.description)
        out.writeDouble(this.discount)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceRuleDiscount> {
            override fun createFromParcel(par: Parcel): PriceRuleDiscount {
                val id = par.readInt()
                // A null string in the parcel makes the !! below throw NullPointerException
                // instead of building a discount with a missing field.
                val discountCode = par.readString()
                val discountType = par.readString()
                val name = par.readString()
                val description = par.readString()
                val discount = par.readDouble()
                return PriceRuleDiscount(
                    id,
                    discountCode!!,
                    discountType!!,
                    name!!,
                    description!!,
                    discount
                )
            }

            override fun newArray(i: Int): Array<PriceRuleDiscount?> {
                return arrayOfNulls(i)
            }
        }
    }
}
