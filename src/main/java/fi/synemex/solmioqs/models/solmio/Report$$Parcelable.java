/*
 * Converts a Report to and from an Android Parcel so it can be passed through Parcelable channels.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection. The static write and read
 * then walk the Report's fields in one fixed order, handing the currency, each tender and each VAT
 * entry to the ReportCurrency, ReportTender and ReportVat wrappers with that same collection.
 * Sharing the collection lets an object met twice be written once and later referenced by its
 * integer key. read must consume fields in exactly the order write produces them, so the two
 * methods change together.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Report$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.Report>
{

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public static final Parcelable.Creator<Report$$Parcelable> CREATOR = new Creator<Report$$Parcelable>() {


        public Report$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel gets its own empty IdentityCollection, so keys from one
            // parcel never resolve against another.
            return new Report$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Report$$Parcelable[] newArray(int size) {
            return new Report$$Parcelable[size] ;
        }

    } ;
    /**
     * The Report being parcelled; getParcel returns this same reference.
     */
    private Report wrappedReport;

    public Report$$Parcelable(Report report) {
        wrappedReport = report;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(wrappedReport, parcel, flags, new IdentityCollection());
    }

    /**
     * A Report already in context is written as its key alone. Otherwise the key that context.put
     * assigns is written first, followed by every field in a fixed order that read mirrors step
     * for step.
     */
    public static void write(Report report, Parcel parcel, int flags, IdentityCollection context) {
        // getKey gives -1 for an object not yet written in this parcel; any other value is a
        // back-reference to an earlier record.
        int identity = context.getKey(report);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(context.put(report));
            parcel.writeInt(report.reimbursed_transactions);
            parcel.writeSerializable(report.total_vat);
            // Size -1 marks a null list so read restores null, while an empty list writes 0 and
            // reads back as an empty list. For example, null tenders and two VAT entries write -1
            // here, then later 2 followed by two VAT records.
            if (report.tenders == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(report.tenders.size());
                for (ReportTender tender : report.tenders) {
                    ReportTender$$Parcelable.write(tender, parcel, flags, context);
                }
            }
            parcel.writeSerializable(report.reimbursed_total);
            ReportCurrency$$Parcelable.write(report.currency, parcel, flags, context);
            parcel.writeSerializable(report.total_excluding_vat);
            if (report.vats == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(report.vats.size());
                for (ReportVat vat : report.vats) {
                    ReportVat$$Parcelable.write(vat, parcel, flags, context);
                }
            }
            parcel.writeSerializable(report.total_including_vat);
            parcel.writeInt(report.purchase_transactions);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Report getParcel() {
        return wrappedReport;
    }

    /**
     * Mirrors write: a known, finished identity returns the stored instance without reading more.
     * A reserved identity means the reference points to a Report still being built, which raises
     * the ParcelerRuntimeException.
     */
    public static Report read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Report) context.get(identity);
        }
        // Reserve a slot first so references back to this instance can be resolved while reading
        int reservation = context.reserve();
        Report report = new Report();
        context.put(reservation, report);
        report.reimbursed_transactions = parcel.readInt();
        report.total_vat = ((BigDecimal) parcel.readSerializable());
        int tenderCount = parcel.readInt();
        List<ReportTender> tenders = null;
        // A negative count can only be the -1 that write uses for a null list.
        if (tenderCount < 0) {
            tenders = null;
        } else {
            tenders = new ArrayList<ReportTender>(tenderCount);
            for (int index = 0; index < tenderCount; index++) {
                tenders.add(ReportTender$$Parcelable.read(parcel, context));
            }
        }
        report.tenders = tenders;
        report.reimbursed_total = ((BigDecimal) parcel.readSerializable());
        report.currency = ReportCurrency$$Parcelable.read(parcel, context);
        report.total_excluding_vat = ((BigDecimal) parcel.readSerializable());
        int vatCount = parcel.readInt();
        List<ReportVat> vats = null;
        if (vatCount < 0) {
            vats = null;
        } else {
            vats = new ArrayList<ReportVat>(vatCount);
            for (int index = 0; index < vatCount; index++) {
                vats.add(ReportVat$$Parcelable.read(parcel, context));
            }
        }
        report.vats = vats;
        report.total_including_vat = ((BigDecimal) parcel.readSerializable());
        report.purchase_transactions = parcel.readInt();
        // Registering the finished report under the identity read from the parcel lets later
        // occurrences of that key return this same instance.
        context.put(identity, report);
        return report;
    }

}
