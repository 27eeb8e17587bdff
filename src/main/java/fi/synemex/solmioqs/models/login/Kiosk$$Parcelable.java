/*
 * Wraps a Kiosk so it can pass through an Android Parcel, writing and reading its name and then
 * its id. The static write and read methods share an IdentityCollection, so a Kiosk nested in
 * another object, such as PosDevice, is written in full once and after that only as its integer
 * key. CREATOR calls read with a fresh collection, and writeToParcel calls write the same way.
 * Both sides must keep the same field order.
 */
package fi.synemex.solmioqs.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Kiosk$$Parcelable implements Parcelable, ParcelWrapper<Kiosk> {

    private Kiosk kiosk$$0;

    public static final Creator<Kiosk$$Parcelable> CREATOR = new Creator<Kiosk$$Parcelable>() {
        @Override public Kiosk$$Parcelable createFromParcel(Parcel parcel) {
            return new Kiosk$$Parcelable(Kiosk$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override public Kiosk$$Parcelable[] newArray(int size) {
            return new Kiosk$$Parcelable[size];
        }
    };

    public Kiosk$$Parcelable(Kiosk kiosk$$2) {
        kiosk$$0 = kiosk$$2;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        write(kiosk$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Kiosk kiosk$$2, Parcel parcel, int flags, IdentityCollection parcelContext) {
        // A Kiosk already written in this context is written as its key alone. The -1 check marks
        // an unseen instance.
        int i = parcelContext.getKey(kiosk$$2);
        if (i != -1) {
            parcel.writeInt(i);
            return;
        }
        // The new key is written before the fields so that read can tell a full record from a
        // back-reference.
        parcel.writeInt(parcelContext.put(kiosk$$2));
        parcel.writeString(kiosk$$2.name);
        parcel.writeInt(kiosk$$2.id);
    }

    @Override public int describeContents() { return 0; }

    @Override public Kiosk getParcel() {
        return kiosk$$0;
    }

    public static Kiosk read(Parcel parcel, IdentityCollection parcelContext) {
        Kiosk kiosk$$1;
        int istance__ = parcel.readInt();

        // A known key is a back-reference. If that key is still only reserved, the object is half
        // built, so the loop cannot be resolved and reading stops.
        if (parcelContext.containsKey(istance__)) {
            if (parcelContext.isReserved(istance__)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue. " +
                                " This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                );
            }
            return (Kiosk) parcelContext.get(istance__);
        }

        // The new instance is held under a reserved id while its fields are read, then stored
        // under the key from the stream once complete.
        int reservedId$$ = parcelContext.reserve();
        Kiosk kiosk$$2 = new Kiosk();
        parcelContext.put(reservedId$$, kiosk$$2);
        kiosk$$2.name = parcel.readString();
        kiosk$$2.id = parcel.readInt();
        parcelContext.put(istance__, kiosk$$2);
        kiosk$$1 = kiosk$$2;
        return kiosk$$1;
    }
}
