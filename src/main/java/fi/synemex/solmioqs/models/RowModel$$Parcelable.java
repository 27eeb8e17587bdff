/*
 * Writes a RowModel into an Android Parcel and reads it back, wrapping it so it can go where a
 * Parcelable is required. The row's product is delegated to BaseProductModel$$Parcelable under the
 * same IdentityCollection, so a product shared by several rows is written once and comes back as
 * one instance. Reading follows the write order: identity, type name, product, quantity,
 * description, value. editable is not part of the stream, so a row read back has editable false.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class RowModel$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The row being carried; getParcel returns this reference.
     */
    private RowModel rowModel;

    public static final Parcelable.Creator<RowModel$$Parcelable> CREATOR = new Parcelable.Creator<RowModel$$Parcelable>() {
        @Override
        public RowModel$$Parcelable createFromParcel(Parcel parcel) {
            return new RowModel$$Parcelable(RowModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RowModel$$Parcelable[] newArray(int size) {
            return new RowModel$$Parcelable[size];
        }
    }
    ;

    public RowModel$$Parcelable(RowModel model) {
        rowModel = model;
    }

    @Override
    public RowModel getParcel() {
        return rowModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(rowModel, parcel, flags, new IdentityCollection());
    }

    public static void write(RowModel rowModel, Parcel parcel, int flags, IdentityCollection parcelContext) {
        int identity = parcelContext.getKey(rowModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = parcelContext.put(rowModel);
            parcel.writeInt(identity);
            RowModel.Type type = rowModel.type;
            // The enum goes out by its name, or as a null string when type is null. Renaming a
            // Type constant therefore makes Enum.valueOf in read throw IllegalArgumentException
            // for a parcel written under the old name.
            parcel.writeString(type == null ? null : type.name());
            BaseProductModel$$Parcelable.write(rowModel.product, parcel, flags, parcelContext);
            parcel.writeSerializable(rowModel.quantity);
            parcel.writeString(rowModel.description);
            parcel.writeSerializable(rowModel.value);
        }
    }

    /**
     * An identity already in the context returns the existing row; a reserved identity means the
     * row is still being built, and read aborts with an instance loop error.
     */
    public static RowModel read(Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RowModel) parcelContext.get(identity);
        } else {
            int reservedIdentity = parcelContext.reserve();
            RowModel.Type type = null;
            // The type is read before the row exists because RowModel is created through its Type
            // constructor; a null name gives a null type instead of the PRODUCT default.
            String typeName = parcel.readString();
            if (typeName != null) {
                type = Enum.valueOf(RowModel.Type.class, typeName);
            }
            RowModel rowModel = new RowModel(type);
            // Registering the row in its reserved slot before reading the product lets a nested
            // back-reference resolve to this row.
            parcelContext.put(reservedIdentity, rowModel);
            rowModel.product = BaseProductModel$$Parcelable.read(parcel, parcelContext);
            rowModel.quantity = (java.math.BigDecimal) parcel.readSerializable();
            rowModel.description = parcel.readString();
            rowModel.value = (java.math.BigDecimal) parcel.readSerializable();
            // Also records the row under the identity written in the stream.
            parcelContext.put(identity, rowModel);
            return rowModel;
        }
    }

}
