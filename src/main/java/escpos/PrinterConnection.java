/*
 * Keeps one printer port open and turns its polled status and barcode-reader traffic into listener
 * callbacks. connect starts a worker that calls connectSync. connectSync opens the port through
 * BasePrinter.getPort and then, depending on the mode, starts StatusMonitor, BarcodeReaderThread
 * and, for "autoswitch:" addresses, AddressSearcher. These workers share the connection and state
 * fields by synchronizing on this instance. They report changes by posting EventDispatcher or
 * ConnectNotifier runnables to a Handler. A communication failure marks the states Impossible and
 * starts a DisconnectThread, which passes callbackHolder, whose onComplete starts ConnectThread to
 * retry the port. The connected flag gates everything: ControlledThread.isRunning and
 * EventDispatcher.run both check it, so clearing it stops the workers and drops queued events.
 */
package escpos;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import printer.bluetooth.BasePrinter;
import printer.bluetooth.PrinterException;
import printer.bluetooth.PrinterStatus;

///////////////////////////////////////////////////////////////////////////////////////////////////
//  class PrinterConnection
///////////////////////////////////////////////////////////////////////////////////////////////////
public class PrinterConnection {
    /**
     * Target handed to BasePrinter.getPort; a case-insensitive "autoswitch:" prefix makes
     * startThreads also run AddressSearcher.
     */
    private String address;
    private String deviceId;
    private int port;
    /**
     * Port name of the open connection, set by connectSync and adoptConnection; collectAddresses
     * branches on its prefix, so it has to be set before startThreads reaches the autoswitch
     * branch.
     */
    private String printerInfo;
    /**
     * Set true as soon as connectAsync begins, before the port is open, and cleared on manual
     * disconnect or a failed first connect; worker loops and event delivery both stop once it is
     * false.
     */
    private boolean connected = false;
    /**
     * Null while no port is open; connectSync returns early when it is non-null, and it is
     * replaced or released only while holding this instance's monitor.
     */
    private BasePrinter connection = null;
    /**
     * Each state starts Invalid and is reset to Invalid on every disconnect; pollers compare
     * against the stored value so an event is posted only on a change.
     */
    private PrinterState printerState = PrinterState.Invalid;
    private PaperState paperState = PaperState.Invalid;
    private CoverState coverState = CoverState.Invalid;
    private CashDrawerState cashDrawerState = CashDrawerState.Invalid;
    private BarcodeReaderState barcodeState = BarcodeReaderState.Invalid;
    private Context context;
    private ConnectionMode mode;
    /**
     * Built without a Looper argument, so it binds to the Looper of the thread constructing this
     * object; every listener event and notifier runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Value of PrinterStatus.drawerOpen that StatusMonitor treats as Open; the opposite value
     * means Close.
     */
    private boolean drawerOpenLevel = true;
    private ConnectThread connectThread = null;
    private StatusMonitor statusThread = null;
    private BarcodeReaderThread barcodeThread = null;
    /**
     * Holds a DisconnectThread; before a new one is started, isAlive is checked so at most one
     * runs at a time.
     */
    private DisconnectThread reconnectThread = null;
    private AddressSearcher addressSearchThread = null;
    private PrinterEventListener listener = null;
    /**
     * Guards listener assignment and dispatch, and is handed to every ConnectNotifier.
     */
    private final Object lock = new Object();                               //for exclusive lock
    /**
     * Used only by DisconnectThread's automatic disconnect; onComplete starts a ConnectThread
     * unless one is already running, which closes the failure-then-reconnect loop.
     */
    private ConnectionHolder callbackHolder = new ConnectionHolder(new StatusListener() {
        @Override
        public void onComplete() {
            if (connectThread == null || !connectThread.isRunning()) {
                connectThread = new ConnectThread();
                connectThread.start();
            }
        }
    });

    /**
     * One value per listener callback; EventDispatcher.run maps each to the matching listener
     * method.
     */
    private enum EventType {
        PrinterImpossible,
        AccessoryConnectSuccess,
        AccessoryConnectFailure,
        AccessoryDisconnect,
        PrinterOnline,
        PrinterOffline,
        PrinterPaperReady,
        PrinterPaperNearEmpty,
        PrinterPaperEmpty,
        PrinterCoverOpen,
        PrinterCoverClose,
        CashDrawerOpen,
        CashDrawerClose,
        BarcodeReaderImpossible,
        BarcodeReaderConnect,
        BarcodeReaderDisconnect,
        BarcodeDataReceive,
        Updated,
    }

    public enum PrinterState {
        Invalid,                     // STATE of connection isn't set yet
        Impossible,                  // communication is impossible
        Online,
        Offline,
    }

    public enum PaperState {
        Invalid,                     // STATE of connection isn't set yet
        Impossible,                  // communication is impossible
        Ready,
        NearEmpty,                   // paper near end
        Empty,                       // paper out
    }

