package app.request;

/** The kind of connection a ConnectionRequest asks for; the request only carries it. */
public enum ConnectionType {
}
