/*
 * Parcels ReportVat entries, used element by element from a Report's vats list with the Report's
 * IdentityCollection, or standalone through CREATOR. Each entry is an identity key followed by
 * three BigDecimal values written with writeSerializable: total_vat, total_including_vat and
 * vat_rate. read casts each value back to BigDecimal in the same order.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class ReportVat$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.ReportVat>
{

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public static final Parcelable.Creator<ReportVat$$Parcelable> CREATOR = new Creator<ReportVat$$Parcelable>() {


        public ReportVat$$Parcelable createFromParcel(Parcel parcel) {
            return new ReportVat$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ReportVat$$Parcelable[] newArray(int size) {
            return new ReportVat$$Parcelable[size] ;
        }

    } ;
    private ReportVat wrappedVat;

    public ReportVat$$Parcelable(ReportVat vat) {
        wrappedVat = vat;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(wrappedVat, parcel, flags, new IdentityCollection());
    }

    public static void write(ReportVat vat, Parcel parcel, int flags, IdentityCollection context) {
        int identity = context.getKey(vat);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(context.put(vat));
            // writeSerializable keeps each BigDecimal's exact value and scale, and a null amount
            // is written and read back as null.
            parcel.writeSerializable(vat.total_vat);
            parcel.writeSerializable(vat.total_including_vat);
            parcel.writeSerializable(vat.vat_rate);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public ReportVat getParcel() {
        return wrappedVat;
    }

    /**
     * A repeated key resolves to the VAT object already built, so two list slots that shared one
     * object before parcelling share one after.
     */
    public static ReportVat read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ReportVat) context.get(identity);
        }
        // Reserve a slot first so references back to this instance can be resolved while reading
        int reservation = context.reserve();
        ReportVat vat = new ReportVat();
        context.put(reservation, vat);
        vat.total_vat = ((BigDecimal) parcel.readSerializable());
        vat.total_including_vat = ((BigDecimal) parcel.readSerializable());
        vat.vat_rate = ((BigDecimal) parcel.readSerializable());
        context.put(identity, vat);
        return vat;
    }

}
