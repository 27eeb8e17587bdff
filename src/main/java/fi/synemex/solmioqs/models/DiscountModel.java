/*
 * Discount record that adds an optional predefined discount code, name and id to the base product
 * fields.
 */
package fi.synemex.solmioqs.models;

import org.parceler.Parcel;

@Parcel
public class DiscountModel extends BaseProductModel {

    public String predefinedDiscountCode;
    public String predefinedDiscountName;
    public Long predefinedDiscount;

}
