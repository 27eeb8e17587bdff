/*
 * Carries a ProductGroup through an Android Parcel with Parceler's identity tracking. write and
 * read share the order identity, name, optional company, id. A group already written in the same
 * IdentityCollection is sent as its identity alone and read back as that same object.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class ProductGroup$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.ProductGroup>
{

    private fi.synemex.solmioqs.models.solmio.ProductGroup productGroup$$0;

    public final static Parcelable.Creator<ProductGroup$$Parcelable> CREATOR = new Creator<ProductGroup$$Parcelable>() {


        public ProductGroup$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductGroup$$Parcelable(ProductGroup$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ProductGroup$$Parcelable[] newArray(int size) {
            return new ProductGroup$$Parcelable[size] ;
        }

    }
    ;

    public ProductGroup$$Parcelable(fi.synemex.solmioqs.models.solmio.ProductGroup productGroup$$2) {
        this.productGroup$$0 = productGroup$$2;
    }

    @Override
    public fi.synemex.solmioqs.models.solmio.ProductGroup getParcel() {
        return productGroup$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(productGroup$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.solmio.ProductGroup productGroup, Parcel parcel, int flags, IdentityCollection parcelContext) {
        // getKey is -1 for a group not yet written in this context; otherwise only its earlier
        // identity is written.
        int identity = parcelContext.getKey(productGroup);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(parcelContext.put(productGroup));
            parcel.writeString(productGroup.name);
            // The boxed company may be null, so a marker int comes first: -1 for null with no long
            // after it, or 1 followed by the value. For company 42 the stream holds 1 then 42; for
            // null it holds just -1.
            if (productGroup.company == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(productGroup.company);
            }
            parcel.writeLong(productGroup.id);
        }
    }

    public static fi.synemex.solmioqs.models.solmio.ProductGroup read(Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            // A reserved identity is a group still being read, so reaching it again is a loop.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((fi.synemex.solmioqs.models.solmio.ProductGroup) parcelContext.get(identity));
        }
        int id = parcelContext.reserve();
        fi.synemex.solmioqs.models.solmio.ProductGroup productGroup = new fi.synemex.solmioqs.models.solmio.ProductGroup();
        parcelContext.put(id, productGroup);
        productGroup.name = parcel.readString();
        // Any negative marker means null and no long is read; otherwise the next long is the
        // company. The marker must be read before id, matching write.
        productGroup.company = ((parcel.readInt() < 0) ? null : parcel.readLong());
        productGroup.id = parcel.readLong();
        // Later back-references to this identity in the same parcel get this instance.
        parcelContext.put(identity, productGroup);
        return productGroup;
    }

}
