/*
 * Stand-in for a JSONPOS payment terminal reached over the LAN, for runs and tests. It is not a
 * device and moves no money: it only answers the POS's JSON-RPC requests the way the POS code
 * expects, from the data in each request.
 *
 * The POS is the TCP client (app/solralio/PoplaLanClientThread); this program listens. Frames both
 * ways are "%08x:" + JSON + "\n", the hex number being the JSON's UTF-8 byte count
 * (PoplaLanConnection.sendRaw); a received line has its first 9 characters dropped
 * (PoplaLanConnection.handleMessage). Messages are JSON-RPC 2.0.
 *
 * Run by hand: java -cp gson-2.10.1.jar:. standin.JsonPosTerminalStandIn [port] [delayMs]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Unlike a real payment terminal, the outcome never depends on a card or an issuer: a Purchase or
 * Refund that gets an answer is approved unless its amount in cents ends with the decline suffix,
 * and Check answers only from the outcomes this process has kept in memory.
 */
public final class JsonPosTerminalStandIn {
    /** Error codes of this stand-in, in the JSON-RPC implementation-defined range. */
    public static final int ERR_DECLINED = -32000, ERR_ABORTED = -32001, ERR_BUSY = -32002,
            ERR_NOT_FOUND = -32003, ERR_METHOD = -32601;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final InetAddress bindAddress;
    private final int requestedPort;
    private volatile ServerSocket server;
    private volatile boolean running;
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    /** Last outcome per receipt_id (as its JSON text): a "result" or an "error" member. */
    private final Map<String, JsonObject> lastByReceipt = new ConcurrentHashMap<>();
    private final AtomicLong txCounter = new AtomicLong(100000);
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "jsonpos-standin-timer");
        t.setDaemon(true);
        return t;
    });
    private volatile long delayMs;
    private volatile String declineSuffix;
    private volatile boolean verbose;

    /** Listens on the loopback address; port 0 picks a free port (see {@link #getPort()}). */
    public JsonPosTerminalStandIn(int port) {
        this(InetAddress.getLoopbackAddress(), port);
    }

    public JsonPosTerminalStandIn(InetAddress bindAddress, int port) {
        this.bindAddress = bindAddress;
        this.requestedPort = port;
    }

    /** Milliseconds before a Purchase/Refund is answered; while pending, Abort cancels it. */
    public void setDelayMs(long delayMs) { this.delayMs = delayMs; }

    /** Purchases/refunds whose amount in cents ends with this text are declined (null = never). */
    public void setDeclineSuffix(String suffix) { this.declineSuffix = suffix; }

    /** Print each received message to stdout (used by main). */
    public void setVerbose(boolean verbose) { this.verbose = verbose; }

    public synchronized int start() throws IOException {
        if (running) return getPort();
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(bindAddress, requestedPort));
        server = s;
        running = true;
        Thread t = new Thread(this::acceptLoop, "jsonpos-standin-accept");
        t.setDaemon(true);
        t.start();
        return s.getLocalPort();
    }

    public int getPort() { return server == null ? -1 : server.getLocalPort(); }

    public synchronized void stop() {
        running = false;
        try { if (server != null) server.close(); } catch (IOException ignored) { }
        for (Conn c : conns) c.close();
        timer.shutdownNow();
    }

    /** Every JSON message the POS sent, in order (keepalives included). */
    public List<JsonObject> getReceived() { return new ArrayList<>(received); }

    /** The requests of one method, in order. */
    public List<JsonObject> getReceived(String method) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : received) {
            if (o.has("method") && method.equals(o.get("method").getAsString())) out.add(o);
        }
        return out;
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket sock = server.accept();
                Conn c = new Conn(sock);
                conns.add(c);
                Thread t = new Thread(c::readLoop, "jsonpos-standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) System.err.println("JsonPosTerminalStandIn: accept failed: " + e);
            }
        }
    }

    private final class Conn {
        final Socket sock;
        final OutputStream out;
        ScheduledFuture<?> pending;
        JsonElement pendingId;
        String pendingReceipt;

        Conn(Socket sock) throws IOException {
            this.sock = sock;
            this.out = sock.getOutputStream();
        }

        void readLoop() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.isEmpty()) continue;
                    try {
                        handle(this, line);
                    } catch (RuntimeException e) {
                        System.err.println("JsonPosTerminalStandIn: bad frame " + line + ": " + e);
                    }
                }
            } catch (IOException e) {
                if (running) System.err.println("JsonPosTerminalStandIn: connection ended: " + e.getMessage());
            } finally {
                close();
                conns.remove(this);
            }
        }

        synchronized void send(JsonObject msg) {
            String json = GSON.toJson(msg);
            String frame = String.format("%08x:%s\n", json.getBytes(StandardCharsets.UTF_8).length, json);
            try {
                out.write(frame.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                System.err.println("JsonPosTerminalStandIn: send failed: " + e.getMessage());
            }
        }

        void reply(JsonElement id, JsonObject result) {
            JsonObject m = envelope(id);
            m.add("result", result);
            send(m);
        }

        void error(JsonElement id, JsonObject error) {
            JsonObject m = envelope(id);
            m.add("error", error);
            send(m);
        }

        void close() {
            try { sock.close(); } catch (IOException ignored) { }
        }
    }

    private static JsonObject envelope(JsonElement id) {
        return obj("jsonrpc", "2.0", "id", id);
    }

    private static JsonObject err(int code, String message, JsonObject data) {
        JsonObject e = obj("code", code, "message", message);
        if (data != null) e.add("data", data);
        return e;
    }

    private void handle(Conn c, String line) {
        if (line.length() < 9 || line.charAt(8) != ':') throw new IllegalArgumentException("no %08x: prefix");
        int declared = Integer.parseInt(line.substring(0, 8), 16);
        String json = line.substring(9);
        if (declared != json.getBytes(StandardCharsets.UTF_8).length) {
            System.err.println("JsonPosTerminalStandIn: length prefix " + declared + " != " + json.getBytes(StandardCharsets.UTF_8).length);
        }
        JsonObject msg = JsonParser.parseString(json).getAsJsonObject();
        received.add(msg);
        if (verbose) System.out.println("<- " + json);
        JsonElement id = msg.get("id");
        if (!msg.has("method") || id == null || id.isJsonNull()) return; // response or notification
        String method = msg.get("method").getAsString();
        JsonObject p = msg.has("params") && msg.get("params").isJsonObject() ? msg.getAsJsonObject("params") : new JsonObject();
        switch (method) {
            case "Purchase":
            case "Refund":
                transaction(c, id, method, p);
                break;
            case "Check": {
                JsonObject last = lastByReceipt.get(receiptKey(p));
                if (last == null) {
                    c.error(id, err(ERR_NOT_FOUND, "No transaction for receipt_id " + receiptKey(p), null));
                } else if (last.has("result")) {
                    c.reply(id, last.getAsJsonObject("result"));
                } else {
                    c.error(id, last.getAsJsonObject("error"));
                }
                break;
            }
            case "Abort":
                abort(c, id);
                break;
            case "TerminalInfo":
                c.reply(id, terminalInfo());
                break;
            case "Print":
            case "_Keepalive":
                c.reply(id, new JsonObject());
                break;
            default:
                c.error(id, err(ERR_METHOD, "Method not found: " + method, null));
        }
    }

    private static String receiptKey(JsonObject p) {
        JsonElement r = p.get("receipt_id");
        return r == null || r.isJsonNull() ? "" : r.getAsString();
    }

    private void transaction(Conn c, JsonElement id, String method, JsonObject p) {
        long amount = p.get("amount").getAsLong();
        String currency = p.has("currency") && !p.get("currency").isJsonNull() ? p.get("currency").getAsString() : "EUR";
        String receipt = receiptKey(p);
        Runnable answer = () -> {
            synchronized (c) { c.pending = null; c.pendingId = null; }
            JsonObject r = purchaseResult(method, amount, currency, receipt);
            String suffix = declineSuffix;
            JsonObject outcome = new JsonObject();
            if (suffix != null && Long.toString(amount).endsWith(suffix)) {
                r.addProperty("response_code", "05");
                r.addProperty("response_text", "DECLINED");
                r.addProperty("display_message", "DECLINED");
                outcome.add("error", err(ERR_DECLINED, "Transaction declined", r));
                lastByReceipt.put(receipt, outcome);
                c.error(id, outcome.getAsJsonObject("error"));
            } else {
                outcome.add("result", r);
                lastByReceipt.put(receipt, outcome);
                c.reply(id, r);
            }
        };
        synchronized (c) {
            if (c.pending != null) {
                c.error(id, err(ERR_BUSY, "Terminal busy", null));
                return;
            }
            if (delayMs <= 0) {
                answer.run();
                return;
            }
            c.pendingId = id;
            c.pendingReceipt = receipt;
            c.pending = timer.schedule(answer, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    private void abort(Conn c, JsonElement id) {
        synchronized (c) {
            if (c.pending != null && c.pending.cancel(false)) {
                JsonObject outcome = new JsonObject();
                outcome.add("error", err(ERR_ABORTED, "Aborted by POS", null));
                lastByReceipt.put(c.pendingReceipt, outcome);
                c.error(c.pendingId, outcome.getAsJsonObject("error"));
                c.pending = null;
                c.pendingId = null;
            }
        }
        c.reply(id, new JsonObject());
    }

    /** The shape models/cpt/PurchaseResponse (+ CustomerReceipt, MerchantReceipt) reads. */
    private JsonObject purchaseResult(String method, long amount, String currency, String receipt) {
        String txId = Long.toString(txCounter.incrementAndGet());
        String now = iso(new Date());
        // The card number, the reading method, the terminal ids and the versions in the answer are
        // fixed values that are not read from any card or device, so every approved transaction
        // reports the same card.
        String pan = "4111111111111111";
        String body = receiptText(method, amount, currency, receipt, txId, now, pan);
        return obj("response_code", "00", "response_text", "APPROVED", "display_message", "APPROVED",
                "transaction_id", txId, "transaction_unique_id", UUID.randomUUID().toString(),
                "amount", amount, "currency", currency,
                "pan_masked_for_clerk", pan.substring(0, 6) + "******" + pan.substring(12),
                "pan_masked_for_customer", "************" + pan.substring(12),
                "payment_method", "EMV", "card_reading_method", "CONTACTLESS", "timestamp", now,
                "offline", false, "bypass_pin", false, "forced_authorization", false, "debit_credit_certain", true,
                "protocol_version", 1, "pt_logical_id", 1, "pt_hardware_id", "STANDIN-0001",
                "pt_version", "0.0.0-standin", "pt_revision", "standin",
                "customer_receipt", obj("text", body + "CUSTOMER COPY\n"),
                "merchant_receipt", obj("text", body + "MERCHANT COPY\n", "signature_required", false, "id_check_required", false));
    }

    private static String receiptText(String method, long amount, String currency, String receipt,
                                      String txId, String now, String pan) {
        long abs = Math.abs(amount);
        return "STAND-IN TERMINAL - NOT A PAYMENT\n"
                + ("Refund".equals(method) ? "REFUND" : "PURCHASE") + "\n"
                + "Receipt: " + receipt + "\n"
                + "Amount: " + (amount < 0 ? "-" : "") + abs / 100 + "." + String.format("%02d", abs % 100) + " " + currency + "\n"
                + "Card: ************" + pan.substring(12) + "\n"
                + "Transaction: " + txId + "\n"
                + now + "\n";
    }

    /** The fields models/solmio/TerminalInfo reads. */
    private static JsonObject terminalInfo() {
        return obj("terminal_id", 1L, "name", "Stand-in terminal", "hardware_id", "STANDIN-0001",
                "model_name", "JSONPOS stand-in", "sales_location_name", "Test location", "link_speed", 9600L,
                "version", "0.0.0-standin", "revision", "standin", "timestamp", iso(new Date()), "protocol_version", 1);
    }

    /** Builds a JSON object from name/value pairs (String, Number, Boolean or JsonElement values). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, (String) v);
        }
        return o;
    }

    private static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        JsonPosTerminalStandIn t = new JsonPosTerminalStandIn(port);
        if (args.length > 1) t.setDelayMs(Long.parseLong(args[1]));
        t.setVerbose(true);
        int bound = t.start();
        System.out.println("JSONPOS stand-in listening on " + t.bindAddress.getHostAddress() + ":" + bound);
        Runtime.getRuntime().addShutdownHook(new Thread(t::stop));
        Thread.currentThread().join();
    }
}
