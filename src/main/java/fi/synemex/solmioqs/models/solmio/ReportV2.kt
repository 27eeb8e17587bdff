/*
 * Holds a report's overall summary: tender and VAT breakdowns, currency, totals with and without
 * VAT, and purchase and reimbursement counts, mapped from snake_case JSON keys through Gson.
 */
package fi.synemex.solmioqs.models.solmio

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Most fields default to null, so readers must null-check them, while reimbursedCount defaults to
 * zero. JvmField lets Java code read each field directly, without getters.
 */
data class ReportV2(
    @JvmField
    @SerializedName("tenders")
    val tenders: List<ReportTenderV2>? = null,

    @JvmField
    @SerializedName("vats")
    val vats: List<ReportVat>? = null,

    @JvmField
    @SerializedName("currency")
    val reportCurrency: ReportCurrency? = null,

    @JvmField
    @SerializedName("total_excluding_vat")
    val totalExcludingVat: BigDecimal? = null,

    @JvmField
    @SerializedName("total_including_vat")
    val totalIncludingVat: BigDecimal? = null,

    @JvmField
    @SerializedName("reimbursed_count")
    val reimbursedCount: Int = 0,

    @JvmField
    @SerializedName("purchase_count")
    val purchaseCount: Int? = null,

    @JvmField
    @SerializedName("purchase_total")
    val purchaseTotal: BigDecimal? = null,

    @JvmField
    @SerializedName("reimbursed_total")
    val reimbursedTotal: BigDecimal? = null,

    @JvmField
    @SerializedName("total_vat")
    val totalVat: BigDecimal? = null
)
