package events;

import java.math.BigDecimal;

/** A split payment ended: completed when fully paid; change is the change to give back. */
public class MultiPaymentCompletedEvent {
    public final boolean completed;
    public final BigDecimal change;

    public MultiPaymentCompletedEvent(boolean completed, BigDecimal change) {
        this.completed = completed;
        this.change = change;
    }
}
