package events;

/** A cash payment was settled; amount is the change to give back. */
public class CashPaymentCompleteEvent {
    public final double amount;

    public CashPaymentCompleteEvent(double amount) {
        this.amount = amount;
    }
}
