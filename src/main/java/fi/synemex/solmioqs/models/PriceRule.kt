/*
 * Models a quantity-based price rule that Gson reads from JSON and that Android components pass
 * between them as a Parcelable. A caller first asks doesPriceRuleApply, which needs three things:
 * the product id is listed in priceRuleProducts, the current time falls within the
 * effective/expiration window, and the quantity reaches thresholdQuantity. The caller then asks
 * getDiscountAmount for the money value. If a date string cannot be parsed, that bound is ignored.
 * Parceling writes the scalar fields, then the product count and each product, then the discount,
 * and CREATOR must read them back in exactly that order.
 */
package fi.synemex.solmioqs.models

import android.os.Parcel
import android.os.Parcelable
import logging.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import com.google.gson.annotations.SerializedName
data class PriceRule(
    @SerializedName("id") val id: Int,
    @SerializedName("description") val description: String,
    @SerializedName("threshold_quantity") val thresholdQuantity: Int,
    @SerializedName("max_in_receipt") val maxInReceipt: Int,
    @SerializedName("sequence_number") val sequenceNumber: Int,
    @SerializedName("effective_date") val effectiveDate: String,
    @SerializedName("expiration_date") val expirationDate: String,
    @SerializedName("product_list") val priceRuleProducts: List<PriceRuleProduct>,
    @SerializedName("discount") val priceRuleDiscount: PriceRuleDiscount
) : Parcelable {
    /**
     * Check if product's price rule applies
     *
     * @param productId The id of the product that we are checking
     * @return If price rule applies
     */
    fun doesPriceRuleApply(productId: Long, quantity: BigDecimal): Boolean {
        // The product check comes first, so a product outside the rule never qualifies, whatever
        // the date or quantity.
        if (!this.isProductIdInPriceRule(productId)) {
            return false
        }

        if (!this.isDateActive()) {
            return false
        }

        // Kotlin's >= on BigDecimal uses compareTo, so scale does not matter: with threshold 3, a
        // quantity of 3.00 qualifies and 2.5 does not.
        val thresholdQuantityAsBigDecimal = BigDecimal.valueOf(this.thresholdQuantity.toLong())
        return quantity >= thresholdQuantityAsBigDecimal
    }

    /**
     * This does not call doesPriceRuleApply, so callers must check applicability themselves. An
     * unknown discountType yields zero rather than an error.
     */
    fun getDiscountAmount(unitPrice: BigDecimal, quantity: BigDecimal): BigDecimal {
        val discountType = this.priceRuleDiscount.discountType
        return when (discountType) {
            "AD" -> {
                // "AD" returns the fixed discount value whatever the price and quantity. Going
                // through toString gives the double's short decimal form, so 2.5 becomes exactly
                // 2.5 and not a long binary expansion.
                BigDecimal(this.priceRuleDiscount.discount.toString())
            }

            "PD" -> {
                // "PD" takes a percentage of the line total. For example, quantity 2 at 4.99 with
                // discount 10 gives 9.98 × 0.1 = 0.998, which rounds to 1.00. A tie such as 0.125
                // rounds down to 0.12 under HALF_DOWN.
                quantity.multiply(unitPrice)
                    .multiply(this.getDiscountPercentageMultiplier())
                    .setScale(2, RoundingMode.HALF_DOWN)
            }

            else -> {
                BigDecimal.ZERO
            }
        }
    }

    fun getDiscountPercentageMultiplier(): BigDecimal {
        // Dividing by 100 always gives a terminating decimal, so the unbounded divide cannot throw
        // here; a discount of 15.0 becomes 0.15.
        return BigDecimal(this.priceRuleDiscount.discount.toString()).divide(BigDecimal(100))
    }

    fun getEffectiveDateAsDateTime(): DateTime? {
        return try {
            // The ZZ pattern expects a zone offset such as +02:00 after the seconds. On a parse
            // failure the error is logged and null is returned, and isDateActive treats null as no
            // start bound.
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ")
            DateTime.parse(effectiveDate, formatter)
        } catch (e: Exception) {
            Logger.e("PriceRule: Failed to parse effectiveDate: $effectiveDate. Error: $e")
            null
        }
    }

    fun getExpirationDateAsDateTime(): DateTime? {
        return try {
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ")
            // Mirrors the effective date parsing. A null result means the rule never expires by
            // date.
            DateTime.parse(expirationDate, formatter)
        } catch (e: Exception) {
            Logger.e("PriceRule: Failed to parse expirationDate: $expirationDate. Error: $e")
            null
        }
    }

    fun isDateActive(): Boolean {
        // A single "now" instant is used for both checks. Because isBefore and isAfter are strict,
        // the rule is still active at exactly the effective or expiration instant.
        val now = DateTime.now()
        val effective = getEffectiveDateAsDateTime()
        val expiration = getExpirationDateAsDateTime()

        if (effective != null && now.isBefore(effective)) {
            return false
        }
        if (expiration != null && now.isAfter(expiration)) {
            return false
        }
        return true
    }

    fun isProductIdInPriceRule(productId: Long): Boolean {
        // Matching uses only PriceRuleProduct.id, not the PLU code. An empty product list matches
        // no product.
        val priceRuleProductIds = this.priceRuleProducts.map { it.id }
        return priceRuleProductIds.contains(productId)
    }

    /**
     * Check if product belongs to price rule
     *
     * @param product The product that we are checking
     * @return If product belongs to price rule
     */
    fun isProductInPriceRule(product: ProductModel): Boolean {
        return this.isProductIdInPriceRule(product.productId)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * The write order is the parcel layout that CREATOR reads back. The flags in i are passed on
     * unchanged to the nested products and discount.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(this.id)
        out.writeString(this.description)
        out.writeInt(this.thresholdQuantity)
        out.writeInt(this.maxInReceipt)
        out.writeInt(this.sequenceNumber)
        out.writeString(this.effectiveDate)
        out.writeString(this.expirationDate)

        // The count goes before the elements so that createFromParcel knows how many product
        // records to read.
        out.writeInt(this.priceRuleProducts.size)
        for (product in this.priceRuleProducts) {
            product.writeToParcel(out, i)
        }

        // The discount is always the last record, so it is read only after every product.
        this.priceRuleDiscount.writeToParcel(out, i)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceRule> {
            override fun createFromParcel(par: Parcel): PriceRule {
                // Fields are read in the same order writeToParcel wrote them. A null string read
                // back makes the !! below throw NullPointerException.
                val id = par.readInt()
                val description = par.readString()
                val thresholdQuantity = par.readInt()
                val maxInReceipt = par.readInt()
                val sequenceNumber = par.readInt()
                val effectiveDate = par.readString()
                val expirationDate = par.readString()

                val priceRuleProductCount = par.readInt()
                val priceRuleProducts = mutableListOf<PriceRuleProduct>()

                // Each nested CREATOR call consumes exactly one product record from the shared
                // parcel position, so the count has to match what was written.
                for (i in 0 until priceRuleProductCount) {
                    priceRuleProducts.add(PriceRuleProduct.CREATOR.createFromParcel(par))
                }

                val priceRuleDiscount = PriceRuleDiscount.CREATOR.createFromParcel(par)

                return PriceRule(
                    id,
                    description!!,
                    thresholdQuantity,
                    maxInReceipt,
                    sequenceNumber,
                    effectiveDate!!,
                    expirationDate!!,
                    priceRuleProducts,
                    priceRuleDiscount
                )
            }

            override fun newArray(i: Int): Array<PriceRule?> {
                return arrayOfNulls(i)
            }
        }
    }
}
