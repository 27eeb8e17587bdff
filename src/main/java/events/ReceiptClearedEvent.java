package events;

/** The receipt was cleared. */
public class ReceiptClearedEvent {
}
