package events;

import fi.synemex.solmioqs.models.zalrobex.Clerk;

/** A clerk was picked (by barcode). */
public class ClerkSelectedEvent {
    public final Clerk clerk;

    public ClerkSelectedEvent(Clerk clerk) {
        this.clerk = clerk;
    }
}
