package app.events;

/** Asks the screen to show an alert; unauthorized sends the user back to the login screen when it is closed. */
public class AlertEvent {
    public final String title;
    public final String message;
    public final boolean unauthorized;

    public AlertEvent(String title, String message, boolean unauthorized) {
        this.title = title;
        this.message = message;
        this.unauthorized = unauthorized;
    }
}
