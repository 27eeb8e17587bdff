/*
 * Part of the backend stand-in (see BackendStandIn): the transactions it holds, refunds, history,
 * and the sum / product-group / end-inventing reports computed from them.
 */
package standin;

import com.google.gson.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static standin.BackendStandIn.*;

final class Sales {
    /** One transaction as held: a purchase ("PR", "RD" once refunded) or a refund ("RE"). */
    static final class Sale {
        long id; long kiosk; int pos; String type = "PR"; String date; Instant when;
        int receipt; BigDecimal total; Integer cashier; Integer clerk; int user;
        JsonObject posted; JsonArray items = new JsonArray(), payments = new JsonArray();
        Long original; Integer refundReceipt; String refundDate; boolean temporary; String detail;
    }
    /** One receipt line valued so that a transaction's lines add up to its total. */
    record Line(String key, String name, String receiptName, BigDecimal vatRate, BigDecimal qty, BigDecimal amount, Set<Long> groups, JsonObject product) {}

    private final BackendStandIn b;
    final List<Sale> sales = new ArrayList<>();
    final List<JsonObject> receivedTransactions = new ArrayList<>(), receivedReimbursements = new ArrayList<>();

    Sales(BackendStandIn b) { this.b = b; }

    static Instant parseTime(String s) {
        if (s == null || s.isEmpty()) return null;
        try { return OffsetDateTime.parse(s).toInstant(); } catch (DateTimeException ignored) { }
        try { return OffsetDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][.SSSSSS]XX")).toInstant(); } catch (DateTimeException ignored) { }
        try { return LocalDateTime.parse(s).atZone(ZoneId.systemDefault()).toInstant(); } catch (DateTimeException ignored) { }
        return null;
    }
    static BigDecimal dec(JsonObject o, String k, BigDecimal dflt) {
        String s = str(o, k);
        try { return s == null || s.isEmpty() ? dflt : new BigDecimal(s); }
        catch (NumberFormatException e) { throw fieldError(k, "A valid number is required."); }
    }
    static JsonPrimitive money(BigDecimal v) { return new JsonPrimitive(v.setScale(2, RoundingMode.HALF_UP).toPlainString()); }

    private JsonObject device(long kiosk, int pos) {
        JsonObject d = b.device(pos);
        if (d == null || d.get("kiosk").getAsLong() != kiosk) throw error(404, "Not found.");
        return d;
    }

    // ---- posting ----

