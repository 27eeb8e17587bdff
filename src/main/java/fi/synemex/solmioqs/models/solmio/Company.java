/*
 * Parceler-serializable company record combining identity fields, feature flags as booleans, and
 * integration credentials and identifiers stored as strings, with settings held here as one string
 * in settings_str.
 */
package fi.synemex.solmioqs.models.solmio;

import org.parceler.Parcel;

@Parcel
public class Company {
    public String business_id;
    public String name;
    public int currency;
    public boolean allow_voucher_scanner;
    public String web_site;
    public boolean use_individual_receipt_lines;
    public boolean custobar_active;
    public String cloud_api_password;
    public String mobile_pay_vat_number;
    public String settings_str;
    public String cloud_api_username;
    public String vivawallet_isv_merchant_id;
    /**
     * Not range-checked here; any int value is accepted.
     */
    public int start_of_day_hour;
    public String vivawallet_isv_client_id;
    public String vivawallet_isv_client_secret;
    public boolean no_double_discounts;
    public boolean use_counter_transactions;
    public int id;
    public boolean use_3d_grid;
    public String payment_processor_mid;
}
