/*
 * Runs a JSON-RPC link over a pair of byte streams, and start gives it two threads of its own. A
 * reader parses incoming frames, and a keepalive loop sends _Keepalive and waits for the answer.
 * Each outgoing request puts a future in pending under its id. The reader, a timeout on the shared
 * scheduler or close then completes that future. Callers, the reader's replies and the keepalive
 * thread all write through write, which serializes on the output stream. Failures on either thread
 * end in close, which runs only once and fails every waiting request.
 */
package jsonrpc;

import android.os.Handler;
import android.os.Message;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import ratelimit.RateLimiter;

/**
 * JSON-RPC 2.0 over a JSONPOS stream link (Bluetooth): frames both ways are "%08x:" + JSON + "\n"
 * (the length being the JSON's character count). A _Keepalive request goes out every keepalive
 * interval; a request unanswered within the request timeout fails, and an unanswered keepalive
 * closes the link. The terminal's own _Keepalive requests are answered here. Every other received
 * message is handed to the handler as message 6 with the JSON text (the terminal message handler
 * parses it); requests with a registered handler (NetworkProxy) are answered by it. The ready
 * future completes when the first keepalive is answered; the closed future gives the reason the
 * link closed.
 */
public class JsonRpcClient {

    /** Answers one request from the terminal; a thrown exception becomes a JSON-RPC error. */
    public interface RequestHandler {
        /**
         * Runs on the read thread. The returned object is sent as the result, and null goes out as
         * an empty object.
         */
        JSONObject handle(JSONObject params) throws Exception;
    }

    /** Receives one notification from the terminal. */
    public interface NotificationHandler {
        void handle(JSONObject params);
    }

