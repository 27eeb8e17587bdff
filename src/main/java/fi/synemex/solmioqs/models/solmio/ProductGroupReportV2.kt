/*
 * Holds one product group's report totals, read from snake_case JSON keys through Gson's
 * SerializedName and exposed to Java as plain fields through JvmField.
 */
package fi.synemex.solmioqs.models.solmio

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Amounts are BigDecimal so money and VAT stay exact decimals, and products is nullable, so
 * callers must null-check before iterating it.
 */
data class ProductGroupReportV2(
    @JvmField
    @SerializedName("total_quantity")
    val totalQuantity: BigDecimal? = null,

    @JvmField
    @SerializedName("total_vat")
    val totalVat: BigDecimal? = null,

    @JvmField
    @SerializedName("all_products")
    val allProducts: Boolean = false,

    @JvmField
    @SerializedName("product_group_name")
    val productGroupName: String = "",

    @JvmField
    @SerializedName("total_including_vat")
    val totalIncludingVat: BigDecimal? = null,

    @JvmField
    @SerializedName("products")
    val products: List<ProductGroupReportProduct>? = null
)
