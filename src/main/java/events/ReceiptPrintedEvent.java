package events;

/** A receipt was printed. */
public class ReceiptPrintedEvent {
}
