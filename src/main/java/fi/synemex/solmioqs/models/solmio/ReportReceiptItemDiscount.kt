/*
 * Carries the count and summed value of receipt item discounts, both null unless set.
 */
package fi.synemex.solmioqs.models.solmio

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ReportReceiptItemDiscount (
    @SerializedName("total_quantity")
    val totalQuantity: Int? = null,

    @SerializedName("total_value")
    val totalValue: BigDecimal? = null
)
