package app.events;

/** Transactions changed (uploaded or stored); lists showing them reload. */
public class RefreshEvent {
}
