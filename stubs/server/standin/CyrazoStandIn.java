/*
 * Stand-in for the Cyrazo MobilePay ePayment REST API, for local runs and tests. It is not the real
 * service: it serves the paths, headers and JSON field names the app's Retrofit interface
 * (interfaces/cyrazo_mobilepay/CyrazoMobilePayService) and models (models/cyrazo_mobilepay) use,
 * keeping payments in memory:
 *   POST accessToken/get                         headers client_id, client_secret -> token
 *   POST epayment/v1/payments                    create (state CREATED), redirectUrl -> qr/{ref}.png
 *   GET  epayment/v1/payments/{ref}              the payment (aggregate, amount, state, ...)
 *   POST epayment/v1/payments/{ref}/capture      {modificationAmount} AUTHORIZED -> CAPTURED
 *   POST epayment/v1/payments/{ref}/cancel       CREATED or AUTHORIZED (nothing captured) -> CANCELLED
 *   POST epayment/v1/payments/{ref}/refund       {modificationAmount} captured -> REFUNDED
 *   GET  epayment/v1/payments/{ref}/events       the event log
 *   GET  qr/{ref}.png                            a QR-looking PNG (not a scannable code)
 * The customer's phone is a call the test makes: authorize(ref) (CREATED -> AUTHORIZED), abort(ref)
 * (-> ABORTED) or expire(ref) (-> EXPIRED); over HTTP: POST standin/payments/{ref}/authorize|abort|
 * expire. The epayment calls need "Authorization: Bearer <token from accessToken/get>" (else 401),
 * Ocp-Apim-Subscription-Key and Merchant-Serial-Number (checked against setCredentials if set, else
 * any non-empty value); POSTs need an Idempotency-Key, and a repeated key answers the first reply
 * again without acting twice. Errors are {type, title, detail, status, traceId}.
 * Uses only the JDK's com.sun.net.httpserver and Gson; listens on 127.0.0.1 only.
 *
 * Run: java -cp gson-2.10.1.jar:classes standin.CyrazoStandIn [port]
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

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request goes through exchange, which reads the body, answers 503 while down is set, and
 * otherwise runs dispatch under one lock, so payments, tokens and the idempotency cache change one
 * request at a time. Dispatch tries the path patterns in a fixed order and checks the method; the
 * QR and standin hook paths need no token. POSTs to payments pass through idempotently, which
 * stores each reply an action returns by merchant, path and key. Handlers fail by throwing
 * HttpError, which exchange turns into a problem body with that status; other exceptions become
 * 500.
 */
public class CyrazoStandIn extends HttpStandIn {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Pattern REFERENCE = Pattern.compile("[a-zA-Z0-9-]{8,64}");

    private static final Pattern PAYMENT = Pattern.compile("epayment/v1/payments/([^/]+)");
    private static final Pattern PAYMENT_OP = Pattern.compile("epayment/v1/payments/([^/]+)/(capture|cancel|refund|events)");
    private static final Pattern QR = Pattern.compile("qr/([^/]+)\\.png");
    private static final Pattern HOOK = Pattern.compile("standin/payments/([^/]+)/(authorize|abort|expire)");

    /** One payment as the stand-in holds it. Amounts are minor units. */
    static final class Payment {
        final String reference, msn, currency, paymentMethodType, userFlow, description;
        final int value, qrSize;
        String state = "CREATED", pspReference;
        int authorized, cancelled, captured, refunded;
        final List<JsonObject> events = new ArrayList<>();
        Payment(String reference, String msn, int value, String currency, String paymentMethodType, String userFlow, String description, int qrSize) {
            this.reference = reference; this.msn = msn; this.value = value; this.currency = currency;
            this.paymentMethodType = paymentMethodType; this.userFlow = userFlow; this.description = description; this.qrSize = qrSize;
        }
    }

    record Reply(int status, JsonElement body, String contentType, byte[] raw) {
        Reply(int status, JsonElement body) { this(status, body, null, null); }
    }

