package app.printer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import printer.bluetooth.d_2;
import printer.bluetooth.e_2;

class OfflineCheckThread extends Thread {
    private final Object lock;
    private final boolean useAltCommand;
    private final String portName;
    private final String model;
    private final int timeout;
    private final Context context;
    private final PrinterHelper.ResultCallback callback;
    private d_2 printer;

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
        PrinterHelper.ErrorCode errorCode = PrinterHelper.ErrorCode.ErrorOpenPort;
        int result = 0;
        synchronized (lock) {
            try {
                if (printer == null) {
                    if (portName == null) {
                        postResult(PrinterHelper.ErrorCode.ErrorOpenPort,
                                -1, callback);
                        return;
                    }

                    printer = d_2.r(portName, model,
                            timeout, context);
                }

                if (printer == null) {
                    postResult(PrinterHelper.ErrorCode.ErrorOpenPort,
                            -1, callback);
                    return;
                }

                errorCode = PrinterHelper.ErrorCode.ErrorWritePort;

                if (printer.w().e) {
                    throw new e_2("A printer is offline.");
                }

                sendData = new byte[]{};

                printer.y(sendData, 0, 16);

                try {
                    Thread.sleep(5000);
                } catch (InterruptedException ignored) {
                }
                if (useAltCommand) {
                    sendData = new byte[]{};
                } else {
                    sendData = new byte[]{};
                }
                printer.y(sendData, 0, sendData.length);
                errorCode = PrinterHelper.ErrorCode.Success;
            } catch (e_2 e) {
                result = e.a();
            }
            if (printer != null
                    && portName != null) {
                try {
                    d_2.v(printer);
                } catch (e_2 ignored) {
                }
                printer = null;
            }
            postResult(errorCode, result, callback);
        }
    }
}