    public enum CoverState {
        Invalid,                     // STATE of connection isn't set yet
        Impossible,                  // communication is impossible
        Open,
        Close,
    }

    public enum CashDrawerState {
        Invalid,                     // STATE of connection isn't set yet
        Impossible,                  // communication is impossible
        Open,
        Close,
    }

    public enum BarcodeReaderState {
        Invalid,                     // STATE of connection isn't set yet
        Impossible,                  // communication is impossible
        Connect,
        Disconnect,
    }

    /**
     * Chooses which workers startThreads launches and which Impossible events an automatic
     * disconnect posts.
     */
    public enum ConnectionMode {
        Standard,                    // Printer, cash drawer
        WithBarcodeReader,           // Printer, barcode reader, cash drawer
        OnlyBarcodeReader,           // Barcode reader
    }

    /**
     * Only stores the parameters; no port is opened until connect is called.
     */
    public PrinterConnection(ConnectionMode mode, String address, String deviceId, int port, Context context) {
        this.mode = mode;
        this.address = address;
        this.deviceId = deviceId;
        this.port = port;
        this.context = context;
    }

    /**
     * Case-insensitive prefix test, so "AutoSwitch:..." and "AUTOSWITCH:..." both match.
     */
    private boolean isAutoSwitch() {
        return address.toLowerCase(Locale.ENGLISH).startsWith("autoswitch:");
    }

    /**
     * Safe to call repeatedly: a worker is replaced only when it is null or no longer running, so
     * calls from connectSync and adoptConnection don't create duplicates.
     */
    private void startThreads() {
        // get the status delivered
        if (mode == ConnectionMode.Standard || mode == ConnectionMode.WithBarcodeReader) {
            if (statusThread == null || !statusThread.isRunning()) {
                statusThread = new StatusMonitor();
                statusThread.start();
            }
        }

        // get barcode data
        if (mode == ConnectionMode.WithBarcodeReader || mode == ConnectionMode.OnlyBarcodeReader) {
            if (barcodeThread == null || !barcodeThread.isRunning()) {
                barcodeThread = new BarcodeReaderThread();
                barcodeThread.start();
            }
        }

        if (isAutoSwitch()) {
            if (addressSearchThread == null || !addressSearchThread.isRunning()) {
                // The candidate list is built now from printerInfo; AddressSearcher refreshes it
                // itself after each adoption.
                addressSearchThread = new AddressSearcher(collectAddresses());
                addressSearchThread.start();
            }
        }
    }

    /**
     * The address searcher is stopped first because its adoptConnection calls startThreads, which
     * could otherwise restart the other two workers after they were stopped; fields are cleared
     * only after the joins return.
     */
    private void stopThreads() {
        stopAndJoin(addressSearchThread);
        stopAndJoin(barcodeThread, statusThread);
        barcodeThread = null;
        statusThread = null;
        addressSearchThread = null;
    }

    /**
     * Packs the current states into one int for the Updated event. Online with paper Empty and
     * cover Open gives 0 | 0xC | 0x20000000 = 0x2000000C; Offline with drawer Open gives
     * 0x08000000 | 0x04000000 = 0x0C000000; Impossible gives 0x08000000 whatever the other states
     * hold.
     */
    private void notifyUpdated() {
        // no communication leaves only the offline bit set
        int status = 0x08000000;
        if (printerState != PrinterState.Impossible) {
            // Offline keeps the starting bit and still ORs in the paper, cover and drawer bits;
            // Online and Invalid clear it first.
            if (printerState != PrinterState.Offline) {
                status = 0;
            }
            if (paperState == PaperState.Empty) {
                status = status | 0xC;
            } else if (paperState == PaperState.NearEmpty) {
                status = status | 0x4;
            }
            if (coverState == CoverState.Open) {
                status = status | 0x20000000;
            }
            if (cashDrawerState == CashDrawerState.Open) {
                status = status | 0x04000000;
            }

        }

        String message = String.format("", status);
        // Delivered later on the Handler thread, and only if connected is still true when it runs.
        PrinterConnection.EventDispatcher event = new PrinterConnection.EventDispatcher(PrinterConnection.EventType.Updated);
        event.setMessage(message);
        handler.post(event);
    }

    /**
     * Taking lock means the listener can't be swapped while an EventDispatcher is calling into it.
     */
    public void setListener(PrinterEventListener listener) {
        synchronized (lock) {
            this.listener = listener;
        }
    }

    /**
     * One-shot runnable carrying an event type and an optional text or byte payload, posted to the
     * Handler by the worker threads.
     */
    private class EventDispatcher implements Runnable {
        private EventType type;
        private String message;
        private byte[] data = null;

        EventDispatcher(EventType type) {
            this.type = type;
        }

        synchronized void setMessage(String message) {
            this.message = message;
        }

        synchronized void setData(byte[] data) {
            // Cloning keeps the posted bytes unaffected if the caller reuses its array; a null
            // argument throws NullPointerException.
            this.data = data.clone();
        }

