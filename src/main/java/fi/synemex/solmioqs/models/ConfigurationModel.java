/*
 * Holds a device's POS and kiosk settings in mostly public fields, which the Parceler-generated
 * wrapper copies to and from a Parcel using the no-argument constructor. The two-argument
 * constructor builds the model from a fetched Configuration, turning missing values into defaults:
 * it picks a payment processor MID from kiosk or company, sets a default pos mode, and stores null
 * credentials as empty strings. As a side effect it stores MobilePay and Viva credentials in
 * static holders, so each such construction overwrites the values left by the previous one.
 * setMobilePayBeacons also updates a static beacon id. The receipt-lines flag can be overridden by
 * local settings when it is read.
 */
package fi.synemex.solmioqs.models;

import android.content.Context;

import fi.synemex.solmioqs.models.zalrobex.Clerk;
import fi.synemex.solmioqs.models.mobilepay.MobilePayConstants;
import fi.synemex.solmioqs.models.pos_message.PosMessage;
import fi.synemex.solmioqs.models.product_bundles.ProductBundle;
import fi.synemex.solmioqs.models.product_grid.PredefinedDiscountModel;
import fi.synemex.solmioqs.models.solmio.Company;
import fi.synemex.solmioqs.models.solmio.Configuration;
import fi.synemex.solmioqs.models.solmio.Kiosk;
import fi.synemex.solmioqs.models.solmio.PaymentTerminal;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayConstants;
import fi.synemex.solmioqs.models.viva.VivaConstants;

import java.util.List;

import org.parceler.Parcel;

import app.receipt.SettingsPrefs;

@Parcel
public class ConfigurationModel {

    /**
     * Values that posMode is compared against; the kiosk constructor tests only OFFDEVICE.
     */
    public static final String DEVELOPMENT = "DEV";
    public static final String VIVAWALLET = "VIVAWALLET";
    public static final String SUNMI_VIVA = "SEITA";
    public static final String OFFDEVICE = "OFFDEVICE";
    public static final String TIDYPAY = "TIDYPAY";

    public int id;
    public String name;
    public String macAddress;
    public String databaseKey;
    public boolean custobarIsActive;
    public int startOfDayHour;

    public List<ProductBundle> productBundles;
    public List<PosMessage> mPosMessages;

    public Company company;
    public List<PriceRule> priceRules;
    public KioskModel kiosk;
    public PaymentTerminalModel paymentTerminal;
    public boolean hiluEnabled;
    public String customerDisplayMedia;
    public String customerDisplayMediaSecondary;
    public String customerDisplayColorCode;
    /**
     * Non-null by default; the kiosk constructor replaces it with OFFDEVICE when the configuration
     * has no pos mode.
     */
    public String posMode = "";
    public String paymentProcessorMID;
    public boolean noDoubleDiscounts;
    public List<PredefinedDiscountModel> mDiscountModels;
    public String currencyCode;
    public String currencySymbol;
    public boolean useChangeCalculator;
    public int loggingLevel;

    public String vivawalletISVClientId;
    public String vivawalletISVClientSecret;
    public String vivawalletISVMerchantId;

    public String mobilePayPosId;

    public boolean printMerchantReceipt;

    public String[] mobilePayBeacons;
    public List<Clerk> clerks;
    public boolean useCounterTransactions = false;
    public boolean allowVoucherScanner = false;
    /**
     * Private, so it is reached only through getUseIndividualReceiptLines, and Parceler uses
     * reflection to copy it.
     */
    private boolean useIndividualReceiptLines = false;

    /**
     * Leaves every field at its declared default; Parceler's read assigns the fields after this
     * runs.
     */
    public ConfigurationModel() {

    }

    public String[] getMobilePayBeacons() { return mobilePayBeacons; }
    public boolean getUseIndividualReceiptLines() {
        // When the local override is on, the locally stored choice wins and the server value in
        // the field is ignored.
        if(SettingsPrefs.getUseIndividualReceiptLinesLocal()) {
            return SettingsPrefs.getUseIndividualReceiptLines();
        }
        return useIndividualReceiptLines;
    }

    public void setMobilePayBeacons(String[] mobilePayBeacons) {
        this.mobilePayBeacons = mobilePayBeacons;
        // The first beacon becomes the static MobilePay beacon id; a null or empty array resets it
        // to an empty string, and later elements are kept only in the field.
        if(getMobilePayBeacons() != null && getMobilePayBeacons().length > 0 ) {
            MobilePayConstants.Companion.setBeaconId(getMobilePayBeacons()[0]);
        } else {
            MobilePayConstants.Companion.setBeaconId("");
        }
    }

