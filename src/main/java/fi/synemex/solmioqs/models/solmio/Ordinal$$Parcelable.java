/*
 * Lets an Ordinal travel through an Android Parcel using Parceler's identity tracking.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and hand off to the static
 * write and read. Those two must agree on one order: an identity int, then location_type, then
 * ordinal. An instance already seen in the same context is written as its identity alone and read
 * back as the same object, so shared references survive the round trip.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Ordinal$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.Ordinal>
{

    private fi.synemex.solmioqs.models.solmio.Ordinal ordinal$$0;

    /**
     * Android finds this field by name to rebuild wrappers; each createFromParcel uses its own
     * IdentityCollection, so identities never carry over from one parcel to another.
     */
    public final static Parcelable.Creator<Ordinal$$Parcelable> CREATOR = new Creator<Ordinal$$Parcelable>() {


        public Ordinal$$Parcelable createFromParcel(Parcel parcel) {
            return new Ordinal$$Parcelable(Ordinal$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Ordinal$$Parcelable[] newArray(int size) {
            return new Ordinal$$Parcelable[size] ;
        }

    }
    ;

    public Ordinal$$Parcelable(fi.synemex.solmioqs.models.solmio.Ordinal ordinal$$0) {
        this.ordinal$$0 = ordinal$$0;
    }

    @Override
    public fi.synemex.solmioqs.models.solmio.Ordinal getParcel() {
        return ordinal$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(ordinal$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.solmio.Ordinal ordinal, Parcel parcel, int flags, IdentityCollection parcelContext) {
        // getKey gives -1 for an instance not yet written in this context; otherwise only its
        // earlier identity is written.
        int identity = parcelContext.getKey(ordinal);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new identity, which goes first so read
            // can match it before any field.
            parcel.writeInt(parcelContext.put(ordinal));
            parcel.writeString(ordinal.location_type);
            parcel.writeInt(ordinal.ordinal);
        }
    }

    public static fi.synemex.solmioqs.models.solmio.Ordinal read(Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            // A reserved identity belongs to an object that read has started but not finished, so
            // reaching it again means a reference loop.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((fi.synemex.solmioqs.models.solmio.Ordinal) parcelContext.get(identity));
        }
        // The placeholder is registered before any field is read, which is what lets the loop
        // check above catch a cycle.
        int id = parcelContext.reserve();
        fi.synemex.solmioqs.models.solmio.Ordinal ordinal = new fi.synemex.solmioqs.models.solmio.Ordinal();
        parcelContext.put(id, ordinal);
        ordinal.location_type = parcel.readString();
        ordinal.ordinal = parcel.readInt();
        // Storing under the stream's identity lets later back-references in the same parcel return
        // this same instance.
        parcelContext.put(identity, ordinal);
        return ordinal;
    }

}
