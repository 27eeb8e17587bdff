/*
 * Clerk record parsed by Gson and marked for Parceler; every constructor parameter has a default,
 * and toString returns just the name.
 */
package fi.synemex.solmioqs.models.zalrobex

import org.parceler.Parcel

import com.google.gson.annotations.SerializedName
@Parcel
data class Clerk (@SerializedName("id") @JvmField val id: Int? = 0, @SerializedName("name") @JvmField val name: String = "", @SerializedName("company") @JvmField val company: Int = 0, @SerializedName("foreign_id") @JvmField val foreignId: String = "-1") {
    override fun toString(): String {
        return name
    }
}
