/*
 * Moves a PosDevice through an Android Parcel. Scalars are written in a fixed order, and the
 * nested Kiosk and PaymentTerminal are written inline by their own static write and read methods.
 * All three share one IdentityCollection, so a nested object already seen is written as its key
 * only. Booleans travel as ints. write and read must list the fields in the same order, or every
 * later value is read into the wrong field.
 */
package fi.synemex.solmioqs.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class PosDevice$$Parcelable implements Parcelable, ParcelWrapper<PosDevice> {

    private PosDevice posDevice$$0;

    public static final Creator<PosDevice$$Parcelable> CREATOR = new Creator<PosDevice$$Parcelable>() {
        @Override public PosDevice$$Parcelable createFromParcel(Parcel parcel) {
            return new PosDevice$$Parcelable(PosDevice$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override public PosDevice$$Parcelable[] newArray(int size) {
            return new PosDevice$$Parcelable[size];
        }
    };

    public PosDevice$$Parcelable(PosDevice posDevice$$2) {
        posDevice$$0 = posDevice$$2;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(posDevice$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(PosDevice posDevice$$2, Parcel parcel, int flags, IdentityCollection parcelContext) {
        // A device already written in this context is written as its key alone.
        int i = parcelContext.getKey(posDevice$$2);
        if (i != -1) {
            parcel.writeInt(i);
            return;
        }
        parcel.writeInt(parcelContext.put(posDevice$$2));
        // Booleans are written as 1 or 0. read maps only 1 to true, so any other int becomes
        // false.
        parcel.writeInt(posDevice$$2.has_active_license ? 1 : 0);
        // The Kiosk is written in place with the same context. If this Kiosk instance was written
        // earlier, only its key appears here.
        Kiosk$$Parcelable.write(posDevice$$2.kiosk_object, parcel, flags, parcelContext);
        parcel.writeInt(posDevice$$2.payment_terminal);
        parcel.writeString(posDevice$$2.installation_uuid);
        parcel.writeString(posDevice$$2.serial_number);
        parcel.writeString(posDevice$$2.last_transaction_date);
        parcel.writeInt(posDevice$$2.use_change_calculator ? 1 : 0);
        parcel.writeString(posDevice$$2.mac_address);
        parcel.writeString(posDevice$$2.name);
        parcel.writeInt(posDevice$$2.print_merchant_receipt ? 1 : 0);
        parcel.writeInt(posDevice$$2.id);
        parcel.writeInt(posDevice$$2.kiosk);
        // The terminal object is written last, after the numeric kiosk id, and read must take it
        // at the same point.
        PaymentTerminal$$Parcelable.write(posDevice$$2.payment_terminal_object, parcel, flags, parcelContext);
    }

    @Override public int describeContents() { return 0; }

    @Override public PosDevice getParcel() {
        return posDevice$$0;
    }

    @SuppressWarnings("unchecked")
    public static PosDevice read(Parcel parcel, IdentityCollection parcelContext) {
        PosDevice posDevice$$1;
        int istance__ = parcel.readInt();

        // A known key returns the cached device. A key that is reserved but still unfilled means a
        // loop and throws.
        if (parcelContext.containsKey(istance__)) {
            if (parcelContext.isReserved(istance__)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue. " +
                                " This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                );
            }
            return (PosDevice) parcelContext.get(istance__);
        }

        // The device is registered under a reserved id before its nested objects are read, so they
        // are read while it is still being built.
        int reservedId$$ = parcelContext.reserve();
        PosDevice posDevice$$2 = new PosDevice();
        parcelContext.put(reservedId$$, posDevice$$2);
        posDevice$$2.has_active_license = parcel.readInt() == 1;
        // Reads a full Kiosk record or, if the stream holds a key already in this context, reuses
        // that instance.
        posDevice$$2.kiosk_object = Kiosk$$Parcelable.read(parcel, parcelContext);
        posDevice$$2.payment_terminal = parcel.readInt();
        posDevice$$2.installation_uuid = parcel.readString();
        posDevice$$2.serial_number = parcel.readString();
        posDevice$$2.last_transaction_date = parcel.readString();
        posDevice$$2.use_change_calculator = parcel.readInt() == 1;
        posDevice$$2.mac_address = parcel.readString();
        posDevice$$2.name = parcel.readString();
        posDevice$$2.print_merchant_receipt = parcel.readInt() == 1;
        posDevice$$2.id = parcel.readInt();
        posDevice$$2.kiosk = parcel.readInt();
        posDevice$$2.payment_terminal_object = PaymentTerminal$$Parcelable.read(parcel, parcelContext);
        // Once complete, the device is stored under its stream key for later back-references.
        parcelContext.put(istance__, posDevice$$2);
        posDevice$$1 = posDevice$$2;
        return posDevice$$1;
    }
}
