package fi.synemex.solmioqs.models

import android.os.Parcel
import android.os.Parcelable
import t9.c_2

/**
 * PriceRule matches id against product ids. Duplicate ids in a rule's list make no difference.
 */
data class PriceRuleProduct(
    @c_2("id") val id: Long,
    @c_2("plu_code") val pluCode: String,
    @c_2("description") val description: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    /**
     * The order here, a long followed by two strings, must match createFromParcel, because
     * PriceRule reads the entries back to back.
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
