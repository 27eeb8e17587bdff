/*
 * Holds purchase and reimbursement sums per tender, mapped from snake_case JSON keys through Gson.
 */
package fi.synemex.solmioqs.models.solmio

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Both totals have no default, so Kotlin callers must always pass them.
 */
data class ReportTenderV2(
    @JvmField
    @SerializedName("tender_name")
    val tenderName: String = "",

    @JvmField
    @SerializedName("purchase_total")
    val purchaseTotal: BigDecimal,

    @JvmField
    @SerializedName("reimbursed_total")
    val reimbursedTotal: BigDecimal
)
