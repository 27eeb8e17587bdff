/*
 * Parcels ReportTender entries, mainly as the elements of a Report's tenders list, and also
 * standalone through CREATOR and writeToParcel. write emits an identity key and then total,
 * tender_name, reimbursed_total and the two use counts. read consumes the same sequence, so the
 * two methods must change together. The IdentityCollection passed in from the Report's traversal
 * makes a tender object that appears twice in the list come back as one shared object.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class ReportTender$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.ReportTender>
{

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public static final Parcelable.Creator<ReportTender$$Parcelable> CREATOR = new Creator<ReportTender$$Parcelable>() {


        public ReportTender$$Parcelable createFromParcel(Parcel parcel) {
            return new ReportTender$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ReportTender$$Parcelable[] newArray(int size) {
            return new ReportTender$$Parcelable[size] ;
        }

    } ;
    private ReportTender wrappedTender;

    public ReportTender$$Parcelable(ReportTender tender) {
        wrappedTender = tender;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(wrappedTender, parcel, flags, new IdentityCollection());
    }

    /**
     * Example: a list holding the same tender object twice writes its full record once, then on
     * the second entry only the key that put returned for it.
     */
    public static void write(ReportTender tender, Parcel parcel, int flags, IdentityCollection context) {
        int identity = context.getKey(tender);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(context.put(tender));
            parcel.writeSerializable(tender.total);
            parcel.writeString(tender.tender_name);
            parcel.writeSerializable(tender.reimbursed_total);
            parcel.writeInt(tender.use_count_in_purchase_transactions);
            parcel.writeInt(tender.use_count_in_reimbursed_transactions);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public ReportTender getParcel() {
        return wrappedTender;
    }

    /**
     * A key already stored and finished returns the earlier instance and reads nothing else; a
     * reserved key throws, since that tender's fields are still being filled in.
     */
    public static ReportTender read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ReportTender) context.get(identity);
        }
        // Reserve a slot first so references back to this instance can be resolved while reading
        int reservation = context.reserve();
        ReportTender tender = new ReportTender();
        context.put(reservation, tender);
        tender.total = ((BigDecimal) parcel.readSerializable());
        tender.tender_name = parcel.readString();
        tender.reimbursed_total = ((BigDecimal) parcel.readSerializable());
        tender.use_count_in_purchase_transactions = parcel.readInt();
        tender.use_count_in_reimbursed_transactions = parcel.readInt();
        // Storing under the identity from the parcel is what lets a repeated key in the same
        // Report's list resolve to this instance.
        context.put(identity, tender);
        return tender;
    }

}
