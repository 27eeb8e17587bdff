package events;

/** The terminal connection failed: code from the terminal (-1 when none) or a message. */
public class ConnectionErrorEvent {
    public final int code;
    public final String message;

    public ConnectionErrorEvent(int code) {
        this.code = code;
        this.message = null;
    }

    public ConnectionErrorEvent(String message) {
        this.code = -1;
        this.message = message;
    }
}
