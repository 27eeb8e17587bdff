/*
 * Parceler-serializable unit record holding symbol, name and numeric id.
 */
package fi.synemex.solmioqs.models.solmio;

import org.parceler.Parcel;

@Parcel
public class BaseUnit {
    public String symbol;
    public String name;
    public int id;
}
