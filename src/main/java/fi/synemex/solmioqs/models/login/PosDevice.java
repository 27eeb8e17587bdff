/*
 * A point-of-sale device record with licence and receipt flags, identifiers, numeric kiosk and
 * terminal ids, and nested Kiosk and PaymentTerminal objects.
 */
package fi.synemex.solmioqs.models.login;

import org.parceler.Parcel;

@Parcel
public class PosDevice implements Comparable<PosDevice> {
    public boolean has_active_license;
    public Kiosk kiosk_object;
    public int payment_terminal;
    public String installation_uuid;
    public String serial_number;
    public String last_transaction_date;
    public boolean use_change_calculator;
    public String mac_address;
    public String name;
    public boolean print_merchant_receipt;
    public int id;
    public int kiosk;
    public PaymentTerminal payment_terminal_object;

    @Override
    public int compareTo(PosDevice another) {
        // Case-sensitive, unlike Kiosk and PaymentTerminal. "b" sorts after "C" here.
        return this.name.compareTo(another.name);
    }
}
