/*
 * Callback with one handler that receives a string as text.
 */
package app.callbacks;

public interface StringCallback {
    public void onTextChanged(String text);
}
