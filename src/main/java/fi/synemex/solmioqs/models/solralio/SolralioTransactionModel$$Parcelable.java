/*
 * Lets a SolralioTransactionModel travel through an Android Parcel by writing and reading its
 * fields in one fixed order. write and read share an IdentityCollection. The first time a model
 * instance is seen, a new identity integer is written, followed by the fields. A repeat of the
 * same instance writes only that integer, which read turns back into the object it already built.
 * Because read consumes values by position, any field added to or moved in write must be matched
 * at the same place in read.
 */
package fi.synemex.solmioqs.models.solralio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SolralioTransactionModel$$Parcelable implements Parcelable, ParcelWrapper<SolralioTransactionModel> {
    private SolralioTransactionModel solralioTransactionModel;
    
    /**
     * Each unparcel starts a fresh IdentityCollection, so identities only refer to objects within
     * the same parcel.
     */
    public static final android.os.Parcelable.Creator<SolralioTransactionModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SolralioTransactionModel$$Parcelable>() {
        @Override
        public SolralioTransactionModel$$Parcelable createFromParcel(Parcel in) {
            return new SolralioTransactionModel$$Parcelable(read(in, new IdentityCollection()));
        }
        
        @Override
        public SolralioTransactionModel$$Parcelable[] newArray(int size) {
            return new SolralioTransactionModel$$Parcelable[size];
        }
    };
    
    public SolralioTransactionModel$$Parcelable(SolralioTransactionModel model) {
        solralioTransactionModel = model;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(solralioTransactionModel, parcel, flags, new IdentityCollection());
    }
    
    public static void write(SolralioTransactionModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet recorded; any other value means it was already
        // written and only its identity is needed.
        int identity = identityMap . getKey(model);
        if (identity != -(1)) {
            parcel . writeInt(identity);
        }
         else {
            // put registers the model and returns its new identity, which must come before the
            // fields so read can index the object.
            parcel . writeInt(identityMap . put(model));
            // Parcel.writeString accepts null and readString returns it, so null fields survive
            // the round trip.
            parcel . writeString(model . date);
            parcel . writeString(model . amount);
            parcel . writeString(model . filingCode);
            parcel . writeString(model . payerReceiptText);
            parcel . writeString(model . panMaskedForCustomer);
            parcel . writeString(model . transactionCertificate);
            parcel . writeString(model . cardType);
            // Parcel has no single-char write, so flags goes out as a one-element array, and read
            // takes element 0.
            parcel . writeCharArray(new char[] { model . flags });
            parcel . writeString(model . transactionUsage);
            parcel . writeString(model . settlementID);
            parcel . writeString(model . payeeReceiptText);
            parcel . writeString(model . transactionType);
            parcel . writeString(model . messageType);
            parcel . writeString(model . transactionStatusIndicator);
            parcel . writeString(model . terminalTransactionID);
            parcel . writeString(model . panMaskedForClerk);
            parcel . writeString(model . paymentMethod);
            parcel . writeString(model . readerSerialNumber);
            parcel . writeString(model . currency);
            parcel . writeString(model . applicationID);
            parcel . writeString(model . terminalVerificationResults);
            parcel . writeString(model . cardNumber);
            parcel . writeString(model . printPayeeReceipt);
        }
    }
    
    public static SolralioTransactionModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel . readInt();
        // A known identity either refers to a finished object, which is returned, or to one still
        // being built, which would form a cycle.
        if (identityMap . containsKey(identity)) {
            if (identityMap . isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
             else {
                return (SolralioTransactionModel) identityMap . get(identity);
            }
        }
        // A slot is reserved and filled with the empty model before its fields are read, then the
        // model is stored under the parcel's identity at the end, so later references resolve to
        // this same object.
        int reservation = identityMap . reserve();
        SolralioTransactionModel model;
        model = new SolralioTransactionModel();
        identityMap . put(reservation, model);
        model . date = parcel . readString();
        model . amount = parcel . readString();
        model . filingCode = parcel . readString();
        model . payerReceiptText = parcel . readString();
        model . panMaskedForCustomer = parcel . readString();
        model . transactionCertificate = parcel . readString();
        model . cardType = parcel . readString();
        model . flags = (char) parcel . createCharArray()[0];
        model . transactionUsage = parcel . readString();
        model . settlementID = parcel . readString();
        model . payeeReceiptText = parcel . readString();
        model . transactionType = parcel . readString();
        model . messageType = parcel . readString();
        model . transactionStatusIndicator = parcel . readString();
        model . terminalTransactionID = parcel . readString();
        model . panMaskedForClerk = parcel . readString();
        model . paymentMethod = parcel . readString();
        model . readerSerialNumber = parcel . readString();
        model . currency = parcel . readString();
        model . applicationID = parcel . readString();
        model . terminalVerificationResults = parcel . readString();
        model . cardNumber = parcel . readString();
        model . printPayeeReceipt = parcel . readString();
        identityMap . put(identity, model);
        return model;
    }
    
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
    
    @Override
    public SolralioTransactionModel getParcel() {
        return solralioTransactionModel;
    }
}
