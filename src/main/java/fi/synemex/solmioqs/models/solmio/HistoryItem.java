/*
 * Holds a transaction record with its discounts, receipt lines and payments as lists, plus
 * cashier, user, kiosk, company and device details. Fields such as totals, receipt number and ids,
 * which HistoryItem$$Parcelable also parcels, are inherited from BaseTransaction.
 */
package fi.synemex.solmioqs.models.solmio;

import java.util.List;

import org.parceler.Parcel;

@Parcel
@SuppressWarnings({"unused", "WeakerAccess"})
public class HistoryItem extends BaseTransaction {
    // The boxed Integer fields may be null and are parcelled with a presence marker; the int
    // fields cannot be null.
    public Integer original_transaction;
    public List<Discount> discount_set;
    public String company_business_id;
    public String user_last_name;
    public String pos_device_mac;
    public String cashier_first_name;
    public Integer reimbursement_transaction_receipt_number;
    public String cashier_username;
    public Integer clerk;
    public String user_first_name;
    public String cashier_last_name;
    public List<HistoryReceiptItem> receiptitem_set;
    public String kiosk_name;
    public String company_name;
    public int cashier_user;
    public int company;
    public int user;
    public List<HistoryPaymentItem> payment_set;
    public String pos_device_name;
    public String username;
    public int kiosk;
}
