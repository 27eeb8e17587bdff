/*
 * Turns received byte chunks into acknowledged messages for a subclass that does the actual
 * reading and writing. handleBytes logs the chunk, queues ACK or NAK replies on the inherited
 * outgoingQueue, and checks framing with isValidFrame. It then strips the start and checksum bytes
 * into pendingBytes and, unless isSplitMessage marks more parts to come, passes the gathered
 * payload to listener.onMessage. pendingBytes and hexLog are static, so every instance shares
 * them, either directly or through the SharedState forwarders; subclasses must reset pendingBytes
 * when a new connection starts.
 */
package app.solralio;

import android.os.Handler;

import fi.synemex.solmioqs.models.solralio.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import logging.Logger;

public abstract class ProtocolBase extends BaseConnectionThread {
    public static final SharedState shared = new SharedState(null);
    public static final int SIZE_LIMIT = 8;

    /**
     * Cleared by handleBytes when a finished message matches one of its payload patterns. It is
     * volatile because it is written on the reading thread and may be read from others.
     */
    private volatile boolean enqAllowed;

    private static final int BUFFER_CAPACITY = 4096;
    /**
     * Static, so shared by every instance; SolralioClient's constructor replaces pendingBytes for
     * each new connection.
     */
    private static StringBuilder hexLog = new StringBuilder();
    private static ArrayList<Byte> pendingBytes = new ArrayList<Byte>();


    public static final int getBufferCapacity() {
        return BUFFER_CAPACITY;
    }

    public static final StringBuilder getHexLog() {
        return hexLog;
    }

    public static final void setPendingBytes(ArrayList<Byte> pending) {
        pendingBytes = pending;
    }

    public static final void setHexLog(StringBuilder hexLog) {
        ProtocolBase.hexLog = hexLog;
    }

    /**
     * Holds SystemClock.elapsedRealtime milliseconds. The client's reader and its ENQ loop both
     * write it, and the ENQ loop measures idle time from it.
     */
    private long lastActivityTime;

    protected final long getLastActivityTime() {
        return this.lastActivityTime;
    }

    /** The loop that writes the queued frames to the terminal. */
    protected abstract Runnable createSendRunnable();

    protected final boolean isEnqAllowed() {
        return this.enqAllowed;
    }

    /**
     * For a frame laid out as 2, payload, 3, checksum, index length-3 is the last payload byte; a
     * value of 23 there marks a part with more to follow. Example: length 6 checks index 3. A
     * length of 4 or less is never split.
     */
    protected boolean isSplitMessage(byte[] buffer) {
        int length = buffer.length;
        if (length <= 4 || buffer[0] != 2 || buffer[length - 3] != 23) {
            Logger.info("Not split message.");
            return false;
        }
        else {
            Logger.info("Split message.");
            return true;
        }
    }

