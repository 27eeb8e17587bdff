/*
 * Parceler data holder for one tender's totals, reimbursed total, name and counts of use in
 * purchases and reimbursements.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class ReportTender {
    public BigDecimal total;
    public String tender_name;
    public BigDecimal reimbursed_total;
    public int use_count_in_purchase_transactions;
    public int use_count_in_reimbursed_transactions;
}
