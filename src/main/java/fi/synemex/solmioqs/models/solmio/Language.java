/*
 * Holds a language's code string and numeric id.
 */
package fi.synemex.solmioqs.models.solmio;

import org.parceler.Parcel;

@Parcel
@SuppressWarnings({"unused", "WeakerAccess"})
public class Language {
    public String code;
    public int id;
}