    /**
     * bytesRead is the message length, and 0 means a single control byte sits at buffer[0]. ACK
     * (6) answers an ENQ or a valid frame, NAK (21) answers two or more bytes that fail
     * isValidFrame, and any other single byte gets no reply.
     */
    protected void handleBytes(byte[] buffer, int bytesRead) {
        byte[] arrayBytes = new byte[10];

        System.arraycopy(buffer, 0, arrayBytes, 0, Math.min(buffer.length, 10));
        hexLog = new StringBuilder();

        for (int index = 0; index < 10; ++index) {
            byte value = arrayBytes[index];
            StringBuilder log = hexLog;
            Object[] args = new Object[]{value};
            String formatted = String.format("0x%02x ", Arrays.copyOf(args, 1));
            log.append(formatted);
        }

        Logger.infoFormat("HANDLED BYTES: %s", hexLog);

        // This check is independent of the chain below, so a frame with 'W' at index 1 is ACKed
        // here and may be answered again below.
        if(buffer[1] == (byte) 'W') {
            Logger.debugFormat("WAKEUP received: %s", Calendar.getInstance().getTime().toString());
            outgoingQueue.add(new byte[]{(byte)6});
        }
        if (bytesRead == 0 && buffer[0] == 5) {
            Logger.infoFormat("Enq received: %s", Calendar.getInstance().getTime().toString());
            outgoingQueue.add(new byte[]{(byte)6});
        }
        else if (bytesRead == 1) {
            byte b = buffer[0];
            if (b < 32 && b == 5)
                outgoingQueue.add(new byte[]{(byte)6});
        }
        else if (isValidFrame(buffer, bytesRead)) {
            outgoingQueue.add(new byte[]{(byte)6});
            // Copies indices 1 to length-2, which drops the start byte and checksum but keeps the
            // ETX. Example: 02 41 42 03 cs with length 5 adds 41 42 03.
            arrayBytes = new byte[bytesRead];
            System.arraycopy(buffer, 0, arrayBytes, 0, bytesRead);
            int last = arrayBytes.length - 1;
            for(int i = 1; i < last; ++i) {
                pendingBytes.add(arrayBytes[i]);
            }
            if (!isSplitMessage(arrayBytes)) {
                if(pendingBytes.size() > 7) {
                    if(pendingBytes.get(0) == '4' || pendingBytes.get(0) == '5') {
                        enqAllowed = false;
                        Logger.infoFormat("Start send enq again: %s", Calendar.getInstance().getTime().toString());
                    }
                    if(pendingBytes.get(0) == '2') {
                        if(pendingBytes.get(2) == '1' || pendingBytes.get(2) == '9') {
                            Logger.infoFormat("Start send enq again: %s", Calendar.getInstance().getTime().toString());
                            enqAllowed = false;
                        }
                        if(pendingBytes.get(2) == '2' && pendingBytes.get(5) == '2') {
                            enqAllowed = false;
                            Logger.infoFormat("Start send enq again: %s", Calendar.getInstance().getTime().toString());
                        }
                    }
                }
                // Size 4 here means three payload characters plus the kept ETX.
                if(pendingBytes.size() == 4 && pendingBytes.get(0) == '7' && pendingBytes.get(1) == '2' && pendingBytes.get(2) == '1') {
                    enqAllowed = false;
                    Logger.infoFormat("Start send enq again: %s", Calendar.getInstance().getTime().toString());
                }

                // pendingBytes is cleared only after delivery, so split parts keep appending until
                // the final part arrives.
                listener.onMessage(toByteArray(pendingBytes));
                pendingBytes.clear();
            }
        }
        else {
            // Reached by bad checksums, bad framing and partial frames that the reader flushes
            // after its timeout.
            outgoingQueue.add(new byte[]{(byte)21});
        }
    }

    protected final void setLastActivityTime(long time) {
        this.lastActivityTime = time;
    }

    protected final void setEnqAllowed(boolean enqAllowed) {
        this.enqAllowed = enqAllowed;
    }

    protected byte[] toByteArray(List<Byte> in) {
        int size = in.size();
        byte[] array = new byte[size];

        for (int i = 0; i < size; ++i) {
            array[i] = (byte)in.get(i);
        }

        return array;
    }

    /**
     * Delivers a one-byte zero message to the listener; SolralioClient calls it before each byte
     * it reads.
     */
    protected void sendNull() {
        listener.onMessage(new byte[]{(byte)0});
    }

    /**
     * Needs more than 3 bytes, start byte 2, and byte 3 second to last; the last byte must equal
     * Utilities.CalCheckSum over all bytes before it. Example: length 5 compares the checksum of
     * indices 0 to 3 with index 4.
     */
    protected boolean isValidFrame(byte[] buffer, int bytesRead) {
        if(bytesRead > 3
                && buffer[0] == 2
                && buffer[bytesRead - 2] == 3) {
            int lenWithCheck = bytesRead - 1;
            return Utilities.CalCheckSum(buffer, lenWithCheck) == buffer[lenWithCheck];
        }
        return false;
    }

    /**
     * Forwards to the static members of ProtocolBase, so calls made through shared and through the
     * static methods touch the same state.
     */
    public static final class SharedState {
        public final int getCapacity() {
            return ProtocolBase.getBufferCapacity();
        }

        public final StringBuilder getHexLog() {
            return ProtocolBase.getHexLog();
        }

        protected final void setPendingBytes(ArrayList<Byte> pending) {
            ProtocolBase.setPendingBytes(pending);
        }

        public final void setHexLog(StringBuilder hexLog) {
            ProtocolBase.setHexLog(hexLog);
        }

        private SharedState() {
        }

        public SharedState(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ProtocolBase(Handler baseHandler, BaseConnectionThread.MessageListener baseListener) {
        super(baseHandler, baseListener);
    }

    public static final int getSharedCapacity() {
        return shared.getCapacity();
    }

    public static final StringBuilder getSharedHexLog() {
        return shared.getHexLog();
    }

    protected static final void setSharedPending(ArrayList<Byte> pending) {
        shared.setPendingBytes(pending);
    }

    public static final void setSharedHexLog(StringBuilder hexLog) {
        shared.setHexLog(hexLog);
    }
}
