/*
 * A payment terminal with an id, name, device_type and numeric kiosk reference. It prints as its
 * name and sorts by name, ignoring case.
 */
package fi.synemex.solmioqs.models.login;

import org.parceler.Parcel;

@Parcel
public class PaymentTerminal implements Comparable<PaymentTerminal> {
    public String name;
    public String device_type;
    public int id;
    public int kiosk;

    @Override
    public String toString() { return this.name; }

    @Override
    public int compareTo(PaymentTerminal another) {
        return this.name.compareToIgnoreCase(another.name);
    }
}
