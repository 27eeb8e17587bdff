/*
 * Runs one model-info query on a background thread while holding a lock supplied by the caller, so
 * threads that share that lock never use a port at the same time. run opens a port by name when
 * none is held, reads the model info map, releases the port, and posts the map to the main
 * thread's looper. If anything fails, it posts null instead.
 */
package app.printer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import printer.bluetooth.BasePrinter;
import printer.bluetooth.PrinterException;

import java.util.Map;

class FetchStatusThread extends Thread {
    private final Object lock;
    private final String portName;
    private final String printerModel;
    private final int timeout;
    private final Context context;
    private final PrinterHelper.MapCallback callback;
    private BasePrinter printer;

    FetchStatusThread(Object lock, String name, String model, int timeout, Context context, PrinterHelper.MapCallback callback) {
        this.portName = name;
        this.printerModel = model;
        this.timeout = timeout;
        this.context = context;
        this.callback = callback;
        this.lock = lock;
        setName("star - ?");
    }

    private static void deliver(PrinterHelper.MapCallback callback, Map result) {
        callback.onResult(result);
    }

    /**
     * Delivery goes through the main looper so the callback may touch UI; with a null callback the
     * result is dropped.
     */
    private static void postResult(final Map result, final PrinterHelper.MapCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> deliver(callback, result));
        }
    }

    @Override
    public void run() {
        synchronized (lock) {
            Map status = null;
            try {
                // The printer field starts null, so each run opens its own port; a null port name
                // yields a null result at once.
                if (printer == null) {
                    if (portName == null) {
                        postResult(null, callback);
                        return;
                    }
                    printer = BasePrinter.getPort(portName, printerModel,
                            timeout, context);
                }
                if (printer == null) {
                    postResult(null, callback);
                    return;
                }
                status = printer.getModelInfo();
            } catch (PrinterException e) {
                // status stays null
            }
            // The port is released even after a failed query, and the field is cleared so that a
            // later run reopens it.
            if (printer != null
                    && portName != null) {
                try {
                    BasePrinter.releasePort(printer);
                } catch (PrinterException ignored) {
                }
                printer = null;
            }
            postResult(status, callback);
        }
    }
}
