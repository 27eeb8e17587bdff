/*
 * Callback with one handler that takes no argument and returns nothing.
 */
package app.callbacks;

public interface VoidCallback {
    public void run();
}