    // Kiosk constructor
    public ConfigurationModel(Context context, Configuration configuration) {
        // A null configuration leaves the model at its defaults and changes no static holder.
        if(configuration == null) {
            return;
        }
        id = configuration.id;
        name = configuration.name;
        // From here configuration.kiosk and its company are dereferenced without checks, so both
        // must be non-null or a NullPointerException follows.
        databaseKey = configuration.kiosk.mobile_db_key;
        custobarIsActive = configuration.kiosk.company.custobar_active;
        startOfDayHour = configuration.kiosk.company.start_of_day_hour;
        // A non-empty kiosk MID wins, otherwise a non-empty company MID, otherwise an empty
        // string; for example, a kiosk MID of "" and a company MID of "M1" give "M1".
        if (configuration.kiosk.payment_processor_mid != null &&
                !configuration.kiosk.payment_processor_mid.isEmpty()) {
            paymentProcessorMID = configuration.kiosk.payment_processor_mid;
        } else if (configuration.kiosk.company.payment_processor_mid != null &&
                !configuration.kiosk.company.payment_processor_mid.isEmpty()) {
            paymentProcessorMID = configuration.kiosk.company.payment_processor_mid;
        } else {
            paymentProcessorMID = "";
        }
        noDoubleDiscounts = configuration.kiosk.company.no_double_discounts;
        customerDisplayMedia = configuration.kiosk.customer_display_media;
        company = configuration.kiosk.company;
        customerDisplayMediaSecondary = configuration.kiosk.customer_display_media_secondary;

        customerDisplayColorCode = configuration.kiosk.customer_display_color_code;
        productBundles = configuration.productbundles;
        priceRules = configuration.pricerules;
        useIndividualReceiptLines = configuration.kiosk.company.use_individual_receipt_lines;
        allowVoucherScanner = configuration.kiosk.company.allow_voucher_scanner;
        if(configuration.pos_mode != null) {
            posMode = configuration.pos_mode;
        } else {
            posMode = OFFDEVICE;
        }

        // KioskModel gets false only when there is no payment terminal and posMode is OFFDEVICE;
        // every other combination passes true.
        if (configuration.payment_terminal != null) {
            kiosk = new KioskModel(context, configuration.kiosk, true);
        } else if(posMode.equals(OFFDEVICE)) {
            kiosk = new KioskModel(context, configuration.kiosk, false);
        } else {
            kiosk = new KioskModel(context, configuration.kiosk, true);
        }

        macAddress = configuration.mac_address;

        // paymentTerminal stays null when the configuration has no terminal.
        if (configuration.payment_terminal != null &&
                configuration.kiosk != null &&
                configuration.kiosk.company != null) {
            paymentTerminal = new PaymentTerminalModel(configuration.payment_terminal, configuration.kiosk.company);
        }

        // A null serial number leaves hiluEnabled false; any non-empty serial sets it true.
        if (configuration.serial_number != null) {
            hiluEnabled = configuration.serial_number.length() > 0;
        }

        mDiscountModels = configuration.predefined_discounts;
        currencyCode = configuration.currency_code;
        currencySymbol = configuration.currency_symbol;
        printMerchantReceipt = configuration.print_merchant_receipt;
        useChangeCalculator = configuration.use_change_calculator;
        loggingLevel = configuration.logging_level;
        mPosMessages = configuration.pos_messages;

        // Null credentials become empty strings, so the static holders never receive null from
        // this constructor.
        String MobilePayClientId = configuration.kiosk.mobilepay_client_id;
        if(configuration.kiosk.mobilepay_client_id == null) {
            MobilePayClientId = "";
        }
        String MobilePayClientSecret = configuration.kiosk.mobilepay_client_secret;
        if(configuration.kiosk.mobilepay_client_secret == null) {
            MobilePayClientSecret = "";
        }
        String MobilePaySubscriptionKey = configuration.kiosk.mobilepay_subscription_key;
        if(configuration.kiosk.mobilepay_subscription_key == null) {
            MobilePaySubscriptionKey = "";
        }
        String MobilePayMerchantSerialNumber = configuration.kiosk.mobilepay_merchant_serial_number;
        if(configuration.kiosk.mobilepay_merchant_serial_number == null) {
            MobilePayMerchantSerialNumber = "";
        }
        // These static setters run on every construction from a configuration, replacing whatever
        // credentials were stored before.
        CyrazoMobilePayConstants.Companion.setClientId(MobilePayClientId);
        CyrazoMobilePayConstants.Companion.setClientSecret(MobilePayClientSecret);
        CyrazoMobilePayConstants.Companion.setSubscriptionKey(MobilePaySubscriptionKey);
        CyrazoMobilePayConstants.Companion.setMerchantSerialNumber(MobilePayMerchantSerialNumber);

        clerks = configuration.clerks;

        //VIVA Wallet variables
        String clientId = configuration.kiosk.company.vivawallet_isv_client_id;
        // Viva values are normalised to empty strings and kept in fields so they survive
        // parceling; only client id and secret are also pushed to the static holder.
        if(configuration.kiosk.company.vivawallet_isv_client_id == null) {
            clientId = "";
        }
        vivawalletISVClientId = clientId;

        String clientSecret = configuration.kiosk.company.vivawallet_isv_client_secret;
        if(configuration.kiosk.company.vivawallet_isv_client_secret == null) {
            clientSecret = "";
        }
        vivawalletISVClientSecret = clientSecret;

        String merchantId = configuration.kiosk.company.vivawallet_isv_merchant_id;
        if(configuration.kiosk.company.vivawallet_isv_merchant_id == null) {
            merchantId = "";
        }
        vivawalletISVMerchantId = merchantId;

        VivaConstants.Companion.setClientId(clientId);
        VivaConstants.Companion.setClientSecret(clientSecret);

        useCounterTransactions = configuration.kiosk.company.use_counter_transactions;
    }
}
