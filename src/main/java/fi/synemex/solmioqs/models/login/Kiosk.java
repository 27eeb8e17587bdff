/*
 * A kiosk with an id and name. It prints as its name and sorts by name, ignoring case.
 */
package fi.synemex.solmioqs.models.login;

import org.parceler.Parcel;

@Parcel
public class Kiosk implements Comparable<Kiosk> {
    public int id;
    public String name;

    @Override
    public String toString() { return this.name; }

    @Override
    public int compareTo(Kiosk another) {
        return this.name.compareToIgnoreCase(another.name);
    }
}