        synchronized byte[] getData() {
            return data;
        }

        synchronized String getMessage() {
            return message;
        }

        @Override
        public void run() {
            // Events queued before a disconnect are dropped when they finally run.
            if (!connected) {
                return;
            }
            if (listener == null) {
                return;
            }
            synchronized (lock) { // sync listener
                switch (type) {
                    case PrinterImpossible:
                        listener.onPrinterImpossible();
                        break;
                    case PrinterOnline:
                        listener.onPrinterOnline();
                        break;
                    case PrinterOffline:
                        listener.onPrinterOffline();
                        break;
                    case PrinterPaperReady:
                        listener.onPaperReady();
                        break;
                    case PrinterPaperNearEmpty:
                        listener.onPaperNearEmpty();
                        break;
                    case PrinterPaperEmpty:
                        listener.onPaperEmpty();
                        break;
                    case PrinterCoverOpen:
                        listener.onCoverOpen();
                        break;
                    case PrinterCoverClose:
                        listener.onCoverClose();
                        break;
                    case CashDrawerOpen:
                        listener.onCashDrawerOpen();
                        break;
                    case CashDrawerClose:
                        listener.onCashDrawerClose();
                        break;
                    case BarcodeReaderImpossible:
                        listener.onBarcodeReaderImpossible();
                        break;
                    case BarcodeReaderConnect:
                        listener.onBarcodeReaderConnect();
                        break;
                    case BarcodeReaderDisconnect:
                        listener.onBarcodeReaderDisconnect();
                        break;
                    case BarcodeDataReceive:
                        // A barcode event without data or an Updated event without a message
                        // produces no callback.
                        if (data != null) {
                            listener.onBarcodeData(this.getData());
                        }
                        break;
                    case Updated:
                        if (message != null) {
                            listener.onUpdated(this.getMessage());
                        }
                        break;
                    case AccessoryConnectSuccess:
                        listener.onAccessoryConnectSuccess();
                        break;
                    case AccessoryConnectFailure:
                        listener.onAccessoryConnectFailure();
                        break;
                    case AccessoryDisconnect:
                        listener.onAccessoryDisconnect();
                        break;
                    default:
                        break;
                }
            }  // sync listener
        }
    }

    /**
     * Posts BarcodeReaderImpossible once per run of failures, since the state check skips repeats.
     * Only OnlyBarcodeReader mode starts a reconnect here; the other modes run StatusMonitor,
     * whose failure path starts one.
     */
    private void onBarcodeReaderError(BarcodeReaderThread barcodeThread) {
        if (barcodeThread.isRunning() && barcodeState != BarcodeReaderState.Impossible) {
            barcodeState = BarcodeReaderState.Impossible;
            PrinterConnection.EventDispatcher event = new PrinterConnection.EventDispatcher(PrinterConnection.EventType.BarcodeReaderImpossible);
            handler.post(event);

            // reconnect
            if (mode == ConnectionMode.OnlyBarcodeReader && (reconnectThread == null || !reconnectThread.isAlive())) {
                reconnectThread = new DisconnectThread();
                reconnectThread.start();
            }
        }
    }

    /**
     * Once a second, reads the printer status under this instance's monitor and posts an event for
     * each state that changed. It calls notifyUpdated after any change, and also after five
     * minutes without one.
     */
    private class StatusMonitor extends ControlledThread {
        private final int pollIntervalMs = 1_000;
        private final int resetWindowMs = 300_000;

