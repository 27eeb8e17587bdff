/*
 * Product group with a name, a numeric id and a company number that may be null;
 * ProductGroup$$Parcelable encodes the company with a presence marker.
 */
package fi.synemex.solmioqs.models.solmio;

import org.parceler.Parcel;

@Parcel
public class ProductGroup {
    public String name;
    public Long company;
    public long id;
}
