/*
 * Lets a MerchantReceipt travel through an Android Parcel by copying its two flags and its text.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to
 * the static write and read, which PurchaseResponse$$Parcelable also calls with a shared
 * collection. An object goes out as an int index plus its fields, or as the index alone once the
 * collection has seen it. read must take the values in the same order write puts them out.
 */
package fi.synemex.solmioqs.models.cpt;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class MerchantReceipt$$Parcelable
            implements Parcelable, ParcelWrapper
{

    /**
     * Wrapped receipt, set by the constructor and returned unchanged by getParcel.
     */
    private fi.synemex.solmioqs.models.cpt.MerchantReceipt merchantReceipt$$0;

    public MerchantReceipt$$Parcelable(fi.synemex.solmioqs.models.cpt.MerchantReceipt p$$0)
    {
        merchantReceipt$$0 = p$$0;
    }

    public static final Parcelable.Creator<MerchantReceipt$$Parcelable> CREATOR =
                new Parcelable.Creator<MerchantReceipt$$Parcelable>()
    {
        @Override
        public MerchantReceipt$$Parcelable createFromParcel(Parcel in$$0)
        {
            return new MerchantReceipt$$Parcelable(MerchantReceipt$$Parcelable.read(in$$0, new IdentityCollection()));
        }

        @Override
        public MerchantReceipt$$Parcelable[] newArray(int size)
        {
            return new MerchantReceipt$$Parcelable[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out$$0, int flags)
    {
        MerchantReceipt$$Parcelable.write(merchantReceipt$$0, out$$0, flags, new IdentityCollection());
    }

    /**
     * Returns the earlier object when the first int is an index already in the collection, and
     * throws when that index is only reserved, because the object is still under construction.
     * Otherwise it builds a new receipt from the next three values.
     */
    public static fi.synemex.solmioqs.models.cpt.MerchantReceipt read(Parcel in$$0, IdentityCollection context$$0)
    {
        int index$$2 = in$$0.readInt();
        if (context$$0.containsKey(index$$2) == true)
        {
            if (context$$0.isReserved(index$$2) == true)
            {
                throw new ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                    "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (fi.synemex.solmioqs.models.cpt.MerchantReceipt) context$$0.get(index$$2);
        }

        // Reserve an id first; it must be added to the map before any other reads from the Parcel
        int id$$1 = context$$0.reserve();
        fi.synemex.solmioqs.models.cpt.MerchantReceipt merchantReceipt$$1 = new fi.synemex.solmioqs.models.cpt.MerchantReceipt();
        context$$0.put(id$$1, merchantReceipt$$1);
        // Booleans travel as ints. Only 1 reads as true and any other value, such as 0 or 2, reads
        // as false.
        boolean z0$$0 = in$$0.readInt() == 1 ? true : false;
        merchantReceipt$$1.id_check_required = z0$$0;
        boolean z1$$0 = in$$0.readInt() == 1 ? true : false;
        merchantReceipt$$1.signature_required = z1$$0;
        merchantReceipt$$1.text = in$$0.readString();
        // Registered under the Parcel's index as well, so a later back-reference with this index
        // resolves to this same instance.
        context$$0.put(index$$2, merchantReceipt$$1);
        return merchantReceipt$$1;
    }

    /**
     * Writes only the index when getKey finds the receipt, since getKey returns -1 for one not yet
     * written.
     */
    public static void write(fi.synemex.solmioqs.models.cpt.MerchantReceipt merchantReceipt$$2, Parcel out$$1, int flags, IdentityCollection context$$1)
    {
        int index$$3 = context$$1.getKey(merchantReceipt$$2);
        if (index$$3 != -1)
        {
            out$$1.writeInt(index$$3);
        } else
        {
            out$$1.writeInt(context$$1.put(merchantReceipt$$2));
            // Order is id_check_required, then signature_required, then text, each flag as 1 or 0,
            // and read consumes them in that same order.
            out$$1.writeInt(merchantReceipt$$2.id_check_required ? 1 : 0);
            out$$1.writeInt(merchantReceipt$$2.signature_required ? 1 : 0);
            out$$1.writeString(merchantReceipt$$2.text);
        }
    }

    @Override
    public fi.synemex.solmioqs.models.cpt.MerchantReceipt getParcel()
    {
        return merchantReceipt$$0;
    }
}
