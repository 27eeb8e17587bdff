/*
 * Connects to a bonded Bluetooth payment terminal and runs a JSON-RPC session over the socket.
 * Constructing the object starts the whole process. connect() looks up the device by serial number
 * or address, then a background thread keeps trying to open a socket. Once a socket is open,
 * runJsonRpcSession performs the handshake, starts a status poller and a rate-limited network
 * proxy, and blocks until the connection closes. Connection and discovery state is kept in the
 * shared TerminalModel, and scan events go through the listener, mostly posted to the main looper.
 * abort, checkPayment, purchase and refund send requests through the session client and are usable
 * only while that client is set.
 */
package app.solralio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.receipt.MainThreadLogger;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.PaymentTerminalModel;
import fi.synemex.solmioqs.models.TerminalModel;
import app.events.CptFinderResultEvent;
import app.events.CptFinderScanEvent;
import events.CptReinitializeEvent;
import bluetooth.SocketConnector;
import logging.Logger;
import proxy.NetworkProxy;
import jsonrpc.JsonRpcClient;
import jsonrpc.JsonRpcListener;
import ratelimit.RateLimiter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothTerminal extends AbstractPosConnection {
    private BluetoothAdapter bluetoothAdapter;
    private SocketConnector connector;
    private Context context;
    private JsonRpcClient jsonRpcClient;
    private ConfigurationModel configuration;
    /**
     * Receives the scan-started, scan-ended, finder-result and reinitialize events posted during
     * connecting and disconnecting.
     */
    public MainThreadLogger listener;
    private TerminalModel terminalModel;

    /**
     * Connecting starts inside the constructor, so configurationModel.paymentTerminal must be
     * non-null and carry the MAC address and serial number used for the lookup.
     */
    public BluetoothTerminal(Context context, String str, String str2, Handler handler, PaymentTerminalModel paymentTerminalModel, ConfigurationModel configurationModel, MainThreadLogger listener) {
        super(str, str2, handler, paymentTerminalModel);
        this.configuration = configurationModel;
        this.context = context;
        this.listener = listener;
        this.terminalModel = TerminalModel.getInstance();
        connect(configurationModel.paymentTerminal.macAddress, this.configuration.paymentTerminal.serialNumber);
    }

    /**
     * Runs on the connection thread and returns only when the JSON-RPC connection has closed. The
     * order is: set up and start the client, wait until it is ready, start status polling, ask for
     * TerminalInfo to get the link speed, set the rate limits, start the proxy, report CONNECTED,
     * then wait for the close. Exceptions thrown before the close propagate to connectWithRetry.
     */
    private void runJsonRpcSession(BluetoothSocket bluetoothSocket) throws IOException, InterruptedException, ExecutionException, JSONException {
        Logger.info("launch jsonrpc connection");

        InputStream inputStream = bluetoothSocket.getInputStream();
        OutputStream outputStream = bluetoothSocket.getOutputStream();
        JsonRpcClient client = new JsonRpcClient(inputStream, outputStream, handler);
        JsonRpcListener jsonRpcEventListener = new JsonRpcListener();

        client.initialize();
        client.setKeepAliveInterval(2000L);
        client.setRequestTimeout(5000L);
        client.setListener(jsonRpcEventListener);
        client.start();

        // The client is published before it is ready. From this point the payment methods no
        // longer throw for a missing client.
        this.jsonRpcClient = client;
        Future connectionFuture = client.getClosedFuture();
        Future readyFuture = client.getReadyFuture();

        Logger.info("wait for connection to become ready");
        // Blocks until the client reports it is ready. A failure surfaces here as
        // ExecutionException.
        readyFuture.get();

        SystemClock.sleep(500L);

        // The poller runs until the client is closed, so it ends together with this session.
        final Thread statusPoller = new Thread(() -> {
            pollStatus(client);
        }, "StatusPollerThread");
        statusPoller.start();

        // This is the fallback when TerminalInfo fails or has no link_speed. With 9000, the
        // JSON-RPC limiter gets maxTokens 18000 at rate 9000, and the data limiter gets 5400 for
        // both its values.
        String linkSpeedStr = "9000";
        Future terminalInfoFuture = client.sendRequest("TerminalInfo", null);
        try {
            JSONObject versionInfo = (JSONObject) terminalInfoFuture.get();
            // getString throws JSONException when link_speed is missing, which leaves the default
            // of 9000 in place.
            versionInfo.getString("link_speed");
            String string = versionInfo.getString("link_speed");
            Logger.infoFormat("VersionInfo: %s", versionInfo.toString());
            linkSpeedStr = string;
        } catch (Exception e2) {
            Logger.warn("VersionInfo failed, ignoring");
        }

        // This parse sits outside the try block. A non-numeric link_speed from the terminal
        // therefore throws NumberFormatException out of the session.
        long linkSpeed = Long.parseLong(linkSpeedStr);
        long jsonMaxTokens = linkSpeed * 2;
        long dataNotifyRate = (long) (((double) linkSpeed) * 0.6d);

        long jsonRate = linkSpeed;
        long dataRate = dataNotifyRate;

        Logger.infoFormat("using jsonrpc transport rate limits: maxTokens=%d, rate=%d", jsonMaxTokens, jsonRate);
        Logger.infoFormat("using Data notify rate limits: maxTokens=%d, rate=%d", dataRate, dataRate);

        RateLimiter jsonRpcLimiter = new RateLimiter("jsonrpcWrite", jsonMaxTokens, jsonRate);
        RateLimiter dataLimiter = new RateLimiter("dataWrite", dataRate, dataRate);

        // Only the JSON-RPC writes use jsonRpcLimiter. The proxy is given dataLimiter and the raw
        // link speed separately.
        client.setRateLimiter(jsonRpcLimiter);

        Logger.info("starting network proxy");
        NetworkProxy networkProxy = new NetworkProxy(client, dataLimiter, linkSpeed);
        networkProxy.setListener(jsonRpcEventListener);
        networkProxy.start();

        // The CONNECTED state and the finder events are posted to the main looper, not run on this
        // connection thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                BluetoothTerminal.this.terminalModel.setConnectionState(ConnectionState.CONNECTED);
                BluetoothTerminal.this.listener.post(new CptFinderResultEvent("Bluetooth"));
                BluetoothTerminal.this.listener.post(new CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended));
            }
        });

        Logger.info("wait for jsonrpc connection to finish");
        // Blocks for the lifetime of the connection. The exception value returned by the future is
        // not inspected.
        Exception jsonRpcError = (Exception) connectionFuture.get();

        // Clearing the client before posting the disconnect makes any later payment call throw
        // IllegalStateException.
        this.jsonRpcClient = null;
        postDisconnectNotice();

        Logger.info("jsonrpc connection finished");
    }

    /**
     * Runs on the constructing thread. It marks the model CONNECTING and DISCOVERING, and then
     * either hands off to the connection thread or resets the state right away. A device with no
     * Bluetooth adapter, or no matching bonded device, goes straight to onConnectFailed.
     */
    private void connect(String str, String str2) {
        this.listener.post(new CptFinderScanEvent(CptFinderScanEvent.ScanState.Started));
        this.terminalModel.setConnectionState(ConnectionState.CONNECTING);
        this.terminalModel.setDiscoveryState(DiscoveryState.DISCOVERING);
        this.connector = new SocketConnector();
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        this.bluetoothAdapter = defaultAdapter;
        BluetoothDevice bluetoothDevice = null;
        if (defaultAdapter != null) {
            bluetoothDevice = findDevice(str, str2);
        }
        if (bluetoothDevice != null) {
            startConnectThread(bluetoothDevice);
        } else {
            onConnectFailed();
        }
    }

    // Looks up a bonded device by its name (without the "SP:" prefix) or by its address
    private BluetoothDevice findDevice(String address, String serialNumber) {
        // The serial is upper-cased here and compared against each device name after that name is
        // upper-cased and every "SP:" is removed. The trim is used only to reject a blank serial
        // and is not applied to the value compared.
        if (serialNumber != null) {
            serialNumber = serialNumber.toUpperCase();
        }
        if (this.bluetoothAdapter == null) {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothAdapter adapter = this.bluetoothAdapter;
        if (adapter != null) {
            Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
            if (bondedDevices != null && bondedDevices.size() > 0) {
                for (BluetoothDevice device : bondedDevices) {
                    if (serialNumber != null) {
                        String name = device.getName();
                        if (name != null) {
                            String deviceName = name.toUpperCase().replace("SP:", "");
                            // Example: the device name "sp:ab12" becomes "AB12" and matches the
                            // serial "ab12". A blank serial skips name matching, leaving only the
                            // address check.
                            if (serialNumber.trim().length() > 0 && deviceName.equals(serialNumber)) {
                                Logger.debug("\n\nFOUND IT: " + device.getAddress() + "\n\n");
                                return device;
                            }
                        }
                    }
                    // The address must equal the device address exactly, including case. For each
                    // device the name match is tried first, and the first bonded device matching
                    // either way is returned.
                    if (address != null && device.getAddress().equals(address)) {
                        Logger.debug("\n\nFOUND IT: " + device.getAddress() + "\n\n");
                        return device;
                    }
                }
            }
        } else {
            Logger.debug("\n\nBluetooth connection is not supported in this device.\n\n");
        }
        return null;
    }

    /**
     * Differs from onConnectFailed only in also posting CptReinitializeEvent, which happens after
     * an established session has ended.
     */
    private void onConnectionClosed() {
        this.terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
        this.terminalModel.setDiscoveryState(DiscoveryState.UNKNOWN);
        this.listener.post(new CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended));
        this.listener.post(new CptReinitializeEvent());
    }

    private void onConnectFailed() {
        this.terminalModel.setConnectionState(ConnectionState.DISCONNECTED);
        this.terminalModel.setDiscoveryState(DiscoveryState.UNKNOWN);
        this.listener.post(new CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended));
    }

    // Retries only while no socket has been obtained and the terminal is not connected
    private void connectWithRetry(BluetoothDevice bluetoothDevice) {
        // z records whether a socket was obtained. Once it is true the loop exits after the
        // session, so a session that ends normally is not retried. Example: if connect fails while
        // the state is CONNECTING, z stays false and the attempt repeats after 1 s. If the session
        // itself throws after the socket opened, z is true and the loop exits.
        boolean z = false;
        while (true) {
            boolean z2 = true;
            if (!z) {
                try {
                    // Blocks until the connector's future completes. A failure there leaves z
                    // false.
                    BluetoothSocket bluetoothSocket = (BluetoothSocket) this.connector.connect(bluetoothDevice.getAddress()).get();
                    z = true;
                    try {
                        runJsonRpcSession(bluetoothSocket);
                    } finally {
                        try {
                            // The socket is closed whether the session ended normally or threw,
                            // and a close error is only logged.
                            bluetoothSocket.close();
                        } catch (IOException closeError) {
                            Logger.warn("bluetooth socket close failed");
                        }
                    }
                } catch (Exception e) {
                    Logger.error(String.format("bluetooth connect failed, sleep and retry %s", 10), e);
                    // onConnectFailed is posted to the main looper, so the state checked just
                    // below may still read CONNECTING.
                    if (this.terminalModel.getConnectionState() == ConnectionState.CONNECTING) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public final void run() {
                                BluetoothTerminal.this.onConnectFailed();
                            }
                        });
                    }
                    // The loop exits here, even without a socket, when the state is already
                    // CONNECTED at the time of the failure.
                    if (this.terminalModel.getConnectionState() != ConnectionState.CONNECTED) {
                        z2 = z;
                    }
                    Logger.error("bluetooth connect failed, no retry.", e);
                    SystemClock.sleep(1000);
                    z = z2;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Sends a synchronous Status request about every 5 s until the client reports it is closed.
     * Errors from a single request are logged and polling continues.
     */
    private static void pollStatus(JsonRpcClient client) {
        try {
            while (!client.isClosed()) {
                try {
                    new JSONObject();
                    Logger.infoFormat("STATUS: %s", client.sendRequestSync("Status", null).toString());
                } catch (Exception e) {
                    Logger.error("Status failed", e);
                }
                SystemClock.sleep(5000L);
            }
        } catch (Exception e) {
            Logger.debug("status poller exiting: " + e);
        }
    }

    private void postDisconnectNotice() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public final void run() {
                BluetoothTerminal.this.onConnectionClosed();
            }
        });
    }

    /**
     * Each call starts a new thread, so calling this twice would run two retry loops against the
     * same connector.
     */
    private void startConnectThread(BluetoothDevice bluetoothDevice) {
        if (this.connector == null) {
            this.connector = new SocketConnector();
        }
        new Thread(new Runnable() {
            public final void run() {
                BluetoothTerminal.this.connectWithRetry(bluetoothDevice);
            }
        }, "BluetoothConnectionThread").start();
    }

    @Override
    public void abort(Boolean bool) {
        // Sends Abort with the API key and does not wait for the reply. Both a missing session and
        // any failure while building or sending the request end in IllegalStateException without
        // the cause attached.
        if (this.jsonRpcClient != null) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("api_key", this.configuration.paymentTerminal.apiKey);
                this.jsonRpcClient.sendRequest("Abort", jSONObject);
            } catch (Exception e) {
                throw new IllegalStateException();
            }
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public void checkPayment(String str, BigDecimal bigDecimal, String str2, long j, String str3, String str4) {
        if (this.jsonRpcClient != null) {
            try {
                // The amount is converted to cents and then truncated by longValue(). For example,
                // 12.50 becomes 1250 and 12.345 becomes 1234. Only the API key, amount, currency
                // and receipt id are sent.
                BigDecimal multiply = bigDecimal.multiply(new BigDecimal(100));
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("api_key", this.configuration.paymentTerminal.apiKey);
                jSONObject.put("amount", multiply.longValue());
                jSONObject.put("currency", str2);
                jSONObject.put("receipt_id", j);
                this.jsonRpcClient.sendRequest("Check", jSONObject);
            } catch (Exception e) {
                throw new IllegalStateException();
            }
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public void disconnect() {

    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void printReceipt(boolean z, String str, List list) {
    }

    @Override
    public void purchase(BigDecimal bigDecimal, List list, String str, long j, String str2, long j2, String str3) {
        // Uses the same pattern as checkPayment with the Purchase method. The cents amount is
        // truncated the same way, and the reply is not awaited.
        if (this.jsonRpcClient != null) {
            try {
                BigDecimal multiply = bigDecimal.multiply(new BigDecimal(100));
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("api_key", this.configuration.paymentTerminal.apiKey);
                jSONObject.put("amount", multiply.longValue());
                jSONObject.put("currency", str);
                jSONObject.put("receipt_id", j);
                this.jsonRpcClient.sendRequest("Purchase", jSONObject);
            } catch (Exception e) {
                throw new IllegalStateException();
            }
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public void refund(BigDecimal bigDecimal, String str, String str2, long j, String str3, long j2) {
        // Same as purchase but with the Refund method. Only amount, currency str and receipt id j
        // are sent besides the API key.
        if (this.jsonRpcClient != null) {
            try {
                BigDecimal multiply = bigDecimal.multiply(new BigDecimal(100));
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("api_key", this.configuration.paymentTerminal.apiKey);
                jSONObject.put("amount", multiply.longValue());
                jSONObject.put("currency", str);
                jSONObject.put("receipt_id", j);
                this.jsonRpcClient.sendRequest("Refund", jSONObject);
            } catch (Exception e) {
                throw new IllegalStateException();
            }
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public synchronized void reset() {
        try {
            String str = "";
            this.jsonRpcClient.sendRequest("TerminalInfo", null);
            Logger.infoFormat("VersionInfo: %s", str);
        } catch (Exception e) {
            Logger.warn("VersionInfo failed, ignoring");
        }
    }
}
