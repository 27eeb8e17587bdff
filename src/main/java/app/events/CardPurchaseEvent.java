package app.events;

/** The terminal accepted a card purchase; the payment dialog offers the merchant receipt. */
public class CardPurchaseEvent {
}
