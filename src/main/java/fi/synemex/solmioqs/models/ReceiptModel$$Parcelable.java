/*
 * Serialises a ReceiptModel into an Android Parcel and rebuilds it, wrapping the model so it can
 * be passed where a Parcelable is needed. write and read walk the same field order. Both the
 * percentage-discount item and every product line are delegated to ReceiptItem$$Parcelable under
 * one shared IdentityCollection. Because the context is shared, a ReceiptItem met more than once,
 * for example as both percentageDiscount and a product line, is written once and restored as a
 * single instance. Each top-level writeToParcel or createFromParcel starts its own context.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import fi.synemex.solmioqs.models.receipt.ReceiptItem$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class ReceiptModel$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The receipt being carried; getParcel returns this reference unchanged.
     */
    private ReceiptModel receiptModel;

    public static final Parcelable.Creator<ReceiptModel$$Parcelable> CREATOR = new Parcelable.Creator<ReceiptModel$$Parcelable>() {
        @Override
        public ReceiptModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ReceiptModel$$Parcelable(ReceiptModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ReceiptModel$$Parcelable[] newArray(int size) {
            return new ReceiptModel$$Parcelable[size];
        }
    }
    ;

    public ReceiptModel$$Parcelable(ReceiptModel model) {
        receiptModel = model;
    }

    @Override
    public ReceiptModel getParcel() {
        return receiptModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(receiptModel, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey returns -1 for an instance not yet written in this context; for a known instance only
     * its identity is written and the fields are skipped.
     */
    public static void write(ReceiptModel receiptModel, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int identity = parcelContext.getKey(receiptModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = parcelContext.put(receiptModel);
            parcel.writeInt(identity);
            parcel.writeSerializable(receiptModel.totalAmountDiscount);
            parcel.writeSerializable(receiptModel.totalAmount);
            // The discount item is written inline at this position, so read must call
            // ReceiptItem$$Parcelable.read at exactly the same point.
            ReceiptItem$$Parcelable.write(receiptModel.percentageDiscount, parcel, flags, parcelContext);
            parcel.writeSerializable(receiptModel.totalWithoutDiscounts);
            parcel.writeString(receiptModel.currencySymbol);
            parcel.writeSerializable(receiptModel.totalPercentageDiscount);
            parcel.writeInt(receiptModel.id);
            java.util.List list = receiptModel.products;
            // -1 encodes a null product list; otherwise the size comes before the items, so three
            // lines write 3 and then three item records.
            if (list == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(list.size());
                java.util.Iterator iterator = receiptModel.products.iterator();
                while (iterator.hasNext()) {
                    ReceiptItem$$Parcelable.write((fi.synemex.solmioqs.models.receipt.ReceiptItem) iterator.next(), parcel, flags, parcelContext);
                }
            }
        }
    }

    public static ReceiptModel read(Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        // An identity seen before returns the already built receipt rather than reading its fields
        // again.
        if (parcelContext.containsKey(identity)) {
            // Reserved means the receipt is still being read further up the stack; this is treated
            // as an instance loop and reading aborts.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ReceiptModel) parcelContext.get(identity);
        } else {
            // The fresh receipt is put in the reserved slot before nested items are read, so an
            // item that refers back to this receipt gets this instance.
            int reservedIdentity = parcelContext.reserve();
            // The no-arg constructor's BigDecimal.ZERO defaults are overwritten below with
            // whatever was written, including null.
            ReceiptModel receiptModel = new ReceiptModel();
            parcelContext.put(reservedIdentity, receiptModel);
            receiptModel.totalAmountDiscount = (java.math.BigDecimal) parcel.readSerializable();
            receiptModel.totalAmount = (java.math.BigDecimal) parcel.readSerializable();
            receiptModel.percentageDiscount = ReceiptItem$$Parcelable.read(parcel, parcelContext);
            receiptModel.totalWithoutDiscounts = (java.math.BigDecimal) parcel.readSerializable();
            receiptModel.currencySymbol = parcel.readString();
            receiptModel.totalPercentageDiscount = (java.math.BigDecimal) parcel.readSerializable();
            receiptModel.id = parcel.readInt();
            java.util.ArrayList arrayList;
            int count = parcel.readInt();
            // A negative count restores a null list; a count of zero gives an empty ArrayList.
            if (count < 0) {
                arrayList = null;
            } else {
                arrayList = new java.util.ArrayList(count);
                for (int i = 0; i < count; i++) {
                    arrayList.add(ReceiptItem$$Parcelable.read(parcel, parcelContext));
                }
            }
            receiptModel.products = arrayList;
            // Also stores the receipt under the identity from the stream, so later references to
            // that identity in this parcel resolve to it.
            parcelContext.put(identity, receiptModel);
            return receiptModel;
        }
    }

}