    Reply addTransaction(Req r, long kioskId, int posId) {
        JsonObject d = device(kioskId, posId), body = r.json(), kiosk = b.kiosk(kioskId);
        for (String f : List.of("receipt_number", "date", "total_amount"))
            if (str(body, f) == null) throw fieldError(f, "This field is required.");
        Instant when = parseTime(str(body, "date"));
        if (when == null) throw fieldError("date", "Datetime has wrong format.");
        int receipt = intOrNull(body, "receipt_number");
        receivedTransactions.add(body.deepCopy());
        for (Sale s : sales) // a resend of a transaction already held answers with the held one
            if (s.kiosk == kioskId && s.pos == posId && s.receipt == receipt && s.date.equals(str(body, "date")) && s.original == null)
                return new Reply(201, transactionJson(s));
        Sale s = new Sale();
        s.id = b.nextId("transaction", 1001); s.kiosk = kioskId; s.pos = posId; s.date = str(body, "date"); s.when = when;
        s.receipt = receipt; s.total = dec(body, "total_amount", BigDecimal.ZERO);
        s.cashier = intOrNull(body, "cashier_user"); s.clerk = intOrNull(body, "clerk");
        s.user = r.user.get("id").getAsInt(); s.posted = body.deepCopy();
        if (body.has("receipt_items") && body.get("receipt_items").isJsonArray())
            for (JsonElement e : body.getAsJsonArray("receipt_items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("id", b.nextId("receipt_item", 1));
                Integer kp = intOrNull(item, "kiosk_product");
                if (kp != null && b.kioskProduct(kiosk, kp) == null) {
                    s.temporary = true;
                    s.detail = "Kiosk product " + kp + " does not exist; the transaction was saved as a temporary transaction.";
                }
                s.items.add(item);
            }
        if (body.has("payments") && body.get("payments").isJsonArray()) s.payments = body.getAsJsonArray("payments").deepCopy();
        sales.add(s);
        d.addProperty("last_transaction_date", s.date);
        Integer bucket = intOrNull(body, "bucket");
        if (bucket != null) b.orders.markBucketPaid(bucket, s.id); // a restaurant bucket paid by this sale
        return new Reply(s.temporary ? 202 : 201, transactionJson(s));
    }

    Reply reimburse(Req r, long kioskId, int posId, long tid) {
        device(kioskId, posId);
        Sale orig = find(kioskId, posId, tid);
        JsonObject body = r.json();
        receivedReimbursements.add(body.deepCopy());
        Long target = str(body, "sales_transaction") == null ? null : body.get("sales_transaction").getAsLong();
        if (target != null && target != 0 && target != tid) throw fieldError("sales_transaction", "Does not match the transaction in the URL.");
        for (String f : List.of("reimbursement_receipt_number", "reimbursement_date"))
            if (str(body, f) == null) throw fieldError(f, "This field is required.");
        Instant when = parseTime(str(body, "reimbursement_date"));
        if (when == null) throw fieldError("reimbursement_date", "Datetime has wrong format.");
        int receipt = intOrNull(body, "reimbursement_receipt_number");
        for (Sale s : sales) // the same refund sent again answers with the held one
            if (s.original != null && s.original == orig.id && s.receipt == receipt && s.date.equals(str(body, "reimbursement_date")))
                return new Reply(201, transactionJson(s));
        if (!"PR".equals(orig.type)) throw error(400, "This transaction has already been reimbursed.");
        Sale s = new Sale();
        s.id = b.nextId("transaction", 1001); s.kiosk = kioskId; s.pos = posId; s.type = "RE";
        s.date = str(body, "reimbursement_date"); s.when = when; s.receipt = receipt; s.original = orig.id;
        s.cashier = intOrNull(body, "cashier_user"); s.clerk = intOrNull(body, "clerk"); s.user = r.user.get("id").getAsInt();
        s.posted = body.deepCopy();
        if (body.has("reimbursement_payments") && body.get("reimbursement_payments").isJsonArray())
            s.payments = body.getAsJsonArray("reimbursement_payments").deepCopy();
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonElement p : s.payments) paid = paid.add(dec(p.getAsJsonObject(), "payment_amount", BigDecimal.ZERO).abs());
        s.total = s.payments.size() > 0 ? paid : orig.total;
        for (JsonElement e : orig.items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("id", b.nextId("receipt_item", 1));
            s.items.add(item);
        }
        orig.type = "RD"; orig.refundReceipt = receipt; orig.refundDate = s.date;
        sales.add(s);
        return new Reply(201, transactionJson(s));
    }

    /** The Transaction shape returned by the POST endpoints. */
    private JsonObject transactionJson(Sale s) {
        JsonObject t = s.original == null ? s.posted.deepCopy() : new JsonObject();
        t.addProperty("id", s.id); t.addProperty("kioskId", s.kiosk); t.addProperty("pos_device", s.pos);
        t.addProperty("date", s.date); t.addProperty("receipt_number", s.receipt);
        t.add("total_amount", money(s.total)); t.addProperty("transaction_type", s.type);
        t.addProperty("sales_transaction_id", s.original != null ? s.original : s.id);
        t.add("receipt_items", s.items.deepCopy()); t.add("payments", s.payments.deepCopy());
        t.addProperty("cashier_user", s.cashier == null ? 0 : s.cashier); t.addProperty("clerk", s.clerk);
        t.addProperty("temporary_transaction_created", s.temporary); t.addProperty("detail", s.detail);
        return t;
    }

    // ---- history ----

    private Sale find(long kiosk, int pos, long id) {
        for (Sale s : sales) if (s.id == id && s.kiosk == kiosk && s.pos == pos) return s;
        throw error(404, "Not found.");
    }

