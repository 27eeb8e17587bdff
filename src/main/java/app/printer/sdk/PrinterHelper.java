/*
 * Provides static entry points for printer work. printReceipt, printRaw, checkOffline and
 * fetchStatus each start a new worker thread that does the port I/O under the caller's lock and
 * reports back through ResultCallback or MapCallback. PrintResult carries an ErrorCode stage plus
 * a numeric code, and getErrorMessage turns it into localized text. A shared StatusListener logs
 * connection events and records whether the last status code was 0.
 */
package app.printer.sdk;

import android.content.Context;

import escpos.StatusListener;

import fi.solmiokassa.restaurant.R;

import printer.bluetooth.BasePrinter;

import logging.Logger;

import java.util.Map;

public abstract class PrinterHelper {

    public static boolean enabled = true;
    private static boolean connected;

    public interface Listener {
    }

    public interface ResultCallback {
        void onResult(PrintResult result);
    }

    public interface MapCallback {
        void onResult(Map result);
    }

    public enum ErrorCode {
        Success,
        ErrorUnknown,
        ErrorOpenPort,
        ErrorBeginCheckedBlock,
        ErrorEndCheckedBlock,
        ErrorWritePort,
        ErrorReadPort
    }

    /**
     * Pairs the stage that ended a job with a numeric code; OfflineCheckThread and
     * PrintReceiptThread set the code to -1 when no port opened, to the printer's exception code
     * on a write failure, and to 0 on success.
     */
    public static class PrintResult {
        private ErrorCode errorCode;
        private int code;

        public PrintResult(ErrorCode errorCode, int code) {
            this.errorCode = ErrorCode.Success;
            this.errorCode = errorCode;
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        public ErrorCode getErrorCode() {
            return this.errorCode;
        }
    }

    public static StatusListener connectionListener = new StatusListener() {

        @Override
        public void onStatus(boolean success, int code) {
            // Only the code is checked, not the success flag: any nonzero code is logged as a
            // failure, and connected becomes true only for code 0.
            if (code != 0)
                Logger.error("Communication: Star Micronics printer connection failed with result: " +
                        code);
            else
                Logger.debug("Communication: Star Micronics printer connected");
            connected = code == 0;
        }

        @Override
        public void onComplete() {
            Logger.debug("Communication: Star Micronics printer disconnected");
            connected = false;
        }

    };

    /**
     * Returns at once; the result arrives later on the main thread, and jobs sharing one lock
     * object run one after another.
     */
    public static void printReceipt(
            final Object lock,
            final byte[] receiptData,
            final boolean feed, final String name,
            final String model, final int timeout,
            final Context context, final ResultCallback callback) {
        (new PrintReceiptThread(lock, receiptData, feed,
                name, model,
                timeout, context, callback)).start();
    }

    public static void sendNoop(
            final Object lock,
            final byte[] receiptData) {
        // Does nothing.
    }

    /**
     * Unlike the other jobs, this one takes a printer that is already open rather than a port
     * name.
     */
    public static void printRaw(
            final Object lock,
            final byte[] data,
            final BasePrinter printer,
            final int timeout,
            final ResultCallback callback) {
        (new PrintRawThread(lock, data, printer,
                timeout, callback)).start();
    }

    /**
     * check selects which of two final commands the offline check writes.
     */
    public static void checkOffline(
            final Object lock,
            final boolean check,
            final String name,
            final String model,
            final int timeout,
            final Context context,
            final ResultCallback callback) {
        (new OfflineCheckThread(lock, check, name, model,
                timeout, context, callback)).start();
    }

    /**
     * The callback receives the printer's model info map, or null on failure.
     */
    public static void fetchStatus(
            final Object lock,
            final String name,
            final String model,
            final int timeout,
            final Context context,
            final MapCallback callback) {
        (new FetchStatusThread(lock, name, model,
                timeout, context, callback)).start();
    }

    /**
     * Picks one localized message per stage; both checked-block codes share the offline text, and
     * ErrorUnknown falls through to the default text.
     */
    public static String getErrorMessage(Context context, PrintResult result) {
        StringBuilder builder = new StringBuilder();
        switch (result.getErrorCode()) {
            case Success:
                builder.append(context.getResources().getString(R.string.printing_communication_success));
                break;
            case ErrorOpenPort:
                builder.append(context.getResources().getString(R.string.printing_error_port_open));
                break;
            case ErrorReadPort:
                builder.append(context.getResources().getString(R.string.printing_error_read_port));
                break;
            case ErrorWritePort:
                builder.append(context.getResources().getString(R.string.printing_error_write_port));
                break;
            case ErrorBeginCheckedBlock:
            case ErrorEndCheckedBlock:
                builder.append(context.getResources().getString(R.string.printing_printer_offline));
                break;
            default:
                builder.append(context.getResources().getString(R.string.unknown_error));
                break;
        }

        // Any failure also gets a blank line, the error-code label and the numeric code, so a
        // failed port open shows -1.
        if (result.getErrorCode() != ErrorCode.Success) {
            builder.append("\n\n");
            builder.append(context.getResources().getString(R.string.printing_error_code));
            builder.append(result.getCode());
            builder.append(" ");
            builder.append(result.getCode());
        }

        return builder.toString();
    }
}