        @Override
        public void run() {
            long lastKeepalive = System.currentTimeMillis();

            while (isRunning()) {

                synchronized (PrinterConnection.this) {
                    boolean updated = false;
                    try {
                        PrinterStatus printerStatus = new PrinterStatus();
                        // Stands in when connection is null; in that case nothing below runs and
                        // no state changes.
                        printerStatus.offline = true;
                        if (connection != null) {
                            printerStatus = connection.getStatus();

                            // A zero-length status reply counts as a communication failure and
                            // goes to the catch branch.
                            if (printerStatus.rawLength == 0) {
                                throw new PrinterException("Status Length is 0.");
                            }

                            if (!printerStatus.offline) {
                                if (printerState != PrinterState.Online) {
                                    printerState = PrinterState.Online;
                                    EventDispatcher event = new EventDispatcher(EventType.PrinterOnline);
                                    handler.post(event);

                                    updated = true;
                                }
                            } else {
                                if (printerState != PrinterState.Offline) {
                                    printerState = PrinterState.Offline;
                                    EventDispatcher event = new EventDispatcher(EventType.PrinterOffline);
                                    handler.post(event);

                                    updated = true;
                                }
                            }

                            if (printerStatus.rawLength != 0) {
                                if (printerStatus.paperEmpty) {
                                    if (paperState != PaperState.Empty) {
                                        paperState = PaperState.Empty;
                                        EventDispatcher event = new EventDispatcher(EventType.PrinterPaperEmpty);
                                        handler.post(event);

                                        updated = true;
                                    }
                                } else if (printerStatus.paperNearEmpty || printerStatus.paperLowSensor) {
                                    if (paperState != PaperState.NearEmpty) {
                                        paperState = PaperState.NearEmpty;
                                        EventDispatcher event = new EventDispatcher(EventType.PrinterPaperNearEmpty);
                                        handler.post(event);

                                        updated = true;
                                    }
                                } else {
                                    if (paperState != PaperState.Ready) {
                                        paperState = PaperState.Ready;
                                        EventDispatcher event = new EventDispatcher(EventType.PrinterPaperReady);
                                        handler.post(event);

                                        updated = true;
                                    }
                                }

                                if (printerStatus.coverOpen) {
                                    if (coverState != CoverState.Open) {
                                        coverState = CoverState.Open;
                                        EventDispatcher event = new EventDispatcher(EventType.PrinterCoverOpen);
                                        handler.post(event);

                                        updated = true;
                                    }
                                } else {
                                    if (coverState != CoverState.Close) {
                                        coverState = CoverState.Close;
                                        EventDispatcher event = new EventDispatcher(EventType.PrinterCoverClose);
                                        handler.post(event);

                                        updated = true;
                                    }
                                }

                                // With drawerOpenLevel false, a drawerOpen of false counts as Open
                                // and true as Close.
                                if (printerStatus.drawerOpen == drawerOpenLevel) {
                                    if (cashDrawerState != CashDrawerState.Open) {
                                        cashDrawerState = CashDrawerState.Open;
                                        EventDispatcher event = new EventDispatcher(EventType.CashDrawerOpen);
                                        handler.post(event);

                                        updated = true;
                                    }
                                } else {
                                    if (cashDrawerState != CashDrawerState.Close) {
                                        cashDrawerState = CashDrawerState.Close;
                                        EventDispatcher event = new EventDispatcher(EventType.CashDrawerClose);
                                        handler.post(event);

                                        updated = true;
                                    }
                                }
                            }
                        }
                    } catch (PrinterException e) {
                        // Only the first failure of a run changes state and starts a reconnect;
                        // later failures while Impossible do nothing until a disconnect resets the
                        // states to Invalid.
                        if (isRunning() && printerState != PrinterState.Impossible) {
                            printerState = PrinterState.Impossible;
                            paperState = PaperState.Impossible;
                            coverState = CoverState.Impossible;
                            cashDrawerState = CashDrawerState.Impossible;
                            EventDispatcher event = new EventDispatcher(EventType.PrinterImpossible);
                            handler.post(event);

                            // reconnect
                            if ((reconnectThread == null) || !reconnectThread.isAlive()) {
                                reconnectThread = new PrinterConnection.DisconnectThread();
                                reconnectThread.start();
                            }

                            updated = true;
                        }
                    }

                    // 300000 ms is five minutes, so a listener gets an Updated at least that often
                    // while the monitor runs.
                    if ((System.currentTimeMillis() - lastKeepalive) >= resetWindowMs) { // periodic update even without changes
                        updated = true;
                    }

                    if (updated) {
                        notifyUpdated();
                        lastKeepalive = System.currentTimeMillis();
                    }
                }

                // Waiting outside the synchronized block lets other workers take the monitor
                // between polls; waitMillis returns early once isRunning is false.
                waitMillis(pollIntervalMs);
            }
        }
    }

    /**
     * Every 200 ms, looks for a reply headed 0x1B 0x1D 'B' '1' followed by a status byte. Bit
     * value 2 sets Connect or Disconnect; bit value 1 means data is pending, which it reads from a
     * frame headed 'B' '2' with a two-byte length.
     */
    private class BarcodeReaderThread extends ControlledThread {
        private final int pollIntervalMs = 200;
        private final int timeoutMs = 1_000;
        /**
         * 64 KiB payload limit; buffers get eight extra bytes beyond it.
         */
        private final int bufferSize = 64 * 1024;

