package events;

/** Too many transactions wait for the upload to the backend. */
public class TooManyUnreportedEvent {
}
