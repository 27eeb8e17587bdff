/*
 * Plain holder for a device configuration: scalar settings such as currency, POS mode and logging
 * level, alongside nested Kiosk and PaymentTerminal objects and lists of bundles, clerks,
 * messages, predefined discounts and price rules. Unlike the @Parcel models beside it, it carries
 * no Parceler annotation.
 */
package fi.synemex.solmioqs.models.solmio;

import fi.synemex.solmioqs.models.PriceRule;
import fi.synemex.solmioqs.models.zalrobex.Clerk;
import fi.synemex.solmioqs.models.pos_message.PosMessage;
import fi.synemex.solmioqs.models.product_bundles.ProductBundle;
import fi.synemex.solmioqs.models.product_grid.PredefinedDiscountModel;

import java.util.List;

public class Configuration {
    public int id;
    public String name;
    public String mobile_pay_id;
    public String mobile_pay_beacons;
    public String mobilepay_x_ibm_client_id;
    public String mobilepay_x_ibm_client_secret;
    public Kiosk kiosk;
    public String currency_symbol;
    public String currency_code;
    public String pos_mode;
    public String serial_number;
    public boolean print_merchant_receipt;
    public int logging_level;
    /**
     * Lists start as null; nothing here initializes them.
     */
    public List<ProductBundle> productbundles;
    public String mac_address;
    public boolean use_change_calculator;
    public PaymentTerminal payment_terminal;
    public List<Clerk> clerks;
    public List<PosMessage> pos_messages;
    public List<PredefinedDiscountModel> predefined_discounts;
    public List<PriceRule> pricerules;
}
