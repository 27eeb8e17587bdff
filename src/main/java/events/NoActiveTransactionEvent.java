package events;

/** An abort found no transaction running on the terminal. */
public class NoActiveTransactionEvent {
}
