/*
 * Plain data holder for one receipt line. It has texts, a BigDecimal quantity, price and VAT rate,
 * a discount list, an optional kiosk product id and product group ids.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ReceiptItem {
    public String note;
    public BigDecimal quantity;
    public List<Discount> discounts;
    public Long kiosk_product;
    public String name;
    public String description;
    public String short_name;
    public BigDecimal unit_price;
    public BigDecimal vat_rate;
    public List<Long> product_groups;
}
