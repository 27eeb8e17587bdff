/*
 * Records one payment or refund: tender, amount, terminal and receipt data, masked card numbers,
 * timestamps, and per-provider payment and refund states. Parceler copies it through
 * Payment$$Parcelable, which builds it with the no-argument constructor and sets the public fields
 * directly. equals and hashCode look only at the card flag, tender, amount and tender name. Two
 * payments that differ only in receipts or states therefore count as equal.
 */
package fi.synemex.solmioqs.models.solmio;

import fi.synemex.solmioqs.models.mobilepay.MobilePayPaymentState;
import fi.synemex.solmioqs.models.mobilepay.MobilePayRefundState;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentState;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.parceler.Parcel;

@Parcel
public class Payment {

    public boolean isCardPayment;
    public boolean isCashPayment;
    public int tender;
    public BigDecimal payment_amount;
    public String tenderName;
    public String merchant_receipt;
    public String customer_receipt;
    public boolean signature_required;
    public String pan_masked_for_clerk;
    public String pan_masked_for_customer;
    public String payment_terminal_data;
    public String payment_terminal_service_provider;
    public String authorizationCode;
    public String referenceNumber;
    public String timeStamp;
    public String tidypay_card_token;
    public long unixTimeStamp;
    public String mobile_pay_id;
    public String mobile_pay_refund_id;
    public String idempotencyKey;
    public boolean isRefund;
    public boolean refunded;
    public String terminalId;
    public long terminalPaymentId;
    public String terminalDate;
    public String solralioTimeStamp;
    public String tidypay_account_id;

    public boolean getIsCardPayment() {
        return isCardPayment;
    }

    public boolean getIsCashPayment() {
        return isCashPayment;
    }


    public MobilePayPaymentState mobilePayPaymentState;
    public MobilePayRefundState mobilePayRefundState;
    public CyrazoMobilePayPaymentState cyrazoMobilePayPaymentState;
    public CyrazoMobilePayPaymentState cyrazoMobilePayRefundState;

    /**
     * Needed by Payment$$Parcelable.read, which creates an empty instance before filling its
     * fields.
     */
    public Payment() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Payment payment = (Payment) o;

        if (isCardPayment != payment.isCardPayment) return false;
        if (tender != payment.tender) return false;
        // payment_amount and tenderName are dereferenced here and in hashCode, so both must be
        // non-null. BigDecimal.equals also compares scale, so 5.0 and 5.00 are not equal.
        if (!payment_amount.equals(payment.payment_amount)) return false;
        return tenderName.equals(payment.tenderName);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so payments that are equal get the same hash.
        int result = (isCardPayment ? 1 : 0);
        result = 31 * result + tender;
        result = 31 * result + payment_amount.hashCode();
        result = 31 * result + tenderName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Payment{" +
                "isCardPayment=" + isCardPayment +
                "isCashPayment=" + isCashPayment +
                ", tender=" + tender +
                ", payment_amount=" + payment_amount +
                ", tenderName='" + tenderName + '\'' +
                ", merchant_receipt='" + merchant_receipt + '\'' +
                ", customer_receipt='" + customer_receipt + '\'' +
                ", signature_required=" + signature_required +
                ", pan_masked_for_clerk='" + pan_masked_for_clerk + '\'' +
                ", pan_masked_for_customer='" + pan_masked_for_customer + '\'' +
                ", payment_terminal_data='" + payment_terminal_data + '\'' +
                ", payment_terminal_service_provider='" + payment_terminal_service_provider + '\'' +
                ", authorizationCode='" + authorizationCode + '\'' +
                ", referenceNumber='" + referenceNumber + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", unixTimeStamp=" + unixTimeStamp +
                ", mobile_pay_refund_id='" + mobile_pay_refund_id + '\'' +
                ", idempotencyKey='" + idempotencyKey + '\'' +
                ", isRefund=" + isRefund +
                ", refunded=" + refunded +
                ", terminalPaymentId=" + terminalPaymentId +
                ", terminalDate='" + terminalDate + '\'' +
                ", solralioTimeStamp='" + solralioTimeStamp + '\'' +
                '}';
    }

    /**
     * Delegates with isCashPayment set to false.
     */
    public Payment(int tender, String tenderName, BigDecimal paymentAmount, boolean isCardPayment) {
        this(tender, tenderName, paymentAmount, isCardPayment, false);
    }

    public Payment(int tender, String tenderName, BigDecimal paymentAmount, boolean isCardPayment, boolean isCashPayment) {
        this.tender = tender;
        this.tenderName = tenderName;
        // Rounds to two decimals, half up: 12.345 becomes 12.35, 12.344 becomes 12.34, and 7
        // becomes 7.00. paymentAmount must not be null. The fixed scale keeps equals consistent
        // for amounts built through these constructors.
        this.payment_amount = paymentAmount.setScale(2, RoundingMode.HALF_UP);
        this.isCardPayment = isCardPayment;
        this.isCashPayment = isCashPayment;
    }
}
