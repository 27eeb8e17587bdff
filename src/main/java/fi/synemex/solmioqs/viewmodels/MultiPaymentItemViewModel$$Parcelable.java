/*
 * Writes a MultiPaymentItemViewModel to an Android Parcel and reads it back with Parceler's
 * identity tracking. The nested PaymentOptionModel and Payment go through their own wrappers using
 * the same IdentityCollection, so an object shared by several items in one parcel is stored once
 * and restored as one instance. Fields follow a fixed order that read must match: identity key,
 * background colour, display name, option display name, option, payment, type name, value, option
 * id. The click listener is not part of the parcel.
 */
package fi.synemex.solmioqs.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import fi.synemex.solmioqs.models.PaymentOptionModel$$Parcelable;
import fi.synemex.solmioqs.models.solmio.Payment$$Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class MultiPaymentItemViewModel$$Parcelable implements Parcelable, ParcelWrapper {

    private MultiPaymentItemViewModel multiPaymentItemViewModel;

    public static final Parcelable.Creator<MultiPaymentItemViewModel$$Parcelable> CREATOR = new Parcelable.Creator<MultiPaymentItemViewModel$$Parcelable>() {
        @Override
        public MultiPaymentItemViewModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new MultiPaymentItemViewModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MultiPaymentItemViewModel$$Parcelable[] newArray(int size) {
            return new MultiPaymentItemViewModel$$Parcelable[size];
        }
    };

    public MultiPaymentItemViewModel$$Parcelable(MultiPaymentItemViewModel model) {
        multiPaymentItemViewModel = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(multiPaymentItemViewModel, parcel, flags, new IdentityCollection());
    }

    public static void write(MultiPaymentItemViewModel model, android.os.Parcel parcel, int flags, IdentityCollection parcelContext) {
        // getKey gives -1 for an unseen instance; a seen instance is written as its key only.
        int identity = parcelContext.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(parcelContext.put(model));
            parcel.writeInt(model.backgroundColor);
            parcel.writeString(model.displayName);
            parcel.writeString(model.paymentOptionDisplayName);
            // Passing the same parcelContext down lets nested objects already written in this
            // parcel be stored as a key instead of a second copy.
            PaymentOptionModel$$Parcelable.write(model.paymentOption, parcel, flags, parcelContext);
            Payment$$Parcelable.write(model.payment, parcel, flags, parcelContext);
            fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel.ItemType type = model.type;
            parcel.writeString(type == null ? null : type.name());
            // BigDecimal is Serializable, so value goes through writeSerializable, and a null
            // value is allowed.
            parcel.writeSerializable(model.value);
            parcel.writeInt(model.paymentOptionId);
        }
    }

    public static MultiPaymentItemViewModel read(android.os.Parcel parcel, IdentityCollection parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity)) {
            // A reserved key means a reference to an item still being read before it was
            // registered, which cannot be resolved, so read throws.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MultiPaymentItemViewModel) parcelContext.get(identity);
        }
        int id = parcelContext.reserve();
        MultiPaymentItemViewModel model = new MultiPaymentItemViewModel();
        // The new item is registered before its nested objects are read, so a nested
        // back-reference to it resolves to this partly filled instance instead of failing the
        // reserved check.
        parcelContext.put(id, model);
        model.backgroundColor = parcel.readInt();
        model.displayName = parcel.readString();
        model.paymentOptionDisplayName = parcel.readString();
        model.paymentOption = PaymentOptionModel$$Parcelable.read(parcel, parcelContext);
        model.payment = Payment$$Parcelable.read(parcel, parcelContext);
        String name = parcel.readString();
        // An unknown name makes Enum.valueOf throw IllegalArgumentException; a null name restores
        // a null type.
        model.type = name == null ? null : (fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel.ItemType) Enum.valueOf(fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel.ItemType.class, name);
        model.value = (BigDecimal) parcel.readSerializable();
        model.paymentOptionId = parcel.readInt();
        // The item is also stored under the key read from the parcel, so later references written
        // as that key return it.
        parcelContext.put(identity, model);
        return model;
    }

    @Override
    public MultiPaymentItemViewModel getParcel() {
        return multiPaymentItemViewModel;
    }
}
