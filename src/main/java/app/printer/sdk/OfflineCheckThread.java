/*
 * Performs an offline-check write sequence on a background thread, under a lock supplied by the
 * caller. run opens the port when needed and fails if the reported status is offline. It then
 * writes one command, waits five seconds, writes a second command chosen by the useAltCommand
 * flag, and releases the port. The outcome reaches the callback on the main thread as a
 * PrintResult made of an error code and a numeric result.
 */
package app.printer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import printer.bluetooth.BasePrinter;
import printer.bluetooth.PrinterException;

class OfflineCheckThread extends Thread {
    private final Object lock;
    private final boolean useAltCommand;
    private final String portName;
    private final String model;
    private final int timeout;
    private final Context context;
    private final PrinterHelper.ResultCallback callback;
    private BasePrinter printer;

    OfflineCheckThread(Object lock, boolean useAltCommand, String name, String model,
                       int timeout, Context context, PrinterHelper.ResultCallback callback) {
        this.useAltCommand = useAltCommand;
        this.portName = name;
        this.model = model;
        this.timeout = timeout;
        this.context = context;
        this.callback = callback;
        this.lock = lock;
        setName("star - ?");
    }

    private static void deliver(PrinterHelper.ResultCallback callback,
                               PrinterHelper.ErrorCode errorCode, int result) {
        callback.onResult(new PrinterHelper.PrintResult(errorCode, result));
    }

    private static void postResult(final PrinterHelper.ErrorCode errorCode,
                                   final int result,
                                   final PrinterHelper.ResultCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    deliver(callback, errorCode, result));
        }
    }

    @Override
    public void run() {
        byte[] sendData;
        // errorCode tracks the stage reached: it stays ErrorOpenPort until a port is held, becomes
        // ErrorWritePort before any write, and becomes Success only after both writes, so an
        // exception leaves the code naming the stage that failed.
        PrinterHelper.ErrorCode errorCode = PrinterHelper.ErrorCode.ErrorOpenPort;
        int result = 0;
        synchronized (lock) {
            try {
                if (printer == null) {
                    // A missing port name or port reports ErrorOpenPort with result -1 and skips
                    // the release step.
                    if (portName == null) {
                        postResult(PrinterHelper.ErrorCode.ErrorOpenPort,
                                -1, callback);
                        return;
                    }

                    printer = BasePrinter.getPort(portName, model,
                            timeout, context);
                }

                if (printer == null) {
                    postResult(PrinterHelper.ErrorCode.ErrorOpenPort,
                            -1, callback);
                    return;
                }

                errorCode = PrinterHelper.ErrorCode.ErrorWritePort;

                // An offline status is turned into a PrinterException so it takes the same path as
                // a write failure: ErrorWritePort plus the exception's error code.
                if (printer.getStatus().offline) {
                    throw new PrinterException("A printer is offline.");
                }

                sendData = new byte[]{};

                printer.write(sendData, 0, 16);

                // The five-second pause runs while the lock is held, so other threads on the same
                // lock wait for it; an interrupt only cuts the pause short and the sequence
                // continues.
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException ignored) {
                }
                if (useAltCommand) {
                    sendData = new byte[]{};
                } else {
                    sendData = new byte[]{};
                }
                printer.write(sendData, 0, sendData.length);
                errorCode = PrinterHelper.ErrorCode.Success;
            } catch (PrinterException e) {
                // result holds the printer's error code only on failure; on success it stays 0.
                result = e.getErrorCode();
            }
            if (printer != null
                    && portName != null) {
                try {
                    BasePrinter.releasePort(printer);
                } catch (PrinterException ignored) {
                }
                printer = null;
            }
            postResult(errorCode, result, callback);
        }
    }
}
