package jsonrpc;

import logging.Logger;

/**
 * Hears what passes on a JSONPOS link (JsonRpcClient) and its network proxy (NetworkProxy); it
 * logs it.
 */
public class JsonRpcListener {

    public void onMessage(boolean outgoing, String json) {
        if (!json.contains("_Keepalive")) {
            Logger.d("JSONPOS %s %s", outgoing ? "->" : "<-", json);
        }
    }

    public void onClosed(Exception reason) {
        Logger.i("JSONPOS link closed: %s", String.valueOf(reason));
    }

    public void onProxyEvent(String event) {
        Logger.i("JSONPOS network proxy: %s", event);
    }
}