    JsonArray history(Req r, long kioskId, int posId) {
        device(kioskId, posId);
        Instant from = parseTime(r.q("start_date")), to = parseTime(r.q("end_date"));
        if (r.q("start_date") != null && from == null) throw fieldError("start_date", "Datetime has wrong format.");
        if (r.q("end_date") != null && to == null) throw fieldError("end_date", "Datetime has wrong format.");
        String search = r.q("search") == null ? "" : r.q("search").trim().toLowerCase();
        List<Sale> hits = new ArrayList<>();
        for (Sale s : sales) {
            if (s.kiosk != kioskId || s.pos != posId) continue;
            if ((from != null && s.when.isBefore(from)) || (to != null && !s.when.isBefore(to))) continue;
            if (!search.isEmpty() && !matches(s, search)) continue;
            hits.add(s);
        }
        String ordering = r.q("ordering") == null ? "-date" : r.q("ordering");
        Comparator<Sale> byDate = Comparator.comparing((Sale s) -> s.when).thenComparing(s -> s.id);
        hits.sort(ordering.equals("date") ? byDate : ordering.equals("-date") ? byDate.reversed() : Comparator.comparing((Sale s) -> s.id));
        int size = r.q("page_size") == null ? 100 : Integer.parseInt(r.q("page_size"));
        int page = r.q("page") == null ? 0 : Integer.parseInt(r.q("page"));
        if (page > 0) { // optional paging; the app reads a plain array and sends no page
            if ((page - 1) * size >= hits.size() && page > 1) throw error(404, "Invalid page.");
            hits = hits.subList((page - 1) * size, Math.min(hits.size(), page * size));
        }
        JsonArray out = new JsonArray();
        for (Sale s : hits) out.add(historyJson(s));
        return out;
    }

    private boolean matches(Sale s, String search) {
        if (String.valueOf(s.receipt).equals(search)) return true;
        for (JsonElement e : s.items) {
            String n = str(e.getAsJsonObject(), "name");
            if (n != null && n.toLowerCase().contains(search)) return true;
        }
        return false;
    }

    JsonObject historyItem(long kiosk, int pos, long id) { device(kiosk, pos); return historyJson(find(kiosk, pos, id)); }

    List<JsonObject> allHistory() {
        List<JsonObject> out = new ArrayList<>();
        for (Sale s : sales) out.add(historyJson(s));
        return out;
    }

    /** The HistoryItem shape. */
    private JsonObject historyJson(Sale s) {
        JsonObject kiosk = b.kiosk(s.kiosk), dev = b.device(s.pos), user = b.userById(s.user);
        JsonObject cashier = s.cashier == null ? null : b.userById(s.cashier);
        JsonObject p = s.posted;
        BigDecimal qty = BigDecimal.ZERO;
        for (JsonElement e : s.items) qty = qty.add(dec(e.getAsJsonObject(), "quantity", BigDecimal.ZERO));
        JsonObject h = obj("id", s.id, "date", s.date, "receipt_number", s.receipt, "total_amount", money(s.total),
                "total_item_quantity", s.original == null && str(p, "total_item_quantity") != null ? p.get("total_item_quantity") : new JsonPrimitive(qty),
                "order_number", s.original == null && p.has("order_number") ? p.get("order_number") : new JsonPrimitive(-1),
                "free_text", s.original == null && str(p, "free_text") != null ? str(p, "free_text") : "",
                "transaction_type", s.type, "customer_id", str(p, "customer_id"), "pos_device", s.pos,
                "sales_transaction_id", s.original != null ? s.original : s.id, "original_transaction", s.original,
                "reimbursement_transaction_receipt_number", s.refundReceipt,
                "discount_set", p.has("discounts") && p.get("discounts").isJsonArray() ? p.get("discounts") : new JsonArray(),
                "company", b.company.get("id"), "company_name", str(b.company, "name"),
                "company_business_id", str(b.company, "business_id"), "kiosk", s.kiosk, "kiosk_name", str(kiosk, "name"),
                "pos_device_name", str(dev, "name"), "pos_device_mac", str(dev, "mac_address"),
                "user", s.user, "username", str(user, "username"), "user_first_name", str(user, "first_name"),
                "user_last_name", str(user, "last_name"), "cashier_user", s.cashier == null ? 0 : s.cashier,
                "cashier_username", str(cashier, "username"), "cashier_first_name", str(cashier, "first_name"),
                "cashier_last_name", str(cashier, "last_name"), "clerk", s.clerk);
        JsonArray items = new JsonArray();
        for (JsonElement e : s.items) {
            JsonObject i = e.getAsJsonObject();
            Integer kp = intOrNull(i, "kiosk_product");
            JsonObject kpo = kp == null ? null : b.kioskProduct(kiosk, kp);
            items.add(obj("id", i.get("id"), "quantity", i.get("quantity"), "sales_transaction", s.id,
                    "kiosk_product", kpo, "name", str(i, "name"), "unit_price", i.get("unit_price"), "vat_rate", i.get("vat_rate")));
        }
        h.add("receiptitem_set", items);
        JsonArray pays = new JsonArray();
        int n = 0;
        for (JsonElement e : s.payments) {
            JsonObject pm = e.getAsJsonObject();
            Integer tender = intOrNull(pm, "tender");
            JsonObject tt = tender == null ? null : byId(kiosk.getAsJsonArray("tendertype_set"), tender);
            pays.add(obj("id", s.id * 100 + (++n), "tender", tender == null ? 0 : tender,
                    "tender_name", str(pm, "tenderName") != null ? str(pm, "tenderName") : str(tt, "name"),
                    "tender_payment_method", str(tt, "payment_method"), "payment_amount", pm.get("payment_amount"),
                    "sales_transaction", s.id, "merchant_receipt", str(pm, "merchant_receipt"),
                    "customer_receipt", str(pm, "customer_receipt"), "pan_masked_for_clerk", str(pm, "pan_masked_for_clerk"),
                    "pan_masked_for_customer", str(pm, "pan_masked_for_customer"), "payment_terminal_data", str(pm, "payment_terminal_data"),
                    "mobile_pay_id", str(pm, "mobile_pay_id"), "mobile_pay_refund_id", str(pm, "mobile_pay_refund_id"),
                    "idempotencyKey", str(pm, "idempotencyKey"), "signature_required", pm.has("signature_required") && pm.get("signature_required").getAsBoolean()));
        }
        h.add("payment_set", pays);
        return h;
    }

