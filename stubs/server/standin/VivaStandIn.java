/*
 * Stand-in for the Viva Wallet ISV cloud terminal REST API and its token endpoint, for local runs
 * and tests. It is not the real service: it serves the paths and JSON field names the app's
 * Retrofit interface (interfaces/viva/VivaService) and models (models/viva/api) use, keeping
 * devices and sessions in memory. One server holds both hosts:
 *   authBaseUrl() = baseUrl()           POST connect/token  (Basic client id:secret, form
 *                                       grant_type=client_credentials) -> {access_token, ...}
 *   apiBaseUrl() = baseUrl()+ecr/isv/v1/  (Bearer token, else 401)
 *     POST devices:search      {merchantId} -> [{merchantId, statusId, sourceCode, terminalId, virtualTerminalId}]
 *     POST transactions:sale   {sessionId, terminalId, cashRegisterId, amount, currencyCode,
 *                              merchantReference, tipAmount, isvDetails} -> 200, a pending session
 *     POST transactions:refund (the same less tipAmount, plus parentSessionId) -> 200, a pending session
 *     GET  sessions/{id}       202 and the session so far (success null) while the card holder is
 *                              at the terminal; 200 and the result once done; 404 if unknown
 *     DELETE sessions/{id}?cashRegisterId=  aborts a pending session (success false, abortOperation)
 * The card holder is a call the test makes: complete(sessionId, success) (over HTTP: POST
 * standin/sessions/{id}/complete?success=true|false), or setAutoComplete(true|false) to finish each
 * new session at once. Devices come from addDevice(merchantId, terminalId). Errors are
 * {"Message": ...}. Amounts are minor units, as the app sends them.
 * Uses only the JDK's com.sun.net.httpserver and Gson; listens on 127.0.0.1 only.
 *
 * Run: java -cp gson-2.10.1.jar:classes standin.VivaStandIn [port] [--device=MERCHANTID:TERMINALID]...
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VivaStandIn extends HttpStandIn {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String API = "ecr/isv/v1/";

    private static final Pattern SESSION = Pattern.compile(API + "sessions/([^/]+)");
    private static final Pattern HOOK = Pattern.compile("standin/sessions/([^/]+)/complete");

    record Device(String merchantId, String terminalId, String sourceCode, String virtualTerminalId) {}

    /** One sale or refund session. amount and tipAmount are minor units. */
    static final class Session {
        final String sessionId, terminalId, cashRegisterId, currencyCode, merchantReference, parentSessionId;
        final int amount, tipAmount;
        final boolean refund;
        final JsonObject isvDetails;
        Boolean success;
        boolean aborted;
        String message, transactionId, transactionDateTime, abortAckTime, orderCode;
        Session(String sessionId, String terminalId, String cashRegisterId, int amount, String currencyCode, String merchantReference,
                int tipAmount, JsonObject isvDetails, boolean refund, String parentSessionId) {
            this.sessionId = sessionId; this.terminalId = terminalId; this.cashRegisterId = cashRegisterId; this.amount = amount;
            this.currencyCode = currencyCode; this.merchantReference = merchantReference; this.tipAmount = tipAmount;
            this.isvDetails = isvDetails; this.refund = refund; this.parentSessionId = parentSessionId;
        }
    }

    record Reply(int status, JsonElement body) {}

    static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final List<Device> devices = new ArrayList<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private String clientId, clientSecret;
    private Boolean autoComplete;

    public VivaStandIn(int port) { super(port, "viva-stand-in"); }

    public VivaStandIn() { this(0); }

    // ---- lifecycle and accessors for tests ----


    /** The app's Viva auth base URL setting (ServiceLocator.AUTH_BASE_URL_KEY) takes this. */
    public String authBaseUrl() { return baseUrl(); }

    /** The app's Viva API base URL setting (ServiceLocator.API_BASE_URL_KEY) takes this. */
    public String apiBaseUrl() { return baseUrl() + API; }

    /** Client credentials connect/token must get; null (the default) accepts any non-empty pair. */
    public void setCredentials(String clientId, String clientSecret) {
        synchronized (lock) { this.clientId = clientId; this.clientSecret = clientSecret; }
    }

    /** A terminal that devices:search lists for the merchant and that sales may name. */
    public void addDevice(String merchantId, String terminalId) {
        synchronized (lock) { devices.add(new Device(merchantId, terminalId, "Default", "V" + terminalId)); }
    }

    /** null (the default): sessions wait for complete(); true or false: each new session ends so at once. */
    public void setAutoComplete(Boolean success) { synchronized (lock) { autoComplete = success; } }


    /** Makes every issued access token invalid (401), as if expired. */
    public void expireTokens() { synchronized (lock) { tokens.clear(); } }

    /** The card holder finishes at the terminal: the pending session ends approved or declined. */
    public void complete(String sessionId, boolean success) {
        complete(sessionId, success, success ? "Transaction approved" : "Transaction declined");
    }

    public void complete(String sessionId, boolean success, String message) {
        synchronized (lock) {
            Session s = sessions.get(sessionId);
            if (s == null) throw new HttpError(404, "Session " + sessionId + " not found");
            if (s.success != null) throw new HttpError(409, "Session " + sessionId + " has already ended");
            finish(s, success, message);
        }
    }

    /** The session as GET sessions/{id} shows it, or null if unknown. */
    public JsonObject session(String sessionId) {
        synchronized (lock) { Session s = sessions.get(sessionId); return s == null ? null : view(s); }
    }

    /** All sessions, in creation order. */
    public List<JsonObject> sessions() {
        synchronized (lock) { List<JsonObject> out = new ArrayList<>(); for (Session s : sessions.values()) out.add(view(s)); return out; }
    }

    /** The id of the last session created, or null. */
    public String lastSessionId() {
        synchronized (lock) { String last = null; for (String id : sessions.keySet()) last = id; return last; }
    }


    public static void main(String[] args) throws Exception {
        int port = 8082;
        List<String[]> devs = new ArrayList<>();
        for (String a : args) {
            if (a.startsWith("--device=")) devs.add(a.substring(9).split(":", 2));
            else port = Integer.parseInt(a);
        }
        VivaStandIn s = new VivaStandIn(port);
        for (String[] d : devs) s.addDevice(d[0], d[1]);
        s.start();
        System.out.println("Viva ISV stand-in listening on " + s.baseUrl() + " (API " + s.apiBaseUrl() + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }

    // ---- HTTP plumbing ----

    @Override
    protected void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        requestLog.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (down) throw new HttpError(503, "Service temporarily unavailable");
            synchronized (lock) { reply = dispatch(method, path.substring(1), query(rawQuery), ex.getRequestHeaders(), body); }
        } catch (HttpError e) {
            JsonObject o = new JsonObject();
            o.addProperty("Message", e.getMessage());
            reply = new Reply(e.status, o);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("Message", "Server error: " + e);
            reply = new Reply(500, o);
        }
        byte[] out = reply.body() == null ? new byte[0] : GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        if (reply.body() != null) ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(reply.status(), out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Reply dispatch(String method, String path, Map<String, String> query, Headers h, byte[] body) {
        Matcher m;
        if (path.equals("connect/token")) {
            requireMethod(method, "POST");
            return token(h, query(new String(body, StandardCharsets.UTF_8)));
        }
        // This completion hook has no counterpart in the real Viva API; there, only the card
        // holder acting at the terminal ends a pending session.
        if ((m = HOOK.matcher(path)).matches()) {
            requireMethod(method, "POST");
            complete(m.group(1), !"false".equals(query.get("success")));
            return new Reply(200, view(sessions.get(m.group(1))));
        }
        if (path.equals(API + "devices:search")) {
            requireMethod(method, "POST");
            authorizeCall(h);
            return search(json(body));
        }
        if (path.equals(API + "transactions:sale")) {
            requireMethod(method, "POST");
            authorizeCall(h);
            return start(json(body), false);
        }
        if (path.equals(API + "transactions:refund")) {
            requireMethod(method, "POST");
            authorizeCall(h);
            return start(json(body), true);
        }
        if ((m = SESSION.matcher(path)).matches()) {
            authorizeCall(h);
            Session s = sessions.get(m.group(1));
            if (s == null) throw new HttpError(404, "Session " + m.group(1) + " not found");
            if (method.equals("GET")) return new Reply(s.success == null ? 202 : 200, view(s));
            requireMethod(method, "DELETE");
            return abort(s, query.get("cashRegisterId"));
        }
        throw new HttpError(404, "Resource not found");
    }

    private static void requireMethod(String method, String expected) {
        if (!method.equals(expected)) throw new HttpError(405, "Method " + method + " not allowed");
    }

    // ---- operations ----

    private Reply token(Headers h, Map<String, String> form) {
        if (!"client_credentials".equals(form.get("grant_type"))) throw new HttpError(400, "unsupported_grant_type");
        String auth = h.getFirst("Authorization");
        String[] idSecret = null;
        if (auth != null && auth.startsWith("Basic ")) {
            try {
                idSecret = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            } catch (IllegalArgumentException ignored) { }
        }
        if (idSecret == null || idSecret.length != 2 || idSecret[0].isEmpty() || idSecret[1].isEmpty()
                || (clientId != null && !(clientId.equals(idSecret[0]) && clientSecret.equals(idSecret[1]))))
            throw new HttpError(401, "invalid_client");
        String token = "viva-" + hex(32);
        tokens.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        // Tokens never expire on their own in this stub, whatever expires_in says; they stay valid
        // until expireTokens() clears them, whereas the real token endpoint's tokens stop working
        // once expires_in seconds have passed.
        o.addProperty("expires_in", 3600);
        o.addProperty("token_type", "Bearer");
        o.addProperty("scope", "urn:viva:payments:ecr:isv:api");
        return new Reply(200, o);
    }

    private Reply search(JsonObject req) {
        String merchantId = string(req, "merchantId");
        if (merchantId == null || merchantId.isEmpty()) throw new HttpError(400, "merchantId is required");
        JsonArray a = new JsonArray();
        for (Device d : devices) {
            if (!d.merchantId().equals(merchantId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("merchantId", d.merchantId());
            o.addProperty("statusId", 1);
            o.addProperty("sourceCode", d.sourceCode());
            o.addProperty("terminalId", d.terminalId());
            o.addProperty("virtualTerminalId", d.virtualTerminalId());
            a.add(o);
        }
        return new Reply(200, a);
    }

    private Reply start(JsonObject req, boolean refund) {
        String sessionId = required(req, "sessionId"), terminalId = required(req, "terminalId");
        String cashRegisterId = required(req, "cashRegisterId"), currencyCode = required(req, "currencyCode");
        int amount = integer(req, "amount");
        if (amount <= 0) throw new HttpError(400, "amount must be a positive integer (minor units)");
        int tip = refund || !req.has("tipAmount") || req.get("tipAmount").isJsonNull() ? 0 : integer(req, "tipAmount");
        if (tip < 0) throw new HttpError(400, "tipAmount must not be negative");
        if (sessions.containsKey(sessionId)) throw new HttpError(409, "Session " + sessionId + " already exists");
        if (devices.stream().noneMatch(d -> d.terminalId().equals(terminalId))) throw new HttpError(404, "Terminal " + terminalId + " not found");
        for (Session other : sessions.values())
            if (other.terminalId.equals(terminalId) && other.success == null)
                throw new HttpError(409, "Terminal " + terminalId + " is busy with session " + other.sessionId);
        JsonObject isv = req.has("isvDetails") && req.get("isvDetails").isJsonObject() ? req.getAsJsonObject("isvDetails") : null;
        if (isv != null) {
            int isvAmount = integer(isv, "amount");
            if (isvAmount < 0 || isvAmount > amount) throw new HttpError(400, "isvDetails.amount must be 0 to amount");
        }
        String parent = null;
        if (refund) {
            parent = required(req, "parentSessionId");
            Session p = sessions.get(parent);
            if (p == null || p.refund || !Boolean.TRUE.equals(p.success))
                throw new HttpError(400, "Parent session " + parent + " is not an approved sale");
            int refunded = 0;
            for (Session r : sessions.values())
                if (r.refund && parent.equals(r.parentSessionId) && !Boolean.FALSE.equals(r.success)) refunded += r.amount;
            if (amount > p.amount - refunded) throw new HttpError(400, "Refund of " + amount + " is more than the " + (p.amount - refunded) + " left");
        }
        Session s = new Session(sessionId, terminalId, cashRegisterId, amount, currencyCode, string(req, "merchantReference"),
                tip, isv, refund, parent);
        sessions.put(sessionId, s);
        if (autoComplete != null) finish(s, autoComplete, autoComplete ? "Transaction approved" : "Transaction declined");
        return new Reply(200, null);
    }

    private Reply abort(Session s, String cashRegisterId) {
        if (cashRegisterId == null || cashRegisterId.isEmpty()) throw new HttpError(400, "cashRegisterId is required");
        if (!cashRegisterId.equals(s.cashRegisterId)) throw new HttpError(400, "cashRegisterId does not match the session's");
        if (s.success != null) throw new HttpError(409, "Session " + s.sessionId + " has already ended");
        s.aborted = true;
        s.abortAckTime = Instant.now().toString();
        finish(s, false, "Transaction aborted");
        return new Reply(200, null);
    }

    private void finish(Session s, boolean success, String message) {
        s.success = success;
        s.message = message;
        s.transactionDateTime = Instant.now().toString();
        if (success) {
            s.transactionId = UUID.randomUUID().toString();
            s.orderCode = digits(16);
        }
    }

    // ---- JSON view (field names as models/viva/api/VivaSessionDetailsResponse reads them) ----

    private JsonObject view(Session s) {
        boolean done = s.success != null, ok = Boolean.TRUE.equals(s.success);
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", s.sessionId);
        o.addProperty("terminalId", s.terminalId);
        o.addProperty("cashRegisterId", s.cashRegisterId);
        o.addProperty("amount", s.amount);
        o.addProperty("currencyCode", s.currencyCode);
        o.addProperty("merchantReference", s.merchantReference);
        o.addProperty("tipAmount", s.tipAmount);
        o.addProperty("success", s.success);
        o.addProperty("eventId", !done ? null : ok ? 0 : s.aborted ? 1002 : 10051);
        o.addProperty("authorizationId", ok ? s.transactionId.substring(0, 6).toUpperCase() : null);
        o.addProperty("transactionId", s.transactionId);
        o.addProperty("transactionTypeId", s.refund ? 7 : 5);
        o.addProperty("retrievalReferenceNumber", ok ? Long.valueOf(Long.parseLong(s.orderCode.substring(4))) : null);
        // Every approved session in this stub reports the same entry mode, card label, masked PAN
        // and verification method, while the real service reports the card actually presented.
        o.addProperty("panEntryMode", ok ? "07" : null);
        o.addProperty("applicationLabel", ok ? "VISA" : null);
        o.addProperty("primaryAccountNumberMasked", ok ? "411111******1111" : null);
        o.addProperty("transactionDateTime", s.transactionDateTime);
        o.addProperty("abortOperation", s.aborted);
        o.addProperty("abortAckTime", s.abortAckTime);
        o.addProperty("abortSuccess", s.aborted ? Boolean.TRUE : null);
        o.addProperty("verificationMethod", ok ? "CONTACTLESS - NO CVM" : null);
        o.addProperty("tid", s.terminalId);
        o.addProperty("shortOrderCode", ok ? s.orderCode.substring(6) : null);
        o.addProperty("installments", 0);
        o.addProperty("message", done ? s.message : "Session in progress");
        o.addProperty("preauth", false);
        o.addProperty("referenceNumber", ok ? s.orderCode.substring(10) : null);
        o.addProperty("orderCode", s.orderCode);
        o.add("isvDetails", s.isvDetails == null ? null : s.isvDetails.deepCopy());
        o.addProperty("details", s.refund ? "refund of " + s.parentSessionId : null);
        return o;
    }

    // ---- helpers ----

    private void authorizeCall(Headers h) {
        String auth = h.getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7)))
            throw new HttpError(401, "Missing or invalid access token");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) { }
        throw new HttpError(400, "The request body must be a JSON object");
    }

    private static String string(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static String required(JsonObject o, String key) {
        String v = string(o, key);
        if (v == null || v.isEmpty()) throw new HttpError(400, key + " is required");
        return v;
    }

    private static int integer(JsonObject o, String key) {
        try {
            if (o.has(key) && o.get(key).isJsonPrimitive() && o.getAsJsonPrimitive(key).isNumber()) {
                double d = o.get(key).getAsDouble();
                if (d == Math.rint(d)) return (int) d;
            }
        } catch (NumberFormatException ignored) { }
        throw new HttpError(400, key + " must be an integer");
    }

    private String hex(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(Character.forDigit(random.nextInt(16), 16));
        return b.toString();
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        b.append(1 + random.nextInt(9));
        for (int i = 1; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }
}
