/*
 * Parceler data holder for one VAT rate with its VAT and gross totals.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class ReportVat {
    public BigDecimal total_vat;
    public BigDecimal total_including_vat;
    public BigDecimal vat_rate;
}
