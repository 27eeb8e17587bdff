/*
 * Plain user account record whose fields User$$Parcelable writes to and reads from a Parcel.
 */
package fi.synemex.solmioqs.models.solmio;

import org.parceler.Parcel;

@Parcel
public class User {
    public int id;
    public String username;
    public String first_name;
    public String last_name;
    public boolean is_active;
    public String date_joined;
    public String email;
    public int groups[];
}
