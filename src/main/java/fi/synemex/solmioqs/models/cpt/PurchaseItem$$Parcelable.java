/*
 * Lets a PurchaseItem travel through an Android Parcel. It writes the quantity and price as ints,
 * the VAT value as a double, two strings, and the couponTags list as a count followed by each
 * string. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and
 * call the static write and read. An already-seen item is written as its index alone, so one item
 * reached twice comes back as one object. read must mirror write's field order exactly.
 */
package fi.synemex.solmioqs.models.cpt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class PurchaseItem$$Parcelable
            implements Parcelable, ParcelWrapper
{

    /**
     * Wrapped item, set by the constructor and returned unchanged by getParcel.
     */
    private fi.synemex.solmioqs.models.cpt.PurchaseItem purchaseItem$$0;

    public PurchaseItem$$Parcelable(fi.synemex.solmioqs.models.cpt.PurchaseItem p$$0)
    {
        purchaseItem$$0 = p$$0;
    }

    public static final Parcelable.Creator<PurchaseItem$$Parcelable> CREATOR =
                new Parcelable.Creator<PurchaseItem$$Parcelable>()
    {
        @Override
        public PurchaseItem$$Parcelable createFromParcel(Parcel in$$0)
        {
            return new PurchaseItem$$Parcelable(PurchaseItem$$Parcelable.read(in$$0, new IdentityCollection()));
        }

        @Override
        public PurchaseItem$$Parcelable[] newArray(int size)
        {
            return new PurchaseItem$$Parcelable[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out$$0, int flags)
    {
        PurchaseItem$$Parcelable.write(purchaseItem$$0, out$$0, flags, new IdentityCollection());
    }

    /**
     * A known index returns the earlier object, and a reserved one throws because that object is
     * still being built. Otherwise a new item is filled from the fields in write's order.
     */
    public static fi.synemex.solmioqs.models.cpt.PurchaseItem read(Parcel in$$0, IdentityCollection context$$0)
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
            return (fi.synemex.solmioqs.models.cpt.PurchaseItem) context$$0.get(index$$2);
        }

        // Reserve an id first; it must be added to the map before any other reads from the Parcel
        int id$$1 = context$$0.reserve();
        fi.synemex.solmioqs.models.cpt.PurchaseItem purchaseItem$$1 = new fi.synemex.solmioqs.models.cpt.PurchaseItem();
        context$$0.put(id$$1, purchaseItem$$1);
        purchaseItem$$1.quantity = in$$0.readInt();
        purchaseItem$$1.price = in$$0.readInt();
        purchaseItem$$1.vatPercentage = in$$0.readDouble();
        purchaseItem$$1.origin = in$$0.readString();
        purchaseItem$$1.name = in$$0.readString();
        // The count tells null from empty: -1 restores a null list, 0 an empty ArrayList, and n
        // reads exactly n strings.
        int size2$$0 = in$$0.readInt();
        // Any negative count gives null. A non-negative count presizes the ArrayList to that many
        // elements.
        ArrayList<String> list2$$1 = size2$$0 < 0 ? null : new ArrayList<String>(size2$$0);
        // The guard keeps the do-while from running on a zero count. Inside it, the loop body runs
        // exactly size2$$0 times.
        if (0 < size2$$0)
        {
            int i2$$0 = 0;
            do
            {
                java.lang.String s3$$0 = in$$0.readString();
                list2$$1.add(s3$$0);
                i2$$0++;
            }
            while (i2$$0 < size2$$0);
        }
        // Replaces the field's default list, so the result is null, empty or filled exactly as
        // written.
        purchaseItem$$1.couponTags = list2$$1;
        // Also registered under the Parcel's index so later back-references find this object.
        context$$0.put(index$$2, purchaseItem$$1);
        return purchaseItem$$1;
    }

    /**
     * When getKey returns anything but -1 the item is already in this collection, and only its
     * index is written.
     */
    public static void write(fi.synemex.solmioqs.models.cpt.PurchaseItem purchaseItem$$2, Parcel out$$1, int flags, IdentityCollection context$$1)
    {
        int index$$3 = context$$1.getKey(purchaseItem$$2);
        if (index$$3 != -1)
        {
            out$$1.writeInt(index$$3);
        } else
        {
            out$$1.writeInt(context$$1.put(purchaseItem$$2));
            out$$1.writeInt(purchaseItem$$2.quantity);
            out$$1.writeInt(purchaseItem$$2.price);
            // The VAT value is a double and must be read back with readDouble. Mixing widths would
            // shift every later value.
            out$$1.writeDouble(purchaseItem$$2.vatPercentage);
            out$$1.writeString(purchaseItem$$2.origin);
            out$$1.writeString(purchaseItem$$2.name);
            // A null list is written as -1 so read can restore null rather than an empty list. For
            // example, ["A", "B"] is written as 2, "A", "B".
            if (purchaseItem$$2.couponTags == null)
            {
                out$$1.writeInt(-1);
            } else
            {
                out$$1.writeInt(purchaseItem$$2.couponTags.size());
                for (java.lang.String s2$$0 : purchaseItem$$2.couponTags)
                {
                    out$$1.writeString(s2$$0);
                }
            }
        }
    }

    @Override
    public fi.synemex.solmioqs.models.cpt.PurchaseItem getParcel()
    {
        return purchaseItem$$0;
    }
}
