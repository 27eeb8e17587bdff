package events;

/** Shows or hides the progress indicator. */
public class ProgressEvent {
    public final boolean loading;

    public ProgressEvent(boolean loading) {
        this.loading = loading;
    }
}
