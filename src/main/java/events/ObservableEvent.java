package events;

/** A one-off signal handed through LiveData (back, home, step back); content may be null. */
public class ObservableEvent {
    private final Object content;

    public ObservableEvent(Object content) {
        this.content = content;
    }
}