        @Override
        public void run() {
            while (isRunning()) {
                byte[] buffer = new byte[bufferSize + 8];

                try {
                    waitMillis(pollIntervalMs);
                    if (!isRunning()) {
                        // continue re-checks the loop condition, which is false now, so the thread
                        // exits.
                        continue;
                    }
                    synchronized (PrinterConnection.this) {
                        if (connection == null) {
                            continue;
                        }
                        long beginTime = System.currentTimeMillis(), time;
                        // For USB ports only, drains input after a write: reads until 100 ms pass
                        // without new bytes, and throws if draining takes over 5 s in total.
                        if (connection.getPortName().toLowerCase(Locale.ENGLISH).startsWith("usb:")) {
                            connection.write(new byte[]{}, 0, 4);
                            for (time = System.currentTimeMillis(); ; ) {
                                // Any bytes read restart the 100 ms quiet timer.
                                if (connection.read(buffer, 0, buffer.length) != 0) {
                                    try {
                                        Thread.sleep(10);
                                    } catch (InterruptedException e) {
                                    }
                                    time = System.currentTimeMillis();
                                }
                                if (100 < (System.currentTimeMillis() - time)) {
                                    break;
                                }
                                if (5000 < (System.currentTimeMillis() - beginTime)) {
                                    throw new PrinterException("Error");
                                }
                            }
                        }
                        // One more read discards leftovers before the status request is written.
                        connection.read(buffer, 0, buffer.length);
                        connection.write(new byte[]{}, 0, 4);

                        boolean getData = false;
                        byte bit = 0;
                        int readLen = 0;
                        int offset = 0;
                        // Accumulates reads until the header and its status byte are found, 1000
                        // ms pass, or the thread stops. The scan needs five bytes and stops at
                        // offset - 5, so buffer[i + 4] is always inside what was read.
                        for (time = System.currentTimeMillis(); isRunning(); ) {
                            offset += connection.read(buffer, offset, buffer.length - offset);
                            if (5 <= offset) {
                                for (int i = 0; i <= (offset - 5); i++) {
                                    if (buffer[i + 0] == 0x1b && buffer[i + 1] == 0x1d && buffer[i + 2] == 'B' && buffer[i + 3] == '1') {
                                        getData = true;
                                        bit = buffer[i + 4];
                                        break;
                                    }
                                }
                            }
                            if (getData) {
                                break;
                            }
                            if ((System.currentTimeMillis() - time) > timeoutMs) {
                                break;
                            }
                        }
                        // No header before the timeout is treated like a failure and goes to
                        // onBarcodeReaderError while still running.
                        if (getData) {
                            // Status 0x03 means connected with data pending; 0x01 posts Disconnect
                            // but still goes on to read the pending data.
                            if ((bit & 2) != 0) {
                                if (barcodeState != BarcodeReaderState.Connect) {
                                    barcodeState = BarcodeReaderState.Connect;
                                    EventDispatcher event = new EventDispatcher(EventType.BarcodeReaderConnect);
                                    handler.post(event);
                                }
                            } else {
                                if (barcodeState != BarcodeReaderState.Disconnect) {
                                    barcodeState = BarcodeReaderState.Disconnect;
                                    EventDispatcher event = new EventDispatcher(EventType.BarcodeReaderDisconnect);
                                    handler.post(event);
                                }
                            }

                            if (((bit & 1) != 0)) {
                                connection.read(buffer, 0, buffer.length);
                                connection.write(new byte[]{}, 0, 4);

                                // search barcode protocol
                                getData = false;
                                byte[] recvBuffer = new byte[bufferSize + 8];
                                offset = 0;
                                readLen = 0;
                                for (time = System.currentTimeMillis(); isRunning(); ) {
                                    offset += connection.read(recvBuffer, offset, recvBuffer.length - offset);
                                    if (6 <= offset) {
                                        for (int i = 0; i <= (offset - 6); i++) {
                                            if (recvBuffer[i + 0] == 0x1b && recvBuffer[i + 1] == 0x1d && recvBuffer[i + 2] == 'B' && recvBuffer[i + 3] == '2') {
                                                getData = true;
                                                // Little-endian length: bytes 0x0A, 0x00 give 10;
                                                // bytes 0x00, 0x01 give 256.
                                                readLen = ByteUtils.toUnsigned(recvBuffer[i + 4]) + (256 * ByteUtils.toUnsigned(recvBuffer[i + 5]));
                                                // Moves i past the six-byte header and shifts the
                                                // payload already received to index 0. With the
                                                // header at 0 and offset 20, i becomes 6 and offset
                                                // 14, and bytes 6..19 move to 0..13.
                                                i += 6;
                                                offset -= i;
                                                System.arraycopy(recvBuffer, i, recvBuffer, 0, offset);
                                                break;
                                            }
                                        }
                                        if (getData) {
                                            break;
                                        }
                                    }
                                    if ((System.currentTimeMillis() - time) > timeoutMs) {
                                        break;
                                    }
                                }
                                // A declared length above bufferSize is skipped without an event.
                                if (getData && readLen <= bufferSize) {
                                    // receive data
                                    for (time = System.currentTimeMillis(); !isInterrupted() && (readLen > offset); ) {
                                        offset += connection.read(recvBuffer, offset, recvBuffer.length - offset);
                                        if ((System.currentTimeMillis() - time) > timeoutMs) {
                                            break;
                                        }
                                    }
                                    // Only a complete payload is delivered; any bytes beyond
                                    // readLen are dropped.
                                    if (offset >= readLen) {
                                        byte[] sendBuffer = new byte[readLen];
                                        System.arraycopy(recvBuffer, 0, sendBuffer, 0, readLen);
                                        EventDispatcher event = new EventDispatcher(EventType.BarcodeDataReceive);
                                        event.setData(sendBuffer);
                                        handler.post(event);
                                    }
                                }
                            }
                        } else {
                            if (isRunning()) {
                                onBarcodeReaderError(this);
                            }
                        }
                    }
                } catch (PrinterException e) {
                    // Any PrinterException in the poll, including the 5 s USB drain timeout, takes
                    // the same error path.
                    onBarcodeReaderError(this);
                }
            }
        }

    }

