/*
 * Plain data holder for a token's balance, available balance, currency and available coupons.
 */
package fi.synemex.solmioqs.models;

import java.util.List;

public class HiluAccountBalanceModel {
    public int balance;
    public int availableBalance;
    public String tokenUid;
    public int currency;
    public List<HiluAccountCoupon> availableCoupons;
}
