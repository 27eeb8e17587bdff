/*
 * Flattens a HistoryItem into an Android Parcel and rebuilds it, so the object can travel as a
 * Parcelable. The static write and read methods walk the same fields in the same fixed order. They
 * hand nested discounts, receipt items and payment items to those types' own wrapper classes, and
 * pass one shared IdentityCollection down the whole object graph. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection, so identity keys only mean something within one parcel.
 * Any field added, removed or reordered in write must be mirrored in read, or every later value is
 * read from the wrong position.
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

public class HistoryItem$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.HistoryItem> {

  /**
   * The wrapped model: set by the constructor, written by writeToParcel and handed back by
   * getParcel.
   */
  private fi.synemex.solmioqs.models.solmio.HistoryItem historyItem;

  public HistoryItem$$Parcelable(fi.synemex.solmioqs.models.solmio.HistoryItem item) {
    historyItem = item;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection per top-level write scopes identity keys to this one parcel; nested
    // writes below reuse it.
    write(historyItem, parcel, flags, new IdentityCollection());
  }

  /**
   * Every record starts with an identity key. For an instance not seen before, put assigns it a
   * new key and the fields follow. A later occurrence of the same instance in this parcel writes
   * only that earlier key, so shared objects stay shared and cycles terminate.
   */
  public static void write(fi.synemex.solmioqs.models.solmio.HistoryItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(item);
    // getKey yields -1 for an instance not yet in the map; any other value means its full record
    // is already in the parcel.
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(item));
    // Nullable Integers are written as a marker and then the value. Null writes just -1, while a
    // value of 7 writes 1 then 7; read checks the marker for a negative number before it reads the
    // value.
    if (item.original_transaction == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(item.original_transaction);
    }
    List<fi.synemex.solmioqs.models.solmio.Discount> discountSet = item.discount_set;
    // Lists are written as a count followed by each element's record, with -1 marking a null list.
    // Two discounts give 2 and then two Discount records. An empty list writes 0 and reads back as
    // an empty ArrayList, not null.
    if (discountSet == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(item.discount_set.size());
      for (fi.synemex.solmioqs.models.solmio.Discount discount : item.discount_set) {
        fi.synemex.solmioqs.models.solmio.Discount$$Parcelable.write(discount, parcel, flags, identityMap);
      }
    }
    parcel.writeString(item.company_business_id);
    parcel.writeString(item.user_last_name);
    parcel.writeString(item.pos_device_mac);
    parcel.writeString(item.cashier_first_name);
    if (item.reimbursement_transaction_receipt_number == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(item.reimbursement_transaction_receipt_number);
    }
    parcel.writeString(item.cashier_username);
    if (item.clerk == null) {
      parcel.writeInt(-1);
    } else { 
      parcel.writeInt(1);
      parcel.writeInt(item.clerk);
    }
    parcel.writeString(item.user_first_name);
    parcel.writeString(item.cashier_last_name);
    List<fi.synemex.solmioqs.models.solmio.HistoryReceiptItem> receiptItemSet = item.receiptitem_set;
    if (receiptItemSet == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(item.receiptitem_set.size());
      for (fi.synemex.solmioqs.models.solmio.HistoryReceiptItem receiptItem : item.receiptitem_set) {
        fi.synemex.solmioqs.models.solmio.HistoryReceiptItem$$Parcelable.write(receiptItem, parcel, flags, identityMap);
      }
    }
    parcel.writeString(item.kiosk_name);
    parcel.writeString(item.company_name);
    // Primitive int fields cannot be null, so they are written directly with no marker.
    parcel.writeInt(item.cashier_user);
    parcel.writeInt(item.company);
    parcel.writeInt(item.kiosk);
    parcel.writeInt(item.user);
    List<fi.synemex.solmioqs.models.solmio.HistoryPaymentItem> paymentSet = item.payment_set;
    if (paymentSet == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(item.payment_set.size());
      for (fi.synemex.solmioqs.models.solmio.HistoryPaymentItem paymentItem : item.payment_set) {
        fi.synemex.solmioqs.models.solmio.HistoryPaymentItem$$Parcelable.write(paymentItem, parcel, flags, identityMap);
      }
    }
    parcel.writeString(item.pos_device_name);
    parcel.writeString(item.username);
    parcel.writeString(item.date);
    parcel.writeInt(item.receipt_number);
    // Parcel has no BigDecimal method, so the totals go through Java serialization and read casts
    // them back.
    parcel.writeSerializable(item.total_amount);
    parcel.writeSerializable(item.total_item_quantity);
    parcel.writeInt(item.order_number);
    parcel.writeString(item.free_text);
    // id and sales_transaction_id are longs, so read must use readLong at exactly the matching
    // positions.
    parcel.writeLong(item.id);
    parcel.writeString(item.transaction_type);
    parcel.writeString(item.customer_id);
    parcel.writeInt(item.pos_device);
    parcel.writeLong(item.sales_transaction_id);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public fi.synemex.solmioqs.models.solmio.HistoryItem getParcel() {
    // Gives back the wrapped HistoryItem, which is how callers get the model out of the wrapper.
    return historyItem;
  }

  /**
   * Android looks up this static field by name to recreate the wrapper. createFromParcel reads
   * with a fresh IdentityCollection, and newArray only allocates an array of the requested size.
   */
  public static final Parcelable.Creator<HistoryItem$$Parcelable> CREATOR = new Parcelable.Creator<HistoryItem$$Parcelable>() {
    @Override
    public HistoryItem$$Parcelable createFromParcel(Parcel parcel) {
      return new HistoryItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public HistoryItem$$Parcelable[] newArray(int size) {
      return new HistoryItem$$Parcelable[size];
    }
  };

  public static fi.synemex.solmioqs.models.solmio.HistoryItem read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already in the map is a back-reference to an instance rebuilt earlier in this parcel,
    // so that object is returned. A key that is only reserved means the instance is referenced
    // before it exists, which read cannot resolve, so it throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (HistoryItem) identityMap.get(identity);
    }
    // The new instance is registered under a reserved key before any field is read, so nested
    // records that point back to this HistoryItem receive this partly filled object instead of
    // recursing. Keys are reserved in the same order write assigned them.
    int reservation = identityMap.reserve();
    fi.synemex.solmioqs.models.solmio.HistoryItem item = new fi.synemex.solmioqs.models.solmio.HistoryItem();
    identityMap.put(reservation, item);
    int originalTransactionMarker = parcel.readInt();
    // A negative marker means null, and the value int is then not read at all; otherwise the next
    // int is boxed into the Integer.
    item.original_transaction = originalTransactionMarker < 0 ? null : (int) parcel.readInt();
    int discountCount = parcel.readInt();
    List<fi.synemex.solmioqs.models.solmio.Discount> discounts;
    // Count -1 restores null, and 0 restores an empty list.
    if (discountCount < 0) {
      discounts = null;
    } else {
      discounts = new ArrayList<fi.synemex.solmioqs.models.solmio.Discount>(discountCount);
      for (int index = 0; index < discountCount; index++) {
        discounts.add(fi.synemex.solmioqs.models.solmio.Discount$$Parcelable.read(parcel, identityMap));
      }
    }
    item.discount_set = discounts;
    item.company_business_id = parcel.readString();
    item.user_last_name = parcel.readString();
    item.pos_device_mac = parcel.readString();
    item.cashier_first_name = parcel.readString();
    int reimbursementMarker = parcel.readInt();
    item.reimbursement_transaction_receipt_number = reimbursementMarker < 0 ? null : (int) parcel.readInt();
    item.cashier_username = parcel.readString();
    int clerkMarker = parcel.readInt();
    item.clerk = clerkMarker < 0 ? null : (int) parcel.readInt();
    item.user_first_name = parcel.readString();
    item.cashier_last_name = parcel.readString();
    int receiptItemCount = parcel.readInt();
    List<fi.synemex.solmioqs.models.solmio.HistoryReceiptItem> receiptItems;
    if (receiptItemCount < 0) {
      receiptItems = null;
    } else {
      receiptItems = new ArrayList<fi.synemex.solmioqs.models.solmio.HistoryReceiptItem>(receiptItemCount);
      for (int index = 0; index < receiptItemCount; index++) {
        receiptItems.add(fi.synemex.solmioqs.models.solmio.HistoryReceiptItem$$Parcelable.read(parcel, identityMap));
      }
    }
    item.receiptitem_set = receiptItems;
    item.kiosk_name = parcel.readString();
    item.company_name = parcel.readString();
    item.cashier_user = parcel.readInt();
    item.company = parcel.readInt();
    item.kiosk = parcel.readInt();
    item.user = parcel.readInt();
    int paymentCount = parcel.readInt();
    List<fi.synemex.solmioqs.models.solmio.HistoryPaymentItem> payments;
    if (paymentCount < 0) {
      payments = null;
    } else {
      payments = new ArrayList<fi.synemex.solmioqs.models.solmio.HistoryPaymentItem>(paymentCount);
      for (int index = 0; index < paymentCount; index++) {
        payments.add(fi.synemex.solmioqs.models.solmio.HistoryPaymentItem$$Parcelable.read(parcel, identityMap));
      }
    }
    item.payment_set = payments;
    item.pos_device_name = parcel.readString();
    item.username = parcel.readString();
    item.date = parcel.readString();
    item.receipt_number = parcel.readInt();
    item.total_amount = (BigDecimal) parcel.readSerializable();
    item.total_item_quantity = (BigDecimal) parcel.readSerializable();
    item.order_number = parcel.readInt();
    item.free_text = parcel.readString();
    item.id = parcel.readLong();
    item.transaction_type = parcel.readString();
    item.customer_id = parcel.readString();
    item.pos_device = parcel.readInt();
    item.sales_transaction_id = parcel.readLong();
    // Records the finished item under the key read from the parcel.
    identityMap.put(identity, item);
    return item;
  }
}
