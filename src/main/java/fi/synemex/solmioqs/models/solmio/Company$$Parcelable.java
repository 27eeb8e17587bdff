/*
 * Moves a Company through an Android Parcel by wrapping it as a Parcelable. The static write emits
 * an identity int and then twenty fields in a fixed order, and read rebuilds a Company by
 * consuming them in that same order. Both use an IdentityCollection, so an instance already seen
 * in the context is represented by its identity alone. Adding or reordering a field requires the
 * same change in both methods, or every later value is read into the wrong field.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class Company$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * Wrapped instance, returned as-is by getParcel.
     */
    private Company company;

    public Company$$Parcelable(Company company) {
        this.company = company;
    }

    /**
     * Zero: nothing like a file descriptor is written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(company, parcel, flags, new IdentityCollection());
    }

    /**
     * Context lookup first: if this Company was written earlier with the same context, only its
     * identity goes out.
     */
    public static void write(Company company, Parcel parcel, int flags, IdentityCollection context) {
        // An instance already written is stored only as its identity
        int existing = context.getKey(company);
        if (existing != -1) {
            parcel.writeInt(existing);
            return;
        }
        int identity = context.put(company);
        parcel.writeInt(identity);
        // Booleans have no dedicated write here; each is stored as an int, 1 for true and 0 for
        // false.
        parcel.writeInt(company.custobar_active ? 1 : 0);
        parcel.writeString(company.cloud_api_password);
        parcel.writeInt(company.use_individual_receipt_lines ? 1 : 0);
        parcel.writeString(company.mobile_pay_vat_number);
        parcel.writeString(company.settings_str);
        parcel.writeString(company.cloud_api_username);
        parcel.writeString(company.vivawallet_isv_merchant_id);
        parcel.writeInt(company.start_of_day_hour);
        parcel.writeString(company.vivawallet_isv_client_id);
        parcel.writeString(company.vivawallet_isv_client_secret);
        parcel.writeInt(company.no_double_discounts ? 1 : 0);
        parcel.writeString(company.name);
        parcel.writeInt(company.currency);
        parcel.writeInt(company.use_counter_transactions ? 1 : 0);
        parcel.writeInt(company.id);
        parcel.writeInt(company.use_3d_grid ? 1 : 0);
        parcel.writeString(company.payment_processor_mid);
        parcel.writeString(company.business_id);
        parcel.writeString(company.web_site);
        parcel.writeInt(company.allow_voucher_scanner ? 1 : 0);
    }

    public Company getParcel() {
        return company;
    }

    /**
     * Android finds this creator by the field name CREATOR; each parcel read begins with an empty
     * context.
     */
    public static final Creator<Company$$Parcelable> CREATOR = new Creator<Company$$Parcelable>() {
        public Company$$Parcelable createFromParcel(Parcel parcel) {
            return new Company$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Company$$Parcelable[] newArray(int size) {
            return new Company$$Parcelable[size];
        }
    };

    @SuppressWarnings("unchecked")
    public static Company read(Parcel parcel, IdentityCollection context) {
        int identity = parcel.readInt();
        // Known identity: return the instance already read, unless it is still being built
        if (context.containsKey(identity)) {
            if (context.isReserved(identity)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
            return ((Company) context.get(identity));
        }
        // Reserve a slot and register the new object before reading fields; after all twenty are
        // read, it is stored under the parcel's identity.
        int reserved = context.reserve();
        Company company = new Company();
        context.put(reserved, company);
        // Only exactly 1 reads as true, so any other int, such as 2, yields false.
        company.custobar_active = parcel.readInt() == 1;
        company.cloud_api_password = parcel.readString();
        company.use_individual_receipt_lines = parcel.readInt() == 1;
        company.mobile_pay_vat_number = parcel.readString();
        company.settings_str = parcel.readString();
        company.cloud_api_username = parcel.readString();
        company.vivawallet_isv_merchant_id = parcel.readString();
        // start_of_day_hour and currency are plain ints copied without range checks.
        company.start_of_day_hour = parcel.readInt();
        company.vivawallet_isv_client_id = parcel.readString();
        company.vivawallet_isv_client_secret = parcel.readString();
        company.no_double_discounts = parcel.readInt() == 1;
        company.name = parcel.readString();
        company.currency = parcel.readInt();
        company.use_counter_transactions = parcel.readInt() == 1;
        company.id = parcel.readInt();
        company.use_3d_grid = parcel.readInt() == 1;
        company.payment_processor_mid = parcel.readString();
        company.business_id = parcel.readString();
        company.web_site = parcel.readString();
        company.allow_voucher_scanner = parcel.readInt() == 1;
        context.put(identity, company);
        return company;
    }
}
