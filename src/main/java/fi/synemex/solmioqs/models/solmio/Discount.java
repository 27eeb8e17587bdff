/*
 * Parceler-serializable discount record with two type-code constants and boxed Long references
 * that may be null, unlike the primitive ids elsewhere.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class Discount {
    public static final String AMOUNT_DISCOUNT = "AD";
    public static final String PERCENT_DISCOUNT = "PD";
    public Long predefined_discount;
    public String predefined_discount_code;
    public String product_plu_code;
    public Long kiosk_product;
    public String predefined_discount_name;
    public BigDecimal discount;
    public String description;
    public Long receipt_item;
    public String discount_type;
}
