/*
 * Named group record with a numeric id, carried through Parcels by UserGroup$$Parcelable.
 */
package fi.synemex.solmioqs.models.solmio;

import org.parceler.Parcel;

@Parcel
public class UserGroup {
    public String name;
    public long id;
}
