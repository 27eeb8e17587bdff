/*
 * Plain data holder linking a Language and a User to int company and id values.
 */
package fi.synemex.solmioqs.models.solmio;

import org.parceler.Parcel;

@Parcel
public class Profile {

    public int company;
    public Language language;
    public int id;
    public User user;

}
