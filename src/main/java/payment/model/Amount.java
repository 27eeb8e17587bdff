/*
 * Immutable wrapper that holds one BigDecimal amount and returns it unchanged from its getter.
 */
package payment.model;

import java.math.BigDecimal;

public final class Amount {
    private final BigDecimal amount;

    public Amount(BigDecimal amount) {
        this.amount = amount;
    }

    public final BigDecimal getAmount() {
        return this.amount;
    }
}
