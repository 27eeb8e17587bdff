/*
 * Parcels a TransactionModel, including the fields it inherits from BaseTransactionModel, with
 * Parceler's identity tracking. write emits an identity int and then each field. It hands the
 * nested ConfigurationModel, HistoryItem, ReceiptModel and Transaction to their own wrappers'
 * static write with the same IdentityCollection, so an object reachable twice is written only
 * once. read mirrors that sequence step for step and rebuilds the nested objects through the
 * matching wrappers' read. writeToParcel and CREATOR.createFromParcel are the Parcelable entry
 * points, and each begins with an empty collection.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransactionModel$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.TransactionModel>
{

    private fi.synemex.solmioqs.models.TransactionModel transactionModel;

    public TransactionModel$$Parcelable(fi.synemex.solmioqs.models.TransactionModel model) {
        transactionModel = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(transactionModel, parcel, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.TransactionModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(model);
        // A key other than -1 means this transaction was already written in this parcel, so only
        // its identity goes out and the reader reuses the earlier object.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap.put(model);
            parcel .writeInt(identity);
            parcel .writeInt(model .tender);
            parcel .writeInt(model .posDevice);
            // Nested objects are written inline at this point in the sequence and share
            // identityMap. For example, if model.transaction is also reachable from another object
            // in the same parcel, whichever write reaches it second emits just its identity.
            fi.synemex.solmioqs.models.ConfigurationModel$$Parcelable.write(model .configuration, parcel, flags, identityMap);
            parcel .writeString(model .terminalId);
            fi.synemex.solmioqs.models.solmio.HistoryItem$$Parcelable.write(model .historyItem, parcel, flags, identityMap);
            // Booleans travel as ints, 1 for true and 0 for false, and read treats only 1 as true.
            parcel .writeInt(model .isCardPayment ? 1 : 0);
            // BigDecimal and Date go through Java serialization, and a null value is written and
            // read back as null.
            parcel .writeSerializable(model .totalAmount);
            parcel .writeString(model .tenderLocalized);
            fi.synemex.solmioqs.models.ReceiptModel$$Parcelable.write(model .receipt, parcel, flags, identityMap);
            parcel .writeLong(model .id);
            parcel .writeLong(model .kioskId);
            fi.synemex.solmioqs.models.solmio.Transaction$$Parcelable.write(model .transaction, parcel, flags, identityMap);
            parcel .writeInt(model .receiptNumber);
            parcel .writeSerializable(model .totalItemQuantity);
            // Enums are stored by name(), with null written as a null string. A parcel holding a
            // name that is no longer in the enum makes Enum.valueOf throw IllegalArgumentException
            // on read.
            fi.synemex.solmioqs.models.BaseTransactionModel.Type type = model .transactionType;
            parcel .writeString((type == null) ? (null) : type.name());
            parcel .writeSerializable(model .date);
            parcel .writeInt(model .isReimbursed ? 1 : 0);
            parcel .writeInt(model .isReimbursement ? 1 : 0);
            fi.synemex.solmioqs.models.BaseTransactionModel.PaymentType paymentType = model .paymentType;
            parcel .writeString((paymentType == null) ? (null) : paymentType.name());
        }
    }

    @Override
    public fi.synemex.solmioqs.models.TransactionModel getParcel() {
        return transactionModel;
    }

    public static final Parcelable.Creator<TransactionModel$$Parcelable> CREATOR = new Parcelable.Creator<TransactionModel$$Parcelable>() {


        @Override
        public TransactionModel$$Parcelable[] newArray(int size) {
            return new TransactionModel$$Parcelable[size];
        }

        @Override
        public TransactionModel$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per parcel means identities never carry over between
            // separate parcels.
            return new TransactionModel$$Parcelable(read(parcel, new IdentityCollection()));
        }
    }
    ;

    public static fi.synemex.solmioqs.models.TransactionModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap.containsKey(identity)) {
            // An identity whose slot is reserved but not yet filled means the data refers to an
            // instance that does not exist yet, so reading stops with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((fi.synemex.solmioqs.models.TransactionModel) identityMap.get(identity));
        } else {
            // Registering the empty model before reading its nested ConfigurationModel,
            // HistoryItem, ReceiptModel and Transaction lets any of them that refers back to this
            // transaction receive this same instance.
            int reservation = identityMap.reserve();
            fi.synemex.solmioqs.models.TransactionModel model = new fi.synemex.solmioqs.models.TransactionModel();
            identityMap.put(reservation, model);
            // Reads must follow write's order exactly: tender, posDevice, configuration,
            // terminalId, historyItem, isCardPayment, totalAmount and so on. A missing or extra
            // read shifts every later value.
            model .tender = parcel .readInt();
            model .posDevice = parcel .readInt();
            model .configuration = fi.synemex.solmioqs.models.ConfigurationModel$$Parcelable.read(parcel, identityMap);
            model .terminalId = parcel .readString();
            model .historyItem = fi.synemex.solmioqs.models.solmio.HistoryItem$$Parcelable.read(parcel, identityMap);
            model .isCardPayment = (parcel .readInt() == 1);
            model .totalAmount = ((java.math.BigDecimal) parcel .readSerializable());
            model .tenderLocalized = parcel .readString();
            model .receipt = fi.synemex.solmioqs.models.ReceiptModel$$Parcelable.read(parcel, identityMap);
            model .id = parcel .readLong();
            model .kioskId = parcel .readLong();
            model .transaction = fi.synemex.solmioqs.models.solmio.Transaction$$Parcelable.read(parcel, identityMap);
            model .receiptNumber = parcel .readInt();
            model .totalItemQuantity = ((java.math.BigDecimal) parcel .readSerializable());
            String typeName = parcel .readString();
            fi.synemex.solmioqs.models.BaseTransactionModel.Type type;
            // A null name restores a null enum. Any other name is mapped back with Enum.valueOf,
            // so the string written from a Type constant's name() returns that same constant.
            if ((typeName == null)) {
                type = (null);
            } else {
                type = Enum.valueOf(fi.synemex.solmioqs.models.BaseTransactionModel.Type.class, typeName);
            }
            model .transactionType = type;
            model .date = ((java.util.Date) parcel .readSerializable());
            model .isReimbursed = (parcel .readInt() == 1);
            model .isReimbursement = (parcel .readInt() == 1);
            String paymentTypeName = parcel .readString();
            fi.synemex.solmioqs.models.BaseTransactionModel.PaymentType paymentType;
            if ((paymentTypeName == null)) {
                paymentType = (null);
            } else {
                paymentType = Enum.valueOf(fi.synemex.solmioqs.models.BaseTransactionModel.PaymentType.class, paymentTypeName);
            }
            model .paymentType = paymentType;
            // Mapping the parcel's identity to the completed model lets later references with the
            // same identity resolve to it.
            identityMap.put(identity, model);
            return model;
        }
    }

}
