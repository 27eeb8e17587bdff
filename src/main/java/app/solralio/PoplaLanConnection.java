/*
 * Talks to a terminal over the local network through a PoplaLanClientThread, sending JSON-RPC
 * requests framed with a hex length prefix and a trailing newline. Every call except getStatus
 * goes through callMethod3. It adds the timestamp, protocol version, api key, POS id, sales
 * location and cashier language to each request and builds the id from a base string plus a shared
 * counter. Incoming lines lose their 9-character prefix and are posted to handler as message code
 * 6. isConnected starts the thread only when a model, a saved terminal address and an active
 * network are all present.
 */
package app.solralio;

import android.content.Context;

import logging.Logger;
import android.os.Handler;
import android.os.Message;

import fi.synemex.solmioqs.models.PaymentTerminalModel;
import fi.synemex.solmioqs.models.cpt.PurchaseItem;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;

import app.receipt.DateUtils;
import app.receipt.NetworkMonitor;
import app.receipt.SettingsPrefs;

public class PoplaLanConnection extends AbstractPosConnection {
    /**
     * Shared by getStatus and callMethod3 and reset to 0 once above 2147483500, which is below
     * Integer.MAX_VALUE, so the increment that follows never overflows.
     */
    private int requestCounter;
    private final String salesLocationCode;
    private Thread thread;
    private final Context context;

    public PoplaLanConnection(Context context, String macAddress, String cashierLanguage, Handler handler, PaymentTerminalModel terminalModel, String salesLocationCode) {
        super(macAddress, cashierLanguage, handler, terminalModel);
        this.salesLocationCode = salesLocationCode;
        this.context = context;
    }

    private void handleMessage(String message) {
        String data;
        Message msg;

        Logger.d("Received message: %s", message);

        // Drops the 8 hex digits and colon of the frame header, so "0000001a:{...}" becomes
        // "{...}". A line shorter than 9 characters makes substring throw on the client thread,
        // inside its read loop's try.
        data = message.substring(9);

        msg = new Message();
        msg.what = 6;
        msg.obj = data;
        handler.sendMessageDelayed(msg, 100);
    }

    @Override
    public synchronized void reset() {
        Map params = new HashMap();
        // The id is macAddress followed by the counter, for example "AA3" for macAddress "AA" at
        // count 3.
        callMethod3("TerminalInfo", params, macAddress, false, false);
    }

