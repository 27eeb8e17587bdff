/*
 * Identifies one product covered by a price rule. PriceRule matches products only on id, and
 * pluCode and description are just carried along. Gson parses it, and it is parceled as a long
 * followed by two strings.
 */
package fi.synemex.solmioqs.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class PriceRuleProduct(
    @SerializedName("id") val id: Long,
    @SerializedName("plu_code") val pluCode: String,
    @SerializedName("description") val description: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    /**
     * This is written inline into the parent PriceRule's parcel, so the field order must match
     * createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(this.id)
        out.writeString(this.pluCode)
        out.writeString(this.description)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceRuleProduct> {
            override fun createFromParcel(par: Parcel): PriceRuleProduct {
                val id = par.readLong()
                val pluCode = par.readString()
                val description = par.readString()
                return PriceRuleProduct(id, pluCode!!, description!!)
            }

            override fun newArray(i: Int): Array<PriceRuleProduct?> {
                return arrayOfNulls(i)
            }
        }
    }

}
