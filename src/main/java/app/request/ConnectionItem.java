package app.request;

/** One item of a ConnectionRequest; the request only carries it. */
public final class ConnectionItem {
}
