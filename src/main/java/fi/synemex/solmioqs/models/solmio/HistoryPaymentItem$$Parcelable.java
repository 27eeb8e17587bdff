/*
 * Writes a HistoryPaymentItem into an Android Parcel and reads it back. The class serves both as
 * that model's Parcelable form and as the helper HistoryItem$$Parcelable calls for each entry of a
 * payment list. Every field is a flat value, so it calls no other wrapper. The shared
 * IdentityCollection only lets a payment instance that appears twice be written once and rebuilt
 * as one object. write and read must list the fields in the same order.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HistoryPaymentItem$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.HistoryPaymentItem> {

  private fi.synemex.solmioqs.models.solmio.HistoryPaymentItem historyPaymentItem;

  public HistoryPaymentItem$$Parcelable(fi.synemex.solmioqs.models.solmio.HistoryPaymentItem item) {
    historyPaymentItem = item;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(historyPaymentItem, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the identity key, then the fields for a first-seen instance; a repeated instance writes
   * only its earlier key.
   */
  public static void write(fi.synemex.solmioqs.models.solmio.HistoryPaymentItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(item);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(item));
    parcel.writeInt(item.tender);
    parcel.writeString(item.tender_payment_method);
    parcel.writeString(item.mobile_pay_id);
    parcel.writeInt(item.sales_transaction);
    parcel.writeString(item.idempotencyKey);
    // payment_amount is a BigDecimal, so it goes through Java serialization.
    parcel.writeSerializable(item.payment_amount);
    parcel.writeString(item.customer_receipt);
    // The boolean is stored as an int, 1 for true and 0 for false; read treats only 1 as true.
    parcel.writeInt(item.signature_required ? 1 : 0);
    parcel.writeString(item.mobile_pay_refund_id);
    parcel.writeString(item.merchant_receipt);
    parcel.writeString(item.payment_terminal_data);
    parcel.writeString(item.tender_name);
    parcel.writeString(item.pan_masked_for_clerk);
    parcel.writeString(item.pan_masked_for_customer);
    parcel.writeInt(item.id);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public fi.synemex.solmioqs.models.solmio.HistoryPaymentItem getParcel() {
    return historyPaymentItem;
  }

  /**
   * Recreates the wrapper from a parcel with a fresh IdentityCollection; newArray only allocates.
   */
  public static final Parcelable.Creator<HistoryPaymentItem$$Parcelable> CREATOR = new Parcelable.Creator<HistoryPaymentItem$$Parcelable>() {
    @Override
    public HistoryPaymentItem$$Parcelable createFromParcel(Parcel parcel) {
      return new HistoryPaymentItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public HistoryPaymentItem$$Parcelable[] newArray(int size) {
      return new HistoryPaymentItem$$Parcelable[size];
    }
  };

  public static fi.synemex.solmioqs.models.solmio.HistoryPaymentItem read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An existing key returns the object already rebuilt. A key still only reserved means the
    // object was referenced before it was created, so read throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (HistoryPaymentItem) identityMap.get(identity);
    }
    // Registering the empty instance before reading its fields keeps the key sequence in step with
    // write.
    int reservation = identityMap.reserve();
    fi.synemex.solmioqs.models.solmio.HistoryPaymentItem item = new fi.synemex.solmioqs.models.solmio.HistoryPaymentItem();
    identityMap.put(reservation, item);
    item.tender = parcel.readInt();
    item.tender_payment_method = parcel.readString();
    item.mobile_pay_id = parcel.readString();
    item.sales_transaction = parcel.readInt();
    item.idempotencyKey = parcel.readString();
    item.payment_amount = (BigDecimal) parcel.readSerializable();
    item.customer_receipt = parcel.readString();
    item.signature_required = parcel.readInt() == 1;
    item.mobile_pay_refund_id = parcel.readString();
    item.merchant_receipt = parcel.readString();
    item.payment_terminal_data = parcel.readString();
    item.tender_name = parcel.readString();
    item.pan_masked_for_clerk = parcel.readString();
    item.pan_masked_for_customer = parcel.readString();
    item.id = parcel.readInt();
    identityMap.put(identity, item);
    return item;
  }
}
