/*
 * Plain data holder for a reimbursement: nullable clerk and cashier ids, receipt number, sales
 * transaction, payments and a date string.
 */
package fi.synemex.solmioqs.models.solmio;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Reimbursement {
    public Integer clerk;
    public int reimbursement_receipt_number;
    public long sales_transaction;
    public Integer cashier_user;
    public List<Payment> reimbursement_payments;
    public String reimbursement_date;
}
