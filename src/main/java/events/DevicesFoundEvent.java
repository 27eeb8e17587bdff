package events;

import java.util.ArrayList;

/** A network search ended; addresses are the hosts that answered. */
public class DevicesFoundEvent {
    public final ArrayList<String> addresses;

    public DevicesFoundEvent(ArrayList<String> addresses) {
        this.addresses = addresses;
    }
}