    // ---- reports ----

    /** The lines of one sale; amounts are spread so that they add up to the sale's total. */
    List<Line> lines(Sale s) {
        JsonObject kiosk = b.kiosk(s.kiosk);
        List<JsonObject> items = new ArrayList<>();
        BigDecimal gross = BigDecimal.ZERO;
        for (JsonElement e : s.items) {
            JsonObject i = e.getAsJsonObject();
            items.add(i);
            gross = gross.add(dec(i, "unit_price", BigDecimal.ZERO).multiply(dec(i, "quantity", BigDecimal.ONE)));
        }
        List<Line> out = new ArrayList<>();
        if (items.isEmpty()) {
            JsonObject vat = kiosk.has("default_vat") ? byId(kiosk.getAsJsonArray("vats"), kiosk.get("default_vat").getAsLong()) : null;
            out.add(new Line("-", "-", "-", vat == null ? BigDecimal.ZERO : dec(vat, "rate", BigDecimal.ZERO), BigDecimal.ONE, s.total, Set.of(), null));
            return out;
        }
        BigDecimal left = s.total;
        for (int k = 0; k < items.size(); k++) {
            JsonObject i = items.get(k);
            BigDecimal qty = dec(i, "quantity", BigDecimal.ONE), value = dec(i, "unit_price", BigDecimal.ZERO).multiply(qty);
            BigDecimal amount = k == items.size() - 1 ? left : gross.signum() == 0 ? BigDecimal.ZERO
                    : s.total.multiply(value).divide(gross, 2, RoundingMode.HALF_UP);
            left = left.subtract(amount);
            Integer kp = intOrNull(i, "kiosk_product");
            JsonObject kpo = kp == null ? null : b.kioskProduct(kiosk, kp);
            JsonObject product = kpo == null ? null : kpo.getAsJsonObject("product");
            Set<Long> groups = new LinkedHashSet<>();
            JsonElement g = i.has("product_groups") && i.get("product_groups").isJsonArray() ? i.get("product_groups")
                    : product != null && product.has("product_groups") ? product.get("product_groups") : new JsonArray();
            for (JsonElement e : g.getAsJsonArray()) groups.add(e.getAsLong());
            String name = str(i, "name") != null ? str(i, "name") : product != null ? str(product, "name") : "?";
            String receiptName = str(i, "short_name") != null ? str(i, "short_name") : product != null ? str(product, "short_name") : name;
            out.add(new Line(kp != null ? "kp" + kp : "n:" + name, name, receiptName, dec(i, "vat_rate", BigDecimal.ZERO), qty, amount, groups, product));
        }
        return out;
    }

    static BigDecimal vatOf(BigDecimal incl, BigDecimal rate) {
        return incl.multiply(rate).divide(rate.add(BigDecimal.valueOf(100)), 2, RoundingMode.HALF_UP);
    }

