/*
 * Stand-in for the app's backend REST API, for local runs and tests. It is not the real backend:
 * it serves the paths, methods, parameters and JSON field names the app's Retrofit client
 * (SolmioService) uses, from in-memory data seeded from stubs/server/backend-seed.json.
 * Transactions, refunds, orders, devices and log uploads sent to it are kept in memory and
 * answer later history, report and order calls. The licence reservation always answers 402.
 * Uses only the JDK's com.sun.net.httpserver and Gson; listens on 127.0.0.1 only.
 *
 * Run: java -cp gson-2.10.1.jar:classes standin.BackendStandIn [port] [--seed=FILE]
 *      [--terminal-host=127.0.0.1] [--terminal-port=9990]
 */
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves each HTTP request by matching its path against route regexes and calling the first
 * handler whose method also fits. The seeded JSON arrays are mutated in place by handlers such as
 * attach, createDevice and claimTicket, so changes persist for later requests. Each dispatch runs
 * while holding the lock. A handler answers by returning a JsonElement (200), null (204) or a
 * Reply, or by throwing HttpError for an error status.
 */
public class BackendStandIn extends HttpStandIn {
    public static final int DEFAULT_TERMINAL_PORT = 9990;
    /**
     * serializeNulls keeps members holding JsonNull in responses as "field": null instead of
     * dropping them. With HTML escaping off, characters such as < > = ' are written literally.
     */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One multipart part; text() decodes the bytes as UTF-8. */
    public record Part(String name, String filename, String contentType, byte[] data) {
        /**
         * The bytes are the part's raw content, carried unchanged through multipart(), so a binary
         * file part gives undecodable text here.
         */
        public String text() { return new String(data, StandardCharsets.UTF_8); }
    }
    /** One POST api/android-client-log-files/ as received. */
    public record LogUpload(String company, String posDevice, String date, String filename, String contentType, byte[] content) {}

    /**
     * A null body is sent with no content at all; a JsonNull body is sent as the text null.
     */
    record Reply(int status, JsonElement body) {}
    interface Handler { Object handle(Req r) throws Exception; }
    interface Router { void route(String method, String regex, boolean auth, Handler h); }
    record Route(String method, Pattern pattern, boolean auth, Handler handler) {}

