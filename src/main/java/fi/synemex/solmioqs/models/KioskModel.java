/*
 * Holds the kiosk configuration the app works with. The no-argument constructor leaves it empty
 * for the parcel reader to fill. The other constructor builds it from a server Kiosk: it flattens
 * address and company data into plain fields, wraps each kiosk product in a ProductModel, and
 * turns tender types into payment options. It keeps only the VAT levels enabled for the kiosk.
 */
package fi.synemex.solmioqs.models;

import android.content.Context;

import fi.synemex.solmioqs.models.solmio.Kiosk;
import fi.synemex.solmioqs.models.solmio.KioskProduct;
import fi.synemex.solmioqs.models.solmio.TenderType;
import fi.synemex.solmioqs.models.solmio.VatLevel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class KioskModel
{
    public long id;

    public String name;
    public String receiptName;

    public String address;
    public String street_address;
    public String zip_code;
    public String city;

    public String telephone;
    public String company;
    public String businessId;
    public String website;

    public String customerFooterLine1;
    public String customerFooterLine2;
    public String receiptImage;
    public boolean use3dGrid;

    /**
     * Starts as an empty list so the constructor can append to it directly, whereas products stays
     * null until the constructor assigns it.
     */
    public List<PaymentOptionModel> paymentOptions = new ArrayList<>();

    public List<ProductModel> products;
    public List<VatLevel> vatRates = new ArrayList<>();

    public BigDecimal cashRounding;
    public boolean hasMobilePay;
    public boolean mobilePayInitialized;
    public boolean vivaInitialized;
    public String mobilePayStoreId = "";
    public String settingsStr;
    public int gridPageHome;

    public String mobilePayVatNumber;
    public Integer defaultVatId;

    public KioskModel() {
    }

    /**
     * kiosk.kioskproduct_set must be non-null, because it is iterated without a check. The
     * address, company, tender type and VAT lists are each checked for null before use.
     */
    public KioskModel(Context context, Kiosk kiosk, boolean isKioskMode)
    {
        id = kiosk.id;
        name = kiosk.name;
        receiptName = kiosk.receipt_name;
        customerFooterLine1 = kiosk.customer_footer_line1;
        customerFooterLine2 = kiosk.customer_footer_line2;

        receiptImage = kiosk.receipt_image;
        cashRounding = kiosk.cash_rounding_min_increment;
        defaultVatId = kiosk.default_vat;
        // Company-derived fields fall back to null when the kiosk has no company, and use3dGrid
        // falls back to false.
        settingsStr = kiosk.company != null ? kiosk.company.settings_str : null;
        gridPageHome = kiosk.grid_page_home;
        use3dGrid = kiosk.company != null && kiosk.company.use_3d_grid;

        street_address = kiosk.address != null ? kiosk.address.street_address : null;
        zip_code = kiosk.address != null ? kiosk.address.zip_code : null;
        city = kiosk.address != null ? kiosk.address.city : null;
        mobilePayVatNumber = kiosk.company != null ? kiosk.company.mobile_pay_vat_number : null;

        if (kiosk.address != null) {
            // Builds a one-line address: street S, zip Z and city C give "S, Z C", and any null
            // part prints as "null".
            address = String.format("%s, %s %s", street_address, zip_code, city);
        }

        if (kiosk.telephone != null) {
            telephone = kiosk.telephone;
        }

        if (kiosk.company != null) {
            company = kiosk.company.name;
            businessId = kiosk.company.business_id;
        }

        this.website = kiosk.homepage_url;

        this.products = new ArrayList<>();

        for (KioskProduct kioskProduct : kiosk.kioskproduct_set) {
            products.add(new ProductModel(kioskProduct));
        }

        List<TenderType> tender_types = kiosk.tendertype_set;

        if (tender_types != null) {
            for (TenderType tender_type : tender_types) {
                // Any MobilePay tender sets hasMobilePay, whether or not that tender also becomes
                // a payment option.
                if (tender_type.getPaymentMethod().equals(TenderType.PaymentMethod.MobilePay)) {
                    hasMobilePay = true;
                }

                // Card payments are only offered when the flag is set
                if (!isKioskMode) {
                    // For tenders Cash, Card and MobilePay in that order, only Cash and MobilePay
                    // become options outside kiosk mode. Kiosk mode adds all three.
                    if (tender_type.getPaymentMethod() == TenderType.PaymentMethod.Card) {
                        continue;
                    }

                    paymentOptions.add(new PaymentOptionModel(context, tender_type.id, tender_type.name, tender_type.getPaymentMethod(), tender_type.ordinal));
                } else {
                    paymentOptions.add(new PaymentOptionModel(context, tender_type.id, tender_type.name, tender_type.getPaymentMethod(), tender_type.ordinal));
                }
            }
        }

        List<VatLevel> vats = kiosk.vats;

        if (vats != null) {
            for (VatLevel vat : vats) {
                // Levels not enabled for the kiosk are dropped.
                if (vat.enabled_in_kiosk) {
                    this.vatRates.add(vat);
                }
            }
        }

        mobilePayStoreId = kiosk.mobile_pay_store;
    }
}