    /**
     * Retries connectSync until it returns 0 or the thread is stopped, pausing 50 × 100 ms, about
     * 5 s, between attempts.
     */
    private class ConnectThread extends ControlledThread {
        private final int retryDelayMs = 100;
        private final int maxRetries = 50;

        @Override
        public void run() {
            int result;

            while (isRunning()) {
                synchronized (PrinterConnection.this) {
                    // Passing true lets connectSync post the accessory success or failure events,
                    // which the first attempt from connectAsync leaves out.
                    result = connectSync(true);    // try to connect
                }
                if (result == 0) {
                    // Clearing running lets callbackHolder's isRunning check start a fresh
                    // ConnectThread the next time a reconnect is needed.
                    this.setRunning(false);     // successfully connected.
                    break;
                }

                // The pause is split into 100 ms steps, so a stop request is noticed within one
                // step.
                for (int count = 0; count < maxRetries && isRunning(); count++) {
                    // wait for connecting retry
                    waitMillis(retryDelayMs);
                }
            }
        }
    }

    /**
     * Threads that stop cooperatively: setRunning(false) ends a loop, and isRunning is also false
     * whenever connected is cleared, so one manual disconnect stops every worker.
     */
    private abstract class ControlledThread extends Thread {
        protected boolean running;

        ControlledThread() {
            running = true;
        }

