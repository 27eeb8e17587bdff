/*
 * Parceler-serializable record of a sales transaction's header data, with type codes as constants
 * and defaults set for each new instance.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class BaseTransaction {
    public static final String TYPE_PURCHASE = "PR";
    public static final String TYPE_REIMBURSEMENT = "RE";
    public static final String TYPE_REIMBURSED = "RD";
    public String date;
    public int receipt_number;
    public BigDecimal total_amount;
    public BigDecimal total_item_quantity;
    public int order_number;
    public String free_text;
    public long id;
    public String transaction_type;
    public String customer_id;
    public int pos_device;
    public long sales_transaction_id;

    {
        // Defaults for new objects; BaseTransaction$$Parcelable.read overwrites all three from the
        // parcel.
        transaction_type = TYPE_PURCHASE;
        free_text = "";
        order_number = -1;
    }
}
