package events;

/** The backend refused to create the device because it exists already. */
public class BadRequestEvent {
}
