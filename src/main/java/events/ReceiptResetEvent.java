package events;

/** The receipt was reset. */
public class ReceiptResetEvent {
}