    /**
     * One daemon scheduler is shared by every client and only runs request timeouts, so its thread
     * does not keep the process alive.
     */
    private static final ScheduledExecutorService TIMEOUTS = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "S_JsonRpc_timeouts");
        thread.setDaemon(true);
        return thread;
    });

    private final InputStream input;
    private final OutputStream output;
    private final Handler handler;
    /**
     * Holds requests awaiting an answer, keyed by id. An entry leaves when its answer arrives,
     * when its timeout fires or when close fails it.
     */
    private final Map<String, CompletableFuture<JSONObject>> pending = new ConcurrentHashMap<>();
    private final Map<String, RequestHandler> requestHandlers = new ConcurrentHashMap<>();
    private final Map<String, NotificationHandler> notificationHandlers = new ConcurrentHashMap<>();
    /**
     * Holds the ids of this side's outstanding keepalives, so their answers are not passed on to
     * the handler. Only the keys matter.
     */
    private final Map<String, Boolean> keepaliveIds = new ConcurrentHashMap<>();
    private final AtomicLong counter = new AtomicLong();
    private long keepAliveInterval = 2000L;
    private long requestTimeout = 5000L;
    private JsonRpcListener listener = new JsonRpcListener();
    private RateLimiter rateLimiter;
    private CompletableFuture<Void> readyFuture;
    private CompletableFuture<Exception> closedFuture;
    /**
     * All threads read this without locking. close sets it under the object lock so that only one
     * caller runs the shutdown.
     */
    private volatile boolean closed;

    public JsonRpcClient(InputStream input, OutputStream output, Handler handler) {
        this.input = input;
        this.output = output;
        this.handler = handler;
    }

    /**
     * Must run before start, and start calls it if it has not run. Until then getReadyFuture and
     * getClosedFuture return null.
     */
    public void initialize() {
        readyFuture = new CompletableFuture<>();
        closedFuture = new CompletableFuture<>();
        closed = false;
        pending.clear();
    }

    public void setKeepAliveInterval(long keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    public void setRequestTimeout(long requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public void setListener(JsonRpcListener listener) {
        this.listener = listener;
    }

    public void setRateLimiter(RateLimiter rateLimiter) {
        this.rateLimiter = rateLimiter;
    }

    public void setRequestHandler(String method, RequestHandler requestHandler) {
        requestHandlers.put(method, requestHandler);
    }

    public void setNotificationHandler(String method, NotificationHandler notificationHandler) {
        notificationHandlers.put(method, notificationHandler);
    }

    public Future getReadyFuture() {
        return readyFuture;
    }

    public Future getClosedFuture() {
        return closedFuture;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Each call starts two new threads, and the keepalive thread sends its first request at once.
     */
    public void start() {
        if (readyFuture == null) {
            initialize();
        }
        new Thread(this::readLoop, "S_JsonRpc_read").start();
        new Thread(this::keepAliveLoop, "S_JsonRpc_keepalive").start();
    }

    public Future sendRequest(String method, JSONObject params) throws IOException, JSONException {
        // Ids are strings such as pos-1 and pos-2, unique per client. Answers are matched through
        // String.valueOf of the received id, so the terminal must echo them as strings.
        String id = "pos-" + counter.incrementAndGet();
        JSONObject request = new JSONObject();
        request.put("jsonrpc", "2.0");
        request.put("method", method);
        request.put("params", params != null ? params : new JSONObject());
        request.put("id", id);
        CompletableFuture<JSONObject> result = new CompletableFuture<>();
        // The future is registered before the frame is written, so an answer that arrives
        // immediately still finds it.
        pending.put(id, result);
        if (method.equals("_Keepalive")) {
            keepaliveIds.put(id, Boolean.TRUE);
        }
        // If the answer came first, pending.remove returns null here and the future is left alone.
        // Otherwise the waiter gets a TimeoutException after requestTimeout, which is 5000 ms by
        // default.
        TIMEOUTS.schedule(() -> {
            keepaliveIds.remove(id);
            if (pending.remove(id) != null) {
                result.completeExceptionally(new TimeoutException(method + " timed out"));
            }
        }, requestTimeout, TimeUnit.MILLISECONDS);
        write(request);
        return result;
    }

    public JSONObject sendRequestSync(String method, JSONObject params) throws Exception {
        // Blocks until the answer, the timeout or close. get wraps any failure in an
        // ExecutionException.
        return (JSONObject) sendRequest(method, params).get();
    }

    public void sendNotification(String method, JSONObject params) throws IOException, JSONException {
        JSONObject notification = new JSONObject();
        notification.put("jsonrpc", "2.0");
        notification.put("method", method);
        notification.put("params", params != null ? params : new JSONObject());
        write(notification);
    }

    public void close(Exception reason) {
        // Both threads can reach close. The check-and-set makes every call after the first return
        // at once.
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        for (CompletableFuture<JSONObject> request : pending.values()) {
            request.completeExceptionally(reason != null ? reason : new IOException("link closed"));
        }
        pending.clear();
        try {
            input.close();
        } catch (IOException ignored) {
        }
        // Errors from closing the streams are ignored, so the futures and the listener below are
        // still completed.
        try {
            output.close();
        } catch (IOException ignored) {
        }
        // Only a link that never got its first keepalive answer fails readyFuture. A link that
        // became ready keeps its normal completion.
        if (!readyFuture.isDone()) {
            readyFuture.completeExceptionally(reason != null ? reason : new IOException("link closed"));
        }
        listener.onClosed(reason);
        closedFuture.complete(reason);
    }

    private void write(JSONObject message) throws IOException {
        if (closed) {
            throw new IOException("link closed");
        }
        String json = message.toString();
        // The prefix counts the JSON's chars, not bytes. A 27-char JSON gives 0000001b:, and the
        // frame is 9 + 27 + 1 = 37 bytes when all chars are ASCII.
        byte[] frame = String.format("%08x:%s\n", json.length(), json).getBytes(StandardCharsets.UTF_8);
        if (rateLimiter != null) {
            try {
                // The limiter is charged the frame's full byte size before the write. An interrupt
                // while waiting reaches the caller as an IOException.
                rateLimiter.take(frame.length);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        // Locking the stream keeps frames from different threads from interleaving.
        synchronized (output) {
            output.write(frame);
            output.flush();
        }
        listener.onMessage(true, json);
    }

    private void keepAliveLoop() {
        while (!closed) {
            try {
                sendRequestSync("_Keepalive", null);
                // Completing an already completed future does nothing, so only the first answered
                // keepalive marks the link ready.
                readyFuture.complete(null);
                Thread.sleep(keepAliveInterval);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                Logger.w("JsonRpcClient: keepalive failed: %s", e.toString());
                // A keepalive that times out or gets an error closes the link with that failure as
                // the reason, and the loop then ends through closed.
                close(e);
            }
        }
    }

    private void readLoop() {
        Exception reason = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            String line;
            while (!closed && (line = reader.readLine()) != null) {
                // A line of nine or fewer chars has nothing after the eight hex digits and the
                // colon, so it is skipped. The length prefix itself is never checked.
                if (line.length() <= 9) {
                    continue;
                }
                handleMessage(line.substring(9));
            }
        } catch (Exception e) {
            reason = e;
        }
        // A JSONException from one malformed message also lands here and closes the link. A plain
        // end of stream gets its own reason in closedFuture.
        close(reason != null ? reason : new IOException("link closed by the terminal"));
    }

    private void handleMessage(String json) throws JSONException, IOException {
        listener.onMessage(false, json);
        JSONObject message = new JSONObject(json);
        String method = message.optString("method", null);
        Object id = message.opt("id");
        if (method == null) {
            // A message without a method is taken as a response. A response that no waiting
            // request claims is not dropped: unless it answers a keepalive, it still reaches the
            // handler below.
            CompletableFuture<JSONObject> request = id != null ? pending.remove(String.valueOf(id)) : null;
            if (request != null) {
                if (message.has("error")) {
                    request.completeExceptionally(new IOException(message.get("error").toString()));
                } else {
                    JSONObject result = message.optJSONObject("result");
                    request.complete(result != null ? result : new JSONObject());
                }
            }
            // Answers to this side's keepalives stay here.
            if (isKeepaliveId(id)) {
                return;
            }
        } else if (id != null) {
            JSONObject params = message.optJSONObject("params");
            // The terminal's keepalive requests get an empty result and are not passed to the
            // handler.
            if (method.equals("_Keepalive")) {
                reply(id, new JSONObject());
                return;
            }
            RequestHandler requestHandler = requestHandlers.get(method);
            if (requestHandler != null) {
                try {
                    reply(id, requestHandler.handle(params != null ? params : new JSONObject()));
                } catch (Exception e) {
                    JSONObject error = new JSONObject();
                    // -32000 lies in JSON-RPC's server error range. An exception without a message
                    // sends the text null.
                    error.put("code", -32000);
                    error.put("message", String.valueOf(e.getMessage()));
                    JSONObject response = new JSONObject();
                    response.put("jsonrpc", "2.0");
                    response.put("id", id);
                    response.put("error", error);
                    write(response);
                }
                return;
            }
        } else {
            NotificationHandler notificationHandler = notificationHandlers.get(method);
            if (notificationHandler != null) {
                JSONObject params = message.optJSONObject("params");
                notificationHandler.handle(params != null ? params : new JSONObject());
            }
        }
        // Everything not returned above reaches the handler. That means responses to this side's
        // other requests, requests without a registered handler, and all notifications, including
        // those a notification handler already received.
        Message msg = new Message();
        msg.what = 6;
        msg.obj = json;
        handler.sendMessage(msg);
    }

    private boolean isKeepaliveId(Object id) {
        // Removing the id means each keepalive answer is recognised once. An answer arriving after
        // its timeout removed the id is handled like any other response.
        return id != null && keepaliveIds.remove(String.valueOf(id)) != null;
    }

    private void reply(Object id, JSONObject result) throws JSONException, IOException {
        JSONObject response = new JSONObject();
        response.put("jsonrpc", "2.0");
        response.put("id", id);
        response.put("result", result != null ? result : new JSONObject());
        write(response);
    }
}
