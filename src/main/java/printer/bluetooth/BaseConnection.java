/*
 * Opens a TCP socket port through the subclass's connect and moves raw bytes over that socket's
 * data streams. write and read both reconnect first when the socket is missing, unconnected or
 * closed. close nulls the socket and streams, so the next write or read opens a fresh connection.
 * read never blocks waiting for data: it returns 0 when nothing is buffered, so callers poll it.
 */
package printer.bluetooth;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * A port over a TCP socket. The constructor connects (connect is the subclass's); writes and
 * reads go through the socket's streams.
 */
abstract class BaseConnection extends BasePrinter {
    protected Socket socket;
    protected DataInputStream inputStream;
    protected DataOutputStream outputStream;
    protected int timeout;
    protected boolean keepAlive = false;
    protected boolean tcpNoDelay = true;
    protected String modelName = "";
    protected PrinterStatus lastStatus;

    /**
     * connect runs inside this constructor, before any subclass constructor body or field
     * initializer runs, and its PrinterException leaves no object for the caller.
     */
    BaseConnection(String portName, String portSettings, int timeout) throws PrinterException {
        this.portName = portName;
        this.portSettings = portSettings;
        this.timeout = timeout;
        connect();
    }

    protected abstract void connect() throws PrinterException;

    @Override
    public synchronized void write(byte[] data, int offset, int length) throws PrinterException {
        // A socket set to null by close fails this test, so the port reconnects here instead of
        // throwing.
        if (socket == null || !socket.isConnected() || socket.isClosed()) {
            connect();
        }
        try {
            outputStream.write(data, offset, length);
            // The flush sends the bytes through the buffered stream now rather than when the
            // buffer fills.
            outputStream.flush();
        } catch (IOException e) {
            throw new PrinterException("failed to write");
        }
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws PrinterException {
        if (socket == null || !socket.isConnected() || socket.isClosed()) {
            connect();
        }
        try {
            // Checking available first keeps read from blocking on a silent printer.
            if (inputStream.available() == 0) {
                return 0;
            }
            int n = inputStream.read(buffer, offset, length);
            // End of stream (-1) is also reported as 0, so a poller such as fetchInfo keeps trying
            // until its own timeout.
            return n < 0 ? 0 : n;
        } catch (IOException e) {
            throw new PrinterException("Failed to read");
        }
    }

    @Override
    public Map getModelInfo() throws PrinterException {
        Map info = new HashMap();
        info.put("ModelName", modelName);
        // The firmware version is always empty here; only the model name comes from this port.
        info.put("FirmwareVersion", "");
        return info;
    }

    @Override
    protected synchronized void close() throws PrinterException {
        if (socket == null) {
            return;
        }
        try {
            if (outputStream != null) outputStream.close();
            if (inputStream != null) inputStream.close();
            socket.close();
        } catch (IOException e) {
            throw new PrinterException(e.getMessage());
        } finally {
            // The fields are cleared in finally, even when a close fails, so a later write or read
            // reconnects.
            socket = null;
            outputStream = null;
            inputStream = null;
        }
    }
}
