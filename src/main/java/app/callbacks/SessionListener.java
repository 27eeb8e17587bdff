package app.callbacks;

import app.resources.MobilePayResult;

/**
 * All four methods must be implemented, so no lambda form exists.
 */
public interface SessionListener {
    void onStart();
    void onResult(MobilePayResult result);
    void onCancel();
    void onStop();
}
