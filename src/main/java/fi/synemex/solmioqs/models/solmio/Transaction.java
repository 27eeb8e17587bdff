/*
 * Holds a point-of-sale transaction's payments, items, discounts and receipt data on top of the
 * fields it inherits from BaseTransaction. It also derives cash, balance and mobile-payment facts
 * from the payments list. Transaction$$Parcelable serializes every field here plus the inherited
 * ones it reads, such as total_amount and receipt_number.
 */
package fi.synemex.solmioqs.models.solmio;

import android.annotation.SuppressLint;

import fi.synemex.solmioqs.models.cpt.PurchaseItem;

import java.math.BigDecimal;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Transaction extends BaseTransaction {
    public boolean isCardOnlyPayment;
    public boolean isMultiPayment;
    public String transactionId;
    public int localReceiptNumber;
    public int originalReceiptNumber;
    public List<PurchaseItem> purchaseItems;
    public List<ReceiptItem> receipt_items;
    public List<Payment> payments;
    public List<Discount> discounts;
    public Integer clerk;
    public String merchantReceipt;
    public String customerReceipt;
    public String receipt_to_email;
    public String detail;
    public String payment_terminal_data;
    public String terminalId;
    public String terminalTransactionDate;
    public long terminalTransactionId;
    public int cashier_user;
    public Integer bucket;
    public boolean mustPrintMerchantReceipt;
    public boolean copyHasBeenSentToBackendForMultiPaymentRefund;
    public boolean signatureRequired;
    public boolean temporary_transaction_created;
    public long kioskId;


    /**
     * Returns the first payment flagged as cash, or null when there is none; payments must be
     * non-null or the loop throws.
     */
    public Payment getCashPayment() {
        for (Payment payment : payments) {
            if (payment.isCashPayment) {
                return payment;
            }
        }

        return null;
    }

    /**
     * Sums every payment_amount and subtracts total_amount. For example, payments of 10.00 and
     * 5.00 against a total of 20.00 give -5.00, and a positive result means more was paid than
     * owed. Needs non-null payments, amounts and total.
     */
    public BigDecimal getPaidUnpaidDifference() {
        BigDecimal payedAmount = BigDecimal.ZERO;
        for (Payment payment : payments) {
            payedAmount = payedAmount.add(payment.payment_amount);
        }
        return payedAmount.subtract(total_amount);
    }

    /**
     * A payment counts only if both mobile_pay_id and idempotencyKey are non-empty. idempotencyKey
     * must therefore be non-null whenever mobile_pay_id is non-empty.
     */
    public boolean isMobilePayTransaction() {
        for (Payment payment : payments) {
            if (payment.mobile_pay_id != null &&
                    !payment.mobile_pay_id.isEmpty() && !payment.idempotencyKey.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Formats with the device's default locale, so the way the numbers are rendered can vary by
     * device.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return String.format("Kiosk: %d, Pos: %d, Receipt: %d, Date: %s, IsCardOnly: %b, IsMulti: %b",
                kioskId, pos_device, receipt_number, date, isCardOnlyPayment, isMultiPayment);
    }
}
