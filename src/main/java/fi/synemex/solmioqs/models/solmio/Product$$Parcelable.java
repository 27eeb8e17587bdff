/*
 * Moves a Product through an Android Parcel for Parceler. writeToParcel and the CREATOR each
 * create a new IdentityCollection and call the static write and read. Those two share one field
 * order: an identity int, then vat_level through adjustable_pricing as listed in write. A product
 * already written in the same context is sent as its identity only and read back as the same
 * object. Changing the order or types in one method without the other shifts every later field.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Product$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.Product>
{

    private fi.synemex.solmioqs.models.solmio.Product product$$0;

    public final static Parcelable.Creator<Product$$Parcelable> CREATOR = new Creator<Product$$Parcelable>() {


        public Product$$Parcelable createFromParcel(Parcel parcel) {
            return new Product$$Parcelable(Product$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Product$$Parcelable[] newArray(int size) {
            return new Product$$Parcelable[size] ;
        }

    }
    ;

    public Product$$Parcelable(fi.synemex.solmioqs.models.solmio.Product product$$2) {
        this.product$$0 = product$$2;
    }

    @Override
    public fi.synemex.solmioqs.models.solmio.Product getParcel() {
        return product$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(product$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.solmio.Product product, Parcel parcel, int flags, IdentityCollection parcelContext) {
        boolean flag$$1;
        // -1 from getKey means this product appears here for the first time; otherwise only the
        // earlier identity is written.
        int identity = parcelContext.getKey(product);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put returns the new identity, written first so read can register the product before
            // its fields.
            parcel.writeInt(parcelContext.put(product));
            parcel.writeInt(product.vat_level);
            parcel.writeString(product.image);
            parcel.writeString(product.plu_code);
            parcel.writeString(product.description);
            parcel.writeInt(product.base_unit);
            parcel.writeString(product.base_unit_symbol);
            parcel.writeString(product.base_unit_name);
            parcel.writeString(product.name);
            parcel.writeString(product.short_name);
            if (product.decimal_quantities) {
                flag$$1 = true;
            } else {
                flag$$1 = false;
            }
            // decimal_quantities becomes 1 or 0; read treats only 1 as true.
            parcel.writeInt(((flag$$1) == false ? 0 : 1));
            parcel.writeInt(product.id);
            parcel.writeString(product.barcode);
            parcel.writeString(product.color_code);
            parcel.writeString(product.coupon_tags);
            // vat_rate goes through Java serialization, which keeps the BigDecimal's scale.
            parcel.writeSerializable(product.vat_rate);
            boolean flag$$2 = product.adjustable_pricing;
            int flag$$0;
            if (flag$$2) {
                flag$$0 = 1;
            } else {
                flag$$0 = 0;
            }
            // adjustable_pricing is written the same way, 1 for true and 0 for false, as the last
            // field.
            parcel.writeInt(flag$$0);
        }
    }

    public static fi.synemex.solmioqs.models.solmio.Product read(Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            // Reserved means this product is still being read, so seeing its identity again is a
            // loop and reading stops.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((fi.synemex.solmioqs.models.solmio.Product) parcelContext.get(identity));
        }
        // Registering the empty product under a reserved id before reading its fields is what
        // makes the loop check above work.
        int id = parcelContext.reserve();
        fi.synemex.solmioqs.models.solmio.Product product = new fi.synemex.solmioqs.models.solmio.Product();
        parcelContext.put(id, product);
        product.vat_level = parcel.readInt();
        product.image = parcel.readString();
        product.plu_code = parcel.readString();
        product.description = parcel.readString();
        product.base_unit = parcel.readInt();
        product.base_unit_symbol = parcel.readString();
        product.base_unit_name = parcel.readString();
        product.name = parcel.readString();
        product.short_name = parcel.readString();
        product.decimal_quantities = ((parcel.readInt() == 1) ? true : false);
        product.id = parcel.readInt();
        product.barcode = parcel.readString();
        product.color_code = parcel.readString();
        product.coupon_tags = parcel.readString();
        // The cast matches the BigDecimal that write serialized at this position.
        product.vat_rate = ((BigDecimal) parcel.readSerializable());
        product.adjustable_pricing = ((parcel.readInt() == 1) ? true : false);
        // Later references to this identity in the same parcel now return this instance.
        parcelContext.put(identity, product);
        return product;
    }

}
