/*
 * Lets a BaseTransaction cross Android Parcel boundaries by wrapping it as a Parcelable.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the static
 * write and read. Those methods can also be called with a shared collection, so one instance
 * referenced twice is written only once. write and read must visit the fields in exactly the same
 * order and with matching types, because the parcel carries no field names.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class BaseTransaction$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The wrapped instance; write serializes it and getParcel returns it unchanged.
     */
    private BaseTransaction baseTransaction;

    public BaseTransaction$$Parcelable(BaseTransaction transaction) {
        baseTransaction = transaction;
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(baseTransaction, parcel, flags, new IdentityCollection());
    }

    /**
     * Each written instance begins with its identity int, followed by the eleven fields in a fixed
     * order that read mirrors.
     */
    public static void write(BaseTransaction transaction, Parcel parcel, int flags, IdentityCollection context) {
        // An instance already written is stored only as its identity
        int existing = context.getKey(transaction);
        if (existing != -1) {
            parcel.writeInt(existing);
            return;
        }
        // First sighting: register the instance so later references in the same context collapse
        // to this identity.
        int identity = context.put(transaction);
        parcel.writeInt(identity);
        parcel.writeString(transaction.date);
        parcel.writeInt(transaction.receipt_number);
        // BigDecimal amounts go through Java serialization, so read must cast them back.
        parcel.writeSerializable(transaction.total_amount);
        parcel.writeSerializable(transaction.total_item_quantity);
        parcel.writeInt(transaction.order_number);
        parcel.writeString(transaction.free_text);
        parcel.writeLong(transaction.id);
        parcel.writeString(transaction.transaction_type);
        parcel.writeString(transaction.customer_id);
        parcel.writeInt(transaction.pos_device);
        parcel.writeLong(transaction.sales_transaction_id);
    }

    public BaseTransaction getParcel() {
        return baseTransaction;
    }

    /**
     * Android locates this field by the name CREATOR to rebuild wrappers from a parcel.
     */
    public static final Creator<BaseTransaction$$Parcelable> CREATOR = new Creator<BaseTransaction$$Parcelable>() {
        public BaseTransaction$$Parcelable createFromParcel(Parcel parcel) {
            return new BaseTransaction$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BaseTransaction$$Parcelable[] newArray(int size) {
            return new BaseTransaction$$Parcelable[size];
        }
    };

    @SuppressWarnings("unchecked")
    public static BaseTransaction read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        // Known identity: return the instance already read, unless it is still being built
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
            return ((BaseTransaction) context.get(identity));
        }
        // The empty instance is registered in a reserved slot before any field is read; once
        // filled, it is stored under the parcel's identity so later references resolve to it.
        int reserved = context.reserve();
        BaseTransaction transaction = new BaseTransaction();
        context.put(reserved, transaction);
        transaction.date = parcel.readString();
        transaction.receipt_number = parcel.readInt();
        transaction.total_amount = (BigDecimal) parcel.readSerializable();
        transaction.total_item_quantity = (BigDecimal) parcel.readSerializable();
        transaction.order_number = parcel.readInt();
        transaction.free_text = parcel.readString();
        transaction.id = parcel.readLong();
        transaction.transaction_type = parcel.readString();
        transaction.customer_id = parcel.readString();
        transaction.pos_device = parcel.readInt();
        transaction.sales_transaction_id = parcel.readLong();
        context.put(identity, transaction);
        return transaction;
    }
}
