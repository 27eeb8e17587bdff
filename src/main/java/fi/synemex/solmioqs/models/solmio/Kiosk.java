/*
 * Holds a kiosk's configuration as public fields: products, tender types, VAT levels, company and
 * address, receipt and customer display settings, and mobile payment settings.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;
import java.util.List;

public class Kiosk {
    public String receipt_name;
    public long id;
    public String name;
    public List<KioskProduct> kioskproduct_set;
    public List<TenderType> tendertype_set;
    public String mobile_db_key;
    public String receipt_image;
    public List<VatLevel> vats;
    public Company company;
    public Address address;
    public BigDecimal cash_rounding_min_increment;
    /**
     * Starts at 2 for a newly created Kiosk until something assigns another value.
     */
    public int grid_page_home = 2;
    public String customer_footer_line1;
    public String customer_footer_line2;
    public boolean use_fast_selling;
    public String mobilepay_merchant_serial_number;
    public String mobilepay_subscription_key;
    public String mobilepay_client_secret;
    public String mobilepay_client_id;
    public String homepage_url;
    public String customer_display_color_code;
    public String customer_display_media;
    public String customer_display_media_secondary;
    public String payment_processor_mid;
    public String telephone;
    public String mobile_pay_store;
    /**
     * Boxed, so unlike the int and long fields it may be null.
     */
    public Integer default_vat;
}