    private List<Sale> select(Req r) {
        String k = r.q("kiosk_id"), p = r.q("pos_id"), c = r.q("cashier_user_id"), mac = r.q("pos_mac");
        Instant from = parseTime(r.q("start_date")), to = parseTime(r.q("end_date"));
        if (r.q("start_date") != null && from == null) throw fieldError("start_date", "Datetime has wrong format.");
        if (r.q("end_date") != null && to == null) throw fieldError("end_date", "Datetime has wrong format.");
        if (k == null) throw fieldError("kiosk_id", "This field is required.");
        long kiosk = Long.parseLong(k);
        Integer pos = p == null ? null : Integer.valueOf(p), cashier = c == null ? null : Integer.valueOf(c);
        List<Sale> out = new ArrayList<>();
        for (Sale s : sales) {
            if (s.kiosk != kiosk || (pos != null && s.pos != pos)) continue;
            if (cashier != null && !cashier.equals(s.cashier)) continue;
            if (mac != null && !mac.isEmpty() && !mac.equalsIgnoreCase(str(b.device(s.pos), "mac_address"))) continue;
            if ((from != null && s.when.isBefore(from)) || (to != null && !s.when.isBefore(to))) continue;
            out.add(s);
        }
        return out;
    }

    /** api/transactions/sum/ (Report) and sum-v2/ (ReportV2). Refunds ("RE") count against purchases. */
    JsonObject sum(Req r, boolean v2) {
        int purchases = 0, refunds = 0;
        BigDecimal purchaseTotal = BigDecimal.ZERO, refundTotal = BigDecimal.ZERO;
        Map<BigDecimal, BigDecimal> vats = new TreeMap<>();
        Map<String, BigDecimal[]> tenders = new LinkedHashMap<>(); // purchase total, refund total, uses, refund uses
        for (Sale s : select(r)) {
            boolean refund = "RE".equals(s.type);
            if (refund) { refunds++; refundTotal = refundTotal.add(s.total); } else { purchases++; purchaseTotal = purchaseTotal.add(s.total); }
            for (Line l : lines(s)) vats.merge(l.vatRate().stripTrailingZeros(), refund ? l.amount().negate() : l.amount(), BigDecimal::add);
            for (JsonElement e : s.payments) {
                JsonObject pm = e.getAsJsonObject();
                String name = str(pm, "tenderName");
                if (name == null) {
                    Integer t = intOrNull(pm, "tender");
                    name = str(t == null ? null : byId(b.kiosk(s.kiosk).getAsJsonArray("tendertype_set"), t), "name");
                }
                BigDecimal[] acc = tenders.computeIfAbsent(name == null ? "?" : name, x -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
                BigDecimal amount = dec(pm, "payment_amount", BigDecimal.ZERO).abs();
                acc[refund ? 1 : 0] = acc[refund ? 1 : 0].add(amount);
                acc[refund ? 3 : 2] = acc[refund ? 3 : 2].add(BigDecimal.ONE);
            }
        }
        BigDecimal incl = purchaseTotal.subtract(refundTotal), vatTotal = BigDecimal.ZERO;
        JsonArray vatArr = new JsonArray();
        for (Map.Entry<BigDecimal, BigDecimal> e : vats.entrySet()) {
            BigDecimal vat = vatOf(e.getValue(), e.getKey());
            vatTotal = vatTotal.add(vat);
            vatArr.add(obj("vat_rate", e.getKey().toPlainString(), "total_including_vat", money(e.getValue()), "total_vat", money(vat)));
        }
        JsonArray tenderArr = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> e : tenders.entrySet()) {
            BigDecimal[] a = e.getValue();
            tenderArr.add(v2 ? obj("tender_name", e.getKey(), "purchase_total", money(a[0]), "reimbursed_total", money(a[1]))
                    : obj("tender_name", e.getKey(), "total", money(a[0]), "reimbursed_total", money(a[1]),
                    "use_count_in_purchase_transactions", a[2].intValue(), "use_count_in_reimbursed_transactions", a[3].intValue()));
        }
        JsonObject out = obj("tenders", tenderArr, "vats", vatArr, "currency", b.currency,
                "total_including_vat", money(incl), "total_excluding_vat", money(incl.subtract(vatTotal)),
                "total_vat", money(vatTotal), "reimbursed_total", money(refundTotal));
        if (v2) {
            out.addProperty("purchase_count", purchases); out.add("purchase_total", money(purchaseTotal));
            out.addProperty("reimbursed_count", refunds);
        } else {
            out.addProperty("purchase_transactions", purchases); out.addProperty("reimbursed_transactions", refunds);
        }
        return out;
    }

