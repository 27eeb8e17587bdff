/*
 * Moves a ReportCurrency into and out of an Android Parcel. It can do this on its own through
 * writeToParcel and CREATOR, or nested inside a Report through the static write and read with a
 * shared IdentityCollection. Each currency is written as an identity key followed by symbol, code,
 * name and id, and read consumes them in that same order. A currency already seen in the
 * collection is written as its key alone and read back as the same instance.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class ReportCurrency$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.ReportCurrency>
{

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public static final Parcelable.Creator<ReportCurrency$$Parcelable> CREATOR = new Creator<ReportCurrency$$Parcelable>() {


        public ReportCurrency$$Parcelable createFromParcel(Parcel parcel) {
            return new ReportCurrency$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ReportCurrency$$Parcelable[] newArray(int size) {
            return new ReportCurrency$$Parcelable[size] ;
        }

    } ;
    private ReportCurrency wrappedCurrency;

    public ReportCurrency$$Parcelable(ReportCurrency currency) {
        wrappedCurrency = currency;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(wrappedCurrency, parcel, flags, new IdentityCollection());
    }

    /**
     * When several references point to one currency object within a parcel, only the first write
     * carries its strings and id; later writes emit just the integer key.
     */
    public static void write(ReportCurrency currency, Parcel parcel, int flags, IdentityCollection context) {
        int identity = context.getKey(currency);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(context.put(currency));
            parcel.writeString(currency.symbol);
            parcel.writeString(currency.code);
            parcel.writeString(currency.name);
            parcel.writeInt(currency.id);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public ReportCurrency getParcel() {
        return wrappedCurrency;
    }

    /**
     * The first int is always the identity key. If that key is known and finished, no further data
     * follows for this currency, matching the short form that write emits for repeats.
     */
    public static ReportCurrency read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ReportCurrency) context.get(identity);
        }
        // Reserve a slot first so references back to this instance can be resolved while reading
        int reservation = context.reserve();
        ReportCurrency currency = new ReportCurrency();
        // The object is registered under the reservation before its fields are filled; the final
        // put under the parcel's identity is what later lookups resolve.
        context.put(reservation, currency);
        currency.symbol = parcel.readString();
        currency.code = parcel.readString();
        currency.name = parcel.readString();
        currency.id = parcel.readInt();
        context.put(identity, currency);
        return currency;
    }

}
