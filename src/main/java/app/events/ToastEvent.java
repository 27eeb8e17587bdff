package app.events;

/** Posted when a transaction was kept on the device for a later upload; message tells the user. */
public class ToastEvent {
    public final String message;

    public ToastEvent(String message) {
        this.message = message;
    }
}
