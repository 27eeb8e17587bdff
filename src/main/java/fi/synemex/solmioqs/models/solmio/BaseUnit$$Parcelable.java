/*
 * Wraps a BaseUnit as an Android Parcelable, with static write and read that share an
 * IdentityCollection so repeated references to one unit are stored once as an identity int. Both
 * sides use the field order symbol, name, id, and it must stay aligned.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class BaseUnit$$Parcelable
    implements Parcelable, ParcelWrapper
{

    private BaseUnit baseUnit;

    public BaseUnit$$Parcelable(BaseUnit unit) {
        baseUnit = unit;
    }

    /**
     * Zero: no file descriptors or other special objects in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(baseUnit, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity and then the three fields; a unit already in the context gets only its
     * identity.
     */
    public static void write(BaseUnit unit, Parcel parcel, int flags, IdentityCollection context) {
        // An instance already written is stored only as its identity
        int existing = context.getKey(unit);
        if (existing != -1) {
            parcel.writeInt(existing);
            return;
        }
        int identity = context.put(unit);
        parcel.writeInt(identity);
        parcel.writeString(unit.symbol);
        parcel.writeString(unit.name);
        parcel.writeInt(unit.id);
    }

    public BaseUnit getParcel() {
        return baseUnit;
    }

    /**
     * Required by Android under this exact name; each unmarshal starts an empty identity context.
     */
    public static final Creator<BaseUnit$$Parcelable> CREATOR = new Creator<BaseUnit$$Parcelable>() {
        public BaseUnit$$Parcelable createFromParcel(Parcel parcel) {
            return new BaseUnit$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BaseUnit$$Parcelable[] newArray(int size) {
            return new BaseUnit$$Parcelable[size];
        }
    };

    @SuppressWarnings("unchecked")
    public static BaseUnit read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        // Known identity: return the instance already read, unless it is still being built
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
            return ((BaseUnit) context.get(identity));
        }
        // Registering the bare instance before reading fields, then under the parcel identity,
        // lets later references in the same context return this same object.
        int reserved = context.reserve();
        BaseUnit unit = new BaseUnit();
        context.put(reserved, unit);
        unit.symbol = parcel.readString();
        unit.name = parcel.readString();
        unit.id = parcel.readInt();
        context.put(identity, unit);
        return unit;
    }
}
