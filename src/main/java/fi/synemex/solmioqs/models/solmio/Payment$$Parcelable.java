/*
 * Copies a Payment into and out of an Android Parcel, keeping Parceler's identity tracking so a
 * repeated reference within one parcel is written once and read back as one object. writeToParcel
 * and the CREATOR each open a new IdentityCollection and delegate to the static write and read.
 * Those two walk the fields in the same fixed order, which differs from the declaration order in
 * Payment. Any added or moved field must change both at the same place, or every later value is
 * read into the wrong field.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Payment$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.Payment>
{

    /**
     * Wrapped payment handed back by getParcel; it is whatever was given to the constructor.
     */
    private fi.synemex.solmioqs.models.solmio.Payment payment$$0;

    public final static Parcelable.Creator<Payment$$Parcelable> CREATOR = new Creator<Payment$$Parcelable>() {


        public Payment$$Parcelable createFromParcel(Parcel parcel) {
            return new Payment$$Parcelable(Payment$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Payment$$Parcelable[] newArray(int size) {
            return new Payment$$Parcelable[size] ;
        }

    }
    ;

    public Payment$$Parcelable(fi.synemex.solmioqs.models.solmio.Payment payment$$2) {
        this.payment$$0 = payment$$2;
    }

    @Override
    public fi.synemex.solmioqs.models.solmio.Payment getParcel() {
        return payment$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(payment$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.solmio.Payment payment, Parcel parcel, int flags, IdentityCollection parcelContext) {
        boolean flag$$0;
        // -1 means this payment was not yet written in this context; any other value is its
        // earlier identity and is written alone.
        int identity = parcelContext.getKey(payment);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity precedes the fields so read can register the object before filling it.
            parcel.writeInt(parcelContext.put(payment));
            parcel.writeString(payment.mobile_pay_id);
            parcel.writeString(payment.tenderName);
            parcel.writeString(payment.authorizationCode);
            parcel.writeString(payment.solralioTimeStamp);
            parcel.writeString(payment.customer_receipt);
            if (payment.signature_required) {
                flag$$0 = true;
            } else {
                flag$$0 = false;
            }
            // Booleans travel as ints, true as 1 and false as 0; read maps only 1 to true.
            parcel.writeInt(((flag$$0) == false ? 0 : 1));
            parcel.writeString(payment.terminalId);
            parcel.writeLong(payment.terminalPaymentId);
            boolean flag$$2 = payment.isCashPayment;
            int flag$$1;
            if (flag$$2) {
                flag$$1 = 1;
            } else {
                flag$$1 = 0;
            }
            parcel.writeInt(flag$$1);
            parcel.writeString(payment.merchant_receipt);
            parcel.writeString(payment.payment_terminal_service_provider);
            parcel.writeString(payment.referenceNumber);
            parcel.writeString(payment.pan_masked_for_clerk);
            parcel.writeString(payment.pan_masked_for_customer);
            if (payment.refunded) {
                flag$$0 = true;
            } else {
                flag$$0 = false;
            }
            parcel.writeInt(((flag$$0) == false ? 0 : 1));
            // Enums are written as their constant name, or as a null string when the field is
            // null. read turns the name back with Enum.valueOf, which throws
            // IllegalArgumentException for a name the enum no longer has.
            parcel.writeString((payment.cyrazoMobilePayPaymentState == null ? null : payment.cyrazoMobilePayPaymentState.name()));
            parcel.writeString((payment.cyrazoMobilePayRefundState == null ? null : payment.cyrazoMobilePayRefundState.name()));
            parcel.writeInt(payment.tender);
            parcel.writeString(payment.idempotencyKey);
            parcel.writeString((payment.mobilePayRefundState == null ? null : payment.mobilePayRefundState.name()));
            parcel.writeLong(payment.unixTimeStamp);
            // payment_amount goes through Java serialization, so the BigDecimal keeps its scale:
            // 10.50 comes back as 10.50, not 10.5.
            parcel.writeSerializable(payment.payment_amount);
            parcel.writeString((payment.mobilePayPaymentState == null ? null : payment.mobilePayPaymentState.name()));
            parcel.writeString(payment.mobile_pay_refund_id);
            parcel.writeString(payment.timeStamp);
            boolean flag$$3 = payment.isCardPayment;
            if (flag$$3) {
                flag$$1 = 1;
            } else {
                flag$$1 = 0;
            }
            parcel.writeInt(flag$$1);
            parcel.writeString(payment.payment_terminal_data);
            boolean flag$$4 = payment.isRefund;
            if (flag$$4) {
                flag$$1 = 1;
            } else {
                flag$$1 = 0;
            }
            parcel.writeInt(flag$$1);
            parcel.writeString(payment.terminalDate);
            parcel.writeString(payment.tidypay_account_id);
            parcel.writeString(payment.tidypay_card_token);
        }
    }

    public static fi.synemex.solmioqs.models.solmio.Payment read(Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            // A reserved identity marks a payment whose read has begun but not ended; meeting it
            // again means a loop, and reading stops with an exception.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((fi.synemex.solmioqs.models.solmio.Payment) parcelContext.get(identity));
        }
        // The empty instance is registered under a reserved id before its fields are read, which
        // is what the loop check relies on.
        int id = parcelContext.reserve();
        fi.synemex.solmioqs.models.solmio.Payment payment = new fi.synemex.solmioqs.models.solmio.Payment();
        parcelContext.put(id, payment);
        payment.mobile_pay_id = parcel.readString();
        payment.tenderName = parcel.readString();
        payment.authorizationCode = parcel.readString();
        payment.solralioTimeStamp = parcel.readString();
        payment.customer_receipt = parcel.readString();
        // Each read call must mirror the matching write in type and position; a mismatch shifts
        // all later fields.
        payment.signature_required = ((parcel.readInt() == 1) ? true : false);
        payment.terminalId = parcel.readString();
        payment.terminalPaymentId = parcel.readLong();
        payment.isCashPayment = ((parcel.readInt() == 1) ? true : false);
        payment.merchant_receipt = parcel.readString();
        payment.payment_terminal_service_provider = parcel.readString();
        payment.referenceNumber = parcel.readString();
        payment.pan_masked_for_clerk = parcel.readString();
        payment.pan_masked_for_customer = parcel.readString();
        payment.refunded = ((parcel.readInt() == 1) ? true : false);
        String s$$0 = parcel.readString();
        // A null string read back means the state was null when written.
        payment.cyrazoMobilePayPaymentState = ((s$$0 != null) ? (Enum.valueOf(fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentState.class, s$$0)) : null);
        String s$$1 = parcel.readString();
        // The enum class passed here matches the declared type of cyrazoMobilePayRefundState in
        // Payment.
        payment.cyrazoMobilePayRefundState = ((s$$1 != null) ? (Enum.valueOf(fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentState.class, s$$1)) : null);
        payment.tender = parcel.readInt();
        payment.idempotencyKey = parcel.readString();
        String s$$2 = parcel.readString();
        payment.mobilePayRefundState = ((s$$2 != null) ? (Enum.valueOf(fi.synemex.solmioqs.models.mobilepay.MobilePayRefundState.class, s$$2)) : null);
        payment.unixTimeStamp = parcel.readLong();
        // The cast assumes the serialized object is the BigDecimal that write placed at this
        // position.
        payment.payment_amount = ((BigDecimal) parcel.readSerializable());
        String s$$3 = parcel.readString();
        payment.mobilePayPaymentState = ((s$$3 != null) ? (Enum.valueOf(fi.synemex.solmioqs.models.mobilepay.MobilePayPaymentState.class, s$$3)) : null);
        payment.mobile_pay_refund_id = parcel.readString();
        payment.timeStamp = parcel.readString();
        payment.isCardPayment = ((parcel.readInt() == 1) ? true : false);
        payment.payment_terminal_data = parcel.readString();
        payment.isRefund = ((parcel.readInt() == 1) ? true : false);
        payment.terminalDate = parcel.readString();
        payment.tidypay_account_id = parcel.readString();
        payment.tidypay_card_token = parcel.readString();
        // Registering under the stream's identity lets later back-references in the same parcel
        // resolve to this instance.
        parcelContext.put(identity, payment);
        return payment;
    }

}
