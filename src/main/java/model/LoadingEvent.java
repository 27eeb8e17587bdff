/*
 * Event object carrying a single public flag for whether loading is enabled.
 */
package model;

public class LoadingEvent {
    public boolean enabled;

    public LoadingEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
