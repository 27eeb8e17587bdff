package fi.synemex.solmioqs.models.zalrobex

import org.parceler.Parcel

import t9.c_2

@Parcel
data class Clerk (@c_2("id") @JvmField val id: Int? = 0, @c_2("name") @JvmField val name: String = "", @c_2("company") @JvmField val company: Int = 0, @c_2("foreign_id") @JvmField val foreignId: String = "-1") {
    /**
     * A Clerk renders as text with only its name, never the id or company.
     */
    override fun toString(): String {
        return name
    }
}
