package app.encoding;

import app.request.ConnectionRequest;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a ConnectionRequest as UTF-8 text: type, name and item count separated by ':' (a null
 * type gives "null").
 */
public final class RequestEncoder {

    private RequestEncoder() {
    }

    public static byte[] encode(ConnectionRequest request) {
        String text = request.getType() + ":" + request.getName() + ":" + request.getItems().size();
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
