/*
 * Moves a DiscountModel through an Android Parcel. write puts an identity key first and then, only
 * for an instance not yet seen, writes the predefined-discount fields followed by the fields
 * shared with other product models. read pulls the same sequence back in the same order. A shared
 * IdentityCollection makes a repeated instance cost a single key, and CREATOR starts a fresh
 * collection for each top-level read, just as writeToParcel does for each write.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
/**
 * Field order must match read exactly: the three discount fields first, then price, name,
 * description, couponTags, id, shortName, barcode, stamp.
 */
public class DiscountModel$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The wrapped instance, returned by getParcel.
     */
    private DiscountModel discountModel$$0;

    public DiscountModel$$Parcelable(fi.synemex.solmioqs.models.DiscountModel discountModel$$2) { discountModel$$0 = discountModel$$2; }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each top-level write gets its own key space, which the fresh collection in
        // createFromParcel mirrors.
        DiscountModel$$Parcelable.write(discountModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.DiscountModel discountModel$$1, android.os.Parcel parcel$$1, int flags$$0, final IdentityCollection parcelContext$$0) {
        // -1 means this instance has not been written in this pass; any other value is written
        // alone as a back-reference.
        int id$$1 = parcelContext$$0.getKey(discountModel$$1);
        if (id$$1 != -1) {
            parcel$$1.writeInt(id$$1);
        } else {
            // put registers the instance and returns its new key, which is written ahead of the
            // fields.
            parcel$$1.writeInt(parcelContext$$0.put(discountModel$$1)); 
            parcel$$1.writeString(discountModel$$1.predefinedDiscountCode);
            parcel$$1.writeString(discountModel$$1.predefinedDiscountName);
            // Nullable Long encoding: -1 for null, otherwise 1 followed by the value; 7 becomes 1,
            // 7L.
            if (discountModel$$1.predefinedDiscount == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(((long)discountModel$$1.predefinedDiscount));
            }
            // The price is serialized as an object, and read casts it back to BigDecimal.
            parcel$$1.writeSerializable(discountModel$$1.price);
            parcel$$1.writeString(discountModel$$1.name);
            parcel$$1.writeString(discountModel$$1.description);
            parcel$$1.writeString(discountModel$$1.couponTags);
            if (discountModel$$1.id == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(((long)discountModel$$1.id));
            }
            parcel$$1.writeString(discountModel$$1.shortName);
            parcel$$1.writeString(discountModel$$1.barcode);
            parcel$$1.writeString(discountModel$$1.stamp);
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public fi.synemex.solmioqs.models.DiscountModel getParcel() { return discountModel$$0; }

    public static final Parcelable.Creator<DiscountModel$$Parcelable> CREATOR = new Parcelable.Creator<DiscountModel$$Parcelable>() {
        @Override
        public DiscountModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) { return new DiscountModel$$Parcelable(read(parcel$$3, new IdentityCollection())); }

        @Override
        public DiscountModel$$Parcelable[] newArray(int size) { return new DiscountModel$$Parcelable[size]; }
    };

    /**
     * Reads the fields in the same order write emitted them; a mismatch shifts every later read.
     */
    public static fi.synemex.solmioqs.models.DiscountModel read(android.os.Parcel parcel$$4, final IdentityCollection parcelContext$$1) {
        int id$$3 = parcel$$4.readInt();
        // If a accepts the leading int, no fields are read and the object comes from b. If d is
        // true there, ParcelerRuntimeException is thrown.
        if (parcelContext$$1.containsKey(id$$3)) {
            if (parcelContext$$1.isReserved(id$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((fi.synemex.solmioqs.models.DiscountModel) parcelContext$$1.get(id$$3));
        }
        // The reserved key is filled with the empty instance before its fields are read, so a
        // reference to it met during reading resolves to this object.
        int id$$2 = parcelContext$$1.reserve();
        fi.synemex.solmioqs.models.DiscountModel discountModel$$3 = new fi.synemex.solmioqs.models.DiscountModel();
        parcelContext$$1.put(id$$2, discountModel$$3);
        discountModel$$3.predefinedDiscountCode = parcel$$4.readString();
        discountModel$$3.predefinedDiscountName = parcel$$4.readString();
        Long long1$$0;
        int int$0$$0 = parcel$$4.readInt();
        // A negative flag means write saw a null predefinedDiscount, and no long follows.
        if (int$0$$0 < 0) {
            long1$$0 = null;
        } else {
            long1$$0 = ((Long.valueOf(parcel$$4.readLong())));
        }
        discountModel$$3.predefinedDiscount = long1$$0;
        discountModel$$3.price = (java.math.BigDecimal)parcel$$4.readSerializable();
        discountModel$$3.name = parcel$$4.readString();
        discountModel$$3.description = parcel$$4.readString();
        discountModel$$3.couponTags = parcel$$4.readString();
        Long long1$$1;
        int int$1$$0 = parcel$$4.readInt();
        // The same null-flag scheme applies to id.
        if (int$1$$0 < 0) {
            long1$$1 = null;
        } else {
            long1$$1 = ((Long.valueOf(parcel$$4.readLong())));
        }
        discountModel$$3.id = long1$$1;
        discountModel$$3.shortName = parcel$$4.readString();
        discountModel$$3.barcode = parcel$$4.readString();
        discountModel$$3.stamp = parcel$$4.readString();
        // Stores the completed object under the key read from the stream for later back-references
        // in this parcel.
        parcelContext$$1.put(id$$3, discountModel$$3);
        return discountModel$$3;
    }
}
