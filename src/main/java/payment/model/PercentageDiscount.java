package payment.model;

/** Customer display event: a percentage discount was set on the receipt. */
public final class PercentageDiscount {
}
