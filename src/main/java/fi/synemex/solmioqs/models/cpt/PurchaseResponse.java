/*
 * Holds the result of a purchase, including the two nested receipts, and is marked @Parcel so that
 * PurchaseResponse$$Parcelable copies each field through a Parcel in its own fixed order.
 */
package fi.synemex.solmioqs.models.cpt;

import org.parceler.Parcel;

@Parcel
public class PurchaseResponse
{
    public String response_code;
    public boolean bypass_pin;
    /**
     * Written inline through CustomerReceipt$$Parcelable and MerchantReceipt$$Parcelable rather
     * than as a separate Parcelable.
     */
    public CustomerReceipt customer_receipt;
    public MerchantReceipt merchant_receipt;
    public boolean offline;
    public String pt_hardware_id;
    public String pan_masked_for_clerk;
    public String pt_revision;
    public String pan_masked_for_customer;
    public String details;
    public String currency;
    public String response_text;
    public boolean debit_credit_certain;
    public String payment_method;
    public String timestamp;
    public String transaction_id;
    /**
     * A long, so the wrapper writes and reads it with writeLong and readLong.
     */
    public long amount;
    public String card_reading_method;
    public String transaction_unique_id;
    public String string_code;
    public String display_message;
    public boolean forced_authorization;
    public int protocol_version;
    public int pt_logical_id;
    /**
     * A field added to this class must also be added to both read and write in
     * PurchaseResponse$$Parcelable, in the same position, or it will not survive parceling.
     */
    public String pt_version;
}