    /**
     * Any handler or helper under dispatch may throw this; exchange catches it and sends its
     * status and body. The message is only the body's JSON text.
     */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final JsonElement body;
        HttpError(int status, JsonElement body) { super(String.valueOf(body)); this.status = status; this.body = body; }
    }
    /**
     * error builds {"detail": text}. fieldError builds a 400 whose body maps the field to a
     * one-item list, e.g. fieldError("name", "This field is required.") gives {"name": ["This
     * field is required."]}.
     */
    static HttpError error(int status, String detail) { return new HttpError(status, obj("detail", detail)); }
    static HttpError fieldError(String field, String message) {
        JsonObject o = new JsonObject(); JsonArray a = new JsonArray(); a.add(message); o.add(field, a);
        return new HttpError(400, o);
    }

    /** The parsed request a handler sees. */
    static final class Req {
        /**
         * m is the route's successful matcher, whose groups hold the path ids; user stays null
         * unless the route requires authentication.
         */
        final String method; final Matcher m; final Map<String, String> query; final Headers headers; final byte[] body;
        JsonObject user;
        Req(String method, Matcher m, Map<String, String> query, Headers headers, byte[] body) {
            this.method = method; this.m = m; this.query = query; this.headers = headers; this.body = body;
        }
        /**
         * An all-digit group too large for an int throws NumberFormatException, e.g. kiosk id
         * 99999999999, and exchange turns that into 400.
         */
        int id(int group) { return Integer.parseInt(m.group(group)); }
        String q(String key) { return query.get(key); }
        /**
         * Any body that is not a JSON object, including an array, a bare value, broken JSON or no
         * body at all, gives 400 with the same detail.
         */
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (JsonParseException ignored) { }
            throw error(400, "JSON parse error - expected a JSON object.");
        }
        /**
         * Reads the body as application/x-www-form-urlencoded, with the same rules as the query
         * string.
         */
        Map<String, String> form() { return parseQuery(new String(body, StandardCharsets.UTF_8)); }
        /**
         * Splits the body on "--boundary". In each chunk the headers end at the first blank line
         * and the content follows it, minus the CRLF that precedes the next boundary. The preamble
         * and the closing "--" chunk contain no blank line and are skipped, as are parts without a
         * name. A repeated part name keeps the last part. A request without a boundary in
         * Content-Type gets 415.
         */
        Map<String, Part> multipart() {
            String ct = headers.getFirst("Content-Type");
            Matcher b = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (b == null || !b.find()) throw error(415, "Unsupported media type, multipart/form-data expected.");
            Map<String, Part> parts = new LinkedHashMap<>();
            // ISO-8859-1 maps every byte to exactly one char, so splitting as a String and
            // getBytes(ISO_8859_1) give back the original bytes even for binary uploads.
            String all = new String(body, StandardCharsets.ISO_8859_1); // keeps bytes 1:1
            for (String chunk : all.split(Pattern.quote("--" + b.group(1)))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = chunk.substring(0, split), content = chunk.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                // Header names are matched case-insensitively here, and the value runs to the end
                // of its line.
                Matcher type = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
                parts.put(name.group(1), new Part(name.group(1), file.find() ? file.group(1) : null,
                        type.find() ? type.group(1).trim() : null, content.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return parts;
        }
    }

    /**
     * These are written over the ip and port of every JSONPOS terminal in the seed at
     * construction, so clients are sent to this address.
     */
    private final String terminalHost;
    private final int terminalPort;
    private final List<Route> routes = new ArrayList<>();
    /**
     * Guards every mutable collection below; exchange holds it around each dispatch, and the test
     * accessors take it too.
     */
    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();

    // Data, seeded from the JSON file.
    final JsonObject seed;
    /**
     * These are the live arrays inside seed, not copies; handlers that add or edit entries change
     * what later requests see, while responses send deep copies.
     */
    final JsonArray users, groups, productGroups, kiosks, terminals, devices, gridPages, tickets;
    final JsonObject company, currency, configDefaults, oauthClient;
    /**
     * Per-kind id counters; see nextId.
     */
    final Map<String, Integer> nextIds = new HashMap<>();
    /**
     * Maps each access token to its user; accessExpiry holds the same keys with expiry in epoch
     * seconds, since both are filled in token() and cleared together.
     */
    private final Map<String, JsonObject> accessTokens = new HashMap<>();
    private final Map<String, Long> accessExpiry = new HashMap<>();
    /**
     * Refresh tokens are removed when used, so each one works once.
     */
    private final Map<String, JsonObject> refreshTokens = new HashMap<>();
    /**
     * Keyed by POS device id; a later registration for the same device replaces the token.
     */
    private final Map<Integer, String> fcmTokens = new HashMap<>();
    private final List<LogUpload> logUploads = new ArrayList<>();
    final Sales sales;
    final Orders orders;

    public BackendStandIn(int port) { this(port, defaultSeed(), "127.0.0.1", DEFAULT_TERMINAL_PORT); }

    public BackendStandIn(int port, String terminalHost, int terminalPort) { this(port, defaultSeed(), terminalHost, terminalPort); }

    /**
     * The order of steps matters. The seed is parsed and its arrays taken, then JSONPOS terminals
     * are redirected. Sales and Orders are built only after that, receiving this with those fields
     * already set, and routes are added last. An unreadable seed file throws
     * IllegalStateException.
     */
    public BackendStandIn(int port, Path seedFile, String terminalHost, int terminalPort) {
        super(port, "backend-stand-in");
        this.terminalHost = terminalHost;
        this.terminalPort = terminalPort;
        try {
            seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedFile, e);
        }
        users = seed.getAsJsonArray("users"); groups = seed.getAsJsonArray("groups");
        productGroups = seed.getAsJsonArray("product_groups"); kiosks = seed.getAsJsonArray("kiosks");
        terminals = seed.getAsJsonArray("payment_terminals"); devices = seed.getAsJsonArray("pos_devices");
        gridPages = seed.getAsJsonArray("grid_pages"); tickets = seed.getAsJsonArray("tickets");
        company = seed.getAsJsonObject("company"); currency = seed.getAsJsonObject("currency");
        configDefaults = seed.getAsJsonObject("pos_configuration_defaults");
        oauthClient = seed.getAsJsonObject("oauth_client");
        for (JsonElement t : terminals) {
            JsonObject term = t.getAsJsonObject();
            // str gives null for a terminal without device_type, so such a terminal is simply left
            // as it is.
            if ("JSONPOS".equals(str(term.getAsJsonObject("device_type"), "name"))) {
                term.addProperty("ip", terminalHost);
                term.addProperty("port", terminalPort);
            }
        }
        sales = new Sales(this);
        orders = new Orders(this, seed.getAsJsonArray("orders"));
        addRoutes();
    }

    // ---- lifecycle and accessors for tests ----

    public String terminalHost() { return terminalHost; }
    public int terminalPort() { return terminalPort; }


    /** Makes every issued access token invalid (401), as if expired; refresh tokens stay valid. */
    public void expireAccessTokens() { synchronized (lock) { accessTokens.clear(); accessExpiry.clear(); } }

    /** Transaction bodies received on transaction_bundles/, in arrival order. */
    public List<JsonObject> receivedTransactions() { synchronized (lock) { return copies(sales.receivedTransactions); } }
    /** Reimbursement bodies received on .../reimbursements/, in arrival order. */
    public List<JsonObject> receivedReimbursements() { synchronized (lock) { return copies(sales.receivedReimbursements); } }
    /** All transactions held, in the history shape (HistoryItem). */
    public List<JsonObject> transactions() { synchronized (lock) { return sales.allHistory(); } }
    public List<LogUpload> logUploads() { synchronized (lock) { return new ArrayList<>(logUploads); } }
    public List<JsonObject> orders() { synchronized (lock) { return copies(orders.all()); } }
    public Map<Integer, String> fcmTokens() { synchronized (lock) { return new HashMap<>(fcmTokens); } }

    /**
     * Each argument is either --seed=, --terminal-host=, --terminal-port= or a bare port number;
     * any other text throws NumberFormatException. If no port is given, it is 8000.
     */
    public static void main(String[] args) throws Exception {
        int port = 8000; Path seedFile = defaultSeed();
        String host = "127.0.0.1"; int tport = DEFAULT_TERMINAL_PORT;
        for (String a : args) {
            if (a.startsWith("--seed=")) seedFile = Path.of(a.substring(7));
            else if (a.startsWith("--terminal-host=")) host = a.substring(16);
            else if (a.startsWith("--terminal-port=")) tport = Integer.parseInt(a.substring(16));
            else port = Integer.parseInt(a);
        }
        BackendStandIn b = new BackendStandIn(port, seedFile, host, tport);
        b.start();
        System.out.println("Backend stand-in listening on " + b.baseUrl() + " (seed " + seedFile + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        // Blocks the main thread forever, so the process runs until killed, at which point the
        // shutdown hook stops the server.
        new CountDownLatch(1).await();
    }

    /**
     * The standin.seed system property wins. Otherwise the search walks from the working directory
     * up to the root, trying stubs/server/backend-seed.json and then backend-seed.json at each
     * level, and returns the first one found. If none exists, the relative default is returned and
     * the constructor then fails reading it.
     */
    static Path defaultSeed() {
        String prop = System.getProperty("standin.seed");
        if (prop != null) return Path.of(prop);
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            for (Path p : List.of(dir.resolve("stubs/server/backend-seed.json"), dir.resolve("backend-seed.json")))
                if (Files.isRegularFile(p)) return p;
        }
        return Path.of("stubs/server/backend-seed.json");
    }

    // ---- HTTP plumbing ----

    private void route(String method, String regex, boolean auth, Handler h) {
        // Routes keep insertion order, and dispatch uses the first one whose pattern and method
        // match.
        routes.add(new Route(method, Pattern.compile(regex), auth, h));
    }

    /**
     * The body is read in full and the request logged before the down check, so requests refused
     * with 503 still appear in requestLog. Gson type errors and bad numbers
     * (NumberFormatException, IllegalStateException, UnsupportedOperationException,
     * ClassCastException) map to 400. Any other exception maps to 500, with its stack trace
     * printed.
     */
    @Override
    protected void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        requestLog.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (down) throw error(503, "Service temporarily unavailable.");
            // Dropping the leading slash lets route regexes start at "api/" or "o/". The patterns
            // end in a slash, so e.g. /api/kiosks without it gets 404.
            synchronized (lock) { reply = dispatch(method, path.substring(1), parseQuery(rawQuery), ex.getRequestHeaders(), body); }
        } catch (HttpError e) {
            reply = new Reply(e.status, e.body);
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
            reply = new Reply(400, obj("detail", "Invalid value in request: " + e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, obj("detail", "Server error: " + e));
        }
        byte[] out = reply.body() == null ? new byte[0] : GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        if (reply.body() != null) ex.getResponseHeaders().set("Content-Type", "application/json");
        // Only the API paths announce the Bearer scheme; the OAuth token endpoint under /o/
        // answers 401 with no such header.
        if (reply.status() == 401 && !ex.getRequestURI().getPath().startsWith("/o/"))
            ex.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"api\"");
        // A length of -1 tells HttpExchange that no body follows, which is how 204 replies and
        // null bodies are sent.
        ex.sendResponseHeaders(reply.status(), out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /**
     * The pattern must match the whole path. A path that some route matches but with no route for
     * that method gives 405; otherwise 404. Authentication runs only after the method matches, so
     * e.g. GET api/pos-devices/5/fcm_token/ gets 405 even without a token.
     */
    private Reply dispatch(String method, String path, Map<String, String> query, Headers headers, byte[] body) throws Exception {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method().equals(method)) continue;
            Req req = new Req(method, m, query, headers, body);
            if (r.auth()) req.user = authenticate(headers);
            Object result = r.handler().handle(req);
            // A handler result that is neither Reply, null nor JsonElement fails the cast with
            // ClassCastException, which exchange answers with 400.
            return result instanceof Reply rep ? rep : new Reply(result == null ? 204 : 200, (JsonElement) result);
        }
        throw pathKnown ? error(405, "Method \"" + method + "\" not allowed.") : error(404, "Not found.");
    }

    /**
     * Needs "Bearer <token>". A missing header or another scheme gives "not provided"; an unknown
     * token, or one whose expiry second has passed, gives "Invalid token.". A token stays valid
     * through its expiry second itself.
     */
    private JsonObject authenticate(Headers headers) {
        String auth = headers.getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) throw error(401, "Authentication credentials were not provided.");
        String token = auth.substring(7).trim();
        JsonObject user = accessTokens.get(token);
        if (user == null || accessExpiry.get(token) < Instant.now().getEpochSecond()) throw error(401, "Invalid token.");
        return user;
    }

    /**
     * Pairs split on "&"; empty pairs are skipped, a key without "=" gets "", and both sides are
     * URL-decoded, with "+" becoming a space. A repeated key keeps its last value, e.g.
     * "a=1&b&a=2" gives {a=2, b=""}.
     */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    // ---- small JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }
    /**
     * A missing member or JSON null gives null, and numbers and booleans come back as their text.
     * An object value throws, which exchange answers with 400.
     */
    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
    /**
     * Parsing through BigDecimal accepts 7, "7" and "7.00", all giving 7. A fractional value such
     * as "7.5", non-numeric text, or a value beyond int range gives a 400 field error; a missing
     * or empty value gives null.
     */
    static Integer intOrNull(JsonObject o, String k) {
        String s = str(o, k);
        try { return s == null || s.isEmpty() ? null : new java.math.BigDecimal(s).intValueExact(); }
        catch (ArithmeticException | NumberFormatException e) { throw fieldError(k, "A valid integer is required."); }
    }
    /**
     * A linear search returning the first element whose numeric id matches, or null if none does.
     */
    static JsonObject byId(JsonArray arr, long id) {
        for (JsonElement e : arr) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }
    static List<JsonObject> copies(Collection<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) out.add(o.deepCopy());
        return out;
    }
    /**
     * The first call for a kind returns start and later calls count up, e.g. nextId("pos_device",
     * 100) gives 100, then 101.
     */
    int nextId(String kind, int start) {
        int id = nextIds.getOrDefault(kind, start);
        nextIds.put(kind, id + 1);
        return id;
    }
    /**
     * 20 random bytes written as 40 lowercase hex characters, so an issued token is never empty.
     */
    private String randomToken() {
        byte[] b = new byte[20]; random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---- lookups shared with Sales and Orders ----

    JsonObject kiosk(long id) { return byId(kiosks, id); }
    JsonObject device(long id) { return byId(devices, id); }
    JsonObject userById(long id) { return byId(users, id); }
    JsonObject kioskProduct(JsonObject kiosk, long kioskProductId) { return byId(kiosk.getAsJsonArray("kioskproduct_set"), kioskProductId); }

    /** Full solmio Kiosk: the company id is expanded to the company object. */
    JsonObject kioskJson(JsonObject k) {
        JsonObject o = k.deepCopy();
        o.add("company", company.deepCopy());
        return o;
    }
    /**
     * The stored user is untouched; only the copy nested under "user" loses password and profile.
     */
    JsonObject profileJson(JsonObject user) {
        JsonObject p = user.getAsJsonObject("profile").deepCopy(), u = user.deepCopy();
        u.remove("password"); u.remove("profile");
        p.add("user", u);
        return p;
    }
    /** The login-screen shape of a terminal: device_type is the type name (a String in models/login). */
    private JsonObject terminalListJson(JsonObject t) {
        return obj("id", t.get("id"), "name", t.get("name"), "kiosk", t.get("kiosk"),
                "device_type", str(t.getAsJsonObject("device_type"), "name"));
    }
    /**
     * The device copy gains kiosk_object, holding only the kiosk's id and name, and
     * payment_terminal_object in the login list shape. payment_terminal_object is null when the
     * terminal id is missing, empty or not found.
     */
    private JsonObject posDeviceJson(JsonObject d) {
        JsonObject o = d.deepCopy();
        JsonObject k = kiosk(d.get("kiosk").getAsLong());
        o.add("kiosk_object", k == null ? JsonNull.INSTANCE : obj("id", k.get("id"), "name", k.get("name")));
        Integer tid = intOrNull(d, "payment_terminal");
        JsonObject t = tid == null ? null : byId(terminals, tid);
        o.add("payment_terminal_object", t == null ? JsonNull.INSTANCE : terminalListJson(t));
        return o;
    }
    /** A POS configuration is a POS device seen with its kiosk and terminal; its id is the device id. */
    private JsonObject configurationJson(JsonObject d) {
        JsonObject c = configDefaults.deepCopy();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) c.add(e.getKey(), e.getValue().deepCopy());
        c.add("kiosk", kioskJson(kiosk(d.get("kiosk").getAsLong())));
        Integer tid = intOrNull(d, "payment_terminal");
        JsonObject t = tid == null ? null : byId(terminals, tid);
        c.add("payment_terminal", t == null ? JsonNull.INSTANCE : t.deepCopy());
        return c;
    }

    // ---- routes ----

    private void addRoutes() {
        // In paths built from K, group 1 is the kiosk id and group 2 the device id; a trailing
        // transaction id is group 3.
        final String K = "api/kiosks/(\\d+)/pos-devices/(\\d+)/";
        route("POST", "o/token/", false, this::token);
        route("GET", "api/user-profiles/me/", true, r -> profileJson(r.user));
        route("GET", "api/groups/", true, r -> groups.deepCopy());
        route("GET", "api/product-groups/", true, r -> productGroups.deepCopy());
        // VAT levels come from the first kiosk only; with no kiosks in the seed, get(0) throws and
        // the request gets 500.
        route("GET", "api/vat-levels/", true, r -> kiosks.get(0).getAsJsonObject().getAsJsonArray("vats").deepCopy());
        route("GET", "api/pos-configurations/", true, this::configurations);
        // Stands for the licence server: always refuses, whoever asks.
        route("POST", "api/pos-configurations/license-reservation/", false, r -> { throw error(402, "No free licenses available for this device."); });
        route("DELETE", "api/pos-configurations/license-reservation/", false, r -> { throw error(402, "No free licenses available for this device."); });
        route("GET", "api/pos-devices/", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonElement d : devices) a.add(posDeviceJson(d.getAsJsonObject()));
            return a;
        });
        route("POST", "api/pos-devices/(\\d+)/attach_with_iuuid/", true, this::attach);
        // Requires a JSON body with a non-empty fcm_token for an existing device, and stores it
        // under that device's id.
        route("POST", "api/pos-devices/(\\d+)/fcm_token/", true, r -> {
            JsonObject d = device(r.id(1));
            if (d == null) throw error(404, "Not found.");
            String token = str(r.json(), "fcm_token");
            if (token == null || token.isEmpty()) throw fieldError("fcm_token", "This field is required.");
            fcmTokens.put(r.id(1), token);
            return obj("id", r.id(1), "fcm_token", token);
        });
        route("GET", "api/payment-terminals/", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonElement t : terminals) a.add(terminalListJson(t.getAsJsonObject()));
            return a;
        });
        route("GET", "api/kiosks/", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonElement k : kiosks) a.add(kioskJson(k.getAsJsonObject()));
            return a;
        });
        route("GET", "api/kiosks/(\\d+)/", true, r -> {
            JsonObject k = kiosk(r.id(1));
            if (k == null) throw error(404, "Not found.");
            return kioskJson(k);
        });
        route("POST", "api/kiosks/(\\d+)/pos-devices/", true, this::createDevice);
        route("GET", "api/grid-pages/", true, r -> gridPages.deepCopy());
        route("GET", K + "transactions/", true, r -> sales.history(r, r.id(1), r.id(2)));
        route("GET", K + "transactions/(\\d+)/", true, r -> sales.historyItem(r.id(1), r.id(2), r.id(3)));
        route("POST", K + "transactions/(\\d+)/reimbursements/", true, r -> sales.reimburse(r, r.id(1), r.id(2), r.id(3)));
        route("POST", K + "transaction_bundles/", true, r -> sales.addTransaction(r, r.id(1), r.id(2)));
        route("GET", "api/transactions/sum/", true, r -> sales.sum(r, false));
        route("GET", "api/transactions/sum-v2/", true, r -> sales.sum(r, true));
        // Both report paths share one handler, so the v2 path returns the same shape as the first.
        route("GET", "api/transactions/product-group-report/", true, sales::productGroupReport);
        route("GET", "api/transactions/product-group-report-v2/", true, sales::productGroupReport);
        route("POST", "api/kiosks/(\\d+)/si_end_inventing_report/", true, r -> sales.endInventingReport(r.id(1)));
        // The path segment is compared as text against each ticket's ticket_id and then its id, so
        // a ticket can be fetched by either.
        route("GET", "api/tickets/([^/]+)/", true, r -> ticket(r.m.group(1)).deepCopy());
        route("PATCH", "api/tickets-claim/(\\d+)/", true, this::claimTicket);
        route("POST", "api/android-client-log-files/", true, this::logFiles);
        // Order routes are appended after this class's routes, so for a path both could match, the
        // routes above are tried first.
        orders.addRoutes(this::route);
    }

    /**
     * Client credentials come from the form unless an HTTP Basic header is present, which replaces
     * them. Its decoded text splits at the first colon, e.g. "cid:a:b" gives id "cid" and secret
     * "a:b". A wrong or missing client gives 401 invalid_client.
     */
    private Reply token(Req r) {
        Map<String, String> form = r.form();
        String id = form.get("client_id"), secret = form.get("client_secret");
        String basic = r.headers.getFirst("Authorization");
        if (basic != null && basic.startsWith("Basic ")) {
            String[] cred = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            id = cred[0]; secret = cred.length > 1 ? cred[1] : "";
        }
        if (!str(oauthClient, "client_id").equals(id) || !str(oauthClient, "client_secret").equals(secret))
            return new Reply(401, obj("error", "invalid_client"));
        String grant = form.get("grant_type");
        JsonObject user = null;
        // The loop keeps the last active user whose username and password both match. Wrong
        // credentials or an inactive user leave user null, giving invalid_grant.
        if ("password".equals(grant)) {
            if (form.get("username") == null || form.get("password") == null)
                return new Reply(400, obj("error", "invalid_request", "error_description", "Request is missing username or password."));
            for (JsonElement e : users) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "username").equals(form.get("username")) && str(u, "password").equals(form.get("password"))
                        && u.get("is_active").getAsBoolean()) user = u;
            }
        } else if ("refresh_token".equals(grant)) {
            // Removing the token makes it single-use. A missing refresh_token looks up "", which
            // no 40-character token equals, so it gives invalid_grant.
            user = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
        } else {
            // A missing grant_type gives invalid_request; any other grant gives
            // unsupported_grant_type.
            return new Reply(400, obj("error", grant == null ? "invalid_request" : "unsupported_grant_type"));
        }
        if (user == null) return new Reply(400, obj("error", "invalid_grant", "error_description", "Invalid credentials given."));
        // Each success issues a fresh pair without revoking earlier access tokens. Expiry is now
        // plus the client's lifetime, e.g. lifetime 36000 gives expires_in 36000.
        String access = randomToken(), refresh = randomToken();
        long lifetime = oauthClient.get("access_token_lifetime").getAsLong();
        accessTokens.put(access, user);
        accessExpiry.put(access, Instant.now().getEpochSecond() + lifetime);
        refreshTokens.put(refresh, user);
        return new Reply(200, obj("access_token", access, "expires_in", lifetime, "token_type", "Bearer",
                "scope", "read write", "refresh_token", refresh));
    }

    /**
     * A non-empty installation_uuid matches devices holding that value. The MAC is consulted only
     * when the uuid is absent, empty or the literal "None", and it is compared case-insensitively.
     * With neither parameter set, the result is an empty array.
     */
    private JsonArray configurations(Req r) {
        String mac = r.q("mac_address"), uuid = r.q("installation_uuid");
        JsonArray out = new JsonArray();
        for (JsonElement e : devices) {
            JsonObject d = e.getAsJsonObject();
            boolean byUuid = uuid != null && !uuid.isEmpty() && uuid.equals(str(d, "installation_uuid"));
            boolean byMac = (uuid == null || uuid.isEmpty() || "None".equals(uuid)) && mac != null && !mac.isEmpty()
                    && mac.equalsIgnoreCase(str(d, "mac_address"));
            if (byUuid || byMac) out.add(configurationJson(d));
        }
        return out;
    }

    /**
     * Takes installation_uuid from a form body. A device already linked to a different uuid gives
     * 400, while re-attaching the same uuid is allowed. The uuid is cleared from every device
     * holding it, including this one, before it is set here, so exactly one device ends up with
     * it.
     */
    private JsonObject attach(Req r) {
        JsonObject d = device(r.id(1));
        if (d == null) throw error(404, "Not found.");
        String uuid = r.form().get("installation_uuid");
        if (uuid == null || uuid.isEmpty()) throw fieldError("installation_uuid", "This field is required.");
        String current = str(d, "installation_uuid");
        if (current != null && !current.isEmpty() && !current.equals(uuid))
            throw error(400, "This POS device is already linked to another installation.");
        for (JsonElement e : devices) // an installation belongs to one device
            if (uuid.equals(str(e.getAsJsonObject(), "installation_uuid"))) e.getAsJsonObject().add("installation_uuid", JsonNull.INSTANCE);
        d.addProperty("installation_uuid", uuid);
        return posDeviceJson(d);
    }

    /**
     * Reads a multipart form with trimmed values. An optional kiosk field must equal the URL's
     * kiosk. Name and installation_uuid are required, and the uuid must be unused and not "None".
     * An optional payment_terminal must exist; non-numeric text throws NumberFormatException,
     * which gives 400. A new device gets ids from 100 upward and pos_mode OFFDEVICE by default.
     * The booleans are true only for the text "true", in any case. The reply is 201.
     */
    private Reply createDevice(Req r) {
        int kioskId = r.id(1);
        if (kiosk(kioskId) == null) throw error(404, "Not found.");
        Map<String, Part> p = r.multipart();
        Map<String, String> f = new HashMap<>();
        p.forEach((k, v) -> f.put(k, v.text().trim()));
        if (f.get("kiosk") != null && !f.get("kiosk").isEmpty() && !f.get("kiosk").equals(String.valueOf(kioskId)))
            throw fieldError("kiosk", "Kiosk does not match the URL.");
        if (f.getOrDefault("name", "").isEmpty()) throw fieldError("name", "This field is required.");
        String uuid = f.getOrDefault("installation_uuid", "");
        if (uuid.isEmpty() || uuid.equals("None")) throw fieldError("installation_uuid", "This field is required.");
        for (JsonElement e : devices)
            if (uuid.equals(str(e.getAsJsonObject(), "installation_uuid")))
                throw error(400, "Device with this Installation UUID already exists.");
        String term = f.getOrDefault("payment_terminal", "");
        if (!term.isEmpty() && byId(terminals, Integer.parseInt(term)) == null) throw fieldError("payment_terminal", "Invalid pk \"" + term + "\" - object does not exist.");
        JsonObject d = obj("id", nextId("pos_device", 100), "name", f.get("name"), "kiosk", kioskId,
                "payment_terminal", term.isEmpty() ? null : Integer.parseInt(term), "installation_uuid", uuid,
                "mac_address", f.getOrDefault("mac_address", ""), "serial_number", "",
                "pos_mode", f.getOrDefault("pos_mode", "").isEmpty() ? "OFFDEVICE" : f.get("pos_mode"),
                "print_merchant_receipt", Boolean.parseBoolean(f.get("print_merchant_receipt")),
                "use_change_calculator", Boolean.parseBoolean(f.get("use_change_calculator")),
                "has_active_license", false, "last_transaction_date", null);
        devices.add(d);
        return new Reply(201, posDeviceJson(d));
    }

    private JsonObject ticket(String key) {
        for (JsonElement e : tickets) {
            JsonObject t = e.getAsJsonObject();
            if (key.equals(str(t, "ticket_id")) || key.equals(str(t, "id"))) return t;
        }
        throw error(404, "Not found.");
    }

    /**
     * A ticket that is already used gives 400. So does one whose expires_at parses to a time
     * before now; an unparsable or missing expiry never blocks the claim. Otherwise used is set to
     * true on the stored ticket, so a second claim fails.
     */
    private JsonObject claimTicket(Req r) {
        JsonObject t = byId(tickets, r.id(1));
        if (t == null) throw error(404, "Not found.");
        if (t.get("used").getAsBoolean()) throw error(400, "Ticket has already been used.");
        String expires = str(t, "expires_at");
        if (expires != null && Sales.parseTime(expires) != null && Sales.parseTime(expires).isBefore(Instant.now()))
            throw error(400, "Ticket has expired.");
        t.addProperty("used", true);
        return t.deepCopy();
    }

    /**
     * Requires a logfile part carrying a filename and a non-empty company; pos_device and date may
     * be absent and are then null. The file bytes are stored unchanged, and part texts are not
     * trimmed here. The id is the count of uploads so far, e.g. the third upload gets id 3.
     */
    private Reply logFiles(Req r) {
        Map<String, Part> p = r.multipart();
        Part file = p.get("logfile");
        if (file == null || file.filename() == null) throw fieldError("logfile", "No file was submitted.");
        String company = p.containsKey("company") ? p.get("company").text() : null;
        String pos = p.containsKey("pos_device") ? p.get("pos_device").text() : null;
        String date = p.containsKey("date") ? p.get("date").text() : null;
        if (company == null || company.isEmpty()) throw fieldError("company", "This field is required.");
        logUploads.add(new LogUpload(company, pos, date, file.filename(), file.contentType(), file.data()));
        return new Reply(201, obj("id", logUploads.size(), "company", company, "pos_device", pos, "date", date,
                "logfile", "/media/android-client-logs/" + file.filename(), "size", file.data().length));
    }
}
