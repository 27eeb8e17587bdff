/*
 * Writes and rebuilds a PredefinedDiscountModel in an Android Parcel, using the same keyed
 * identity scheme as the grid page wrapper. The first occurrence of an instance is written as a
 * new key plus its five fields, and each repeat only as that key. read returns the already built
 * instance for a known key; otherwise it creates one and fills the fields in exactly the order
 * write emits them: code, name, discount, id, type. Changing the order on one side, or adding a
 * field to only one side, would misalign every later value in the Parcel.
 */
package fi.synemex.solmioqs.models.product_grid;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for the @Parcel annotated {@link PredefinedDiscountModel}; its fields are
 * read and written by the static read and write methods of this class.
 */
public class PredefinedDiscountModel$$Parcelable
    implements Parcelable, ParcelWrapper<PredefinedDiscountModel>
{

  private PredefinedDiscountModel predefinedDiscountModel$$0;

  public PredefinedDiscountModel$$Parcelable(PredefinedDiscountModel $$delegate) {
    predefinedDiscountModel$$0 = $$delegate;
  }

  public static final PredefinedDiscountModel$$Parcelable.Creator<PredefinedDiscountModel$$Parcelable> CREATOR
      = new PredefinedDiscountModel$$Parcelable.Creator<PredefinedDiscountModel$$Parcelable>() {

    @Override
    public PredefinedDiscountModel$$Parcelable createFromParcel(Parcel parcel) {
      return new PredefinedDiscountModel$$Parcelable(PredefinedDiscountModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public PredefinedDiscountModel$$Parcelable[] newArray(int size) {
      return new PredefinedDiscountModel$$Parcelable[size];
    }

  };

  public static PredefinedDiscountModel read(Parcel parcel, IdentityCollection parcelContext) {
    int id$$0 = parcel.readInt();
    PredefinedDiscountModel predefinedDiscountModel$$1;
    // A repeated key yields the instance built earlier in this pass, so shared references stay
    // shared.
    if (parcelContext.containsKey(id$$0)) {
      if (parcelContext.isReserved(id$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      predefinedDiscountModel$$1 = (PredefinedDiscountModel) parcelContext.get(id$$0);
    } else  {
      // Registering under a reserved key before the fields are read lets a recursive reference be
      // detected. The instance is then stored under the key from the Parcel as well.
      int id$$1 = parcelContext.reserve();
      predefinedDiscountModel$$1 = new PredefinedDiscountModel();
      parcelContext.put(id$$1, predefinedDiscountModel$$1);
      predefinedDiscountModel$$1.discount_code = parcel.readString();
      predefinedDiscountModel$$1.name = parcel.readString();
      predefinedDiscountModel$$1.discount = parcel.readFloat();
      predefinedDiscountModel$$1.id = parcel.readInt();
      predefinedDiscountModel$$1.discount_type = parcel.readString();
      parcelContext.put(id$$0, predefinedDiscountModel$$1);
    }
    return predefinedDiscountModel$$1;
  }

  public static void write(final PredefinedDiscountModel predefinedDiscountModel$$2, Parcel parcel$$0, int flags, IdentityCollection parcelContext$$0) {
    // getKey returns -1 for an instance not yet written in this pass.
    int id$$2 = parcelContext$$0.getKey(predefinedDiscountModel$$2);
    if (id$$2 != -1) {
      // Condition occurs when object is being referenced by a class which it itself references
      // (circular reference) or when an object is repeated (two distinct references to the same object).
      parcel$$0.writeInt(id$$2);
    } else {
      parcel$$0.writeInt(parcelContext$$0.put(predefinedDiscountModel$$2));
      parcel$$0.writeString(predefinedDiscountModel$$2.discount_code);
      parcel$$0.writeString(predefinedDiscountModel$$2.name);
      parcel$$0.writeFloat(predefinedDiscountModel$$2.discount);
      parcel$$0.writeInt(predefinedDiscountModel$$2.id);
      parcel$$0.writeString(predefinedDiscountModel$$2.discount_type);
    }
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    // Each top-level write starts a new IdentityCollection, so sharing is tracked only within one
    // Parcelable.
    write(predefinedDiscountModel$$0, parcel$$1, flags, new IdentityCollection());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public PredefinedDiscountModel getParcel() {
    return predefinedDiscountModel$$0;
  }

}
