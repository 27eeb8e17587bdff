/*
 * Writes a MatrixItemViewModel to an Android Parcel and reads it back through Parceler's
 * IdentityCollection, so an instance met twice within one parcel is written once and restored as
 * the same object. writeToParcel and the CREATOR each start a fresh IdentityCollection, while the
 * static write and read take one so that callers can share it across nested objects. Fields go in
 * a fixed order that read must mirror exactly: identity key, type name, image, product, name,
 * shortName.
 */
package fi.synemex.solmioqs.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import fi.synemex.solmioqs.models.ProductModel;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class MatrixItemViewModel$$Parcelable implements Parcelable, ParcelWrapper {

    private MatrixItemViewModel matrixItemViewModel;

    public static final Parcelable.Creator<MatrixItemViewModel$$Parcelable> CREATOR = new Parcelable.Creator<MatrixItemViewModel$$Parcelable>() {
        @Override
        public MatrixItemViewModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new MatrixItemViewModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MatrixItemViewModel$$Parcelable[] newArray(int size) {
            return new MatrixItemViewModel$$Parcelable[size];
        }
    };

    public MatrixItemViewModel$$Parcelable(MatrixItemViewModel model) {
        matrixItemViewModel = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(matrixItemViewModel, parcel, flags, new IdentityCollection());
    }

    public static void write(MatrixItemViewModel model, android.os.Parcel parcel, int flags, IdentityCollection parcelContext) {
        // getKey gives -1 for an instance not seen yet; an instance already seen is written as its
        // key alone, with no fields after it.
        int identity = parcelContext.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(parcelContext.put(model));
            fi.synemex.solmioqs.viewmodels.MatrixItemViewModel.ActionType type = model.type;
            // The enum is stored by name, and a null type is written as a null string so that it
            // reads back as null.
            parcel.writeString(type == null ? null : type.name());
            parcel.writeString(model.image);
            // The product goes through its own Parcelable, so read can cast it back only if
            // ProductModel implements Parcelable.
            parcel.writeParcelable(model.product, flags);
            parcel.writeString(model.name);
            parcel.writeString(model.shortName);
        }
    }

    public static MatrixItemViewModel read(android.os.Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            // A known key that is still only reserved points to an object whose construction has
            // not finished, which cannot be handed out, so read stops here.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MatrixItemViewModel) parcelContext.get(identity);
        }
        // The type must be read before the object exists because the only constructor takes it;
        // the reserved slot is filled as soon as the object is built.
        int id = parcelContext.reserve();
        String name = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that ActionType does not
        // contain.
        fi.synemex.solmioqs.viewmodels.MatrixItemViewModel.ActionType type = name == null ? null : (fi.synemex.solmioqs.viewmodels.MatrixItemViewModel.ActionType) Enum.valueOf(fi.synemex.solmioqs.viewmodels.MatrixItemViewModel.ActionType.class, name);
        MatrixItemViewModel model = new MatrixItemViewModel(type);
        parcelContext.put(id, model);
        model.image = parcel.readString();
        model.product = (ProductModel) parcel.readParcelable(MatrixItemViewModel$$Parcelable.class.getClassLoader());
        model.name = parcel.readString();
        model.shortName = parcel.readString();
        // The model is also stored under the key read from the parcel, so later back-references
        // written as that key return this same instance.
        parcelContext.put(identity, model);
        return model;
    }

    @Override
    public MatrixItemViewModel getParcel() {
        return matrixItemViewModel;
    }
}
