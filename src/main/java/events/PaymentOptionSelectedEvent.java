package events;

/** A payment option was picked on the receipt. */
public class PaymentOptionSelectedEvent {
}
