package app.events;

/** A payment terminal search started or ended. */
public class CptFinderScanEvent {
    public enum ScanState {
        Started,
        Ended
    }

    public final ScanState state;

    public CptFinderScanEvent(ScanState state) {
        this.state = state;
    }
}
