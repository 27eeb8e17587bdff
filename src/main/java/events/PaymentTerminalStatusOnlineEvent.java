package events;

/** The payment terminal reported itself online. */
public class PaymentTerminalStatusOnlineEvent {
}
