package app.printer.sdk;

import android.os.Handler;
import android.os.Looper;

import printer.bluetooth.BasePrinter;
import printer.bluetooth.PrinterException;
import printer.bluetooth.PrinterStatus;

/**
 * Sends prepared command bytes to an already open port (the connection manager keeps it open, so
 * it is not released here). The printer must be online before and after the write; the result
 * goes to the callback on the main thread.
 */
class PrintRawThread extends Thread {
    private final Object lock;
    private final byte[] data;
    private final BasePrinter printer;
    private final int timeout;
    private final PrinterHelper.ResultCallback callback;

    PrintRawThread(Object lock, byte[] data, BasePrinter printer, int timeout,
                   PrinterHelper.ResultCallback callback) {
        this.lock = lock;
        this.data = data;
        this.printer = printer;
        this.timeout = timeout;
        this.callback = callback;
        setName("star - raw");
    }

    private static void postResult(final PrinterHelper.ErrorCode errorCode, final int result,
                                   final PrinterHelper.ResultCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onResult(new PrinterHelper.PrintResult(errorCode, result)));
        }
    }

    @Override
    public void run() {
        PrinterHelper.ErrorCode errorCode = PrinterHelper.ErrorCode.ErrorOpenPort;
        int result = 0;
        synchronized (lock) {
            if (printer == null) {
                postResult(PrinterHelper.ErrorCode.ErrorOpenPort, -1, callback);
                return;
            }
            try {
                errorCode = PrinterHelper.ErrorCode.ErrorBeginCheckedBlock;
                if (printer.getStatus().offline) {
                    throw new PrinterException("A printer is offline.");
                }

                errorCode = PrinterHelper.ErrorCode.ErrorWritePort;
                printer.write(data, 0, data.length);

                // The printer has the data once it reports online again within the timeout.
                errorCode = PrinterHelper.ErrorCode.ErrorEndCheckedBlock;
                long start = System.currentTimeMillis();
                PrinterStatus status = printer.getStatus();
                while (status.offline) {
                    if (System.currentTimeMillis() - start > timeout) {
                        throw new PrinterException("A printer is offline.");
                    }
                    Thread.sleep(100);
                    status = printer.getStatus();
                }
                errorCode = PrinterHelper.ErrorCode.Success;
            } catch (PrinterException e) {
                result = e.getErrorCode();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            postResult(errorCode, result, callback);
        }
    }
}
