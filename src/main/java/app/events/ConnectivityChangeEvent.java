package app.events;

/** The network connection changed. */
public class ConnectivityChangeEvent {
}
