/*
 * Converts a PaymentTerminalModel to and from an Android Parcel. write tags the terminal with an
 * identity from the shared IdentityCollection and then writes its connection fields in a fixed
 * order. Its nested terminal type goes through its own converter using the same context. read
 * rebuilds the terminal by consuming the values in exactly the same order, so the two methods must
 * always change together.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentTerminalModel$$Parcelable
        implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.PaymentTerminalModel>
{
    private fi.synemex.solmioqs.models.PaymentTerminalModel paymentTerminalModel;
    public static final Parcelable.Creator<PaymentTerminalModel$$Parcelable> CREATOR = new Parcelable.Creator<PaymentTerminalModel$$Parcelable>()
    {
        @Override
        public PaymentTerminalModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh identity context, so identity numbers only refer
            // to objects within this parcel.
            return new PaymentTerminalModel$$Parcelable(PaymentTerminalModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentTerminalModel$$Parcelable[] newArray(int size) {
            return new PaymentTerminalModel$$Parcelable[size];
        }
    };

    public PaymentTerminalModel$$Parcelable(fi.synemex.solmioqs.models.PaymentTerminalModel paymentTerminalModel)
    {
        this.paymentTerminalModel = paymentTerminalModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(paymentTerminalModel, parcel, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.PaymentTerminalModel paymentTerminalModel, Parcel parcel, int flags, IdentityCollection parcelContext)
    {
        // A result of -1 means this terminal has not yet been written in this pass; otherwise only
        // its earlier identity number is written.
        int id = parcelContext.getKey(paymentTerminalModel);
        if (id != -1)
        {
            parcel.writeInt(id);
            return;
        }
        parcel.writeInt(parcelContext.put(paymentTerminalModel));
        parcel.writeString(paymentTerminalModel.macAddress);
        parcel.writeString(paymentTerminalModel.serialNumber);
        parcel.writeString(paymentTerminalModel.cloudApiPassword);
        parcel.writeString(paymentTerminalModel.apiKey);
        // The terminal type is written inline, between apiKey and port, with the shared context.
        // read must call the matching reader at the same point, or every later field is misread.
        PaymentTerminalTypeModel$$Parcelable.write(paymentTerminalModel.paymentTerminalType, parcel, flags, parcelContext);
        parcel.writeInt(paymentTerminalModel.port);
        parcel.writeString(paymentTerminalModel.ip);
        parcel.writeString(paymentTerminalModel.name);
        parcel.writeString(paymentTerminalModel.cloudApiUsername);
        parcel.writeInt(paymentTerminalModel.id);
        parcel.writeInt(paymentTerminalModel.kioskId);
        parcel.writeString(paymentTerminalModel.cloudApiId);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public fi.synemex.solmioqs.models.PaymentTerminalModel getParcel()
    {
        return paymentTerminalModel;
    }

    /**
     * Consumes one terminal in write's order, or returns the instance already built when the
     * identity was seen earlier in this parcel.
     */
    public static fi.synemex.solmioqs.models.PaymentTerminalModel read(Parcel parcel, IdentityCollection parcelContext)
    {
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity))
        {
            if (parcelContext.isReserved(identity))
            {
                // A reserved but unfinished identity means a reference loop, which cannot be
                // rebuilt, so an exception is thrown.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (fi.synemex.solmioqs.models.PaymentTerminalModel) parcelContext.get(identity);
        }
        int id = parcelContext.reserve();
        // The instance is registered under a reserved id before its fields are read.
        fi.synemex.solmioqs.models.PaymentTerminalModel paymentTerminalModel = new fi.synemex.solmioqs.models.PaymentTerminalModel();
        parcelContext.put(id, paymentTerminalModel);
        paymentTerminalModel.macAddress = parcel.readString();
        paymentTerminalModel.serialNumber = parcel.readString();
        paymentTerminalModel.cloudApiPassword = parcel.readString();
        paymentTerminalModel.apiKey = parcel.readString();
        // Reads the nested type with the same context, so a type shared by several terminals comes
        // back as one instance.
        paymentTerminalModel.paymentTerminalType = PaymentTerminalTypeModel$$Parcelable.read(parcel, parcelContext);
        paymentTerminalModel.port = parcel.readInt();
        paymentTerminalModel.ip = parcel.readString();
        paymentTerminalModel.name = parcel.readString();
        paymentTerminalModel.cloudApiUsername = parcel.readString();
        paymentTerminalModel.id = parcel.readInt();
        paymentTerminalModel.kioskId = parcel.readInt();
        paymentTerminalModel.cloudApiId = parcel.readString();
        // Re-registers the terminal under the identity from the parcel, which later
        // back-references in the same parcel carry.
        parcelContext.put(identity, paymentTerminalModel);
        return paymentTerminalModel;
    }
}
