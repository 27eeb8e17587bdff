package fi.synemex.solmioqs.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import fi.synemex.solmioqs.models.PaymentOptionModel$$Parcelable;
import fi.synemex.solmioqs.models.solmio.Payment$$Parcelable;

import java.math.BigDecimal;

import ti.a_2;
import ti.e_2;
import ti.f_2;

/**
 * Parcel form of MultiPaymentItemViewModel; the click listener is not written.
 */
public class MultiPaymentItemViewModel$$Parcelable implements Parcelable, e_2 {

    private MultiPaymentItemViewModel multiPaymentItemViewModel;

    public static final Parcelable.Creator<MultiPaymentItemViewModel$$Parcelable> CREATOR = new Parcelable.Creator<MultiPaymentItemViewModel$$Parcelable>() {
        @Override
        public MultiPaymentItemViewModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new MultiPaymentItemViewModel$$Parcelable(read(parcel, new a_2()));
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
        write(multiPaymentItemViewModel, parcel, flags, new a_2());
    }

    public static void write(MultiPaymentItemViewModel model, android.os.Parcel parcel, int flags, a_2 parcelContext) {
        int identity = parcelContext.c(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(parcelContext.e(model));
            // Field order is background color, display name, option display name, payment option,
            // payment, type, value, option id. Read must match it exactly.
            parcel.writeInt(model.backgroundColor);
            parcel.writeString(model.displayName);
            parcel.writeString(model.paymentOptionDisplayName);
            // Nested models are written inline with the same context, so their data sits between
            // the strings and the type.
            PaymentOptionModel$$Parcelable.write(model.paymentOption, parcel, flags, parcelContext);
            Payment$$Parcelable.write(model.payment, parcel, flags, parcelContext);
            fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel.ItemType type = model.type;
            // The enum goes by constant name, so renaming a constant breaks parcels written
            // earlier; null stays null.
            parcel.writeString(type == null ? null : type.name());
            // BigDecimal goes as Serializable, and null is allowed.
            parcel.writeSerializable(model.value);
            parcel.writeInt(model.paymentOptionId);
        }
    }

    public static MultiPaymentItemViewModel read(android.os.Parcel parcel, a_2 parcelContext) {
        int identity = parcel.readInt();
        if (parcelContext.a(identity)) {
            if (parcelContext.d(identity)) {
                throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MultiPaymentItemViewModel) parcelContext.b(identity);
        }
        int id = parcelContext.g();
        // The no-argument constructor is used, so every field comes from the parcel and the
        // listener stays null.
        MultiPaymentItemViewModel model = new MultiPaymentItemViewModel();
        parcelContext.f(id, model);
        model.backgroundColor = parcel.readInt();
        model.displayName = parcel.readString();
        model.paymentOptionDisplayName = parcel.readString();
        model.paymentOption = PaymentOptionModel$$Parcelable.read(parcel, parcelContext);
        model.payment = Payment$$Parcelable.read(parcel, parcelContext);
        String name = parcel.readString();
        // An unknown name throws IllegalArgumentException from Enum.valueOf.
        model.type = name == null ? null : (fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel.ItemType) Enum.valueOf(fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel.ItemType.class, name);
        model.value = (BigDecimal) parcel.readSerializable();
        model.paymentOptionId = parcel.readInt();
        parcelContext.f(identity, model);
        return model;
    }

    @Override
    public MultiPaymentItemViewModel getParcel() {
        return multiPaymentItemViewModel;
    }
}
