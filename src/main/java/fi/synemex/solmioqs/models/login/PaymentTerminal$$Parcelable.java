/*
 * Moves a PaymentTerminal through an Android Parcel in the field order name, device_type, id,
 * kiosk. Write and read keep that order exactly. The kiosk field is a plain int, so no nested
 * Kiosk is written here. A shared IdentityCollection lets PosDevice$$Parcelable write a terminal
 * once and then refer to it by key. CREATOR and writeToParcel each start from a fresh collection.
 */
package fi.synemex.solmioqs.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class PaymentTerminal$$Parcelable implements Parcelable, ParcelWrapper<PaymentTerminal> {

    private PaymentTerminal paymentTerminal$$0;

    public static final Creator<PaymentTerminal$$Parcelable> CREATOR = new Creator<PaymentTerminal$$Parcelable>() {
        @Override public PaymentTerminal$$Parcelable createFromParcel(Parcel parcel) {
            return new PaymentTerminal$$Parcelable(PaymentTerminal$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override public PaymentTerminal$$Parcelable[] newArray(int size) {
            return new PaymentTerminal$$Parcelable[size];
        }
    };

    public PaymentTerminal$$Parcelable(PaymentTerminal paymentTerminal$$2) {
        paymentTerminal$$0 = paymentTerminal$$2;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(paymentTerminal$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PaymentTerminal paymentTerminal$$2, Parcel parcel, int flags, IdentityCollection parcelContext) {
        // If this instance was already written in the same context, only its key goes out. For
        // example, writing the same terminal twice yields one full record followed by a lone int.
        int i = parcelContext.getKey(paymentTerminal$$2);
        if (i != -1) {
            parcel.writeInt(i);
            return;
        }
        // The key from put comes first, and read uses it to spot back-references.
        parcel.writeInt(parcelContext.put(paymentTerminal$$2));
        parcel.writeString(paymentTerminal$$2.name);
        parcel.writeString(paymentTerminal$$2.device_type);
        parcel.writeInt(paymentTerminal$$2.id);
        parcel.writeInt(paymentTerminal$$2.kiosk);
    }

    @Override public int describeContents() { return 0; }

    @Override public PaymentTerminal getParcel() {
        return paymentTerminal$$0;
    }

    public static PaymentTerminal read(Parcel parcel, IdentityCollection parcelContext) {
        PaymentTerminal paymentTerminal$$1;
        int istance__ = parcel.readInt();

        // An existing key returns the stored terminal. A key that is reserved but not yet filled
        // means a construction loop, which aborts with ParcelerRuntimeException.
        if (parcelContext.containsKey(istance__)) {
            if (parcelContext.isReserved(istance__)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue. " +
                                " This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                );
            }
            return (PaymentTerminal) parcelContext.get(istance__);
        }

        // Reserving an id before reading the fields registers the object while it is being filled.
        // The final put maps the stream's key to the finished terminal.
        int reservedId$$ = parcelContext.reserve();
        PaymentTerminal paymentTerminal$$2 = new PaymentTerminal();
        parcelContext.put(reservedId$$, paymentTerminal$$2);
        paymentTerminal$$2.name = parcel.readString();
        paymentTerminal$$2.device_type = parcel.readString();
        paymentTerminal$$2.id = parcel.readInt();
        paymentTerminal$$2.kiosk = parcel.readInt();
        parcelContext.put(istance__, paymentTerminal$$2);
        paymentTerminal$$1 = paymentTerminal$$2;
        return paymentTerminal$$1;
    }
}
