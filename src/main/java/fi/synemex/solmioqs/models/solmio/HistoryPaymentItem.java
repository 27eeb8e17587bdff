/*
 * Holds one payment within a transaction: the tender used, the amount, receipt and terminal texts,
 * mobile payment ids and a signature flag. It is keyed by id and by its sales transaction.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
@SuppressWarnings({"unused", "WeakerAccess"})
public class HistoryPaymentItem {
    public int tender;
    public String tender_payment_method;
    public String mobile_pay_id, idempotencyKey, customer_receipt, mobile_pay_refund_id, merchant_receipt, payment_terminal_data;
    public String tender_name;
    public String pan_masked_for_clerk, pan_masked_for_customer;
    public int sales_transaction;
    public BigDecimal payment_amount;
    public int id;
    public boolean signature_required;
}
