/*
 * A discount product whose id starts at -2 and which can point to a predefined discount by id,
 * code and name.
 */
package fi.synemex.solmioqs.models;

public class PercentageDiscountModel extends BaseProductModel {
    public Long predefinedDiscount;
    public String predefinedDiscountCode;
    public String predefinedDiscountName;

    public PercentageDiscountModel() {
        this.id = -2L;
    }
}
