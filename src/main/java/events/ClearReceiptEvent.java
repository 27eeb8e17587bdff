package events;

/** Asks the receipt to clear itself. */
public class ClearReceiptEvent {
}
