package events;

/** A stored transaction reached the backend. */
public class TransactionSentEvent {
}
