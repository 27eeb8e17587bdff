/*
 * Converts a PaymentOptionModel to and from an Android Parcel. write first tags the object with an
 * identity from the shared IdentityCollection, so a KioskModel holding the same option twice
 * stores it only once. It then writes the colors, name, id, payment type, card flag and ordinal in
 * a fixed order, and read consumes them in that same order. Every value is positional, so both
 * sides must change together.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import fi.synemex.solmioqs.models.solmio.TenderType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentOptionModel$$Parcelable
        implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.PaymentOptionModel>
{
    private fi.synemex.solmioqs.models.PaymentOptionModel paymentOptionModel;
    public static final Parcelable.Creator<PaymentOptionModel$$Parcelable> CREATOR = new Parcelable.Creator<PaymentOptionModel$$Parcelable>()
    {
        @Override
        public PaymentOptionModel$$Parcelable createFromParcel(Parcel parcel) {
            // A standalone parcel starts its own identity context. When the option is nested
            // inside a KioskModel, the kiosk's context is passed to read instead.
            return new PaymentOptionModel$$Parcelable(PaymentOptionModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentOptionModel$$Parcelable[] newArray(int size) {
            return new PaymentOptionModel$$Parcelable[size];
        }
    };

    public PaymentOptionModel$$Parcelable(fi.synemex.solmioqs.models.PaymentOptionModel paymentOptionModel)
    {
        this.paymentOptionModel = paymentOptionModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(paymentOptionModel, parcel, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.PaymentOptionModel paymentOptionModel, Parcel parcel, int flags, IdentityCollection parcelContext)
    {
        // A result of -1 means this option has not yet been written in this pass; otherwise only
        // its identity number is emitted.
        int id = parcelContext.getKey(paymentOptionModel);
        if (id != -1)
        {
            parcel.writeInt(id);
            return;
        }
        parcel.writeInt(parcelContext.put(paymentOptionModel));
        // Colors are copied as raw ints, including the current colors, which stay 0 unless
        // something has assigned them.
        parcel.writeInt(paymentOptionModel.currentTextColor);
        parcel.writeInt(paymentOptionModel.disabledTextColor);
        parcel.writeInt(paymentOptionModel.currentBackgroundColor);
        parcel.writeString(paymentOptionModel.displayName);
        parcel.writeInt(paymentOptionModel.enabledBackgroundColor);
        parcel.writeInt(paymentOptionModel.disabledBackgroundColor);
        parcel.writeInt(paymentOptionModel.enabledTextColor);
        parcel.writeInt(paymentOptionModel.id);
        // The enum is stored by constant name. Null is stored as a null string, as for the
        // multi-payment option, which has no payment method.
        parcel.writeString(paymentOptionModel.type == null ? null : paymentOptionModel.type.name());
        parcel.writeInt(paymentOptionModel.cardPayment ? 1 : 0);
        parcel.writeInt(paymentOptionModel.ordinal);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public fi.synemex.solmioqs.models.PaymentOptionModel getParcel()
    {
        return paymentOptionModel;
    }

    /**
     * Consumes one option in write's order, or returns the instance already built when the
     * identity repeats.
     */
    public static fi.synemex.solmioqs.models.PaymentOptionModel read(Parcel parcel, IdentityCollection parcelContext)
    {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity))
        {
            // A reserved but unfinished identity signals a reference loop, which cannot be
            // rebuilt, so an exception is thrown.
            if (parcelContext.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (fi.synemex.solmioqs.models.PaymentOptionModel) parcelContext.get(identity);
        }
        int id = parcelContext.reserve();
        // The instance is stored under a reserved id before its fields are filled.
        fi.synemex.solmioqs.models.PaymentOptionModel paymentOptionModel = new fi.synemex.solmioqs.models.PaymentOptionModel();
        parcelContext.put(id, paymentOptionModel);
        paymentOptionModel.currentTextColor = parcel.readInt();
        paymentOptionModel.disabledTextColor = parcel.readInt();
        paymentOptionModel.currentBackgroundColor = parcel.readInt();
        paymentOptionModel.displayName = parcel.readString();
        paymentOptionModel.enabledBackgroundColor = parcel.readInt();
        paymentOptionModel.disabledBackgroundColor = parcel.readInt();
        paymentOptionModel.enabledTextColor = parcel.readInt();
        paymentOptionModel.id = parcel.readInt();
        String typeName = parcel.readString();
        // Turns the stored name back into a constant, so "Cash" yields PaymentMethod.Cash. A name
        // that is not in the enum makes Enum.valueOf throw IllegalArgumentException.
        TenderType.PaymentMethod paymentMethod = typeName == null ? null : Enum.valueOf(TenderType.PaymentMethod.class, typeName);
        paymentOptionModel.type = paymentMethod;
        paymentOptionModel.cardPayment = parcel.readInt() == 1;
        paymentOptionModel.ordinal = parcel.readInt();
        // Re-registers the option under the identity from the parcel, so later back-references in
        // the same parcel find this instance.
        parcelContext.put(identity, paymentOptionModel);
        return paymentOptionModel;
    }
}
