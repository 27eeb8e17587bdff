package app.events;

/** The card payment dialog closed: completed when paid, aborted when the payment was aborted. */
public class PaymentResultEvent {
    public final boolean completed;
    public final boolean aborted;

    public PaymentResultEvent(boolean completed, boolean aborted) {
        this.completed = completed;
        this.aborted = aborted;
    }
}
