/*
 * Wraps a CustomProductModel so it can be passed through an Android Parcel. write emits an
 * identity key and then, the first time an instance is seen, every field in a fixed order. read
 * consumes that same sequence to rebuild the object, so any change to one field order must be made
 * to the other. Both methods pass one IdentityCollection down to Ordinal$$Parcelable, so an
 * instance that appears again in the same graph is encoded only as its key. CREATOR is the
 * receiving-side entry point, and writeToParcel is the sending-side one.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class CustomProductModel$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The wrapped instance, returned by getParcel and serialized by writeToParcel.
     */
    private CustomProductModel customProductModel$$0;

    public CustomProductModel$$Parcelable(fi.synemex.solmioqs.models.CustomProductModel customProductModel$$2) { customProductModel$$0 = customProductModel$$2; }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A fresh IdentityCollection per top-level write numbers keys from scratch;
        // createFromParcel also starts a fresh one, so keys on both sides line up.
        CustomProductModel$$Parcelable.write(customProductModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.CustomProductModel customProductModel$$1, android.os.Parcel parcel$$1, int flags$$0, final IdentityCollection parcelContext$$0) {
        // getKey yields -1 for an instance not yet written in this pass; a known instance is
        // written as its key alone, and read resolves it through its containsKey branch.
        int id$$1 = parcelContext$$0.getKey(customProductModel$$1);
        if (id$$1 != -1) {
            parcel$$1.writeInt(id$$1);
        } else {
            // The new key is written before any field, so a nested reference back to this object
            // (for example from an Ordinal) is encoded as that key instead of recursing.
            parcel$$1.writeInt(parcelContext$$0.put(customProductModel$$1)); 
            // Lists are encoded as -1 for null, otherwise as the size followed, per element, by a
            // flag int (-1 for null, 1 for present) and the long; [5, null] becomes 2, 1, 5L, -1.
            if (customProductModel$$1.productGroups == null) {
                parcel$$1.writeInt(-1);
            } else {
                int size$$3 = customProductModel$$1.productGroups.size();
                parcel$$1.writeInt(size$$3);
                for (Long item$$2 : customProductModel$$1.productGroups) {
                    if (item$$2 == null) {
                        parcel$$1.writeInt(-1);
                    } else {
                        parcel$$1.writeInt(1);
                        parcel$$1.writeLong(((long)item$$2));
                    }
                }
            }
            parcel$$1.writeString(customProductModel$$1.image);
            parcel$$1.writeInt(customProductModel$$1.backgroundColor);
            parcel$$1.writeLong(customProductModel$$1.productId);
            parcel$$1.writeString(customProductModel$$1.baseUnitSymbol);
            parcel$$1.writeSerializable(customProductModel$$1.vatRate);
            // Booleans go out as 1 or 0, and read treats only 1 as true.
            parcel$$1.writeInt(customProductModel$$1.adjustablePricing ? 1 : 0);
            // The discount goes through writeParcelable, which is not given parcelContext$$0, so
            // it does not share identity keys with this object.
            parcel$$1.writeParcelable(customProductModel$$1.discount, flags$$0);
            if (customProductModel$$1.ordinals == null) {
                parcel$$1.writeInt(-1);
            } else {
                int size$$4 = customProductModel$$1.ordinals.size();
                parcel$$1.writeInt(size$$4);
                // Each Ordinal is written with the same context, so an Ordinal seen earlier in the
                // graph is written as its key only.
                for (fi.synemex.solmioqs.models.solmio.Ordinal item$$3 : customProductModel$$1.ordinals) {
                    fi.synemex.solmioqs.models.solmio.Ordinal$$Parcelable.write(item$$3, parcel$$1, flags$$0, parcelContext$$0);
                }
            }
            parcel$$1.writeInt(customProductModel$$1.vatLevel);
            parcel$$1.writeString(customProductModel$$1.baseUnitName);
            parcel$$1.writeString(customProductModel$$1.pluCode);
            parcel$$1.writeInt(customProductModel$$1.baseUnit);
            parcel$$1.writeInt(customProductModel$$1.decimalQuantities ? 1 : 0);
            parcel$$1.writeSerializable(customProductModel$$1.price);
            parcel$$1.writeString(customProductModel$$1.name);
            parcel$$1.writeString(customProductModel$$1.description);
            parcel$$1.writeString(customProductModel$$1.couponTags);
            // The nullable id uses the same flag-then-value scheme as the list elements.
            if (customProductModel$$1.id == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(((long)customProductModel$$1.id));
            }
            parcel$$1.writeString(customProductModel$$1.shortName);
            parcel$$1.writeString(customProductModel$$1.barcode);
            parcel$$1.writeString(customProductModel$$1.stamp);
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public fi.synemex.solmioqs.models.CustomProductModel getParcel() { return customProductModel$$0; }

    public static final Parcelable.Creator<CustomProductModel$$Parcelable> CREATOR = new Parcelable.Creator<CustomProductModel$$Parcelable>() {
        @Override
        public CustomProductModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) { return new CustomProductModel$$Parcelable(read(parcel$$3, new IdentityCollection())); }

        @Override
        public CustomProductModel$$Parcelable[] newArray(int size) { return new CustomProductModel$$Parcelable[size]; }
    };

    /**
     * Reverses write field for field; the parcel must have been produced by write, or the reads
     * drift out of step.
     */
    public static fi.synemex.solmioqs.models.CustomProductModel read(android.os.Parcel parcel$$4, final IdentityCollection parcelContext$$1) {
        int id$$3 = parcel$$4.readInt();
        // If a accepts the leading int, no fields are read and the object comes from b. If d also
        // holds there, ParcelerRuntimeException is thrown with the instance-loop message.
        if (parcelContext$$1.containsKey(id$$3)) {
            if (parcelContext$$1.isReserved(id$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((fi.synemex.solmioqs.models.CustomProductModel) parcelContext$$1.get(id$$3));
        }
        // The slot is reserved and then filled with the still-empty instance before any field is
        // read, so a nested reference to this object met while reading Ordinals gets this instance
        // back.
        int id$$2 = parcelContext$$1.reserve();
        fi.synemex.solmioqs.models.CustomProductModel customProductModel$$3 = new fi.synemex.solmioqs.models.CustomProductModel();
        parcelContext$$1.put(id$$2, customProductModel$$3);
        int size$$0 = parcel$$4.readInt();
        java.util.ArrayList<Long> list$$0;
        // A negative size is the -1 marker written for a null list, so null is kept apart from an
        // empty list.
        if (size$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<Long>(size$$0); 
            {
                int int$$1$$0 = 0;
                while (int$$1$$0 < size$$0) {
                    Long long1$$0;
                    int int$0$$0$$0 = parcel$$4.readInt();
                    // A negative flag marks a null element; otherwise the following long is boxed.
                    if (int$0$$0$$0 < 0) {
                        long1$$0 = null;
                    } else {
                        long1$$0 = ((Long.valueOf(parcel$$4.readLong())));
                    }
                    list$$0 .add(long1$$0);
                    int$$1$$0++;
                }
            }
        }
        customProductModel$$3.productGroups = list$$0;
        customProductModel$$3.image = parcel$$4.readString();
        customProductModel$$3.backgroundColor = parcel$$4.readInt();
        customProductModel$$3.productId = parcel$$4.readLong();
        customProductModel$$3.baseUnitSymbol = parcel$$4.readString();
        customProductModel$$3.vatRate = (java.math.BigDecimal)parcel$$4.readSerializable();
        customProductModel$$3.adjustablePricing = parcel$$4.readInt() == 1;
        // The class loader of this class is used to resolve the class recorded by writeParcelable.
        customProductModel$$3.discount = parcel$$4.readParcelable(CustomProductModel$$Parcelable.class.getClassLoader());
        int size$$1 = parcel$$4.readInt();
        java.util.ArrayList<fi.synemex.solmioqs.models.solmio.Ordinal> list$$1;
        if (size$$1 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<fi.synemex.solmioqs.models.solmio.Ordinal>(size$$1); 
            {
                int int$$0 = 0;
                while (int$$0 < size$$1) {
                    fi.synemex.solmioqs.models.solmio.Ordinal ordinal$$0;
                    // Ordinals are read with the shared context, so a repeated key yields the
                    // instance already rebuilt.
                    ordinal$$0 = fi.synemex.solmioqs.models.solmio.Ordinal$$Parcelable.read(parcel$$4, parcelContext$$1);
                    list$$1 .add(ordinal$$0);
                    int$$0++;
                }
            }
        }
        customProductModel$$3.ordinals = list$$1;
        customProductModel$$3.vatLevel = parcel$$4.readInt();
        customProductModel$$3.baseUnitName = parcel$$4.readString();
        customProductModel$$3.pluCode = parcel$$4.readString();
        customProductModel$$3.baseUnit = parcel$$4.readInt();
        customProductModel$$3.decimalQuantities = parcel$$4.readInt() == 1;
        customProductModel$$3.price = (java.math.BigDecimal)parcel$$4.readSerializable();
        customProductModel$$3.name = parcel$$4.readString();
        customProductModel$$3.description = parcel$$4.readString();
        customProductModel$$3.couponTags = parcel$$4.readString();
        Long long1$$1;
        int int$1$$0$$0 = parcel$$4.readInt();
        // The flag for the nullable id: negative means null, and any other value means a long
        // follows.
        if (int$1$$0$$0 < 0) {
            long1$$1 = null;
        } else {
            long1$$1 = ((Long.valueOf(parcel$$4.readLong())));
        }
        customProductModel$$3.id = long1$$1;
        customProductModel$$3.shortName = parcel$$4.readString();
        customProductModel$$3.barcode = parcel$$4.readString();
        customProductModel$$3.stamp = parcel$$4.readString();
        // Registers the finished object under the key taken from the stream, so any later
        // occurrence of that key in this parcel resolves to it.
        parcelContext$$1.put(id$$3, customProductModel$$3);
        return customProductModel$$3;
    }
}
