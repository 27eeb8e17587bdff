/*
 * Carries, in final fields, the view model of the payment row that an amount belongs to, together
 * with that BigDecimal amount.
 */
package app.events;

import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;

import java.math.BigDecimal;

/** An amount was entered for a payment option. */
public class AmountSetEvent {
    public final MultiPaymentItemViewModel paymentItem;
    public final BigDecimal amount;

    public AmountSetEvent(MultiPaymentItemViewModel paymentItem, BigDecimal amount) {
        this.paymentItem = paymentItem;
        this.amount = amount;
    }
}