    @Override
    public void checkPayment(String transactionId, BigDecimal amount, String currency, long refNum, String contractId, String cashierLanguage) {
        // Minor units as in the cloud connection: 12.34 becomes 1234, with intValue truncating
        // anything past two decimals.
        BigDecimal amount1 = amount.multiply(new BigDecimal("100"));
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount1.intValue());
        params.put("currency", currency);
        params.put("receipt_id", refNum);
        // Here transactionId is only the id base, so with the counter reaching 7 the id is
        // transactionId followed by 7.
        callMethod3("Check", params, transactionId, false, true);
    }

    @Override
    public void purchase(BigDecimal amount, List purchaseItems, String currency, long refNum, String bookingNumber, long printerId, String posId) {
        BigDecimal amount1 = amount.multiply(new BigDecimal("100"));
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount1.intValue());
        params.put("currency", currency);
        params.put("receipt_id", refNum);

        if (purchaseItems != null) {
            addPurchaseItems(params, purchaseItems);
        }

        callMethod3("Purchase", params, macAddress, true, true);
    }

    @Override
    public void refund(BigDecimal amount, String currency, String transactionId, long refNum, String bookingNumber, long receiptPrinterId) {
        BigDecimal amount1 = amount.multiply(new BigDecimal("100"));
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount1.intValue());
        params.put("currency", currency);

        // transaction_id is omitted when null.
        if (transactionId != null) {
            params.put("transaction_id", transactionId);
        }

        params.put("receipt_id", refNum);
        callMethod3("Refund", params, macAddress, true, true);
    }

    @Override
    public String getStatus() {
        HashMap params;
        // Sent through sendRaw directly, so the keepalive has none of callMethod3's added fields
        // and is not logged; the method always returns null.
        if (this.requestCounter > 2147483500) {
            this.requestCounter = 0;
        }
        this.requestCounter++;
        params = new HashMap();
        sendRaw(new JSONRPC2Request("_Keepalive", params, this.macAddress + this.requestCounter).toString());
        return null;
    }

    @Override
    public void abort(Boolean confirm) {
        Map params = new HashMap();
        // silent carries the confirm flag as given, null included.
        params.put("silent", confirm);
        callMethod3("Abort", params, macAddress, false, true);
    }

    @Override
    public void printReceipt(boolean cut, String paperTrail, List printableByteArray) {
        Map<String, Object> params = new HashMap<>();
        params.put("eject", cut);
        Map<String, Object> image = new HashMap<>();
        image.put("format", paperTrail);
        // Only the first list element is sent, decoded with the platform default charset.
        image.put("data", new String((byte[]) printableByteArray.get(0)));
        params.put("image", image);

        callMethod3("Print", params, macAddress, false, true);
    }

    @Override
    public void disconnect() {
        // Does nothing unless the client thread exists and is running, so a call made before run
        // has set running is skipped here.
        if ((this.callback == null) || (!this.callback.running)) return;
        this.callback.stop();
    }

    @Override
    public boolean isConnected() {
        Logger.i("POPLAPAY PoplaLANConnection.java - connect. About to start 2 threads.");

        String host;

        // Returns false, without starting anything, when the model, the last known terminal
        // address or an active network is missing; the port comes from the model.
        if (model == null) return false;
        host = SettingsPrefs.getLastKnownCptIpAddress(context);
        if (host == null) return false;

        if (!NetworkMonitor.isConnected()) {
            Logger.i("No active network available!");
            return false;
        }

        try {
            callback = new PoplaLanClientThread(handler, host, model.port,
                    m -> PoplaLanConnection.this.handleMessage((String) m)
            );

            thread = new Thread(callback, "S_PoplaLAN_MAIN");
            thread.start();
        } catch (NullPointerException e) {
            Logger.e("PoplaLANConnection - Thread creation null pointer exception.");
        }
        // True here only means the thread was started; connection progress arrives through handler
        // codes.
        return true;
    }

    /**
     * Builds the same external_data.purchase_items structure as the inherited version, with
     * accent-stripped ASCII names.
     */
    @Override
    protected void addPurchaseItems(Map params, List purchaseItems) {
        Map externalData = new HashMap();
        List items = new ArrayList();

        String name1;
        Map purchaseItem;

        for (Iterator iterator = purchaseItems.iterator(); iterator.hasNext(); items.add(purchaseItem)) {
            PurchaseItem item = (PurchaseItem) iterator.next();
            purchaseItem = new HashMap();
            name1 = Normalizer.normalize(item.name, Normalizer.Form.NFD);
            purchaseItem.put("name", name1.replaceAll("[^\\p{ASCII}]", ""));
            purchaseItem.put("price", item.price);
            purchaseItem.put("vat_percentage", item.vatPercentage);
            purchaseItem.put("quantity", item.quantity);
            purchaseItem.put("origin", item.origin);
            purchaseItem.put("coupon_tags", item.couponTags);
        }

        externalData.put("purchase_items", items);
        params.put("external_data", externalData);
    }

    @Override
    protected void sendRaw(String message) {
        // The length counts UTF-8 bytes of the JSON only, not the prefix or trailing newline. 26
        // bytes gives "0000001a:".
        message = String.format("%08x:%s%s", message.getBytes(StandardCharsets.UTF_8).length, message, '\n');
        // Nothing is queued while no client thread exists.
        if (this.callback != null) {
            this.callback.send(message);
        }
    }

    protected void callMethod3(String method, Map params, String requestId, boolean sendLang, boolean sendApiKey) {
        // Without a model the request is dropped silently.
        if (model == null) return;

        String timestamp;
        JSONRPC2Request request;

        timestamp = DateUtils.formatIsoUtc(new Date());
        // The given params map is filled in place, so callers see the added fields afterwards.
        if (params == null) params = new HashMap();
        params.put("timestamp", timestamp);
        params.put("protocol_version", 1);
        params.put("api_key", model.apiKey);
        params.put("pos_id", macAddress);
        params.put("sales_location_code", salesLocationCode);
        params.put("cashier_language", cashierLanguage);

        if (this.requestCounter > 2147483500) this.requestCounter = 0;
        this.requestCounter++;
        // The counter is appended to requestId as a string, so "AA" with counter 12 gives the id
        // "AA12".
        request = new JSONRPC2Request(method, params, requestId + this.requestCounter);

        sendRaw(request.toString());
        // The logged request drops api_key and image and shows the id without the counter; only a
        // _Keepalive method would log the request exactly as sent.
        Map paramsLog = new HashMap(params);
        paramsLog.remove("api_key");
        paramsLog.remove("image");

        if (!method.equals("_Keepalive")) {
            Logger.i("TcpConnectionThread: callMethod() %s", new JSONRPC2Request(method, paramsLog, requestId).toString());
        } else {
            Logger.i("TcpConnectionThread: callMethod() %s", request.toString());
        }
    }
}
