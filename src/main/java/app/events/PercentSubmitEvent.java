/*
 * Wraps one int percentage, read back with getPercent; the constructor stores it unchecked.
 */
package app.events;

/** A percentage (0..100) was entered. */
public class PercentSubmitEvent {
    private final int percent;

    public PercentSubmitEvent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
