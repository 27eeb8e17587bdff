/*
 * Plain Parceler-annotated data holder for a sales report: transaction counts, BigDecimal totals,
 * one currency, and lists of per-tender and per-VAT breakdowns, with no behavior of its own.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Report {
    public int purchase_transactions;
    public BigDecimal total_including_vat;
    public List<ReportVat> vats;
    public ReportCurrency currency;
    public BigDecimal total_excluding_vat;
    public BigDecimal reimbursed_total;
    public List<ReportTender> tenders;
    public BigDecimal total_vat;
    public int reimbursed_transactions;
}
