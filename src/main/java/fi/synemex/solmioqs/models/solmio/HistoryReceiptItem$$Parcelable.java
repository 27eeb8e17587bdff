/*
 * Parcels a HistoryReceiptItem, one receipt line with quantity, prices, VAT rate, name and the
 * KioskProduct it refers to. HistoryItem$$Parcelable calls write and read for each entry of a
 * receipt list. This class in turn passes kiosk_product to KioskProduct$$Parcelable with the same
 * IdentityCollection. Because the map is shared, lines that point to one KioskProduct instance
 * write that product once and read back sharing one object.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HistoryReceiptItem$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.HistoryReceiptItem> {

  private fi.synemex.solmioqs.models.solmio.HistoryReceiptItem historyReceiptItem;

  public HistoryReceiptItem$$Parcelable(fi.synemex.solmioqs.models.solmio.HistoryReceiptItem item) {
    historyReceiptItem = item;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(historyReceiptItem, parcel, flags, new IdentityCollection());
  }

  /**
   * A first-seen item gets a new key followed by its fields; a repeat writes only the key.
   */
  public static void write(fi.synemex.solmioqs.models.solmio.HistoryReceiptItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(item);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(item));
    parcel.writeSerializable(item.quantity);
    parcel.writeInt(item.sales_transaction);
    // The nested product record sits here, between sales_transaction and name, so read must
    // rebuild it in the same slot. If that product was already written earlier in the parcel, only
    // its key appears here.
    fi.synemex.solmioqs.models.solmio.KioskProduct$$Parcelable.write(item.kiosk_product, parcel, flags, identityMap);
    parcel.writeString(item.name);
    parcel.writeInt(item.id);
    parcel.writeSerializable(item.unit_price);
    parcel.writeSerializable(item.vat_rate);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public fi.synemex.solmioqs.models.solmio.HistoryReceiptItem getParcel() {
    return historyReceiptItem;
  }

  public static final Parcelable.Creator<HistoryReceiptItem$$Parcelable> CREATOR = new Parcelable.Creator<HistoryReceiptItem$$Parcelable>() {
    @Override
    public HistoryReceiptItem$$Parcelable createFromParcel(Parcel parcel) {
      return new HistoryReceiptItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public HistoryReceiptItem$$Parcelable[] newArray(int size) {
      return new HistoryReceiptItem$$Parcelable[size];
    }
  };

  public static fi.synemex.solmioqs.models.solmio.HistoryReceiptItem read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (HistoryReceiptItem) identityMap.get(identity);
    }
    // Registering this line before the nested product is read lets any back-reference to it
    // resolve to this object.
    int reservation = identityMap.reserve();
    fi.synemex.solmioqs.models.solmio.HistoryReceiptItem item = new fi.synemex.solmioqs.models.solmio.HistoryReceiptItem();
    identityMap.put(reservation, item);
    // quantity, unit_price and vat_rate come back from Java serialization, so each cast must match
    // the type that write stored.
    item.quantity = (BigDecimal) parcel.readSerializable();
    item.sales_transaction = parcel.readInt();
    item.kiosk_product = fi.synemex.solmioqs.models.solmio.KioskProduct$$Parcelable.read(parcel, identityMap);
    item.name = parcel.readString();
    item.id = parcel.readInt();
    item.unit_price = (BigDecimal) parcel.readSerializable();
    item.vat_rate = (BigDecimal) parcel.readSerializable();
    identityMap.put(identity, item);
    return item;
  }
}
