/*
 * Predefined discount data; GridPageModel matches id against grid items and treats discount_type
 * "PD" as a percentage discount.
 */
package fi.synemex.solmioqs.models.product_grid;

import org.parceler.Parcel;

@Parcel
public class PredefinedDiscountModel {

    public String discount_code;
    public String name;
    public float discount;
    public int id;
    public String discount_type;
}
