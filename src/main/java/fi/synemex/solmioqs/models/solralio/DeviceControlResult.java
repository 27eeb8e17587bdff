/*
 * Decodes a device-control reply at fixed offsets into a result code, reader status, terminal
 * environment, a message-available flag and optional trailing text, all exposed through getters.
 * Byte 0 is skipped, and a reply shorter than eight bytes makes the constructor throw.
 */
package fi.synemex.solmioqs.models.solralio;

public class DeviceControlResult {
    byte[] tempBytes = new byte[4];
    String resultCode;
    Utilities.ReaderStatus readerStatus;
    Utilities.TerminalEnvironment terminalEnvironment;
    int messageLength;
    String message;
    boolean messagePresent = false;

    public DeviceControlResult(byte[] responseMessage)
    {
        System.arraycopy(responseMessage, 1, tempBytes, 0, tempBytes.length);
        resultCode = Utilities.Encode(tempBytes);
        readerStatus = Utilities.ReaderStatus.fromChar(Utilities.EncodeToChar(responseMessage[5]));
        terminalEnvironment = Utilities.TerminalEnvironment.fromChar(Utilities.EncodeToChar(responseMessage[6]));
        char messageAvailable = Utilities.EncodeToChar(responseMessage[7]);
        // The flag is read independently of whether text follows, and only '1' counts as present.
        if (messageAvailable=='1')
            messagePresent = true;
        // Everything from index 8 on is the message; a 12-byte reply yields four bytes, and at
        // exactly eight bytes message stays null.
        if (responseMessage.length>8) {
            messageLength = responseMessage.length - 8;
            tempBytes = new byte[messageLength];
            System.arraycopy(responseMessage, 8, tempBytes, 0, tempBytes.length);
            message = Utilities.Encode(tempBytes);
        }

    }

    public String getMessage() {
        return message;
    }

    public Utilities.ReaderStatus getReaderStatus() {
        return readerStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public Utilities.TerminalEnvironment getTerminalEnvironment() {
        return terminalEnvironment;
    }

    public boolean isMessagePresent() {
        return messagePresent;
    }
}
