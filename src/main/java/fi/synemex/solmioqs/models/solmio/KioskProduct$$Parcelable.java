/*
 * Parcels a KioskProduct, which holds a list of Ordinal locations, a nested Product, a price and
 * an id. HistoryReceiptItem$$Parcelable calls its static write and read for each receipt line's
 * product. This class passes each Ordinal and the Product to their own wrappers, all sharing one
 * IdentityCollection, so repeated instances are written once and rebuilt as one object. read must
 * follow the field order of write exactly.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KioskProduct$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.KioskProduct> {

  private fi.synemex.solmioqs.models.solmio.KioskProduct kioskProduct;

  public KioskProduct$$Parcelable(fi.synemex.solmioqs.models.solmio.KioskProduct product) {
    kioskProduct = product;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(kioskProduct, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the identity key, then, for a new instance, the location list, the nested product, the
   * price and the id.
   */
  public static void write(fi.synemex.solmioqs.models.solmio.KioskProduct product, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(product);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(product));
    List<fi.synemex.solmioqs.models.solmio.Ordinal> locationSet = product.kioskproductlocation_set;
    // -1 marks a null location list; otherwise the count precedes the Ordinal records, so three
    // locations write 3 followed by three records.
    if (locationSet == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(product.kioskproductlocation_set.size());
      for (fi.synemex.solmioqs.models.solmio.Ordinal ordinal : product.kioskproductlocation_set) {
        fi.synemex.solmioqs.models.solmio.Ordinal$$Parcelable.write(ordinal, parcel, flags, identityMap);
      }
    }
    // The Product record sits between the list and the price, where read expects it.
    fi.synemex.solmioqs.models.solmio.Product$$Parcelable.write(product.product, parcel, flags, identityMap);
    // price is a BigDecimal and goes through serialization; id is a long and must be read with
    // readLong.
    parcel.writeSerializable(product.price);
    parcel.writeLong(product.id);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public fi.synemex.solmioqs.models.solmio.KioskProduct getParcel() {
    return kioskProduct;
  }

  public static final Parcelable.Creator<KioskProduct$$Parcelable> CREATOR = new Parcelable.Creator<KioskProduct$$Parcelable>() {
    @Override
    public KioskProduct$$Parcelable createFromParcel(Parcel parcel) {
      return new KioskProduct$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public KioskProduct$$Parcelable[] newArray(int size) {
      return new KioskProduct$$Parcelable[size];
    }
  };

  public static fi.synemex.solmioqs.models.solmio.KioskProduct read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (KioskProduct) identityMap.get(identity);
    }
    // The instance is registered before its locations and product are read, so any of them that
    // refer back to this KioskProduct receive this same object.
    int reservation = identityMap.reserve();
    fi.synemex.solmioqs.models.solmio.KioskProduct product = new fi.synemex.solmioqs.models.solmio.KioskProduct();
    identityMap.put(reservation, product);
    int locationCount = parcel.readInt();
    List<fi.synemex.solmioqs.models.solmio.Ordinal> locations;
    // A negative count restores null, and 0 restores an empty list.
    if (locationCount < 0) {
      locations = null;
    } else {
      locations = new ArrayList<fi.synemex.solmioqs.models.solmio.Ordinal>(locationCount);
      for (int index = 0; index < locationCount; index++) {
        locations.add(fi.synemex.solmioqs.models.solmio.Ordinal$$Parcelable.read(parcel, identityMap));
      }
    }
    product.kioskproductlocation_set = locations;
    product.product = fi.synemex.solmioqs.models.solmio.Product$$Parcelable.read(parcel, identityMap);
    product.price = (BigDecimal) parcel.readSerializable();
    product.id = parcel.readLong();
    identityMap.put(identity, product);
    return product;
  }
}
