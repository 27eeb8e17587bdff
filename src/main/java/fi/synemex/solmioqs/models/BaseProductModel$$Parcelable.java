/*
 * Moves a BaseProductModel through an Android Parcel with Parceler's identity tracking.
 * writeToParcel and CREATOR.createFromParcel each open a new IdentityCollection and delegate to
 * the static write and read, which share one field layout. A model already seen in the same map is
 * written as just its key and read back as the same object.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BaseProductModel$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.BaseProductModel> {

  private fi.synemex.solmioqs.models.BaseProductModel baseProductModel;

  public BaseProductModel$$Parcelable(fi.synemex.solmioqs.models.BaseProductModel model) {
    baseProductModel = model;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(baseProductModel, parcel, flags, new IdentityCollection());
  }

  /**
   * Field order here must match read exactly: price, name, description, couponTags, id, shortName,
   * barcode, stamp.
   */
  public static void write(fi.synemex.solmioqs.models.BaseProductModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returning -1 means the model is new to this parcel; otherwise only its key is
    // written.
    int identity = identityMap.getKey(model);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    identity = identityMap.put(model);
    parcel.writeInt(identity);
    // BigDecimal has no dedicated Parcel method, so price goes through Java serialization.
    parcel.writeSerializable(model.price);
    parcel.writeString(model.name);
    parcel.writeString(model.description);
    parcel.writeString(model.couponTags);
    // A leading int marks whether id is present: null writes -1 and no long, otherwise 1 followed
    // by the value. NO_PRODUCT_ID (-1) is an ordinary value here, so it is written as 1 then -1
    // and comes back as -1, not null.
    if (model.id == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeLong(model.id);
    }
    parcel.writeString(model.shortName);
    parcel.writeString(model.barcode);
    parcel.writeString(model.stamp);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public fi.synemex.solmioqs.models.BaseProductModel getParcel() {
    return baseProductModel;
  }

  public static final Parcelable.Creator<fi.synemex.solmioqs.models.BaseProductModel$$Parcelable> CREATOR = new Parcelable.Creator<fi.synemex.solmioqs.models.BaseProductModel$$Parcelable>() {
    @SuppressWarnings("unchecked")
    @Override
    public fi.synemex.solmioqs.models.BaseProductModel$$Parcelable createFromParcel(Parcel parcel) {
      return new fi.synemex.solmioqs.models.BaseProductModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public fi.synemex.solmioqs.models.BaseProductModel$$Parcelable[] newArray(int size) {
      return new fi.synemex.solmioqs.models.BaseProductModel$$Parcelable[size];
    }
  };

  public static fi.synemex.solmioqs.models.BaseProductModel read(Parcel parcel,   IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key still marked reserved means the object refers back to itself while being built, so
    // reading stops; a finished entry is returned as the shared instance.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap.get(identity);
    }
    fi.synemex.solmioqs.models.BaseProductModel result;
    int reservation = identityMap.reserve();
    // The no-argument constructor sets id to NO_PRODUCT_ID, but the value read from the parcel
    // below replaces it.
    fi.synemex.solmioqs.models.BaseProductModel created = new fi.synemex.solmioqs.models.BaseProductModel();
    identityMap.put(reservation, created);
    created.price = (java.math.BigDecimal) parcel.readSerializable();
    created.name = parcel.readString();
    created.description = parcel.readString();
    created.couponTags = parcel.readString();
    // The marker int is read first, and only a non-negative marker consumes the following long;
    // for id 42 the stream holds 1 then 42.
    created.id = parcel.readInt() < 0 ? null : parcel.readLong();
    created.shortName = parcel.readString();
    created.barcode = parcel.readString();
    created.stamp = parcel.readString();
    result = created;
    identityMap.put(identity, result);
    return result;
  }

}
