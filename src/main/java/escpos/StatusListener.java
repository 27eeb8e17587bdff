/*
 * Callback base with empty defaults, so subclasses override only the callbacks they need.
 */
package escpos;

public abstract class StatusListener {
    public void onStatus(boolean drawerOpen, int code) {}
    public void onComplete() {}
}
