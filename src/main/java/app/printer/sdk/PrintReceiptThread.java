/*
 * Sends one receipt payload to a printer on a background thread, under a lock supplied by the
 * caller. run opens the port by name when needed and rejects an offline printer. It wraps
 * non-empty receipt bytes in a framed command, writes it and waits five seconds, then writes a
 * final command picked by the feed flag. The port is released afterwards, and a PrintResult goes
 * to the callback on the main thread.
 */
package app.printer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import printer.bluetooth.BasePrinter;
import printer.bluetooth.PrinterException;

class PrintReceiptThread extends Thread {
    private final Object lock;
    private final byte[] receiptData;
    private final boolean useFeed;
    private final String portName;
    private final String model;
    private final int timeout;
    private final Context context;
    private final PrinterHelper.ResultCallback callback;
    private BasePrinter printer;

    PrintReceiptThread(Object lock, byte[] receiptData, boolean feed, String name,
                       String model, int timeout, Context context, PrinterHelper.ResultCallback callback) {
        this.receiptData = receiptData;
        this.useFeed = feed;
        this.portName = name;
        this.model = model;
        this.timeout = timeout;
        this.context = context;
        this.callback = callback;
        this.lock = lock;
        setName("star - " + "?");
    }

    private static void deliver(PrinterHelper.ResultCallback callback,
                                PrinterHelper.ErrorCode errorCode, int result) {
        callback.onResult(new PrinterHelper.PrintResult(errorCode, result));
    }

    private static void postResult(final PrinterHelper.ErrorCode errorCode,
                                   final int result, final PrinterHelper.ResultCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    deliver(callback, errorCode, result));
        }
    }

    @Override
    public void run() {
        byte[] sendData;
        // errorCode names the last stage entered, so a thrown exception reports that stage; result
        // keeps 0 unless an exception supplies a code, and a missing port reports -1.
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

                    printer = BasePrinter.getPort(portName, model,
                            timeout, context);
                }

                if (printer == null) {
                    postResult(PrinterHelper.ErrorCode.ErrorOpenPort,
                            -1, callback);
                    return;
                }

                errorCode = PrinterHelper.ErrorCode.ErrorWritePort;

                if (printer.getStatus().offline) {
                    throw new PrinterException("A printer is offline.");
                }

                // Empty receipt data skips the framing and the pause, so only the final command is
                // written.
                if (receiptData.length != 0) {

                    //Create command for the printer
                    // 6 header bytes, the zero padded data, LF and NUL
                    int size = (receiptData.length <= 8 ? 8 : receiptData.length <= 16 ? 16 : receiptData.length) + 6 + 2;
                    // The buffer length is the payload rounded up to 8 or 16 when that short, plus
                    // the fixed header and two trailing bytes: 5 bytes give 8+6+2 = 16, 12 give
                    // 24, and 20 give 28.
                    byte[] hexBuffer = new byte[size];
                    hexBuffer[0] = 0x1B;
                    hexBuffer[1] = 0x23;
                    hexBuffer[2] = 0x23;
                    hexBuffer[3] = 0x57;
                    int padding;
                    // Byte 4 and the padding depend on the length bracket; above 16 bytes no
                    // padding is added and byte 4 keeps the array default of 0.
                    if (receiptData.length <= 8) {
                        hexBuffer[4] = 0x38;
                        padding = 8 - receiptData.length;
                    } else if (receiptData.length <= 16) {
                        hexBuffer[4] = 0x10;
                        padding = 16 - receiptData.length;
                    } else {
                        padding = 0;
                    }
                    hexBuffer[5] = 0x2C;
                    // Padding fills the slots before the payload so it ends right-aligned in its 8
                    // or 16 byte field: with 5 bytes, slots 6 to 8 are filled and the data starts
                    // at 9.
                    for (int a = 0; a < padding; a++) {
                        hexBuffer[a + 6] = 0x30;
                    }
                    int offset = 6 + padding;
                    System.arraycopy(receiptData, 0, hexBuffer, offset, receiptData.length);
                    // end points just past the payload; for 5 bytes end is 14, so the last two
                    // bytes land at 14 and 15 and fill the 16-byte buffer exactly.
                    int end = offset + receiptData.length;
                    hexBuffer[end] = 0x0A;
                    hexBuffer[end + 1] = 0x00;
                    sendData = hexBuffer;
                    printer.write(sendData, 0, size);

                    // Pausing five seconds while holding the lock holds off other jobs on the same
                    // lock.
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException ignored) {
                    }
                }

                if (useFeed) {
                    sendData = new byte[]{};
                    printer.write(sendData, 0, sendData.length);
                } else {
                    sendData = new byte[]{};
                    printer.write(sendData, 0, sendData.length);
                }
                errorCode = PrinterHelper.ErrorCode.Success;
            } catch (PrinterException e) {
                result = e.getErrorCode();
            }
            // The port is released even after a failure, and clearing the field makes the next run
            // reopen it.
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