        /**
         * Sleeps in 10 ms steps, ignoring interrupts, and returns as soon as isRunning turns
         * false.
         */
        protected void waitMillis(int durationMs) {
            long start = System.currentTimeMillis();
            while (isRunning() && (System.currentTimeMillis() - start) < durationMs) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                }
            }
        }

        /**
         * Synchronizes on the thread object itself, not on the PrinterConnection.
         */
        synchronized void setRunning(boolean b) {
            running = b;
        }

        synchronized boolean isRunning() {
            return running && connected;
        }
    }

    /**
     * Does nothing if connected is already false, for example when a manual disconnect is
     * underway.
     */
    private class DisconnectThread extends Thread {
        @Override
        public void run() {
            if (connected) {
                disconnectAsync(false, callbackHolder);
            }
        }
    }

    /**
     * Returns the current port or null; AddressSearcher may replace it at any time.
     */
    public BasePrinter getConnection() {
        return connection;
    }

    public void setDrawerOpenLevel(boolean level) {
        drawerOpenLevel = level;
    }

    /**
     * Returns at once; the result reaches the listener through a posted ConnectNotifier.
     */
    public void connect(StatusListener listener) {
        connectAsync(new ConnectionHolder(listener));
    }

    /**
     * Manual disconnect: connected is cleared right away, so no further events or automatic
     * reconnects follow.
     */
    public void disconnect(StatusListener listener) {
        disconnectAsync(true, new ConnectionHolder(listener));
    }

    /**
     * Returns 0 if a port is already open or opening succeeds; -100 when the PrinterException has
     * error code -100, which connectAsync reports as in use; otherwise -1.
     */
    private int connectSync(boolean waitUntilComplete) {
        //this method is under asynchronous
        synchronized (this) {
            // This early return also skips startThreads, so no workers are started twice.
            if (connection != null) {
                return 0;
            }
            try {
                connection = BasePrinter.getPort(address, deviceId, port, context);
                printerInfo = connection.getPortName();
                // The first status read checks that the link answers; a zero-length reply is
                // treated as a failure.
                PrinterStatus printerStatus = connection.getStatus();

                if (printerStatus.rawLength == 0) {
                    throw new PrinterException("Status Length is 0.");
                }

                if (mode == ConnectionMode.WithBarcodeReader || mode == ConnectionMode.OnlyBarcodeReader) {
                    connection.write(new byte[]{}, 0, 4);
                }
            } catch (PrinterException e) {
                // A partly opened port is released and cleared so the next attempt starts fresh;
                // release errors are ignored.
                if (connection != null) {
                    try {
                        BasePrinter.releasePort(connection);
                    } catch (PrinterException exp) {
                    }
                    connection = null;
                }

                if (waitUntilComplete) {
                    if (address.toLowerCase(Locale.ENGLISH).startsWith("") || address.toLowerCase(Locale.ENGLISH).startsWith("usb:")) {
                        EventDispatcher event = new EventDispatcher(EventType.AccessoryConnectFailure);
                        handler.post(event);
                    }
                }
                if (e.getErrorCode() == -100) {
                    return -100;
                } else {
                    return -1;
                }
            }
        }

        if (waitUntilComplete) {
            if (address.toLowerCase(Locale.ENGLISH).startsWith("") || address.toLowerCase(Locale.ENGLISH).startsWith("usb:")) {
                EventDispatcher event = new EventDispatcher(EventType.AccessoryConnectSuccess);
                handler.post(event);
            }
        }
        // Workers start only after a successful open, so they never see a null connection at
        // startup.
        startThreads();
        return 0;
    }

    /**
     * While a connect is in progress or done, a second call only posts ConnectFailureInProcess.
     * Setting connected before the worker starts rejects such calls and lets the started threads'
     * isRunning return true.
     */
    private void connectAsync(final ConnectionHolder callback) {
        if (connected) {
            ConnectNotifier notifier = new ConnectNotifier(ConnectNotifier.ConnectStatus.ConnectFailureInProcess, callback, lock);
            handler.post(notifier);
        } else {
            //now connecting
            connected = true;
            new Thread() {
                @Override
                public void run() {
                    int result = connectSync(false);
                    if (result == 0) {
                        ConnectNotifier notifier = new ConnectNotifier(ConnectNotifier.ConnectStatus.ConnectSuccess, callback, lock);
                        handler.post(notifier);
                    } else if (result == -100) {
                        ConnectNotifier notifier = new ConnectNotifier(ConnectNotifier.ConnectStatus.ConnectFailureInUse, callback, lock);
                        handler.post(notifier);
                        connected = false;
                    } else {
                        ConnectNotifier notifier = new ConnectNotifier(ConnectNotifier.ConnectStatus.ConnectFailure, callback, lock);
                        handler.post(notifier);
                        connected = false;
                    }
                }
            }.start();
        }
    }

    /**
     * The manual flag separates a user disconnect from an automatic one. A user disconnect clears
     * connected, stops ConnectThread and posts no Impossible or accessory events. An automatic one
     * keeps connected true, so the ConnectThread started afterwards can run and these events are
     * delivered.
     */
    private void disconnectAsync(final boolean manual, final ConnectionHolder callback) {
        if (manual) { //in order to disable processing of existing connection
            connected = false;
        }
        new Thread() {
            @Override
            public void run() {
                if (manual) { // stop connectThread after setting flag
                    // ConnectThread is stopped first so a pending retry can't reopen the port
                    // while it is being released.
                    stopAndJoin(connectThread);
                    connectThread = null;
                }

                // The workers are joined before the port is released, so none is mid-read when
                // connection becomes null.
                stopThreads();
                synchronized (PrinterConnection.this) {
                    if (connection != null) {
                        try {
                            BasePrinter.releasePort(connection);
                        } catch (PrinterException ex) {
                        }
                        connection = null;
                    }
                }

                // This branch is automatic-only because connected is still true here, so the
                // events reach the listener.
                if ((mode == ConnectionMode.Standard || mode == ConnectionMode.WithBarcodeReader) && !manual) {
                    // notify disconnection
                    if (printerState != PrinterState.Impossible) {
                        printerState = PrinterState.Impossible;
                        paperState = PaperState.Impossible;
                        coverState = CoverState.Impossible;
                        cashDrawerState = CashDrawerState.Impossible;
                        EventDispatcher event = new EventDispatcher(EventType.PrinterImpossible);
                        handler.post(event);

                        notifyUpdated();
                    }
                }

                if ((mode == ConnectionMode.WithBarcodeReader || mode == ConnectionMode.OnlyBarcodeReader) && !manual) {
                    if (barcodeState != BarcodeReaderState.Impossible) {
                        barcodeState = BarcodeReaderState.Impossible;
                        EventDispatcher event = new EventDispatcher(EventType.BarcodeReaderImpossible);
                        handler.post(event);
                    }
                }

                // Resetting to Invalid makes the first poll after reconnecting post every state
                // again.
                printerState = PrinterState.Invalid;
                paperState = PaperState.Invalid;
                coverState = CoverState.Invalid;
                cashDrawerState = CashDrawerState.Invalid;
                barcodeState = BarcodeReaderState.Invalid;

                if ((address.toLowerCase(Locale.ENGLISH).startsWith("")
                        || address.toLowerCase(Locale.ENGLISH).startsWith("usb:"))
                        && !manual) {
                    EventDispatcher event = new EventDispatcher(EventType.AccessoryDisconnect);
                    handler.post(event);
                }

                // Posted on every path; for callbackHolder this is where onComplete starts the
                // reconnect.
                ConnectNotifier notifier = new ConnectNotifier(ConnectNotifier.ConnectStatus.Disconnect, callback, lock);
                handler.post(notifier);
            }
        }.start();
    }

    /**
     * Signals every thread before joining any, so they wind down in parallel; null entries are
     * skipped and each join waits indefinitely.
     */
    private void stopAndJoin(ControlledThread... threads) {
        for (ControlledThread t : threads) {
            if (t != null) {
                t.setRunning(false);
            }
        }

        for (Thread t : threads) {
            if (t != null) {
                try {
                    t.join();
                } catch (InterruptedException e) {
                    // ignore InterruptedException
                }
            }
        }
    }

    /**
     * Writes to the port, then waits up to 15000 ms, polling every 10 ms, for any reply bytes;
     * returns true on any data and false on timeout or PrinterException.
     */
    private boolean probeConnection(BasePrinter connection) {
        boolean result = false;
        try {
            connection.write(new byte[]{}, 0, 5);

            final int TIMEOUT = 15000;
            byte[] recvBuffer = new byte[1024];
            // read data
            long startTime = System.currentTimeMillis();
            while (connection.read(recvBuffer, 0, recvBuffer.length) == 0) {
                // check receiving timeout
                if (TIMEOUT < (System.currentTimeMillis() - startTime)) {
                    return false;
                } else {
                    // retry read after waiting 10 ms
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        // ignore InterruptedException
                    }
                }
            }

            result = true;
        } catch (PrinterException e) {
        }
        return result;
    }

    /**
     * Every 500 ms, tries candidate addresses in order and opens the first that succeeds.
     * adoptConnection then probes that port and either swaps it in or releases it.
     */
    private class AddressSearcher extends ControlledThread {
        /**
         * Raw list; setAddresses replaces it whole, and reads and writes are synchronized on this
         * thread object.
         */
        private List addresses;

        AddressSearcher(String... addresses) {
            this.addresses = Arrays.asList(addresses);
        }

        synchronized void setAddresses(String... addresses) {
            this.addresses = Arrays.asList(addresses);
        }

        synchronized List getAddresses() {
            return addresses;
        }

        /**
         * Stops the barcode, status and connect workers so nothing uses the port during the swap.
         * If the new port answers the probe, the old one is released and replaced; otherwise the
         * new one is released and the old one probed again. Workers restart either way, and this
         * searcher is skipped by startThreads because it is still running.
         */
        private void adoptConnection(BasePrinter newConnection) {
            if (newConnection == null) {
                return;
            }

            // disconnect
            stopAndJoin(barcodeThread, statusThread, connectThread);

            synchronized (PrinterConnection.this) {
                if (probeConnection(newConnection)) { // adopt new connection
                    try {
                        BasePrinter.releasePort(connection);
                    } catch (PrinterException ex) {
                    }
                    connection = newConnection;
                    printerInfo = connection.getPortName();

                } else { // discard new connection
                    try {
                        BasePrinter.releasePort(newConnection);
                    } catch (PrinterException ex) {
                    }

                    // re-check old connection
                    probeConnection(connection);
                }
            }

            // restart
            startThreads();
        }

        @Override
        public void run() {
            while (isRunning()) {
                // An empty list ends the searcher; collectAddresses returns one whenever the
                // current port name starts with "usb:".
                if (getAddresses() == null || getAddresses().size() == 0) {
                    setRunning(false);
                    break;
                }

                // open
                BasePrinter newConnection = null;

                // The first address that opens wins; later candidates are not tried in that pass.
                for (String address : (List<String>) getAddresses()) {
                    try {
                        newConnection = BasePrinter.getPort(address, deviceId, port, context);
                        break;
                    } catch (PrinterException e) {
                    }
                }

                // adopt new connection;
                if (newConnection != null) {
                    adoptConnection(newConnection);
                    // Rebuilds candidates from the new printerInfo; after adopting a port named
                    // "usb:..." the list is empty and the loop ends on its next pass.
                    setAddresses(collectAddresses());
                }

                try {
                    // A plain sleep rather than waitMillis, so a stop request can wait up to 500
                    // ms for the join.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // ignore InterruptedException
                }
            }
        }
    }

    /**
     * Builds fallback addresses from the current port name: nothing for a USB port; otherwise a
     * USB candidate from the saved serial number, plus, for a "tcp:" port, a candidate from the
     * stored Bluetooth address when one exists.
     */
    private String[] collectAddresses() {
        List addresses = new ArrayList<>();

        if (printerInfo.toLowerCase(Locale.ENGLISH).startsWith("usb:")) {
            return (String[]) addresses.toArray(new String[]{});
        }
        SharedPreferences preferences = context.getSharedPreferences("stario_preference_key", Context.MODE_PRIVATE);
        String serialnumber = preferences.getString("usb_serial_number_key", null);
        // If the serial preference is missing, string concatenation inserts the text "null".
        addresses.add("usb:".toUpperCase(Locale.ENGLISH) + "" + serialnumber);

        if (printerInfo.toLowerCase(Locale.ENGLISH).startsWith("tcp:")) {
            String address = preferences.getString("bluetooth_address_key", null);
            if (address != null) {
                addresses.add("".toUpperCase(Locale.ENGLISH) + address);
            }
        }

        return (String[]) addresses.toArray(new String[]{});
    }
}
