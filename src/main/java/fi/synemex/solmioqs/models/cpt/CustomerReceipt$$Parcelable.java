/*
 * Lets a CustomerReceipt travel through an Android Parcel by copying its one text field.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to
 * the static write and read. PurchaseResponse$$Parcelable also calls write and read, passing its
 * own collection for nested receipts. Each object goes out as an int index followed by its fields,
 * or as the index alone when the collection has already seen it. read must take values in exactly
 * the order write put them in.
 */
package fi.synemex.solmioqs.models.cpt;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class CustomerReceipt$$Parcelable
            implements Parcelable, ParcelWrapper
{

    /**
     * Wrapped receipt, set by the constructor and returned unchanged by getParcel.
     */
    private fi.synemex.solmioqs.models.cpt.CustomerReceipt customerReceipt$$0;

    public CustomerReceipt$$Parcelable(fi.synemex.solmioqs.models.cpt.CustomerReceipt p$$0)
    {
        customerReceipt$$0 = p$$0;
    }

    public static final Parcelable.Creator<CustomerReceipt$$Parcelable> CREATOR =
                new Parcelable.Creator<CustomerReceipt$$Parcelable>()
    {
        @Override
        public CustomerReceipt$$Parcelable createFromParcel(Parcel in$$0)
        {
            // A new IdentityCollection is made for every top-level read, just as writeToParcel makes a new one
            // for every write.
            return new CustomerReceipt$$Parcelable(CustomerReceipt$$Parcelable.read(in$$0, new IdentityCollection()));
        }

        @Override
        public CustomerReceipt$$Parcelable[] newArray(int size)
        {
            return new CustomerReceipt$$Parcelable[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out$$0, int flags)
    {
        CustomerReceipt$$Parcelable.write(customerReceipt$$0, out$$0, flags, new IdentityCollection());
    }

    /**
     * If the index read first is already in the collection, returns that earlier object as a
     * back-reference. It throws instead if the index is only reserved, because that object is
     * still being built. Otherwise it builds a new receipt and reads its text.
     */
    public static fi.synemex.solmioqs.models.cpt.CustomerReceipt read(Parcel in$$0, IdentityCollection context$$0)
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
            return (fi.synemex.solmioqs.models.cpt.CustomerReceipt) context$$0.get(index$$2);
        }

        // Reserve an id first; it must be added to the map before any other reads from the Parcel
        int id$$1 = context$$0.reserve();
        fi.synemex.solmioqs.models.cpt.CustomerReceipt customerReceipt$$1 = new fi.synemex.solmioqs.models.cpt.CustomerReceipt();
        context$$0.put(id$$1, customerReceipt$$1);
        customerReceipt$$1.text = in$$0.readString();
        // Also stored under the index taken from the Parcel, so later back-references with this
        // index return this same object.
        context$$0.put(index$$2, customerReceipt$$1);
        return customerReceipt$$1;
    }

    /**
     * A getKey result other than -1 means this collection has already written the receipt, so only
     * its index goes out and no fields are repeated.
     */
    public static void write(fi.synemex.solmioqs.models.cpt.CustomerReceipt customerReceipt$$2, Parcel out$$1, int flags, IdentityCollection context$$1)
    {
        int index$$3 = context$$1.getKey(customerReceipt$$2);
        if (index$$3 != -1)
        {
            out$$1.writeInt(index$$3);
        } else
        {
            // put records the receipt, and the index it returns is written ahead of the text so
            // read can test it first.
            out$$1.writeInt(context$$1.put(customerReceipt$$2));
            out$$1.writeString(customerReceipt$$2.text);
        }
    }

    @Override
    public fi.synemex.solmioqs.models.cpt.CustomerReceipt getParcel()
    {
        return customerReceipt$$0;
    }
}
