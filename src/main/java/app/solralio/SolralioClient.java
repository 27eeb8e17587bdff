/*
 * Runs one socket connection on three threads. run reads one byte at a time, records or answers
 * lone control bytes and passes completed frames to handleBytes. sendLoop drains outgoingQueue,
 * writing control bytes once and frames with up to three tries, while it polls lastControlByte for
 * the reader's ACK or NAK; enqLoop queues an ENQ after a quiet interval. The volatile flags
 * enqSent, stopSendingEnq and lastControlByte carry state between the threads. stop queues byte 19
 * to end sendLoop, sendLoop and run each close the socket when they end, and
 * markDisconnectNotified lets only one path post handler message 7.
 */
package app.solralio;

import android.os.Handler;
import android.os.SystemClock;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import logging.Logger;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class SolralioClient extends ProtocolBase {
    private final Socket socket;

    private BufferedSink outputStream;
    private BufferedSource inputStream;

    /**
     * True only for the ENQ that run queues at start. That ENQ waits 3 s instead of 10, posts
     * handler message 4 on ACK, and never triggers the silence disconnect.
     */
    private boolean firstEnq;

    /**
     * Written by the reader for each lone control byte and polled by sendLoop every 100 ms.
     * sendLoop resets it to 0 after use, so 0 means nothing has arrived since then.
     */
    private volatile byte lastControlByte;
    /**
     * Idle time before enqLoop queues an ENQ. The test is strictly greater, so 15000 fires only
     * after more than 15 s.
     */
    public int enqIntervalMs = 15000;

    /**
     * Set once a frame whose second byte is 0x78 or 0x79 is ACKed, and not cleared in this class.
     * From then on, queued ENQs are dropped and enqLoop queues none.
     */
    private volatile boolean stopSendingEnq;

    /**
     * True from the moment an ENQ is written until the reader sees an ACK; meanwhile further ENQs
     * are dropped or not queued.
     */
    private volatile boolean enqSent;
    private boolean disconnectNotified;  // Set once the handler has been notified of the disconnection
    /**
     * Outcome of the current frame's retries, read after the retry loop to choose handler message
     * 10 or 11.
     */
    private volatile boolean sendAcked;

    StringBuilder sentLog = new StringBuilder();

    public SolralioClient(Handler handler,
                          Socket socket,
                          BaseConnectionThread.MessageListener listener
    ) {
        super(handler, listener);

        this.socket = socket;
        // Clear static pending buffer for new connections
        setSharedPending(new ArrayList<>());

        // If opening either stream fails, the exception is only logged and the field stays null.
        try {
            this.outputStream = Okio.buffer(Okio.sink(socket));
            this.inputStream = Okio.buffer(Okio.source(socket));
            Logger.info("SolralioClient: Connected");
        }
        catch (IOException e) {
            Logger.e("SolralioClient: IOException: ", e.getMessage());
            e.printStackTrace();
        }
    }

    private void sendLoop() {
        Logger.info("SolralioClient: Send runnable started.");

        try {
            while (running) {
                if (outputStream != null) {
                    byte[] bytes = (byte[]) outgoingQueue.take(); // Blocks until data is available
                    sendAcked = false;

                    byte[] bytesLog = new byte[20];
                    System.arraycopy(bytes, 0, bytesLog, 0, Math.min(bytes.length, 20));

                    sentLog = new StringBuilder();
                    for (byte b : bytesLog) {
                        sentLog.append(String.format("0x%02x ", b));
                    }
                    Logger.debugFormat("SENT BYTES: %s", sentLog);

                    // 19 is the sentinel queued by stop. Breaking lands in finally, which closes
                    // the stream and the socket.
                    if(bytes[0] == (byte) 0x13) {
                        break;
                    }

                    // ENQs are dropped while sending is stopped or while an earlier ENQ still
                    // waits for its ACK.
                    if(stopSendingEnq && bytes[0] == (byte) 0x05) {
                        continue;
                    }

                    if(enqSent && bytes[0] == (byte) 0x05) {
                        continue;
                    }

                    if (bytes.length == 0) {
                        Logger.error("SolralioClient: Send runnable received null or empty message.");
                        throw new IllegalStateException("Null or empty message from sendQueue");
                    }

                    // Control bytes are written alone, with no retry, and each is followed by a
                    // 100 ms pause.
                    if(bytes[0] == (byte) 0x06 || bytes[0] == (byte) 0x15 || bytes[0] == (byte) 0x05) {
                        outputStream.writeByte(bytes[0]);
                        outputStream.flush();
                        Thread.sleep(100);

                        if(bytes[0] == (byte) 0x24) {
                            Logger.warn("SOLRALIO: SOCK_AUX_A found");
                        }
                        if(bytes[0] == (byte) 0x06) {
                            Logger.debugFormat("ACK sent. Time: %s", Calendar.getInstance().getTime().toString());
                        }
                        if(bytes[0] == (byte) 0x15) {
                            Logger.debugFormat("NAK sent. Time: %s", Calendar.getInstance().getTime().toString());
                        }
                        if(bytes[0] == (byte) 0x05) {
                            Logger.debugFormat("ENQ sent. Time: %s", Calendar.getInstance().getTime().toString());
                            enqSent = true;
                            // The first ENQ waits up to 30 x 100 ms = 3 s for an ACK and, if one
                            // comes, posts handler message 4 after 1 s. It then continues without
                            // the silence check below.
                            if(firstEnq) {
                                for(int waitTime = 30, time = 0; time < waitTime; time++) {
                                    Thread.sleep(100);
                                    if (lastControlByte == (byte) 0x06) {
                                        handler.sendEmptyMessageDelayed(4, 1000);
                                        setLastControlByte((byte)0);
                                        break;
                                    }
                                }

                                firstEnq = false;
                                continue;
                            }
                            // Later ENQs wait up to 100 x 100 ms = 10 s. If lastControlByte is
                            // still 0, no control byte came at all, so the connection is ended and
                            // message 7 is posted once; a NAK or any other byte counts as a reply.
                            for(int waitTime = 100, time = 0; time < waitTime; time++) {
                                Thread.sleep(100);
                                if (lastControlByte == (byte) 0x06) {
                                    break;
                                }
                            }
                            if(lastControlByte == (byte) 0x00) {
                                Logger.warn("lastControlByte == 0x00");
                                running = false;
                                if (markDisconnectNotified()) {
                                    Logger.warn("SolralioClient: Handler notified of disconnection");
                                    handler.sendEmptyMessageDelayed(7, 1000);
                                }
                            }
                            setLastControlByte((byte) 0x00);
                        }

                        continue;
                    }

                    // Each frame gets up to three writes, each waiting up to 3 s. An ACK ends the
                    // retries, while a NAK cuts the wait short and the frame is written again.
                    // Example: NAK, NAK, ACK gives three writes and sendAcked true; three silent
                    // waits take about 9 s and leave it false.
                    int maxRetries = 3;
                    for (int attempt = 0; attempt < maxRetries; attempt++) {
                        // Retry mechanism with ACK confirmation
                        outputStream.write(bytes);
                        outputStream.flush();

                        int waitTime = 30;
                        for(int time = 0; time < waitTime; time++) {
                            Thread.sleep(100);
                            if(lastControlByte == (byte) 0x06) {
                                sendAcked = true;
                                if(bytes.length > 1 && bytes[0] == 0x02 && (bytes[1] == 0x78 || bytes[1] == 0x79)) {
                                    Logger.debugFormat("Stop send enq: %s", Calendar.getInstance().getTime().toString());
                                    stopSendingEnq = true;
                                }
                                setLastControlByte((byte)0);
                                break;
                            } else if( lastControlByte == (byte) 0x15) {
                                sendAcked = false;
                                setLastControlByte((byte)0);
                                break;
                            }
                        }
                        if (sendAcked) {
                            break;
                        }

                    }
                    // Handler message 10 follows an ACKed frame and 11 a frame that failed all
                    // three attempts, both after 100 ms.
                    if (sendAcked) {
                        handler.sendEmptyMessageDelayed(10, 100);
                    } else {
                        handler.sendEmptyMessageDelayed(11, 100);
                    }
                }
            }
            Logger.info("SolralioClient: Send runnable exiting");
        } catch (Exception e) {
            Logger.e("SolralioClient: Send runnable: OutputStream exception: %s", e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    Logger.info("SolralioClient: Send runnable: OutputStream closed.");
                    outputStream.close();
                }
                if (socket != null && !socket.isClosed()) {
                    socket.close();
                    Logger.info("SolralioClient: Send runnable: Socket closed.");
                }
            } catch (IOException ex) {
                Logger.e("SolralioClient: Send runnable: IOException: %s", ex.getMessage());
                ex.printStackTrace();
            }
            // Notify the handler of the disconnection only once
            if (markDisconnectNotified()) {
                handler.sendEmptyMessageDelayed(7, 1000);
                Logger.warn("SolralioClient: Send runnable: Handler notified of disconnection");
            }
            // Clearing running also ends enqLoop and the reader's loops.
            running = false;
        }
        Logger.info("SolralioClient: Send runnable exiting");
    }

    private synchronized void setLastControlByte(byte lastControlByte) {
        this.lastControlByte = lastControlByte;
    }

    /**
     * A check-and-set under the object lock, so of the three callers only the first gets true and
     * message 7 is posted once.
     */
    private synchronized boolean markDisconnectNotified() {
        if (disconnectNotified) {
            return false;
        }
        disconnectNotified = true;
        return true;
    }

    private Runnable createEnqRunnable() {
        return this::enqLoop;
    }
    /**
     * Checks once a second. The reader refreshes lastActivityTime on each outer pass, and Okio's
     * exhausted() blocks while no data arrives, so the interval counts from the reader's last
     * pass. Example: after 15.5 s of quiet an ENQ is queued and the time is reset, so the next
     * cannot follow for another 15 s, nor before enqSent clears.
     */
    private void enqLoop() {
        Logger.info("SolralioClient: Enq runnable started.");
        while (running) {
            try {
                if((SystemClock.elapsedRealtime() - getLastActivityTime() > enqIntervalMs) && !stopSendingEnq && !enqSent) {
                    outgoingQueue.add(new byte[] {(byte)5});
                    setLastActivityTime(SystemClock.elapsedRealtime());
                    Logger.debug("ENQ ADDED TO THE QUEUE");
                }
                Thread.sleep(1000);
            } catch (Exception e) {
                Logger.warn("SolralioClient: EnqRunnable exception: %s", e.getMessage());
            }
        }
        Logger.info("SolralioClient: Enq runnable exiting.");
    }

    @Override
    public void stop() {
        // Leaves running alone; the sentinel ends sendLoop, whose finally closes the socket and
        // clears running.
        if (outgoingQueue != null) {
            // Unblocks the send loop waiting in take()
            outgoingQueue.add(new byte[]{19});
        }
    }

    @Override
    public void run() {
        try {
            running = true;
            final byte[] buffer = new byte[getSharedCapacity()];
            thread = new Thread(createSendRunnable(), "S_VF-Send");
            thread.start();
            Thread enqThread = new Thread(createEnqRunnable(), "S_VF-Enq");
            enqThread.start();

            // Set before the ENQ is queued, so sendLoop treats that ENQ as the first.
            firstEnq = true;

            outgoingQueue.add(new byte[] {(byte)5});

            int length = 0;
            long lastByteTime = SystemClock.elapsedRealtime();
            Logger.info("SolralioClient: Read runnable started.");
            setLastActivityTime(SystemClock.elapsedRealtime());

            try {
                // Each pass refreshes the activity time, so the ENQ timer counts from the reader's
                // latest pass.
                while (running && socket.isConnected()) {
                    setLastActivityTime(SystemClock.elapsedRealtime());
                    while (running && !inputStream.exhausted()) {
                        sendNull();
                        // Reads a single byte into buffer[length]; length is the count of bytes
                        // already gathered for the current frame.
                        int bytesRead = inputStream.read(buffer, length, 1);
                        lastByteTime = SystemClock.elapsedRealtime();
                        if (bytesRead == -1) {
                            Logger.debug("bytes read -1, buffer exhausted");
                        }
                        byte[] only10 = new byte[10];
                        System.arraycopy(buffer, 0, only10, 0, 10);

                        setSharedHexLog(new StringBuilder());
                        for (byte b : only10) {
                            getSharedHexLog().append(String.format("0x%02x ", b));
                        }
                        Logger.debugFormat("RECEIVED BYTES: %s", getSharedHexLog());

                        // A byte below 32 that arrives with no frame in progress, other than the
                        // start byte 2, is a lone control byte. Java bytes are signed, so 0x80 to
                        // 0xFF also pass this test.
                        if ((bytesRead == 1 && length == 0) && buffer[0] < 32 && buffer[0] != 2) {
                            // If received byte is not printable ASCII and smaller than 32 byte values
                            setLastControlByte(buffer[0]);
                            // ACK and NAK are only recorded for sendLoop, and an ACK clears
                            // enqSent. Any other control byte goes to handleBytes with length 0,
                            // which answers an ENQ with an ACK.
                            if (buffer[0] == (byte) 0x06 || buffer[0] == (byte) 0x15) {
                                if (buffer[0] == (byte) 0x06) {
                                    if (enqSent) {
                                        enqSent = false;
                                    }
                                    Logger.debugFormat("ACK received. Time: %s", Calendar.getInstance().getTime().toString());
                                }
                                if (buffer[0] == (byte) 0x15) {
                                    Logger.debugFormat("NAK received. Time: %s", Calendar.getInstance().getTime().toString());
                                }
                            } else {
                                handleBytes(buffer, length);
                            }

                            Arrays.fill(buffer, (byte) 0);
                            length = 0;
                            // Back to the outer loop, which refreshes the activity time
                            break;
                        }
                        // ETX terminator check
                        if (length > 0 && buffer[length - 1] == 3) {
                            // The byte just read sits at buffer[length], so an ETX at length-1
                            // means the checksum byte has arrived, and length++ counts it.
                            // Example: 02 41 42 03 cs triggers when cs is read at index 4 and
                            // passes length 5.
                            length++;
                            handleBytes(buffer, length);

                            Arrays.fill(buffer, (byte) 0);
                            length = 0;
                            break;
                        } else {
                            length += bytesRead;
                        }
                    }
                    // Flush a partial message after 3 s without activity
                    if (length > 0) {
                        long now = SystemClock.elapsedRealtime();
                        // Measured from the last byte read. handleBytes NAKs the partial bytes
                        // unless they form a valid frame.
                        if(now - lastByteTime >= 3000) {
                            handleBytes(buffer, length);

                            Arrays.fill(buffer, (byte) 0);
                            length = 0;
                        }
                    }
                    Thread.sleep(10);
                }
            } catch (Exception e) {
                Logger.e("SolralioClient: Read runnable: InputStream exception: %s", e.getMessage());
                e.printStackTrace();
            } finally {
                // Interrupts the send thread so that a take or sleep in sendLoop ends, then closes
                // the streams and the socket.
                if (thread != null) {
                    thread.interrupt();
                }
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                    Logger.info("SolralioClient: Read runnable: OutputStream closed");
                }
                if (inputStream != null) {
                    inputStream.close();
                    Logger.info("SolralioClient: Read runnable: InputStream closed");
                }
                if (socket != null && !socket.isClosed()) {
                    socket.close();
                    Logger.info("SolralioClient: Read runnable: Socket closed");
                }

                // Notify the handler of the disconnection only once
                if (markDisconnectNotified()) {
                    handler.sendEmptyMessageDelayed(7, 1000);
                    Logger.warn("SolralioClient: Read runnable: Handler notified of disconnection");
                }
                running = false;
            }
        } catch (Exception e) {
            // Catches failures from the cleanup in the finally block above; they are only logged.
            Logger.e("SolralioClient: Read runnable: Exception: %s", e.getMessage());
            e.printStackTrace();
        }
        Logger.info("SolralioClient: run exits");
    }

    protected Runnable createSendRunnable() {
        return this::sendLoop;
    }
}
