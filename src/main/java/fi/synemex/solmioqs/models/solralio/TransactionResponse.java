/*
 * Wraps a raw message received from the terminal: it reads the message type from the first byte
 * and keeps text and hex renderings of the whole message for logging. The constructor catches its
 * own failures. A bad or missing first byte sets the type to Error, and a failure while rendering
 * sets both the text and the hex to "error".
 */
package fi.synemex.solmioqs.models.solralio;

public class TransactionResponse {
    private byte[] data;
    Utilities.MessageType _messageType;
    private String message;
    private String hex;

    public TransactionResponse(byte[] data) {
        this.data = data;
        try {
            char messageType = Utilities.EncodeToChar(data[0]);
            _messageType = Utilities.MessageType.fromChar(messageType);
        } catch (Exception e) {
            _messageType = Utilities.MessageType.Error;
            message = "error";
            hex = "error";
            e.printStackTrace();
        }
        try {
            message = Utilities.Encode(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : data) {
                sb.append(String.format("0x%02X ", b));
            }
            hex = sb.toString();
        } catch (Exception e) {
            message = "error";
            hex = "error";
        }
    }

    public String getHex() {
        return hex;
    }

    public String getMessage() {
        return message;
    }

    public Utilities.MessageType getMessageType() {
        // Falls back to Error when fromChar produced null.
        if (_messageType != null) {
            return _messageType;
        }
        return Utilities.MessageType.Error;
    }

    public byte[] getResponse() {
        return data;
    }

}
