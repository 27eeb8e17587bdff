package app.receipt;

import android.os.Handler;
import android.os.Looper;

import cc.b_2;

public class MainThreadLogger extends b_2 {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Delivers the event on the main thread
    @Override
    public void i(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.i(event);
        } else {
            // From other threads delivery is asynchronous, so the caller returns before the event
            // is handled.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadLogger.super.i(event);
                }
            });
        }
    }
}
