/*
 * Moves a TransactionRecord through an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and call the static write and read. These exchange an
 * identity key and then, the first time an object is seen, every field in one fixed order. The
 * nested Transaction goes through Transaction$$Parcelable with the same collection, so an object
 * reached twice is written once and read back as one instance.
 */
package fi.synemex.solmioqs.models.sqlite;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransactionRecord$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.sqlite.TransactionRecord>
{

  /**
   * The wrapped record, which getParcel returns as is.
   */
  private fi.synemex.solmioqs.models.sqlite.TransactionRecord transactionRecord$$0;

  public TransactionRecord$$Parcelable(fi.synemex.solmioqs.models.sqlite.TransactionRecord transactionRecord$$2) {
    transactionRecord$$0 = transactionRecord$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // A new collection for each top-level write makes identity keys start fresh for every parcel.
    fi.synemex.solmioqs.models.sqlite.TransactionRecord$$Parcelable.write(transactionRecord$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(fi.synemex.solmioqs.models.sqlite.TransactionRecord transactionRecord$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection parcelContext$$0) {
    // A key other than -1 means this record was already written to this parcel, so only its key
    // goes out and the reader reuses the earlier instance.
    int identity$$0 = parcelContext$$0.getKey(transactionRecord$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    } else {
      // The new key is written before the fields so that read can register the object under it.
      parcel$$1.writeInt(parcelContext$$0.put(transactionRecord$$1));
    }
    // The parcel holds no field names, so this order must match read field for field; a swap
    // shifts every later value.
    parcel$$1.writeString(transactionRecord$$1.created);
    parcel$$1.writeInt(transactionRecord$$1.reimbursementReceipt);
    parcel$$1.writeInt(transactionRecord$$1.serverId);
    // A nullable Boolean takes one or two ints: -1 alone for null, otherwise 1 followed by 1 or 0.
    // For example, false gives 1, 0.
    if (transactionRecord$$1.isReimbursement == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      parcel$$1.writeInt(transactionRecord$$1.isReimbursement ? 1 : 0);
    }
    parcel$$1.writeString(transactionRecord$$1.transactionType);
    parcel$$1.writeInt(transactionRecord$$1.pos);
    parcel$$1.writeInt(transactionRecord$$1.person);
    parcel$$1.writeString(transactionRecord$$1.tenders);
    parcel$$1.writeInt(transactionRecord$$1.saleCompleted);
    if (transactionRecord$$1.isReimbursed == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      parcel$$1.writeInt(transactionRecord$$1.isReimbursed ? 1 : 0);
    }
    parcel$$1.writeInt(transactionRecord$$1.reimbursementServerId);
    parcel$$1.writeInt(transactionRecord$$1.company);
    parcel$$1.writeInt(transactionRecord$$1.receipt);
    parcel$$1.writeInt(transactionRecord$$1.saleSent);
    parcel$$1.writeInt(transactionRecord$$1.Id);
    parcel$$1.writeInt(transactionRecord$$1.reimbursementLocalId);
    parcel$$1.writeInt(transactionRecord$$1.underReimbursement);
    parcel$$1.writeInt(transactionRecord$$1.kiosk);
    parcel$$1.writeString(transactionRecord$$1.reimbursementDate);
    parcel$$1.writeInt(transactionRecord$$1.saleConfirmed);
    // Passing the same parcelContext keeps keys unique across the record and its transaction.
    fi.synemex.solmioqs.models.solmio.Transaction$$Parcelable.write(transactionRecord$$1.transaction, parcel$$1, flags, parcelContext$$0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public fi.synemex.solmioqs.models.sqlite.TransactionRecord getParcel() {
    return transactionRecord$$0;
  }

  /**
   * Android looks up this static CREATOR field by name to rebuild the wrapper from a parcel.
   */
  public static final Parcelable.Creator<fi.synemex.solmioqs.models.sqlite.TransactionRecord$$Parcelable> CREATOR = new Parcelable.Creator<fi.synemex.solmioqs.models.sqlite.TransactionRecord$$Parcelable>() {
    @Override
    public fi.synemex.solmioqs.models.sqlite.TransactionRecord$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new fi.synemex.solmioqs.models.sqlite.TransactionRecord$$Parcelable(fi.synemex.solmioqs.models.sqlite.TransactionRecord$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public fi.synemex.solmioqs.models.sqlite.TransactionRecord$$Parcelable[] newArray(int size) {
      return new fi.synemex.solmioqs.models.sqlite.TransactionRecord$$Parcelable[size];
    }
  };

  public static fi.synemex.solmioqs.models.sqlite.TransactionRecord read(android.os.Parcel parcel$$3, IdentityCollection parcelContext$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (parcelContext$$1.containsKey(identity$$1)) {
      // A known key that is still only reserved points at an object whose read has not finished;
      // the code treats this as an instance loop and rejects it.
      if (parcelContext$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A completed earlier instance is shared rather than rebuilt.
      return parcelContext$$1.get(identity$$1);
    }
    int identity$$2 = parcelContext$$1.reserve();
    fi.synemex.solmioqs.models.sqlite.TransactionRecord transactionRecord$$5 = new fi.synemex.solmioqs.models.sqlite.TransactionRecord();
    // The new record is registered before its fields are read, so nested reads that refer back to
    // it find it.
    parcelContext$$1.put(identity$$2, transactionRecord$$5);
    transactionRecord$$5.created = parcel$$3.readString();
    transactionRecord$$5.reimbursementReceipt = parcel$$3.readInt();
    transactionRecord$$5.serverId = parcel$$3.readInt();
    // Mirrors write: a negative marker means null, otherwise a second int is read and only 1 means
    // true.
    transactionRecord$$5.isReimbursement = ((parcel$$3.readInt() < 0)
      ? null
      : parcel$$3.readInt() == 1);
    transactionRecord$$5.transactionType = parcel$$3.readString();
    transactionRecord$$5.pos = parcel$$3.readInt();
    transactionRecord$$5.person = parcel$$3.readInt();
    transactionRecord$$5.tenders = parcel$$3.readString();
    transactionRecord$$5.saleCompleted = parcel$$3.readInt();
    transactionRecord$$5.isReimbursed = ((parcel$$3.readInt() < 0)
      ? null
      : parcel$$3.readInt() == 1);
    transactionRecord$$5.reimbursementServerId = parcel$$3.readInt();
    transactionRecord$$5.company = parcel$$3.readInt();
    transactionRecord$$5.receipt = parcel$$3.readInt();
    transactionRecord$$5.saleSent = parcel$$3.readInt();
    transactionRecord$$5.Id = parcel$$3.readInt();
    transactionRecord$$5.reimbursementLocalId = parcel$$3.readInt();
    transactionRecord$$5.underReimbursement = parcel$$3.readInt();
    transactionRecord$$5.kiosk = parcel$$3.readInt();
    transactionRecord$$5.reimbursementDate = parcel$$3.readString();
    transactionRecord$$5.saleConfirmed = parcel$$3.readInt();
    transactionRecord$$5.transaction = fi.synemex.solmioqs.models.solmio.Transaction$$Parcelable.read(parcel$$3, parcelContext$$1);
    // Also stored under the key read from the parcel, so later occurrences of that key return this
    // instance.
    parcelContext$$1.put(identity$$1, transactionRecord$$5);
    return transactionRecord$$5;
  }

}
