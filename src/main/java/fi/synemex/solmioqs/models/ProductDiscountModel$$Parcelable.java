/*
 * Writes a ProductDiscountModel, including the fields it inherits, into an Android Parcel and
 * rebuilds it. write() emits an identity int and then fourteen values. read() must consume them in
 * the same order and with the same null markers. An IdentityCollection shared through the call
 * writes a repeated instance once as an id and reads it back as the same object. This layout
 * differs from the one the model's own writeToParcel produces, so a parcel has to be read by the
 * same path that wrote it.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class ProductDiscountModel$$Parcelable
    implements Parcelable, ParcelWrapper
{

  private fi.synemex.solmioqs.models.ProductDiscountModel parcelModel;

  public ProductDiscountModel$$Parcelable(fi.synemex.solmioqs.models.ProductDiscountModel parcelModel) {
    this.parcelModel = parcelModel;
  }

  @Override
  public fi.synemex.solmioqs.models.ProductDiscountModel getParcel() {
    return parcelModel;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(parcelModel, parcel, flags, new IdentityCollection());
  }

  public static void write(fi.synemex.solmioqs.models.ProductDiscountModel object, android.os.Parcel parcel, int flags, IdentityCollection context) {
    // -1 means the object has not been written in this pass. Any other value is its earlier id,
    // and no fields follow it.
    int identity = context.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(context.put(object));
      // read() must follow this order: percentage, kioskProductId, productDescription,
      // predefinedDiscountCode, predefinedDiscountName, predefinedDiscount, price, name,
      // description, couponTags, id, shortName, barcode, stamp. Several of these are inherited fields.
      parcel.writeSerializable(object.percentage);
      // Nullable Longs are written as a marker int followed by an optional long. For example, null
      // gives just -1, and 42 gives 1 then 42. read() treats any negative marker as null and reads
      // no long after it.
      if (object.kioskProductId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(object.kioskProductId);
      }
      parcel.writeString(object.productDescription);
      parcel.writeString(object.predefinedDiscountCode);
      parcel.writeString(object.predefinedDiscountName);
      if (object.predefinedDiscount == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(object.predefinedDiscount);
      }
      // BigDecimal values go through writeSerializable, so null is kept and readSerializable
      // returns the value for the cast.
      parcel.writeSerializable(object.price);
      parcel.writeString(object.name);
      parcel.writeString(object.description);
      parcel.writeString(object.couponTags);
      if (object.id == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(object.id);
      }
      parcel.writeString(object.shortName);
      parcel.writeString(object.barcode);
      parcel.writeString(object.stamp);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static fi.synemex.solmioqs.models.ProductDiscountModel read(android.os.Parcel parcel, IdentityCollection context) {
    int _id = parcel.readInt();
    if (context.containsKey(_id)) {
      // A reserved id belongs to an instance still being filled higher up in this read, so meeting
      // it again means a cycle.
      if (context.isReserved(_id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (fi.synemex.solmioqs.models.ProductDiscountModel) context.get(_id);
    } else {
    
      // The empty instance is registered under a reservation before its fields are read, so a
      // nested read of this id reaches the reserved check.
      int reservation = context.reserve();
      fi.synemex.solmioqs.models.ProductDiscountModel productDiscountModel = new fi.synemex.solmioqs.models.ProductDiscountModel();
      context.put(reservation, productDiscountModel);
      // percentage is overwritten with whatever was written, so a null written here comes back as
      // null rather than the model's BigDecimal.ZERO default.
      productDiscountModel.percentage = (java.math.BigDecimal) parcel.readSerializable();
      Long kioskProductId;
      int kioskProductId$$1 = parcel.readInt();
      if (kioskProductId$$1 < 0) {
        kioskProductId = null;
      } else {
        kioskProductId = parcel.readLong();
      }
      productDiscountModel.kioskProductId = kioskProductId;
      productDiscountModel.productDescription = parcel.readString();
      productDiscountModel.predefinedDiscountCode = parcel.readString();
      productDiscountModel.predefinedDiscountName = parcel.readString();
      Long predefinedDiscount;
      int predefinedDiscount$$2 = parcel.readInt();
      if (predefinedDiscount$$2 < 0) {
        predefinedDiscount = null;
      } else {
        predefinedDiscount = parcel.readLong();
      }
      productDiscountModel.predefinedDiscount = predefinedDiscount;
      productDiscountModel.price = (java.math.BigDecimal) parcel.readSerializable();
      productDiscountModel.name = parcel.readString();
      productDiscountModel.description = parcel.readString();
      productDiscountModel.couponTags = parcel.readString();
      Long id;
      // The id marker has the same meaning as the other nullable Longs: negative means null and no
      // long follows.
      int id$$3 = parcel.readInt();
      if (id$$3 < 0) {
        id = null;
      } else {
        id = parcel.readLong();
      }
      productDiscountModel.id = id;
      productDiscountModel.shortName = parcel.readString();
      productDiscountModel.barcode = parcel.readString();
      productDiscountModel.stamp = parcel.readString();
      // Re-registered under the stream's id, so later references to that id return this instance.
      context.put(_id, productDiscountModel);
      return productDiscountModel;
    }
  }

  public static final Creator<ProductDiscountModel$$Parcelable> CREATOR = new Creator<ProductDiscountModel$$Parcelable>() {
    @Override
    public ProductDiscountModel$$Parcelable[] newArray(int size) {
      return new ProductDiscountModel$$Parcelable[size];
    }

    @Override
    public ProductDiscountModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each top-level read starts a fresh IdentityCollection, matching writeToParcel.
      return new ProductDiscountModel$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };
}
