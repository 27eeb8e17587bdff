/*
 * Part of the backend stand-in (see BackendStandIn): the restaurant orders API (api/orders/...,
 * api/buckets/...). Every change gives the order a new version_uuid; a request that carries an
 * older version_uuid than the order's answers 409.
 */
package standin;

import com.google.gson.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;

import static standin.BackendStandIn.*;
import static standin.Sales.dec;
import static standin.Sales.money;

final class Orders {
    private static final List<String> ITEM_FIELDS = List.of("bucket", "quantity", "unit_price", "description", "vat_rate", "kiosk_product", "note");
    private final BackendStandIn b;
    private final Map<Integer, JsonObject> orders = new LinkedHashMap<>();

    Orders(BackendStandIn b, JsonArray seed) {
        this.b = b;
        int maxOrder = 0, maxBucket = 0, maxItem = 0;
        for (JsonElement e : seed == null ? new JsonArray() : seed) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            orders.put(o.get("id").getAsInt(), o);
            maxOrder = Math.max(maxOrder, o.get("id").getAsInt());
            for (JsonElement x : o.getAsJsonArray("bucket_set")) maxBucket = Math.max(maxBucket, x.getAsJsonObject().get("id").getAsInt());
            for (JsonElement x : o.getAsJsonArray("orderitem_set")) maxItem = Math.max(maxItem, x.getAsJsonObject().get("id").getAsInt());
            stamp(o, str(o, "version_uuid"), str(o, "date_last_edited"));
        }
        b.nextIds.put("order", maxOrder + 1); b.nextIds.put("bucket", maxBucket + 1); b.nextIds.put("order_item", maxItem + 1);
    }

    Collection<JsonObject> all() { return orders.values(); }

    void addRoutes(Router r) {
        r.route("GET", "api/orders/", true, this::list);
        r.route("POST", "api/orders/", true, this::create);
        r.route("GET", "api/orders/(\\d+)/", true, q -> order(q.id(1)).deepCopy());
        r.route("PUT", "api/orders/(\\d+)/", true, q -> update(q, true));
        r.route("PATCH", "api/orders/(\\d+)/", true, q -> update(q, false));
        r.route("DELETE", "api/orders/(\\d+)/", true, q -> { order(q.id(1)); orders.remove(q.id(1)); return null; });
        r.route("GET", "api/orders/(\\d+)/buckets/", true, q -> order(q.id(1)).get("bucket_set").deepCopy());
        r.route("POST", "api/orders/(\\d+)/buckets/", true, this::createBucket);
        r.route("DELETE", "api/buckets/(\\d+)/", true, this::deleteBucket);
        r.route("GET", "api/orders/(\\d+)/order-items/", true, q -> order(q.id(1)).get("orderitem_set").deepCopy());
        for (String m : List.of("POST", "PUT", "DELETE")) // batch and batch-v2 take and answer the same shapes
            r.route(m, "api/orders/(\\d+)/order-items/batch(?:-v2)?/", true, this::batch);
        r.route("POST", "api/orders/(\\d+)/order-item-split/(\\d+)/", true, this::split);
    }

    // ---- helpers ----

    private JsonObject order(int id) {
        JsonObject o = orders.get(id);
        if (o == null) throw error(404, "Not found.");
        return o;
    }
    private static String now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); }

    /** Writes the order's version into its buckets and items and recomputes order_value. */
    private static void stamp(JsonObject o, String version, String edited) {
        o.addProperty("version_uuid", version);
        o.addProperty("date_last_edited", edited);
        BigDecimal value = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("orderitem_set")) {
            JsonObject i = e.getAsJsonObject();
            i.addProperty("version_uuid", version);
            value = value.add(dec(i, "unit_price", BigDecimal.ZERO).multiply(dec(i, "quantity", BigDecimal.ZERO)));
        }
        for (JsonElement e : o.getAsJsonArray("bucket_set")) e.getAsJsonObject().addProperty("order__version_uuid", version);
        o.add("order_value", money(value));
    }
    private static String bump(JsonObject o) {
        String v = UUID.randomUUID().toString();
        stamp(o, v, now());
        return v;
    }
    private static void checkVersion(JsonObject o, String sent) {
        if (sent != null && !sent.isEmpty() && !sent.equals(str(o, "version_uuid")))
            throw new HttpError(409, obj("detail", "Version UUID conflict", "version_uuid", str(o, "version_uuid")));
    }
    private static void checkOpen(JsonObject o) {
        if ("CLOSED".equals(str(o, "state"))) throw error(400, "The order is closed.");
    }
    private static JsonObject find(JsonObject o, String set, int id) {
        JsonObject x = byId(o.getAsJsonArray(set), id);
        if (x == null) throw error(404, "Not found.");
        return x;
    }
    private static String qty(BigDecimal q) { return q.stripTrailingZeros().toPlainString(); }

    /** Applies the item fields present in `in` to `item`, validating them against the order. */
    private static void applyItem(JsonObject order, JsonObject item, JsonObject in) {
        for (String f : ITEM_FIELDS) {
            if (!in.has(f)) continue;
            switch (f) {
                case "quantity" -> {
                    BigDecimal q = dec(in, f, null);
                    if (q == null || q.signum() <= 0) throw fieldError(f, "Ensure this value is greater than 0.");
                    item.addProperty(f, qty(q));
                }
                case "unit_price" -> {
                    BigDecimal p = dec(in, f, null);
                    if (p == null) throw fieldError(f, "This field may not be null.");
                    item.add(f, money(p));
                }
                case "vat_rate" -> item.addProperty(f, qty(dec(in, f, BigDecimal.ZERO)));
                case "bucket" -> {
                    Integer bucket = intOrNull(in, f);
                    if (bucket != null && byId(order.getAsJsonArray("bucket_set"), bucket) == null)
                        throw fieldError(f, "Invalid pk \"" + bucket + "\" - object does not exist.");
                    item.addProperty(f, bucket);
                }
                case "kiosk_product" -> item.addProperty(f, intOrNull(in, f));
                default -> item.add(f, in.get(f).isJsonNull() ? JsonNull.INSTANCE : new JsonPrimitive(in.get(f).getAsString()));
            }
        }
    }
    private JsonObject newItem(JsonObject order, JsonObject in) {
        for (String f : List.of("quantity", "unit_price"))
            if (str(in, f) == null) throw fieldError(f, "This field is required.");
        JsonObject item = obj("id", 0, "order", order.get("id"), "bucket", null, "quantity", "1", "unit_price", "0.00",
                "description", "", "vat_rate", "0", "kiosk_product", null, "version_uuid", "", "note", null);
        applyItem(order, item, in);
        item.addProperty("id", b.nextId("order_item", 1));
        return item;
    }
    private JsonObject newBucket(JsonObject order, JsonObject in) {
        String name = str(in, "name");
        if (name == null || name.isEmpty()) throw fieldError("name", "This field is required.");
        int ordinal = order.getAsJsonArray("bucket_set").size() + 1;
        if (str(in, "ordinal") != null) ordinal = intOrNull(in, "ordinal");
        return obj("id", b.nextId("bucket", 1), "name", name, "ordinal", ordinal, "order", order.get("id"),
                "state", "OPEN", "paid", false, "order__version_uuid", "", "transaction", null);
    }

    // ---- orders ----

    private JsonArray list(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject o : orders.values()) {
            if (q.q("kiosk") != null && !q.q("kiosk").equals(str(o, "kiosk"))) continue;
            if (q.q("state") != null && !q.q("state").equals(str(o, "state"))) continue;
            out.add(o.deepCopy());
        }
        return out;
    }

    private Reply create(Req q) {
        JsonObject in = q.json();
        String name = str(in, "name");
        if (name == null || name.isEmpty()) throw fieldError("name", "This field is required.");
        Integer kiosk = intOrNull(in, "kiosk");
        if (kiosk == null || b.kiosk(kiosk) == null) throw fieldError("kiosk", "Invalid pk \"" + kiosk + "\" - object does not exist.");
        Integer pos = intOrNull(in, "pos_device_created_in");
        String now = now();
        JsonObject o = obj("id", b.nextId("order", 1), "name", name,
                "company", q.user.getAsJsonObject("profile").get("company"), "version_uuid", "",
                "description", str(in, "description") == null ? "" : str(in, "description"),
                "alert_string", str(in, "alert_string") == null ? "" : str(in, "alert_string"), "state", "OPEN",
                "clerk", intOrNull(in, "clerk"), "kiosk", kiosk, "pos_device_created_in", pos,
                "pos_device_last_edited_in", intOrNull(in, "pos_device_last_edited_in") != null ? intOrNull(in, "pos_device_last_edited_in") : pos,
                "date_created", now, "date_last_edited", now,
                "more_sales_can_be_added", !in.has("more_sales_can_be_added") || in.get("more_sales_can_be_added").getAsBoolean(),
                "order_value", "0.00", "bucket_set", new JsonArray(), "orderitem_set", new JsonArray());
        Map<String, Integer> bucketIds = new HashMap<>(); // buckets and items sent along are created too
        if (in.has("bucket_set") && in.get("bucket_set").isJsonArray())
            for (JsonElement e : in.getAsJsonArray("bucket_set")) {
                JsonObject bucket = newBucket(o, e.getAsJsonObject());
                bucketIds.put(str(e.getAsJsonObject(), "id"), bucket.get("id").getAsInt());
                o.getAsJsonArray("bucket_set").add(bucket);
            }
        if (in.has("orderitem_set") && in.get("orderitem_set").isJsonArray())
            for (JsonElement e : in.getAsJsonArray("orderitem_set")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (str(item, "bucket") != null) item.addProperty("bucket", bucketIds.get(str(item, "bucket")));
                o.getAsJsonArray("orderitem_set").add(newItem(o, item));
            }
        bump(o);
        orders.put(o.get("id").getAsInt(), o);
        return new Reply(201, o.deepCopy());
    }

    private JsonObject update(Req q, boolean put) {
        JsonObject o = order(q.id(1)), in = q.json();
        if (put && str(in, "version_uuid") == null) throw fieldError("version_uuid", "This field is required.");
        checkVersion(o, str(in, "version_uuid"));
        if (put && (str(in, "name") == null || str(in, "name").isEmpty())) throw fieldError("name", "This field is required.");
        if (in.has("state") && !List.of("OPEN", "CLOSED").contains(str(in, "state")))
            throw fieldError("state", "\"" + str(in, "state") + "\" is not a valid choice.");
        for (String f : List.of("name", "description", "alert_string", "state"))
            if (in.has(f) && !in.get(f).isJsonNull()) o.addProperty(f, str(in, f));
        if (in.has("clerk")) o.addProperty("clerk", intOrNull(in, "clerk"));
        if (in.has("pos_device_last_edited_in")) o.addProperty("pos_device_last_edited_in", intOrNull(in, "pos_device_last_edited_in"));
        if (in.has("more_sales_can_be_added")) o.addProperty("more_sales_can_be_added", in.get("more_sales_can_be_added").getAsBoolean());
        bump(o);
        return o.deepCopy();
    }

    // ---- buckets ----

    private Reply createBucket(Req q) {
        JsonObject o = order(q.id(1)), in = q.json();
        checkVersion(o, str(in, "version_uuid"));
        checkOpen(o);
        JsonObject bucket = newBucket(o, in);
        o.getAsJsonArray("bucket_set").add(bucket);
        bump(o);
        return new Reply(201, bucket.deepCopy());
    }

    private JsonObject[] bucket(int id) {
        for (JsonObject o : orders.values()) {
            JsonObject bucket = byId(o.getAsJsonArray("bucket_set"), id);
            if (bucket != null) return new JsonObject[]{o, bucket};
        }
        throw error(404, "Not found.");
    }

    private Object deleteBucket(Req q) {
        JsonObject[] ob = bucket(q.id(1));
        if (ob[1].get("paid").getAsBoolean()) throw error(400, "A paid bucket cannot be deleted.");
        ob[0].getAsJsonArray("bucket_set").remove(ob[1]);
        for (JsonElement e : ob[0].getAsJsonArray("orderitem_set")) // its items go back to the order
            if (str(e.getAsJsonObject(), "bucket") != null && e.getAsJsonObject().get("bucket").getAsInt() == q.id(1))
                e.getAsJsonObject().add("bucket", JsonNull.INSTANCE);
        bump(ob[0]);
        return null;
    }

    /** Called when a transaction paying a bucket arrives: the bucket becomes paid and closed. */
    void markBucketPaid(int bucketId, long transactionId) {
        for (JsonObject o : orders.values()) {
            JsonObject bucket = byId(o.getAsJsonArray("bucket_set"), bucketId);
            if (bucket == null) continue;
            bucket.addProperty("paid", true); bucket.addProperty("state", "CLOSED"); bucket.addProperty("transaction", transactionId);
            bump(o);
        }
    }

    // ---- items ----

    /** POST creates, PUT updates (by id_for_update), DELETE removes; all or nothing. */
    private Reply batch(Req q) {
        int id = q.id(1);
        JsonObject o = order(id), in = q.json();
        if (!in.has("order_items") || !in.get("order_items").isJsonArray()) throw fieldError("order_items", "This field is required.");
        checkVersion(o, str(in, "version_uuid"));
        checkOpen(o);
        JsonObject work = o.deepCopy();
        JsonArray items = work.getAsJsonArray("orderitem_set");
        List<JsonObject> touched = new ArrayList<>();
        for (JsonElement e : in.getAsJsonArray("order_items")) {
            JsonObject x = e.getAsJsonObject();
            checkVersion(o, str(x, "version_uuid"));
            if (q.method.equals("POST")) {
                JsonObject item = newItem(work, x);
                items.add(item);
                touched.add(item);
                continue;
            }
            Integer itemId = intOrNull(x, "id_for_update") != null ? intOrNull(x, "id_for_update") : intOrNull(x, "id");
            if (itemId == null) throw fieldError("id_for_update", "This field is required.");
            JsonObject item = find(work, "orderitem_set", itemId);
            if (q.method.equals("PUT")) { applyItem(work, item, x); touched.add(item); }
            else items.remove(item);
        }
        if (in.has("free_text")) work.add("free_text", in.get("free_text"));
        String version = bump(work);
        orders.put(id, work);
        JsonArray out = new JsonArray();
        if (q.method.equals("DELETE")) items.forEach(e -> out.add(e.deepCopy()));
        else touched.forEach(x -> out.add(x.deepCopy()));
        return new Reply(q.method.equals("POST") ? 201 : 200, obj("order_version_uuid", version, "order_items", out));
    }

    /** Splits one item into `quantity` equal parts; answers the original and the new parts. */
    private JsonObject split(Req q) {
        JsonObject o = order(q.id(1));
        JsonObject item = find(o, "orderitem_set", q.id(2));
        checkOpen(o);
        int parts;
        try { parts = Integer.parseInt(q.q("quantity")); } catch (NumberFormatException e) { throw fieldError("quantity", "A valid integer is required."); }
        if (parts < 1) throw fieldError("quantity", "Ensure this value is greater than or equal to 1.");
        BigDecimal total = dec(item, "quantity", BigDecimal.ONE);
        BigDecimal part = total.divide(BigDecimal.valueOf(parts), 3, RoundingMode.DOWN);
        if (part.signum() <= 0) throw fieldError("quantity", "The item's quantity is too small to split into " + parts + " parts.");
        List<JsonObject> result = new ArrayList<>(List.of(item));
        for (int i = 1; i < parts; i++) {
            JsonObject copy = item.deepCopy();
            copy.addProperty("id", b.nextId("order_item", 1));
            copy.addProperty("quantity", qty(part));
            o.getAsJsonArray("orderitem_set").add(copy);
            result.add(copy);
        }
        item.addProperty("quantity", qty(total.subtract(part.multiply(BigDecimal.valueOf(parts - 1)))));
        String version = bump(o);
        JsonArray out = new JsonArray();
        for (JsonObject x : result) out.add(x.deepCopy());
        return obj("order_version_uuid", version, "order_items", out);
    }
}