    static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String detail) { super(detail); this.status = status; }
    }

    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, Reply> idempotent = new HashMap<>();
    private String clientId, clientSecret, subscriptionKey, merchantSerialNumber;
    /** Idempotency-Key of the call being served, written into the events it makes. */
    private String currentKey;

    public CyrazoStandIn(int port) { super(port, "cyrazo-stand-in"); }

    public CyrazoStandIn() { this(0); }

    // ---- lifecycle and accessors for tests ----


    /** Credentials the calls must carry; null (the default) accepts any non-empty value. */
    public void setCredentials(String clientId, String clientSecret, String subscriptionKey, String merchantSerialNumber) {
        synchronized (lock) {
            this.clientId = clientId; this.clientSecret = clientSecret;
            this.subscriptionKey = subscriptionKey; this.merchantSerialNumber = merchantSerialNumber;
        }
    }


    /** Makes every issued access token invalid (401), as if expired. */
    public void expireTokens() { synchronized (lock) { tokens.clear(); } }

    /** The customer approves the payment in the app: CREATED -> AUTHORIZED. */
    public void authorize(String reference) { customer(reference, "AUTHORIZED"); }

    /** The customer rejects the payment: CREATED -> ABORTED. */
    public void abort(String reference) { customer(reference, "ABORTED"); }

    /** The payment times out before the customer acts: CREATED -> EXPIRED. */
    public void expire(String reference) { customer(reference, "EXPIRED"); }

    /** The payment as GET epayment/v1/payments/{ref} shows it, or null if unknown. */
    public JsonObject payment(String reference) {
        synchronized (lock) { Payment p = payments.get(reference); return p == null ? null : view(p); }
    }

    /** All payments, in creation order, as GET shows them. */
    public List<JsonObject> payments() {
        synchronized (lock) { List<JsonObject> out = new ArrayList<>(); for (Payment p : payments.values()) out.add(view(p)); return out; }
    }

    /** The reference of the last payment created, or null. */
    public String lastReference() {
        synchronized (lock) { String last = null; for (String r : payments.keySet()) last = r; return last; }
    }


    public static void main(String[] args) throws Exception {
        CyrazoStandIn s = new CyrazoStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        s.start();
        System.out.println("Cyrazo ePayment stand-in listening on " + s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }

    // ---- HTTP plumbing ----

    @Override
    protected void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        requestLog.add(method + " " + path);
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (down) throw new HttpError(503, "Service temporarily unavailable.");
            synchronized (lock) { reply = dispatch(method, path.substring(1), ex.getRequestHeaders(), body); }
        } catch (HttpError e) {
            reply = new Reply(e.status, problem(e.status, e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, problem(500, "Server error: " + e));
        }
        byte[] out = reply.raw() != null ? reply.raw()
                : reply.body() == null ? new byte[0] : GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        if (reply.raw() != null) ex.getResponseHeaders().set("Content-Type", reply.contentType());
        else if (reply.body() != null) ex.getResponseHeaders().set("Content-Type", reply.status() >= 400 ? "application/problem+json" : "application/json");
        ex.sendResponseHeaders(reply.status(), out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Reply dispatch(String method, String path, Headers h, byte[] body) throws IOException {
        Matcher m;
        if (path.equals("accessToken/get")) {
            requireMethod(method, "POST");
            return accessToken(h);
        }
        if ((m = QR.matcher(path)).matches()) {
            requireMethod(method, "GET");
            Payment p = payments.get(m.group(1));
            if (p == null) throw new HttpError(404, "No payment with reference " + m.group(1));
            return new Reply(200, null, "image/png", qrPng(p));
        }
        if ((m = HOOK.matcher(path)).matches()) {
            requireMethod(method, "POST");
            customer(m.group(1), switch (m.group(2)) { case "authorize" -> "AUTHORIZED"; case "abort" -> "ABORTED"; default -> "EXPIRED"; });
            return new Reply(200, view(payments.get(m.group(1))));
        }
        if (path.equals("epayment/v1/payments")) {
            requireMethod(method, "POST");
            String msn = authorizeCall(h);
            return idempotently(h, msn, path, () -> create(msn, json(body)));
        }
        if ((m = PAYMENT_OP.matcher(path)).matches()) {
            String msn = authorizeCall(h);
            Payment p = find(msn, m.group(1));
            String op = m.group(2);
            if (op.equals("events")) {
                requireMethod(method, "GET");
                JsonArray a = new JsonArray();
                for (JsonObject e : p.events) a.add(e.deepCopy());
                return new Reply(200, a);
            }
            requireMethod(method, "POST");
            return idempotently(h, msn, path, () -> switch (op) {
                case "capture" -> capture(p, json(body));
                case "cancel" -> cancel(p);
                default -> refund(p, json(body));
            });
        }
        if ((m = PAYMENT.matcher(path)).matches()) {
            requireMethod(method, "GET");
            String msn = authorizeCall(h);
            return new Reply(200, view(find(msn, m.group(1))));
        }
        throw new HttpError(404, "Resource not found");
    }

    private static void requireMethod(String method, String expected) {
        if (!method.equals(expected)) throw new HttpError(405, "Method " + method + " not allowed");
    }

    // ---- operations ----

    private Reply accessToken(Headers h) {
        String id = h.getFirst("client_id"), secret = h.getFirst("client_secret");
        if (isEmpty(id) || isEmpty(secret) || (clientId != null && !(clientId.equals(id) && clientSecret.equals(secret))))
            throw new HttpError(401, "Invalid client_id or client_secret");
        checkSubscription(h);
        String token = "cyrazo-" + hex(24);
        tokens.add(token);
        long now = Instant.now().getEpochSecond();
        JsonObject o = new JsonObject();
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", "86398");
        o.addProperty("ext_expires_in", "0");
        o.addProperty("expires_on", String.valueOf(now + 86398));
        o.addProperty("not_before", String.valueOf(now));
        o.addProperty("resource", "00000002-0000-0000-c000-000000000000");
        o.addProperty("access_token", token);
        return new Reply(200, o);
    }

    private Reply create(String msn, JsonObject req) {
        JsonObject amount = obj(req, "amount");
        int value = integer(amount, "value");
        String currency = string(amount, "currency");
        if (value <= 0) throw new HttpError(400, "amount.value must be a positive integer (minor units)");
        if (currency == null || !currency.matches("[A-Z]{3}")) throw new HttpError(400, "amount.currency must be a three-letter code");
        String reference = string(req, "reference");
        if (reference == null || !REFERENCE.matcher(reference).matches())
            throw new HttpError(400, "reference must be 8 to 64 characters of a-z, A-Z, 0-9 and '-'");
        if (payments.containsKey(reference)) throw new HttpError(409, "A payment with reference " + reference + " already exists");
        String type = string(obj(req, "paymentMethod"), "type");
        if (!"WALLET".equals(type) && !"CARD".equals(type)) throw new HttpError(400, "paymentMethod.type must be WALLET or CARD");
        String userFlow = string(req, "userFlow");
        if (!"QR".equals(userFlow) && !"PUSH_MESSAGE".equals(userFlow) && !"NATIVE_REDIRECT".equals(userFlow) && !"WEB_REDIRECT".equals(userFlow))
            throw new HttpError(400, "userFlow must be QR, PUSH_MESSAGE, NATIVE_REDIRECT or WEB_REDIRECT");
        String description = string(req, "paymentDescription");
        if (description != null && description.length() > 100) throw new HttpError(400, "paymentDescription is longer than 100 characters");
        int size = 400;
        if (req.has("qrFormat") && req.get("qrFormat").isJsonObject()) {
            JsonObject qr = req.getAsJsonObject("qrFormat");
            String format = string(qr, "format");
            if (format != null && !format.equals("IMAGE/PNG") && !format.equals("IMAGE/SVG+XML") && !format.equals("TEXT/TARGET_URL"))
                throw new HttpError(400, "qrFormat.format must be IMAGE/PNG, IMAGE/SVG+XML or TEXT/TARGET_URL");
            if (qr.has("size") && !qr.get("size").isJsonNull()) size = qr.get("size").getAsInt();
            if (size < 100 || size > 2000) throw new HttpError(400, "qrFormat.size must be 100 to 2000");
        }
        Payment p = new Payment(reference, msn, value, currency, type, userFlow, description, size);
        p.pspReference = digits(10);
        payments.put(reference, p);
        event(p, "CREATED", value);
        JsonObject o = new JsonObject();
        o.addProperty("redirectUrl", baseUrl() + "qr/" + reference + ".png");
        o.addProperty("reference", reference);
        return new Reply(201, o);
    }

    private Reply capture(Payment p, JsonObject req) {
        int value = modification(p, req);
        if (!p.state.equals("AUTHORIZED") && !p.state.equals("CAPTURED"))
            throw new HttpError(400, "Payment in state " + p.state + " cannot be captured");
        if (value > p.authorized - p.captured - p.cancelled)
            throw new HttpError(400, "Capture of " + value + " is more than the " + (p.authorized - p.captured - p.cancelled) + " left to capture");
        p.captured += value;
        p.state = "CAPTURED";
        p.pspReference = digits(10);
        event(p, "CAPTURED", value);
        return new Reply(200, modificationView(p));
    }

    private Reply cancel(Payment p) {
        if (p.state.equals("CREATED")) {
            p.state = "CANCELLED";
            p.pspReference = digits(10);
            event(p, "CANCELLED", p.value);
        } else if (p.state.equals("AUTHORIZED") && p.captured == 0) {
            int left = p.authorized - p.cancelled;
            p.cancelled += left;
            p.state = "CANCELLED";
            p.pspReference = digits(10);
            event(p, "CANCELLED", left);
        } else {
            throw new HttpError(400, "Payment in state " + p.state + (p.captured > 0 ? " with a captured amount" : "") + " cannot be cancelled");
        }
        return new Reply(200, modificationView(p));
    }

    private Reply refund(Payment p, JsonObject req) {
        int value = modification(p, req);
        if (p.captured == 0) throw new HttpError(400, "Payment in state " + p.state + " has nothing captured to refund");
        if (value > p.captured - p.refunded)
            throw new HttpError(400, "Refund of " + value + " is more than the " + (p.captured - p.refunded) + " left to refund");
        p.refunded += value;
        p.state = "REFUNDED";
        p.pspReference = digits(10);
        event(p, "REFUNDED", value);
        return new Reply(200, modificationView(p));
    }

    private void customer(String reference, String newState) {
        synchronized (lock) {
            Payment p = payments.get(reference);
            if (p == null) throw new HttpError(404, "No payment with reference " + reference);
            if (!p.state.equals("CREATED")) throw new HttpError(409, "Payment is " + p.state + ", not CREATED");
            p.state = newState;
            if (newState.equals("AUTHORIZED")) p.authorized = p.value;
            p.pspReference = digits(10);
            event(p, newState, p.value);
        }
    }

    private int modification(Payment p, JsonObject req) {
        JsonObject amount = obj(req, "modificationAmount");
        int value = integer(amount, "value");
        if (value <= 0) throw new HttpError(400, "modificationAmount.value must be a positive integer (minor units)");
        if (!p.currency.equals(string(amount, "currency"))) throw new HttpError(400, "modificationAmount.currency must be " + p.currency);
        return value;
    }

    /** Answers a repeated Idempotency-Key with the first reply, without acting again. */
    private Reply idempotently(Headers h, String msn, String path, java.util.function.Supplier<Reply> action) {
        String key = h.getFirst("Idempotency-Key");
        if (isEmpty(key)) throw new HttpError(400, "Idempotency-Key header is required");
        String k = msn + " " + path + " " + key;
        Reply done = idempotent.get(k);
        if (done != null) return done;
        currentKey = key;
        try {
            Reply reply = action.get();
            idempotent.put(k, reply);
            return reply;
        } finally {
            currentKey = null;
        }
    }

    /** Checks the bearer token and the subscription and merchant headers; gives the merchant serial number. */
    private String authorizeCall(Headers h) {
        String auth = h.getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7)))
            throw new HttpError(401, "Missing or invalid access token");
        checkSubscription(h);
        String msn = h.getFirst("Merchant-Serial-Number");
        if (isEmpty(msn) || (merchantSerialNumber != null && !merchantSerialNumber.equals(msn)))
            throw new HttpError(403, "Unknown Merchant-Serial-Number");
        return msn;
    }

    private void checkSubscription(Headers h) {
        String key = h.getFirst("Ocp-Apim-Subscription-Key");
        if (isEmpty(key) || (subscriptionKey != null && !subscriptionKey.equals(key)))
            throw new HttpError(401, "Missing or invalid Ocp-Apim-Subscription-Key");
    }

    private Payment find(String msn, String reference) {
        Payment p = payments.get(reference);
        if (p == null || !p.msn.equals(msn)) throw new HttpError(404, "No payment with reference " + reference);
        return p;
    }

    // ---- JSON views (field names as the app's models read them) ----

    private JsonObject view(Payment p) {
        JsonObject o = new JsonObject();
        o.add("aggregate", aggregate(p));
        o.add("amount", amount(p.value, p.currency));
        o.addProperty("state", p.state);
        JsonObject method = new JsonObject();
        method.addProperty("type", p.paymentMethodType);
        o.add("paymentMethod", method);
        o.addProperty("pspReference", p.pspReference);
        o.addProperty("redirectUrl", baseUrl() + "qr/" + p.reference + ".png");
        o.addProperty("reference", p.reference);
        return o;
    }

    private JsonObject modificationView(Payment p) {
        JsonObject o = new JsonObject();
        o.add("amount", amount(p.value, p.currency));
        o.addProperty("state", p.state);
        o.add("aggregate", aggregate(p));
        o.addProperty("pspReference", p.pspReference);
        o.addProperty("reference", p.reference);
        return o;
    }

    private static JsonObject aggregate(Payment p) {
        JsonObject a = new JsonObject();
        a.add("authorizedAmount", amount(p.authorized, p.currency));
        a.add("cancelledAmount", amount(p.cancelled, p.currency));
        a.add("capturedAmount", amount(p.captured, p.currency));
        a.add("refundedAmount", amount(p.refunded, p.currency));
        return a;
    }

    private void event(Payment p, String name, int value) {
        JsonObject e = new JsonObject();
        e.addProperty("reference", p.reference);
        e.addProperty("pspReference", p.pspReference);
        e.addProperty("name", name);
        e.add("amount", amount(value, p.currency));
        e.addProperty("timestamp", Instant.now().toString());
        e.addProperty("idempotencyKey", currentKey == null ? "" : currentKey);
        e.addProperty("success", true);
        p.events.add(e);
    }

    private static JsonObject amount(int value, String currency) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("currency", currency);
        return o;
    }

    private JsonObject problem(int status, String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "https://developer.cyrazo.no/problems/" + status);
        o.addProperty("title", switch (status) {
            case 400 -> "Bad Request"; case 401 -> "Unauthorized"; case 403 -> "Forbidden"; case 404 -> "Not Found";
            case 405 -> "Method Not Allowed"; case 409 -> "Conflict"; case 503 -> "Service Unavailable"; default -> "Error";
        });
        o.addProperty("detail", detail);
        o.addProperty("status", status);
        o.addProperty("traceId", hex(16));
        return o;
    }

    // ---- helpers ----

    /** A PNG that looks like a QR code: three finder squares and modules drawn from the reference. */
    private static byte[] qrPng(Payment p) throws IOException {
        int modules = 29, scale = Math.max(1, p.qrSize / (modules + 8)), size = (modules + 8) * scale;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Random bits = new Random(p.reference.hashCode());
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) img.setRGB(x, y, 0xFFFFFF);
        for (int my = 0; my < modules; my++) {
            for (int mx = 0; mx < modules; mx++) {
                boolean dark;
                int fx = mx < 7 ? mx : mx >= modules - 7 ? mx - (modules - 7) : -1;
                int fy = my < 7 ? my : my >= modules - 7 ? my - (modules - 7) : -1;
                boolean finder = fx >= 0 && fy >= 0 && !(mx >= modules - 7 && my >= modules - 7);
                if (finder) dark = fx == 0 || fx == 6 || fy == 0 || fy == 6 || (fx >= 2 && fx <= 4 && fy >= 2 && fy <= 4);
                else if ((mx < 8 && my < 8) || (mx >= modules - 8 && my < 8) || (mx < 8 && my >= modules - 8)) dark = false;
                else dark = bits.nextBoolean();
                if (!dark) continue;
                for (int y = 0; y < scale; y++) for (int x = 0; x < scale; x++)
                    img.setRGB((mx + 4) * scale + x, (my + 4) * scale + y, 0x000000);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) { }
        throw new HttpError(400, "The request body must be a JSON object");
    }

    private static JsonObject obj(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonObject()) throw new HttpError(400, key + " is required");
        return o.getAsJsonObject(key);
    }

    private static String string(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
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

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

    private String hex(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(Character.forDigit(random.nextInt(16), 16));
        return b.toString();
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }
}
