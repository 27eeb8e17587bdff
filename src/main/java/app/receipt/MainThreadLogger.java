/*
 * Otto event bus whose post always delivers to subscribers on the main thread. Posts made on that
 * thread dispatch at once; others are queued on a main-looper Handler and dispatched later, so the
 * caller returns before delivery.
 */
package app.receipt;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadLogger extends Bus {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Delivers the event on the main thread
    @Override
    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadLogger.super.post(event);
                }
            });
        }
    }
}
