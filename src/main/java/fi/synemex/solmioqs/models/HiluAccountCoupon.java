/*
 * Plain data holder for a coupon's name, tag and quantity.
 */
package fi.synemex.solmioqs.models;

public class HiluAccountCoupon {
    public String purposeCouponName;
    public String purposeCouponTag;
    public int quantity;
}
