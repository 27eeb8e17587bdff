/*
 * Carries a BaseTransactionModel across an Android Parcel with Parceler's identity map.
 * writeToParcel and CREATOR.createFromParcel each start a new IdentityCollection and call the
 * static write and read. Those two must agree on the field order: transactionType, date,
 * isReimbursed, isReimbursement, paymentType. A model repeated within one map is written in full
 * once and afterwards only by key.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BaseTransactionModel$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.BaseTransactionModel> {

  private fi.synemex.solmioqs.models.BaseTransactionModel baseTransactionModel;

  public BaseTransactionModel$$Parcelable(fi.synemex.solmioqs.models.BaseTransactionModel model) {
    baseTransactionModel = model;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(baseTransactionModel, parcel, flags, new IdentityCollection());
  }

  public static void write(fi.synemex.solmioqs.models.BaseTransactionModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(model);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    identity = identityMap.put(model);
    parcel.writeInt(identity);
    // Enums travel as their constant names, so Purchase is written as "Purchase", not its "PR"
    // code; a null enum becomes a null string.
    parcel.writeString(model.transactionType == null ? null : model.transactionType.name());
    parcel.writeSerializable(model.date);
    // Booleans become 1 or 0, and read treats only 1 as true.
    parcel.writeInt(model.isReimbursed ? 1 : 0);
    parcel.writeInt(model.isReimbursement ? 1 : 0);
    parcel.writeString(model.paymentType == null ? null : model.paymentType.name());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public fi.synemex.solmioqs.models.BaseTransactionModel getParcel() {
    return baseTransactionModel;
  }

  public static final Parcelable.Creator<fi.synemex.solmioqs.models.BaseTransactionModel$$Parcelable> CREATOR = new Parcelable.Creator<fi.synemex.solmioqs.models.BaseTransactionModel$$Parcelable>() {
    @SuppressWarnings("unchecked")
    @Override
    public fi.synemex.solmioqs.models.BaseTransactionModel$$Parcelable createFromParcel(Parcel parcel) {
      return new fi.synemex.solmioqs.models.BaseTransactionModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public fi.synemex.solmioqs.models.BaseTransactionModel$$Parcelable[] newArray(int size) {
      return new fi.synemex.solmioqs.models.BaseTransactionModel$$Parcelable[size];
    }
  };

  public static fi.synemex.solmioqs.models.BaseTransactionModel read(Parcel parcel,   IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A reserved key means the entry is still being filled, which signals a reference cycle and
    // aborts; a completed entry is reused.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap.get(identity);
    }
    fi.synemex.solmioqs.models.BaseTransactionModel result;
    int reservation = identityMap.reserve();
    fi.synemex.solmioqs.models.BaseTransactionModel created = new fi.synemex.solmioqs.models.BaseTransactionModel();
    // The blank instance is stored under its reservation before any field is read, which is what
    // lets the cycle check above see it.
    identityMap.put(reservation, created);
    String transactionTypeName = parcel.readString();
    // Enum.valueOf throws IllegalArgumentException for a name that is not a constant of Type, so
    // renaming a constant breaks reading parcels that still hold the old name.
    created.transactionType = transactionTypeName == null ? null : Enum.valueOf(fi.synemex.solmioqs.models.BaseTransactionModel.Type.class, transactionTypeName);
    created.date = (java.util.Date) parcel.readSerializable();
    created.isReimbursed = parcel.readInt() == 1;
    created.isReimbursement = parcel.readInt() == 1;
    String paymentTypeName = parcel.readString();
    // Uses the same null-or-name decoding as transactionType, here against PaymentType.
    created.paymentType = paymentTypeName == null ? null : Enum.valueOf(fi.synemex.solmioqs.models.BaseTransactionModel.PaymentType.class, paymentTypeName);
    result = created;
    identityMap.put(identity, result);
    return result;
  }

}
