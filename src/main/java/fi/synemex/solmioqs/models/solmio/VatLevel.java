/*
 * VAT level record with a decimal rate and a kiosk flag, parceled by VatLevel$$Parcelable.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class VatLevel {
    public int id;
    public String name;
    public BigDecimal rate;
    public boolean enabled_in_kiosk;
}
