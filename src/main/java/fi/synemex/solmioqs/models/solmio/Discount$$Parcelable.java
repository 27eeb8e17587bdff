/*
 * Carries a Discount through an Android Parcel as a Parcelable wrapper. The static write lays out
 * an identity int and the nine fields in a fixed order, and read consumes them in the same order.
 * Both share an IdentityCollection, so an instance seen earlier in the context is written as its
 * identity only and read back as the same object. The three nullable Long fields need a presence
 * marker, since a Parcel long cannot express null.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Discount$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The wrapped Discount, handed back unchanged by getParcel.
     */
    private Discount discount;

    public Discount$$Parcelable(Discount discount) {
        this.discount = discount;
    }

    /**
     * Zero: no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(discount, parcel, flags, new IdentityCollection());
    }

    /**
     * Skips the body when the context already holds this Discount, writing only its identity.
     */
    public static void write(Discount discount, Parcel parcel, int flags, IdentityCollection context) {
        // An instance already written is stored only as its identity
        int existing = context.getKey(discount);
        if (existing != -1) {
            parcel.writeInt(existing);
            return;
        }
        int identity = context.put(discount);
        parcel.writeInt(identity);
        // Nullable Long fields are preceded by a marker: -1 for null, 1 for a value
        if (discount.predefined_discount == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // Example: a value of 42 becomes int 1 followed by long 42; null becomes just int -1,
            // with no long.
            parcel.writeLong(discount.predefined_discount);
        }
        parcel.writeString(discount.predefined_discount_code);
        parcel.writeString(discount.product_plu_code);
        if (discount.kiosk_product == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(discount.kiosk_product);
        }
        parcel.writeString(discount.predefined_discount_name);
        // The BigDecimal goes through Java serialization and is cast back in read.
        parcel.writeSerializable(discount.discount);
        parcel.writeString(discount.description);
        if (discount.receipt_item == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(discount.receipt_item);
        }
        parcel.writeString(discount.discount_type);
    }

    public Discount getParcel() {
        return discount;
    }

    /**
     * Android requires this public static field named CREATOR; each read starts a fresh context.
     */
    public static final Creator<Discount$$Parcelable> CREATOR = new Creator<Discount$$Parcelable>() {
        public Discount$$Parcelable createFromParcel(Parcel parcel) {
            return new Discount$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Discount$$Parcelable[] newArray(int size) {
            return new Discount$$Parcelable[size];
        }
    };

    @SuppressWarnings("unchecked")
    public static Discount read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        // Known identity: return the instance already read, unless it is still being built
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
            return ((Discount) context.get(identity));
        }
        // The object is registered in a reserved slot before its fields are read, then stored
        // under the identity from the parcel.
        int reserved = context.reserve();
        Discount discount = new Discount();
        context.put(reserved, discount);
        // Any negative marker means null; a nonnegative one means a long follows, so reading must
        // consume it to stay aligned.
        if(parcel.readInt() < 0) {
            discount.predefined_discount = null;
        } else {
            discount.predefined_discount = parcel.readLong();
        }
        discount.predefined_discount_code = parcel.readString();
        discount.product_plu_code = parcel.readString();
        if(parcel.readInt() < 0) {
            discount.kiosk_product = null;
        } else {
            discount.kiosk_product = parcel.readLong();
        }
        discount.predefined_discount_name = parcel.readString();
        discount.discount = (BigDecimal) parcel.readSerializable();
        discount.description = parcel.readString();
        if(parcel.readInt() < 0) {
            discount.receipt_item = null;
        } else {
            discount.receipt_item = parcel.readLong();
        }
        discount.discount_type = parcel.readString();
        context.put(identity, discount);
        return discount;
    }
}
