/*
 * Callback with two required no-argument handlers: onRefresh and onBack.
 */
package app.callbacks;

public interface LifecycleCallback {
    public void onRefresh();
    public void onBack();
}
