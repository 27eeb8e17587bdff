/*
 * Parceler data holder for a report's currency: symbol, code, name and id.
 */
package fi.synemex.solmioqs.models.solmio;

import org.parceler.Parcel;

@Parcel
public class ReportCurrency {
    public String symbol;
    public String code;
    public String name;
    public int id;
}
