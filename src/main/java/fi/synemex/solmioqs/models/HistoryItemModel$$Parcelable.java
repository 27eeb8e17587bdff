/*
 * Moves a HistoryItemModel through an Android Parcel. write emits an identity key and then, only
 * on first sight, the nested HistoryItem followed by the model's own fields in a fixed order. read
 * consumes them in the same order. The nested HistoryItem$$Parcelable calls get the same
 * IdentityCollection, so objects shared between the model and its item are written once. The two
 * enums travel as their constant names, with null kept as a null string.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcelable;

import fi.synemex.solmioqs.models.solmio.HistoryItem$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class HistoryItemModel$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The wrapped instance, returned by getParcel.
     */
    private HistoryItemModel historyItemModel$$0;

    public HistoryItemModel$$Parcelable(fi.synemex.solmioqs.models.HistoryItemModel historyItemModel$$2) { historyItemModel$$0 = historyItemModel$$2; }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A fresh collection per top-level write matches the fresh one used in createFromParcel.
        HistoryItemModel$$Parcelable.write(historyItemModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.HistoryItemModel historyItemModel$$1, android.os.Parcel parcel$$1, int flags$$0, final IdentityCollection parcelContext$$0) {
        int id$$1 = parcelContext$$0.getKey(historyItemModel$$1);
        // A previously written instance is emitted as its key only.
        if (id$$1 != -1) {
            parcel$$1.writeInt(id$$1);
        } else {
            parcel$$1.writeInt(parcelContext$$0.put(historyItemModel$$1)); 
            // The nested item shares this context, so it is written inline here, or as a key if it
            // was already seen.
            HistoryItem$$Parcelable.write(historyItemModel$$1.historyItem, parcel$$1, flags$$0, parcelContext$$0);
            parcel$$1.writeString(historyItemModel$$1.tenders);
            parcel$$1.writeLong(((long)historyItemModel$$1.kioskId));
            // The enum is stored by name, so reading depends on the name and not on the constant's
            // position; null is written as a null string.
            parcel$$1.writeString(historyItemModel$$1.transactionType == null ? null : ((fi.synemex.solmioqs.models.BaseTransactionModel.Type)historyItemModel$$1.transactionType).name());
            parcel$$1.writeSerializable(historyItemModel$$1.date);
            // Both booleans go out as 1 or 0, and read accepts only 1 as true.
            parcel$$1.writeInt(historyItemModel$$1.isReimbursed ? 1 : 0);
            parcel$$1.writeInt(historyItemModel$$1.isReimbursement ? 1 : 0);
            parcel$$1.writeString(historyItemModel$$1.paymentType == null ? null : ((fi.synemex.solmioqs.models.BaseTransactionModel.PaymentType)historyItemModel$$1.paymentType).name());
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public fi.synemex.solmioqs.models.HistoryItemModel getParcel() { return historyItemModel$$0; }

    public static final Parcelable.Creator<HistoryItemModel$$Parcelable> CREATOR = new Parcelable.Creator<HistoryItemModel$$Parcelable>() {
        @Override
        public HistoryItemModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) { return new HistoryItemModel$$Parcelable(read(parcel$$3, new IdentityCollection())); }

        @Override
        public HistoryItemModel$$Parcelable[] newArray(int size) { return new HistoryItemModel$$Parcelable[size]; }
    };

    /**
     * Mirrors write; the order of reads must follow the order of writes exactly.
     */
    public static fi.synemex.solmioqs.models.HistoryItemModel read(android.os.Parcel parcel$$4, final IdentityCollection parcelContext$$1) {
        int id$$3 = parcel$$4.readInt();
        // If a accepts the leading int, nothing else is read and the object comes from b. If d is
        // true there, ParcelerRuntimeException is thrown.
        if (parcelContext$$1.containsKey(id$$3)) {
            if (parcelContext$$1.isReserved(id$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((fi.synemex.solmioqs.models.HistoryItemModel) parcelContext$$1.get(id$$3));
        }
        // The empty instance is put under the reserved key before its fields are read, so a
        // reference to it from inside the nested HistoryItem returns this object.
        int id$$2 = parcelContext$$1.reserve();
        fi.synemex.solmioqs.models.HistoryItemModel historyItemModel$$3 = new fi.synemex.solmioqs.models.HistoryItemModel();
        parcelContext$$1.put(id$$2, historyItemModel$$3);
        // The nested item is read with the same context, so its back-references resolve against
        // objects already rebuilt.
        historyItemModel$$3.historyItem = HistoryItem$$Parcelable.read(parcel$$4, parcelContext$$1);
        historyItemModel$$3.tenders = parcel$$4.readString();
        historyItemModel$$3.kioskId = parcel$$4.readLong();
        String string$$1 = parcel$$4.readString();
        // A null string restores null; any other name is resolved with Enum.valueOf, which throws
        // IllegalArgumentException if the name matches no constant.
        historyItemModel$$3.transactionType = (string$$1 == null) ? null : ((fi.synemex.solmioqs.models.BaseTransactionModel.Type)Enum.valueOf(fi.synemex.solmioqs.models.BaseTransactionModel.Type .class, string$$1));
        historyItemModel$$3.date = (java.util.Date)parcel$$4.readSerializable();
        historyItemModel$$3.isReimbursed = parcel$$4.readInt() == 1;
        historyItemModel$$3.isReimbursement = parcel$$4.readInt() == 1;
        String string$$2 = parcel$$4.readString();
        historyItemModel$$3.paymentType = (string$$2 == null) ? null : ((fi.synemex.solmioqs.models.BaseTransactionModel.PaymentType)Enum.valueOf(fi.synemex.solmioqs.models.BaseTransactionModel.PaymentType .class, string$$2));
        // Records the finished object under the stream's key for later back-references in this
        // parcel.
        parcelContext$$1.put(id$$3, historyItemModel$$3);
        return historyItemModel$$3;
    }
}
