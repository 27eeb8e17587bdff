/*
 * Lets a PurchaseResponse travel through an Android Parcel by writing its fields, in one fixed
 * order, as strings, ints for booleans, one long and two ints. The customer and merchant receipts
 * are written inline through CustomerReceipt$$Parcelable and MerchantReceipt$$Parcelable, passing
 * the same IdentityCollection so that index numbering and back-references span the whole graph.
 * writeToParcel and CREATOR.createFromParcel each start a fresh collection. read must mirror write
 * field for field: any field added to one side but not the other shifts every later value.
 */
package fi.synemex.solmioqs.models.cpt;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class PurchaseResponse$$Parcelable
            implements Parcelable, ParcelWrapper
{

    /**
     * Wrapped response, set by the constructor and returned unchanged by getParcel.
     */
    private fi.synemex.solmioqs.models.cpt.PurchaseResponse purchaseResponse$$0;

    public PurchaseResponse$$Parcelable(fi.synemex.solmioqs.models.cpt.PurchaseResponse p$$0)
    {
        purchaseResponse$$0 = p$$0;
    }

    public static final Parcelable.Creator<PurchaseResponse$$Parcelable> CREATOR =
                new Parcelable.Creator<PurchaseResponse$$Parcelable>()
    {
        @Override
        public PurchaseResponse$$Parcelable createFromParcel(Parcel in$$0)
        {
            return new PurchaseResponse$$Parcelable(PurchaseResponse$$Parcelable.read(in$$0, new IdentityCollection()));
        }

        @Override
        public PurchaseResponse$$Parcelable[] newArray(int size)
        {
            return new PurchaseResponse$$Parcelable[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out$$0, int flags)
    {
        PurchaseResponse$$Parcelable.write(purchaseResponse$$0, out$$0, flags, new IdentityCollection());
    }

    /**
     * A known index returns the earlier response, and a reserved one throws because that response
     * is still being built. Otherwise the next values fill a new object in write's order.
     */
    public static fi.synemex.solmioqs.models.cpt.PurchaseResponse read(Parcel in$$0, IdentityCollection context$$0)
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
            return (fi.synemex.solmioqs.models.cpt.PurchaseResponse) context$$0.get(index$$2);
        }

        // Reserve an id first; it must be added to the map before any other reads from the Parcel
        int id$$1 = context$$0.reserve();
        fi.synemex.solmioqs.models.cpt.PurchaseResponse purchaseResponse$$1 = new fi.synemex.solmioqs.models.cpt.PurchaseResponse();
        context$$0.put(id$$1, purchaseResponse$$1);
        purchaseResponse$$1.response_code = in$$0.readString();
        boolean z0$$0 = in$$0.readInt() == 1 ? true : false;
        purchaseResponse$$1.bypass_pin = z0$$0;
        // Nested reads share this collection, so each receipt's own index check and registration
        // happen in the same map as the response's.
        purchaseResponse$$1.customer_receipt = CustomerReceipt$$Parcelable.read(in$$0, context$$0);
        purchaseResponse$$1.merchant_receipt = MerchantReceipt$$Parcelable.read(in$$0, context$$0);
        // Booleans travel as ints; only 1 reads as true.
        boolean z1$$0 = in$$0.readInt() == 1 ? true : false;
        purchaseResponse$$1.offline = z1$$0;
        purchaseResponse$$1.pt_hardware_id = in$$0.readString();
        purchaseResponse$$1.pan_masked_for_clerk = in$$0.readString();
        purchaseResponse$$1.pt_revision = in$$0.readString();
        purchaseResponse$$1.pan_masked_for_customer = in$$0.readString();
        purchaseResponse$$1.details = in$$0.readString();
        purchaseResponse$$1.currency = in$$0.readString();
        purchaseResponse$$1.response_text = in$$0.readString();
        boolean z2$$0 = in$$0.readInt() == 1 ? true : false;
        purchaseResponse$$1.debit_credit_certain = z2$$0;
        purchaseResponse$$1.payment_method = in$$0.readString();
        purchaseResponse$$1.timestamp = in$$0.readString();
        purchaseResponse$$1.transaction_id = in$$0.readString();
        // amount is the only long field, so exactly eight bytes are read here, matching writeLong
        // in write.
        long l3$$0 = in$$0.readLong();
        purchaseResponse$$1.amount = l3$$0;
        purchaseResponse$$1.card_reading_method = in$$0.readString();
        purchaseResponse$$1.transaction_unique_id = in$$0.readString();
        purchaseResponse$$1.string_code = in$$0.readString();
        purchaseResponse$$1.display_message = in$$0.readString();
        boolean z3$$0 = in$$0.readInt() == 1 ? true : false;
        purchaseResponse$$1.forced_authorization = z3$$0;
        // protocol_version and pt_logical_id are two ints read in this order, matching the two
        // writeInt calls in write.
        int i4$$0 = in$$0.readInt();
        purchaseResponse$$1.protocol_version = i4$$0;
        int i5$$0 = in$$0.readInt();
        purchaseResponse$$1.pt_logical_id = i5$$0;
        purchaseResponse$$1.pt_version = in$$0.readString();
        // Registered under the Parcel's index so a later back-reference to this response resolves
        // to this same object.
        context$$0.put(index$$2, purchaseResponse$$1);
        return purchaseResponse$$1;
    }

    /**
     * Writes just the index when getKey finds the response already in the collection, and the full
     * field list otherwise.
     */
    public static void write(fi.synemex.solmioqs.models.cpt.PurchaseResponse purchaseResponse$$2, Parcel out$$1, int flags, IdentityCollection context$$1)
    {
        int index$$3 = context$$1.getKey(purchaseResponse$$2);
        if (index$$3 != -1)
        {
            out$$1.writeInt(index$$3);
        } else
        {
            out$$1.writeInt(context$$1.put(purchaseResponse$$2));
            out$$1.writeString(purchaseResponse$$2.response_code);
            out$$1.writeInt(purchaseResponse$$2.bypass_pin ? 1 : 0);
            // Each receipt goes through its own static write with this collection, so it takes its
            // own index or writes just a back-reference.
            fi.synemex.solmioqs.models.cpt.CustomerReceipt$$Parcelable.write(purchaseResponse$$2.customer_receipt, out$$1, flags, context$$1);
            fi.synemex.solmioqs.models.cpt.MerchantReceipt$$Parcelable.write(purchaseResponse$$2.merchant_receipt, out$$1, flags, context$$1);
            // Booleans go out as 1 or 0, and read maps only 1 back to true.
            out$$1.writeInt(purchaseResponse$$2.offline ? 1 : 0);
            out$$1.writeString(purchaseResponse$$2.pt_hardware_id);
            out$$1.writeString(purchaseResponse$$2.pan_masked_for_clerk);
            out$$1.writeString(purchaseResponse$$2.pt_revision);
            out$$1.writeString(purchaseResponse$$2.pan_masked_for_customer);
            out$$1.writeString(purchaseResponse$$2.details);
            out$$1.writeString(purchaseResponse$$2.currency);
            out$$1.writeString(purchaseResponse$$2.response_text);
            out$$1.writeInt(purchaseResponse$$2.debit_credit_certain ? 1 : 0);
            out$$1.writeString(purchaseResponse$$2.payment_method);
            out$$1.writeString(purchaseResponse$$2.timestamp);
            out$$1.writeString(purchaseResponse$$2.transaction_id);
            // Written with writeLong, so read must use readLong at the same position.
            out$$1.writeLong(purchaseResponse$$2.amount);
            out$$1.writeString(purchaseResponse$$2.card_reading_method);
            out$$1.writeString(purchaseResponse$$2.transaction_unique_id);
            out$$1.writeString(purchaseResponse$$2.string_code);
            out$$1.writeString(purchaseResponse$$2.display_message);
            out$$1.writeInt(purchaseResponse$$2.forced_authorization ? 1 : 0);
            // protocol_version and then pt_logical_id, in the order read expects.
            out$$1.writeInt(purchaseResponse$$2.protocol_version);
            out$$1.writeInt(purchaseResponse$$2.pt_logical_id);
            out$$1.writeString(purchaseResponse$$2.pt_version);
        }
    }

    @Override
    public fi.synemex.solmioqs.models.cpt.PurchaseResponse getParcel()
    {
        return purchaseResponse$$0;
    }
}
