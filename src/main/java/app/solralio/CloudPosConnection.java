/*
 * Turns terminal operations into JSON-RPC 2.0 requests and sends them through a
 * CloudPosClientThread, which isConnected creates and starts. Request ids come from a
 * per-connection counter. Each reply text comes back through the listener lambda and is posted to
 * handler as message code 6 after 100 ms.
 */
package app.solralio;

import android.os.Handler;
import android.os.Message;

import fi.synemex.solmioqs.models.PaymentTerminalModel;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;

import logging.Logger;

public class CloudPosConnection extends AbstractPosConnection {
    private long requestCounter = 0;

    public CloudPosConnection(String macAddress, String cashierLanguage, Handler handler, PaymentTerminalModel terminalModel) {
        super(macAddress, cashierLanguage, handler, terminalModel);
    }

    /**
     * Starts the connection rather than checking it: it returns true once the thread is started,
     * before the socket is open, and the outcome arrives later as handler codes.
     */
    @Override
    public boolean isConnected() {
        Logger.d("CloudPosConnectionThread: connect() called");

        try {
            // The lambda runs on the client thread; sendToHandler passes each message on to the
            // handler's thread.
            callback = new CloudPosClientThread(handler, model,
                    m -> sendToHandler((String) m)
            );

            new Thread(callback, "CloudPosConnectionThread").start();
            return true;
        } catch (NullPointerException e) {
            Logger.e("CloudPosConnectionThread: connect exception: %s", e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void disconnect() {
        // stop only clears the running flag; the socket closes when the client thread's read loop
        // notices.
        if (callback != null) {
            callback.stop();
        }
    }

    private void sendToHandler(String message) {
        Message msg = new Message();
        msg.what = 6;
        msg.obj = message;
        handler.sendMessageDelayed(msg, 100);
    }

    @Override
    public synchronized void reset() {
        callMethod2("TerminalInfo", new HashMap(), nextRequestId(), false, false);
    }

    @Override
    public void checkPayment(String transactionId, BigDecimal amount, String currency, long refNum, String contractId, String cashierLanguage) {
        // Amounts go out in minor units: 12.34 becomes 1234, and intValue drops any further
        // fraction, so 12.345 also becomes 1234.
        BigDecimal amount1 = amount.multiply(new BigDecimal("100"));
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount1.intValue());
        params.put("currency", currency);
        params.put("receipt_id", refNum);
        // The given transactionId serves as the request id instead of a counter value.
        callMethod2("Check", params, transactionId, false, true);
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

        // Purchase and Refund send the cashier language; every call except TerminalInfo and
        // _Keepalive sends the api key.
        callMethod2("Purchase", params, nextRequestId(), true, true);
    }

    @Override
    public void refund(BigDecimal amount, String currency, String transactionId, long refNum, String bookingNumber, long receiptPrinterId) {
        BigDecimal amount1 = amount.multiply(new BigDecimal("100"));
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount1.intValue());
        params.put("currency", currency);

        // transaction_id is left out entirely when null.
        if (transactionId != null) {
            params.put("transaction_id", transactionId);
        }

        params.put("receipt_id", refNum);
        callMethod2("Refund", params, nextRequestId(), true, true);
    }

    @Override
    public String getStatus() {
        HashMap params = new HashMap();
        // Returns the id that the keepalive was sent with.
        String nextId = nextRequestId();
        callMethod2("_Keepalive", params, nextId, false, false);
        return nextId;
    }

    @Override
    public void printReceipt(boolean cut, String paperTrail, List printableByteArray) {
        Map<String, Object> params = new HashMap<>();
        params.put("eject", cut);
        Map<String, Object> image = new HashMap<>();
        image.put("format", paperTrail);
        // Only the first list element is sent, its bytes decoded with the platform default
        // charset.
        image.put("data", new String((byte[]) printableByteArray.get(0)));
        params.put("image", image);

        callMethod2("Print", params, nextRequestId(), false, true);
    }

    @Override
    public void abort(Boolean confirm) {
        callMethod2("Abort", new HashMap<>(), nextRequestId(), false, true);
    }

    private String nextRequestId() {
        // With macAddress "AA" and the counter at 4, the next id is "pos-AA-5"; the counter is
        // incremented before use, so ids start at 1.
        return String.format(Locale.getDefault(), "pos-%s-%d", macAddress, ++requestCounter);
    }

    /**
     * Puts the protocol fields into the caller's params map itself, so that map is changed. The
     * logged copy drops api_key and image, and keepalives are not logged at all.
     */
    protected void callMethod2(String method, Map params, String requestId, boolean sendLang, boolean sendApiKey) {
        params.put("jsonrpc", "2.0");

        if (sendApiKey) {
            params.put("api_key", model.apiKey);
        }

        if (requestId != null) {
            params.put("id", requestId);
        }

        if (sendLang) {
            params.put("cashier_language", cashierLanguage);
        }

        sendRaw(new JSONRPC2Request(method, params, requestId).toString());

        Map paramsLog = new HashMap(params);
        paramsLog.remove("api_key");
        paramsLog.remove("image");

        if (!method.equals("_Keepalive")) {
            Logger.i("CloudPosConnectionThread: callMethod() %s", new JSONRPC2Request(method, paramsLog, requestId).toString());
        }
    }
}
