/*
 * Converts a KioskModel to and from an Android Parcel field by field, so it can be carried in
 * Intents and Bundles. write tags each object with an identity number from a shared
 * IdentityCollection and then emits every field in one fixed order. read consumes the values in
 * exactly that order and rebuilds the object. Nested VatLevel and PaymentOptionModel values reuse
 * the same collection, so an object met twice is written once and read back as one shared
 * instance. The two sequences must stay in lockstep: adding, removing or reordering a field on one
 * side alone shifts every later value.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import fi.synemex.solmioqs.models.solmio.VatLevel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KioskModel$$Parcelable
        implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.KioskModel>
{
    /**
     * The wrapped model; writeToParcel serializes it, and getParcel hands it back after the
     * wrapper has been rebuilt.
     */
    private fi.synemex.solmioqs.models.KioskModel kioskModel;
    public static final Parcelable.Creator<KioskModel$$Parcelable> CREATOR = new Parcelable.Creator<KioskModel$$Parcelable>()
    {
        @Override
        public KioskModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, so identity numbers only
            // refer to objects inside this one parcel.
            return new KioskModel$$Parcelable(KioskModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public KioskModel$$Parcelable[] newArray(int size) {
            return new KioskModel$$Parcelable[size];
        }
    };

    public KioskModel$$Parcelable(fi.synemex.solmioqs.models.KioskModel kioskModel)
    {
        this.kioskModel = kioskModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(kioskModel, parcel, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.KioskModel kioskModel, Parcel parcel, int flags, IdentityCollection parcelContext)
    {
        // A result of -1 means this model has not been written in this pass. Otherwise only its
        // earlier identity number is emitted, and read resolves that number back to the same
        // instance.
        int id = parcelContext.getKey(kioskModel);
        if (id != -1)
        {
            parcel.writeInt(id);
            return;
        }
        // The new identity is recorded before the fields are written. A nested reference back to
        // this model then becomes a single number instead of recursing again.
        parcel.writeInt(parcelContext.put(kioskModel));
        // Lists carry a length prefix, with -1 standing for null, so null and empty stay distinct.
        // Null writes only -1, an empty list writes 0 and nothing else, and three VAT levels write
        // 3 followed by the three levels.
        if (kioskModel.vatRates == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(kioskModel.vatRates.size());
            for (fi.synemex.solmioqs.models.solmio.VatLevel vatlevel : kioskModel.vatRates)
            {
                VatLevel$$Parcelable.write(vatlevel, parcel, flags, parcelContext);
            }
        }
        parcel.writeString(kioskModel.street_address);
        parcel.writeInt(kioskModel.mobilePayInitialized ? 1 : 0);
        parcel.writeString(kioskModel.city);
        parcel.writeString(kioskModel.businessId);
        parcel.writeString(kioskModel.settingsStr);
        parcel.writeString(kioskModel.customerFooterLine1);
        parcel.writeString(kioskModel.zip_code);
        parcel.writeString(kioskModel.customerFooterLine2);
        if (kioskModel.products == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(kioskModel.products.size());
            for (fi.synemex.solmioqs.models.ProductModel productmodel : kioskModel.products)
            {
                // Products go through their own Parcelable implementation, not through
                // parcelContext, so they are not tracked by identity here.
                parcel.writeParcelable(productmodel, flags);
            }
        }
        parcel.writeInt(kioskModel.gridPageHome);
        parcel.writeString(kioskModel.receiptName);
        parcel.writeInt(kioskModel.vivaInitialized ? 1 : 0);
        parcel.writeString(kioskModel.mobilePayVatNumber);
        parcel.writeInt(kioskModel.use3dGrid ? 1 : 0);
        if (kioskModel.paymentOptions == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(kioskModel.paymentOptions.size());
            for (fi.synemex.solmioqs.models.PaymentOptionModel paymentoptionmodel : kioskModel.paymentOptions)
            {
                PaymentOptionModel$$Parcelable.write(paymentoptionmodel, parcel, flags, parcelContext);
            }
        }
        // The nullable Integer is written as a presence flag followed by the value: null writes
        // only -1, while 7 writes 1 and then 7.
        if (kioskModel.defaultVatId == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);
            parcel.writeInt(kioskModel.defaultVatId);
        }
        parcel.writeInt(kioskModel.hasMobilePay ? 1 : 0);
        parcel.writeString(kioskModel.company);
        // The BigDecimal travels through Java serialization, which keeps its exact scale and also
        // carries null.
        parcel.writeSerializable(kioskModel.cashRounding);
        parcel.writeLong(kioskModel.id);
        parcel.writeString(kioskModel.mobilePayStoreId);
        parcel.writeString(kioskModel.website);
        parcel.writeString(kioskModel.address);
        parcel.writeString(kioskModel.telephone);
        parcel.writeString(kioskModel.name);
        parcel.writeString(kioskModel.receiptImage);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public fi.synemex.solmioqs.models.KioskModel getParcel()
    {
        return kioskModel;
    }

    /**
     * Rebuilds a KioskModel from the parcel's current position, consuming exactly what write
     * produced. The model is registered in parcelContext so that later references to the same
     * identity return this instance.
     */
    public static fi.synemex.solmioqs.models.KioskModel read(Parcel parcel, IdentityCollection parcelContext)
    {
        // The first int is the identity written by write. If it is already known, the object was
        // read earlier in this parcel and is returned without consuming any more data.
        int identity = parcel.readInt();
        if (parcelContext.containsKey(identity))
        {
            // An identity that is still only reserved belongs to an object whose construction has
            // not finished, so deserialization stops with an exception.
            if (parcelContext.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (fi.synemex.solmioqs.models.KioskModel) parcelContext.get(identity);
        }
        // The instance is created and stored under a reserved id before any of its fields are
        // read.
        int id = parcelContext.reserve();
        fi.synemex.solmioqs.models.KioskModel kioskModel = new fi.synemex.solmioqs.models.KioskModel();
        parcelContext.put(id, kioskModel);
        int vatRatesSize = parcel.readInt();
        java.util.ArrayList<fi.synemex.solmioqs.models.solmio.VatLevel> vatRates = null;
        // A negative size means the list was null when written, so the field stays null; a size of
        // 0 gives an empty list.
        if (vatRatesSize >= 0)
        {
            vatRates = new java.util.ArrayList<fi.synemex.solmioqs.models.solmio.VatLevel>(vatRatesSize);
            for (int i = 0; i < vatRatesSize; i++)
            {
                vatRates.add(VatLevel$$Parcelable.read(parcel, parcelContext));
            }
        }
        kioskModel.vatRates = vatRates;
        kioskModel.street_address = parcel.readString();
        kioskModel.mobilePayInitialized = parcel.readInt() == 1;
        kioskModel.city = parcel.readString();
        kioskModel.businessId = parcel.readString();
        kioskModel.settingsStr = parcel.readString();
        kioskModel.customerFooterLine1 = parcel.readString();
        kioskModel.zip_code = parcel.readString();
        kioskModel.customerFooterLine2 = parcel.readString();
        int productsSize = parcel.readInt();
        java.util.ArrayList<fi.synemex.solmioqs.models.ProductModel> products = null;
        if (productsSize >= 0)
        {
            products = new java.util.ArrayList<fi.synemex.solmioqs.models.ProductModel>(productsSize);
            for (int i = 0; i < productsSize; i++)
            {
                // Products are read with this class's class loader, matching the writeParcelable
                // calls on the write side.
                products.add((fi.synemex.solmioqs.models.ProductModel) parcel.readParcelable(KioskModel$$Parcelable.class.getClassLoader()));
            }
        }
        kioskModel.products = products;
        kioskModel.gridPageHome = parcel.readInt();
        kioskModel.receiptName = parcel.readString();
        kioskModel.vivaInitialized = parcel.readInt() == 1;
        kioskModel.mobilePayVatNumber = parcel.readString();
        kioskModel.use3dGrid = parcel.readInt() == 1;
        int paymentOptionsSize = parcel.readInt();
        java.util.ArrayList<fi.synemex.solmioqs.models.PaymentOptionModel> paymentOptions = null;
        if (paymentOptionsSize >= 0)
        {
            paymentOptions = new java.util.ArrayList<fi.synemex.solmioqs.models.PaymentOptionModel>(paymentOptionsSize);
            for (int i = 0; i < paymentOptionsSize; i++)
            {
                paymentOptions.add(PaymentOptionModel$$Parcelable.read(parcel, parcelContext));
            }
        }
        kioskModel.paymentOptions = paymentOptions;
        // The flag is read first and the value only afterwards. A flag of 1 followed by 7 yields
        // 7, while -1 yields null and consumes a single int.
        java.lang.Integer defaultVatId = parcel.readInt() < 0 ? null : parcel.readInt();
        kioskModel.defaultVatId = defaultVatId;
        kioskModel.hasMobilePay = parcel.readInt() == 1;
        kioskModel.company = parcel.readString();
        kioskModel.cashRounding = (java.math.BigDecimal) parcel.readSerializable();
        kioskModel.id = parcel.readLong();
        kioskModel.mobilePayStoreId = parcel.readString();
        kioskModel.website = parcel.readString();
        kioskModel.address = parcel.readString();
        kioskModel.telephone = parcel.readString();
        kioskModel.name = parcel.readString();
        kioskModel.receiptImage = parcel.readString();
        // Registers the finished model under the identity number taken from the parcel, which is
        // the number any later back-reference in this parcel carries.
        parcelContext.put(identity, kioskModel);
        return kioskModel;
    }
}
