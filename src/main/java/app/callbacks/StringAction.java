/*
 * Callback with one handler that receives a string as itemName.
 */
package app.callbacks;

public interface StringAction {
    public void onItemSelected(String itemName);
}
