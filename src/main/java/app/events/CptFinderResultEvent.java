package app.events;

/** A payment terminal was found; result is its address (or the link name, e.g. "Bluetooth"). */
public class CptFinderResultEvent {
    public final String result;

    public CptFinderResultEvent(String result) {
        this.result = result;
    }
}
