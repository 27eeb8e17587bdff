/*
 * Converts a Transaction to and from an Android Parcel. The static write appends values and nested
 * objects in a fixed sequence, and the static read consumes them in exactly that sequence, so the
 * two methods must always change together. An IdentityCollection is passed down the whole call
 * tree and maps each object already seen to an integer key, so an object reached more than once is
 * written once and restored as the same instance. writeToParcel and CREATOR start each pass with
 * an empty collection. Nested Payment, Discount, PurchaseItem and ReceiptItem objects go through
 * their own wrappers' write and read with that same collection.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import fi.synemex.solmioqs.models.cpt.PurchaseItem;
import fi.synemex.solmioqs.models.cpt.PurchaseItem$$Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Transaction$$Parcelable
    implements Parcelable, ParcelWrapper
{

  private Transaction transaction;

  public Transaction$$Parcelable(Transaction transaction) {
    this.transaction = transaction;
  }

  /**
   * Writes the transaction as a key followed by its fields. If identityMap already holds this
   * object, only its existing key is written, and read treats that key as a back-reference. For
   * example, one Payment instance listed twice is written in full the first time and as a bare key
   * the second time.
   */
  public static void write(Transaction transaction, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(transaction);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // put registers the object before any field is written, so a nested object that refers back to
    // this transaction finds its key instead of being written again.
    parcel.writeInt(identityMap.put(transaction));
    parcel.writeInt(transaction.mustPrintMerchantReceipt ? 1 : 0);
    // Lists carry a count prefix: -1 stands for null, otherwise the size is followed by each
    // element. An empty list writes 0 and reads back as an empty list, so empty and null stay
    // distinct.
    if (transaction.payments == null) {
      parcel.writeInt(-1);
    } else  {
      parcel.writeInt(transaction.payments.size());
      for (Payment payment : transaction.payments) {
        Payment$$Parcelable.write(payment, parcel, flags, identityMap);
      }
    }
    parcel.writeString(transaction.terminalId);
    if (transaction.discounts == null) {
      parcel.writeInt(-1);
    } else  {
      parcel.writeInt(transaction.discounts.size());
      for (Discount discount : transaction.discounts) {
        Discount$$Parcelable.write(discount, parcel, flags, identityMap);
      }
    }
    parcel.writeInt(transaction.cashier_user);
    parcel.writeInt(transaction.copyHasBeenSentToBackendForMultiPaymentRefund ? 1 : 0);
    parcel.writeInt(transaction.localReceiptNumber);
    parcel.writeString(transaction.terminalTransactionDate);
    parcel.writeLong(transaction.kioskId);
    if (transaction.purchaseItems == null) {
      parcel.writeInt(-1);
    } else  {
      parcel.writeInt(transaction.purchaseItems.size());
      for (PurchaseItem purchaseItem : transaction.purchaseItems) {
        PurchaseItem$$Parcelable.write(purchaseItem, parcel, flags, identityMap);
      }
    }
    parcel.writeInt(transaction.isMultiPayment ? 1 : 0);
    if (transaction.receipt_items == null) {
      parcel.writeInt(-1);
    } else  {
      parcel.writeInt(transaction.receipt_items.size());
      for (ReceiptItem receiptItem : transaction.receipt_items) {
        ReceiptItem$$Parcelable.write(receiptItem, parcel, flags, identityMap);
      }
    }
    parcel.writeInt(transaction.temporary_transaction_created ? 1 : 0);
    parcel.writeInt(transaction.isCardOnlyPayment ? 1 : 0);
    parcel.writeString(transaction.transactionId);
    // Nullable Integer fields use a marker: -1 for null, or 1 followed by the value. Read only
    // checks whether the marker is negative.
    if (transaction.clerk == null) {
      parcel.writeInt(-1);
    } else  {
      parcel.writeInt(1);
      parcel.writeInt(transaction.clerk);
    }
    parcel.writeString(transaction.merchantReceipt);
    if (transaction.bucket == null) {
      parcel.writeInt(-1);
    } else  {
      parcel.writeInt(1);
      parcel.writeInt(transaction.bucket);
    }
    parcel.writeString(transaction.receipt_to_email);
    parcel.writeString(transaction.payment_terminal_data);
    parcel.writeInt(transaction.originalReceiptNumber);
    parcel.writeInt(transaction.signatureRequired ? 1 : 0);
    parcel.writeLong(transaction.terminalTransactionId);
    parcel.writeString(transaction.customerReceipt);
    parcel.writeString(transaction.detail);
    parcel.writeString(transaction.date);
    parcel.writeInt(transaction.receipt_number);
    // BigDecimal amounts go through Java serialization rather than a primitive write, which keeps
    // their exact value and scale.
    parcel.writeSerializable(transaction.total_amount);
    parcel.writeSerializable(transaction.total_item_quantity);
    parcel.writeInt(transaction.order_number);
    parcel.writeString(transaction.free_text);
    parcel.writeLong(transaction.id);
    parcel.writeString(transaction.transaction_type);
    parcel.writeString(transaction.customer_id);
    parcel.writeInt(transaction.pos_device);
    parcel.writeLong(transaction.sales_transaction_id);
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection is created for each top-level write, so identity slots only span objects inside
    // this one parcel.
    write(transaction, parcel, flags, new IdentityCollection());
  }

  /**
   * Rebuilds a Transaction by reading values in the same order write produced them; a mismatch in
   * order or type shifts every later read. The leading int is either a new object's key or a key
   * seen earlier in this parcel. In the second case the stored instance is returned without
   * consuming any more data.
   */
  public static Transaction read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is reserved but not yet filled means an object is being requested while it is
      // still under construction. This reader cannot resolve that, so it stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Transaction) identityMap.get(identity);
    }
    // Reservation for object to be deserialized
    int reservation = identityMap.reserve();
    Transaction transaction = new Transaction();
    // Registers the empty instance before reading its fields, so a nested read that meets this
    // transaction's key receives this same object.
    identityMap.put(reservation, transaction);
    transaction.mustPrintMerchantReceipt = parcel.readInt() == 1 ? true : false;
    List<Payment> payments;
    int paymentCount = parcel.readInt();
    // Any negative count restores null, though the writer only uses -1. Example: a written count
    // of 2 yields an ArrayList sized 2, filled by two Payment reads.
    if (paymentCount < 0) {
      payments = null;
    } else {
      payments = new ArrayList<Payment>(paymentCount);
      for (int i = 0; i < paymentCount; i++) {
        payments.add(Payment$$Parcelable.read(parcel, identityMap));
      }
    }
    transaction.payments = payments;
    transaction.terminalId = parcel.readString();
    List<Discount> discounts;
    int discountCount = parcel.readInt();
    if (discountCount < 0) {
      discounts = null;
    } else {
      discounts = new ArrayList<Discount>(discountCount);
      for (int i = 0; i < discountCount; i++) {
        discounts.add(Discount$$Parcelable.read(parcel, identityMap));
      }
    }
    transaction.discounts = discounts;
    transaction.cashier_user = parcel.readInt();
    transaction.copyHasBeenSentToBackendForMultiPaymentRefund = parcel.readInt() == 1 ? true : false;
    transaction.localReceiptNumber = parcel.readInt();
    transaction.terminalTransactionDate = parcel.readString();
    transaction.kioskId = parcel.readLong();
    List<PurchaseItem> purchaseItems;
    int purchaseItemCount = parcel.readInt();
    if (purchaseItemCount < 0) {
      purchaseItems = null;
    } else {
      purchaseItems = new ArrayList<PurchaseItem>(purchaseItemCount);
      for (int i = 0; i < purchaseItemCount; i++) {
        purchaseItems.add(PurchaseItem$$Parcelable.read(parcel, identityMap));
      }
    }
    transaction.purchaseItems = purchaseItems;
    transaction.isMultiPayment = parcel.readInt() == 1 ? true : false;
    List<ReceiptItem> receiptItems;
    int receiptItemCount = parcel.readInt();
    if (receiptItemCount < 0) {
      receiptItems = null;
    } else {
      receiptItems = new ArrayList<ReceiptItem>(receiptItemCount);
      for (int i = 0; i < receiptItemCount; i++) {
        receiptItems.add(ReceiptItem$$Parcelable.read(parcel, identityMap));
      }
    }
    transaction.receipt_items = receiptItems;
    transaction.temporary_transaction_created = parcel.readInt() == 1 ? true : false;
    transaction.isCardOnlyPayment = parcel.readInt() == 1 ? true : false;
    transaction.transactionId = parcel.readString();
    // Reads the marker written for clerk; a value int follows only when the marker is
    // non-negative.
    int clerkFlag = parcel.readInt();
    if (clerkFlag < 0) {
      transaction.clerk = null;
    } else {
      transaction.clerk = parcel.readInt();
    }
    transaction.merchantReceipt = parcel.readString();
    int bucketFlag = parcel.readInt();
    if (bucketFlag < 0) {
      transaction.bucket = null;
    } else {
      transaction.bucket = parcel.readInt();
    }
    transaction.receipt_to_email = parcel.readString();
    transaction.payment_terminal_data = parcel.readString();
    transaction.originalReceiptNumber = parcel.readInt();
    transaction.signatureRequired = parcel.readInt() == 1 ? true : false;
    transaction.terminalTransactionId = parcel.readLong();
    transaction.customerReceipt = parcel.readString();
    transaction.detail = parcel.readString();
    transaction.date = parcel.readString();
    transaction.receipt_number = parcel.readInt();
    // The casts expect the serialized values to be BigDecimal; any other type raises
    // ClassCastException.
    transaction.total_amount = (BigDecimal)parcel.readSerializable();
    transaction.total_item_quantity = (BigDecimal)parcel.readSerializable();
    transaction.order_number = parcel.readInt();
    transaction.free_text = parcel.readString();
    transaction.id = parcel.readLong();
    transaction.transaction_type = parcel.readString();
    transaction.customer_id = parcel.readString();
    transaction.pos_device = parcel.readInt();
    transaction.sales_transaction_id = parcel.readLong();
    // Records the finished instance under the key read from the parcel, so later references to
    // that key return it.
    identityMap.put(identity, transaction);
    return transaction;
  }

  /**
   * Lets the Android framework recreate the wrapper. Each call starts a fresh IdentityCollection,
   * matching writeToParcel, so keys only resolve within one parcel.
   */
  public static final Parcelable.Creator<Transaction$$Parcelable> CREATOR = new Parcelable.Creator<Transaction$$Parcelable>() {

    @Override
    public Transaction$$Parcelable createFromParcel(Parcel parcel) {
      return new Transaction$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Transaction$$Parcelable[] newArray(int size) {
      return new Transaction$$Parcelable[size];
    }

  };

  /**
   * Returns the wrapped Transaction, which callers unwrap after reading the parcel.
   */
  @Override
  public Transaction getParcel() {
    return transaction;
  }

}
