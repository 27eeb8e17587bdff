package proxy;

import android.util.Base64;

import jsonrpc.JsonRpcClient;
import jsonrpc.JsonRpcListener;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ratelimit.RateLimiter;

/**
 * Lets a terminal on a Bluetooth JSONPOS link reach the network through this device: the terminal
 * asks NetworkConnect {host, port} (answered with its connection_id) and NetworkDisconnect
 * {connection_id}; bytes go both ways in Data notifications {connection_id, data (Base64)}. Data
 * sent to the terminal is rate limited so that the link (linkSpeed bytes per second) keeps room for
 * the payment messages; a closed remote end is told with NetworkDisconnected {connection_id}.
 */
public class NetworkProxy {
    private final JsonRpcClient client;
    private final RateLimiter dataLimiter;
    private final long linkSpeed;
    private final Map<String, Socket> connections = new ConcurrentHashMap<>();
    private JsonRpcListener listener = new JsonRpcListener();
    private int nextId;

    public NetworkProxy(JsonRpcClient client, RateLimiter dataLimiter, long linkSpeed) {
        this.client = client;
        this.dataLimiter = dataLimiter;
        this.linkSpeed = linkSpeed;
    }

    public void setListener(JsonRpcListener listener) {
        this.listener = listener;
    }

    public void start() {
        client.setRequestHandler("NetworkConnect", this::connect);
        client.setRequestHandler("NetworkDisconnect", this::disconnect);
        client.setNotificationHandler("Data", this::dataFromTerminal);
        new Thread(this::closeAllWhenLinkCloses, "S_NetworkProxy_close").start();
    }

    private synchronized String newId() {
        return Integer.toString(++nextId);
    }

    private JSONObject connect(JSONObject params) throws Exception {
        String host = params.getString("host");
        int port = params.getInt("port");
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), 10000);
        String id = newId();
        connections.put(id, socket);
        listener.onProxyEvent("connected " + id + " to " + host + ":" + port);
        new Thread(() -> forwardToTerminal(id, socket), "S_NetworkProxy_" + id).start();
        JSONObject result = new JSONObject();
        result.put("connection_id", id);
        return result;
    }

    private JSONObject disconnect(JSONObject params) throws Exception {
        Socket socket = connections.remove(params.getString("connection_id"));
        if (socket != null) {
            socket.close();
        }
        return new JSONObject();
    }

    private void dataFromTerminal(JSONObject params) {
        String id = params.optString("connection_id");
        Socket socket = connections.get(id);
        if (socket == null) {
            return;
        }
        try {
            socket.getOutputStream().write(Base64.decode(params.optString("data"), Base64.NO_WRAP));
            socket.getOutputStream().flush();
        } catch (IOException e) {
            listener.onProxyEvent("write to " + id + " failed: " + e.getMessage());
            closeConnection(id);
        }
    }

    /** Reads at most about a tenth of a second's worth of link bytes per Data notification. */
    private void forwardToTerminal(String id, Socket socket) {
        byte[] buffer = new byte[(int) Math.max(64, Math.min(4096, linkSpeed / 10))];
        try {
            InputStream in = socket.getInputStream();
            int read;
            while ((read = in.read(buffer)) > 0) {
                dataLimiter.take(read);
                JSONObject params = new JSONObject();
                params.put("connection_id", id);
                params.put("data", Base64.encodeToString(buffer, 0, read, Base64.NO_WRAP));
                client.sendNotification("Data", params);
            }
        } catch (Exception e) {
            listener.onProxyEvent("connection " + id + " ended: " + e.getMessage());
        }
        closeConnection(id);
    }

    private void closeConnection(String id) {
        Socket socket = connections.remove(id);
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        try {
            JSONObject params = new JSONObject();
            params.put("connection_id", id);
            client.sendNotification("NetworkDisconnected", params);
        } catch (Exception ignored) {
            // the link itself is gone
        }
    }

    private void closeAllWhenLinkCloses() {
        try {
            client.getClosedFuture().get();
        } catch (Exception ignored) {
        }
        for (String id : connections.keySet()) {
            closeConnection(id);
        }
    }
}
