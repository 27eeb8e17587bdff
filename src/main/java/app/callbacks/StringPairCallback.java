/*
 * Callback with one handler that receives two strings: id, text.
 */
package app.callbacks;

public interface StringPairCallback {
    public void onPairSelected(String id, String text);
}
