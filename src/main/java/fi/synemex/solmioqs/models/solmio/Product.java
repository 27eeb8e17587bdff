/*
 * Catalog product record with identifiers, display names, base unit, VAT level and rate, and flags
 * for decimal quantities and adjustable pricing. Product$$Parcelable sets these public fields
 * directly on an instance made with the default constructor.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class Product {

    public int id;
    public String image;
    public String plu_code;
    public String name;
    public String short_name;
    public String barcode;
    public String color_code;
    public int base_unit;
    public String base_unit_symbol;
    public String base_unit_name;
    public String description;
    public int vat_level;
    public BigDecimal vat_rate;
    public boolean decimal_quantities;
    public String coupon_tags;
    public boolean adjustable_pricing;
}
