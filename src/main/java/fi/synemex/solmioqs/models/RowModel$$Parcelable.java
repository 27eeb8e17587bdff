package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import ti.a_2;
import ti.e_2;
import ti.f_2;

public class RowModel$$Parcelable
    implements Parcelable, e_2
{

    private RowModel rowModel;

    public static final Parcelable.Creator<RowModel$$Parcelable> CREATOR = new Parcelable.Creator<RowModel$$Parcelable>() {
        @Override
        public RowModel$$Parcelable createFromParcel(Parcel parcel) {
            return new RowModel$$Parcelable(RowModel$$Parcelable.read(parcel, new a_2()));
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
        write(rowModel, parcel, flags, new a_2());
    }

    /**
     * After the identity int the layout is: type name, product, quantity, description, value.
     */
    public static void write(RowModel rowModel, Parcel parcel, int flags, a_2 parcelContext) {
        int identity = parcelContext.c(rowModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = parcelContext.e(rowModel);
            parcel.writeInt(identity);
            RowModel.Type type = rowModel.type;
            // The type is stored by constant name, so renaming a Type constant breaks reading rows
            // written under the old name. A null type is written as a null string.
            parcel.writeString(type == null ? null : type.name());
            BaseProductModel$$Parcelable.write(rowModel.product, parcel, flags, parcelContext);
            parcel.writeSerializable(rowModel.quantity);
            parcel.writeString(rowModel.description);
            parcel.writeSerializable(rowModel.value);
        }
    }

    public static RowModel read(Parcel parcel, a_2 parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.a(identity)) {
            if (parcelContext.d(identity)) {
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RowModel) parcelContext.b(identity);
        } else {
            int reservedIdentity = parcelContext.g();
            // The type is read first because the constructor needs it. A null name leaves type
            // null rather than the PRODUCT default.
            RowModel.Type type = null;
            String typeName = parcel.readString();
            if (typeName != null) {
                // Enum.valueOf throws IllegalArgumentException for a name that matches no
                // constant.
                type = Enum.valueOf(RowModel.Type.class, typeName);
            }
            RowModel rowModel = new RowModel(type);
            // The row is registered under the reserved identity before the product is read with
            // the same context.
            parcelContext.f(reservedIdentity, rowModel);
            rowModel.product = BaseProductModel$$Parcelable.read(parcel, parcelContext);
            rowModel.quantity = (java.math.BigDecimal) parcel.readSerializable();
            rowModel.description = parcel.readString();
            rowModel.value = (java.math.BigDecimal) parcel.readSerializable();
            parcelContext.f(identity, rowModel);
            return rowModel;
        }
    }

}
