/*
 * Moves a ProductModel across an Android Parcel field by field and wraps the model so it can go
 * wherever a Parcelable is expected. Writing and reading each use one IdentityCollection per
 * top-level call. The first time a model or a nested Ordinal is met, all of its fields are
 * written; later sightings write only its integer identity. read must consume values in exactly
 * the order write produced them, because the parcel carries no field names. Nested ordinals go
 * through Ordinal$$Parcelable with the same context, so a shared instance comes back as one
 * object.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import fi.synemex.solmioqs.models.solmio.Ordinal$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class ProductModel$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The wrapped model; getParcel hands back this same reference, and writeToParcel serialises
     * it.
     */
    private ProductModel productModel;

    public static final Parcelable.Creator<ProductModel$$Parcelable> CREATOR = new Parcelable.Creator<ProductModel$$Parcelable>() {
        @Override
        public ProductModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level parcel gets a fresh IdentityCollection, so identities only mean
            // something within one parcel.
            return new ProductModel$$Parcelable(ProductModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductModel$$Parcelable[] newArray(int size) {
            return new ProductModel$$Parcelable[size];
        }
    }
    ;

    public ProductModel$$Parcelable(ProductModel model) {
        productModel = model;
    }

    @Override
    public ProductModel getParcel() {
        return productModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(productModel, parcel, flags, new IdentityCollection());
    }

    /**
     * First checks whether this instance was already written in the current context; getKey gives
     * -1 when it is new. A known instance writes just its identity, which read turns back into the
     * same object.
     */
    public static void write(ProductModel productModel, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int identity = parcelContext.getKey(productModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = parcelContext.put(productModel);
            parcel.writeInt(identity);
            parcel.writeString(productModel.image);
            parcel.writeInt(productModel.backgroundColor);
            parcel.writeLong(productModel.productId);
            parcel.writeString(productModel.baseUnitSymbol);
            parcel.writeSerializable(productModel.vatRate);
            // Booleans travel as an int, 1 for true and 0 for false; read compares against 1.
            parcel.writeInt(productModel.adjustablePricing ? 1 : 0);
            parcel.writeParcelable(productModel.discount, flags);
            java.util.List list = productModel.ordinals;
            // A null list is written as size -1 and an empty list as size 0, so read can tell them
            // apart: null comes back as null, and empty comes back as an empty ArrayList.
            if (list == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(list.size());
                java.util.Iterator iterator = productModel.ordinals.iterator();
                while (iterator.hasNext()) {
                    // Passing the same parcelContext means an Ordinal shared by several products
                    // is written in full once and referenced by identity after that.
                    Ordinal$$Parcelable.write((fi.synemex.solmioqs.models.solmio.Ordinal) iterator.next(), parcel, flags, parcelContext);
                }
            }
            parcel.writeInt(productModel.vatLevel);
            parcel.writeString(productModel.baseUnitName);
            parcel.writeString(productModel.pluCode);
            parcel.writeInt(productModel.baseUnit);
            parcel.writeInt(productModel.decimalQuantities ? 1 : 0);
            parcel.writeSerializable(productModel.price);
            parcel.writeString(productModel.name);
            parcel.writeString(productModel.description);
            parcel.writeString(productModel.couponTags);
            Long id = productModel.id;
            // The nullable Long id is preceded by a marker int: null writes -1 alone, while an id
            // of 42 writes 1 and then 42L.
            if (id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(productModel.id);
            }
            parcel.writeString(productModel.shortName);
            parcel.writeString(productModel.barcode);
            parcel.writeString(productModel.stamp);
        }
    }

    /**
     * Reads the identity first; an identity already in the context returns the existing instance
     * instead of reading any fields.
     */
    public static ProductModel read(Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            // A reserved slot that is still unfilled means the referenced object is still being
            // built, and read reports this as an instance loop.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductModel) parcelContext.get(identity);
        } else {
            // The new model is registered under a reserved slot before any field is read, so a
            // nested reference back to it during reading resolves to this instance.
            int reservedIdentity = parcelContext.reserve();
            ProductModel productModel = new ProductModel();
            parcelContext.put(reservedIdentity, productModel);
            productModel.image = parcel.readString();
            productModel.backgroundColor = parcel.readInt();
            productModel.productId = parcel.readLong();
            productModel.baseUnitSymbol = parcel.readString();
            productModel.vatRate = (java.math.BigDecimal) parcel.readSerializable();
            productModel.adjustablePricing = parcel.readInt() == 1;
            // The class loader is needed to instantiate the parcelled ProductDiscountModel.
            productModel.discount = (fi.synemex.solmioqs.models.ProductDiscountModel) parcel.readParcelable(ProductModel$$Parcelable.class.getClassLoader());
            java.util.ArrayList arrayList;
            int count = parcel.readInt();
            if (count < 0) {
                arrayList = null;
            } else {
                arrayList = new java.util.ArrayList(count);
                for (int i = 0; i < count; i++) {
                    arrayList.add(Ordinal$$Parcelable.read(parcel, parcelContext));
                }
            }
            productModel.ordinals = arrayList;
            productModel.vatLevel = parcel.readInt();
            productModel.baseUnitName = parcel.readString();
            productModel.pluCode = parcel.readString();
            productModel.baseUnit = parcel.readInt();
            productModel.decimalQuantities = parcel.readInt() == 1;
            productModel.price = (java.math.BigDecimal) parcel.readSerializable();
            productModel.name = parcel.readString();
            productModel.description = parcel.readString();
            productModel.couponTags = parcel.readString();
            int idMarker = parcel.readInt();
            Long id = null;
            // Any non-negative marker means a long follows; -1 leaves id null.
            if (idMarker >= 0) {
                id = parcel.readLong();
            }
            productModel.id = id;
            productModel.shortName = parcel.readString();
            productModel.barcode = parcel.readString();
            productModel.stamp = parcel.readString();
            // Also records the model under the identity taken from the stream, so later
            // occurrences of that identity return this same object.
            parcelContext.put(identity, productModel);
            return productModel;
        }
    }

}