    /**
     * product-group-report/ and -v2/ (same shape): one entry per product group sold, then the "all
     * products" entry last, where the app reads the whole when product groups in reports are off.
     */
    JsonArray productGroupReport(Req r) {
        Map<Long, Map<String, Object[]>> byGroup = new LinkedHashMap<>(); // group -> key -> {line, qty, incl, vat}
        byGroup.put(-1L, new LinkedHashMap<>());
        for (Sale s : select(r)) {
            boolean refund = "RE".equals(s.type);
            for (Line l : lines(s)) {
                BigDecimal sign = refund ? BigDecimal.ONE.negate() : BigDecimal.ONE;
                List<Long> targets = new ArrayList<>(l.groups());
                targets.add(0, -1L);
                for (Long g : targets) {
                    Object[] acc = byGroup.computeIfAbsent(g, x -> new LinkedHashMap<>())
                            .computeIfAbsent(l.key(), x -> new Object[]{l, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
                    acc[1] = ((BigDecimal) acc[1]).add(l.qty().multiply(sign));
                    acc[2] = ((BigDecimal) acc[2]).add(l.amount().multiply(sign));
                    acc[3] = ((BigDecimal) acc[3]).add(vatOf(l.amount(), l.vatRate()).multiply(sign));
                }
            }
        }
        byGroup.put(-1L, byGroup.remove(-1L)); // "all products" last
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, Map<String, Object[]>> g : byGroup.entrySet()) {
            JsonObject group = g.getKey() < 0 ? null : byId(b.productGroups, g.getKey());
            BigDecimal q = BigDecimal.ZERO, incl = BigDecimal.ZERO, vat = BigDecimal.ZERO;
            JsonArray products = new JsonArray();
            for (Object[] acc : g.getValue().values()) {
                Line l = (Line) acc[0];
                q = q.add((BigDecimal) acc[1]); incl = incl.add((BigDecimal) acc[2]); vat = vat.add((BigDecimal) acc[3]);
                products.add(obj("product_name", l.name(), "receipt_name", l.receiptName(), "quantity", ((BigDecimal) acc[1]).toPlainString(),
                        "total_including_vat", money((BigDecimal) acc[2]), "total_vat", money((BigDecimal) acc[3])));
            }
            out.add(obj("product_group_name", group != null ? str(group, "name") : g.getKey() < 0 ? "All products" : "Group " + g.getKey(),
                    "all_products", g.getKey() < 0, "products", products, "total_quantity", q.toPlainString(),
                    "total_vat", money(vat), "total_including_vat", money(incl)));
        }
        return out;
    }

    /** Sold products and the raw materials they used, for the kiosk's current business day. */
    JsonObject endInventingReport(long kioskId) {
        JsonObject kiosk = b.kiosk(kioskId);
        if (kiosk == null) throw error(404, "Not found.");
        int startHour = b.company.get("start_of_day_hour").getAsInt();
        ZonedDateTime now = ZonedDateTime.now(), start = now.toLocalDate().atStartOfDay(now.getZone()).plusHours(startHour);
        if (now.isBefore(start)) start = start.minusDays(1);
        Map<String, Object[]> products = new LinkedHashMap<>(), materials = new LinkedHashMap<>(); // name -> {unit, qty}
        for (Sale s : sales) {
            if (s.kiosk != kioskId || s.when.isBefore(start.toInstant())) continue;
            BigDecimal sign = "RE".equals(s.type) ? BigDecimal.ONE.negate() : BigDecimal.ONE;
            for (Line l : lines(s)) {
                String unit = l.product() == null ? "kpl" : str(l.product(), "base_unit_symbol");
                products.merge(l.name(), new Object[]{unit, l.qty().multiply(sign)}, (a, c) -> new Object[]{a[0], ((BigDecimal) a[1]).add((BigDecimal) c[1])});
                if (l.product() == null || !l.product().has("raw_materials")) continue;
                for (JsonElement e : l.product().getAsJsonArray("raw_materials")) {
                    JsonObject m = e.getAsJsonObject();
                    BigDecimal used = dec(m, "quantity", BigDecimal.ZERO).multiply(l.qty()).multiply(sign);
                    materials.merge(str(m, "name"), new Object[]{str(m, "unit"), used}, (a, c) -> new Object[]{a[0], ((BigDecimal) a[1]).add((BigDecimal) c[1])});
                }
            }
        }
        JsonArray data = new JsonArray(), dataProducts = new JsonArray();
        materials.forEach((name, a) -> data.add(obj("raw_material__name", name, "unit", a[0], "quantity", ((BigDecimal) a[1]).floatValue())));
        products.forEach((name, a) -> dataProducts.add(obj("description", name, "unit", a[0], "quantity", ((BigDecimal) a[1]).floatValue())));
        return obj("data", data, "data_products", dataProducts);
    }
}
