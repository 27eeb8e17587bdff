/*
 * Runs one plain TCP session with a terminal on the local network. run opens the socket, wraps it
 * in Okio buffers and starts a sender thread that writes each queued string. It then reads lines
 * and passes each to listener until the stream ends or running is cleared. stop closes the reader
 * and queues the string "19" as a sentinel that makes the sender flush and exit. Progress is
 * posted to handler as integer codes.
 */
package app.solralio;

import android.os.Handler;

import logging.Logger;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class PoplaLanClientThread extends BaseConnectionThread {
    private final String host;
    private final int port;
    private BufferedSink writer;
    private BufferedSource reader;

    public PoplaLanClientThread(Handler handler, String host, int port, MessageListener listener) {
        super(handler, listener);
        this.host = host;
        this.port = port;
    }

    private void sendLoop() {
        String message;
        try {
            while (true) {
                // writer is assigned before run starts the sender thread, so this check does not
                // hold the loop back once it runs.
                if (writer != null) {
                    message = (String) outgoingQueue.take();
                    // The sentinel itself is not written; the loop posts code 7, flushes what is
                    // buffered and returns.
                    if (message.equals(String.valueOf(19))) {
                        handler.sendEmptyMessage(7);
                        writer.flush();
                        return;
                    }
                    writer.writeUtf8(message);
                    writer.flush();
                    // Posts code 5 one second after each written message.
                    handler.sendEmptyMessageDelayed(5, 1000);
                    Logger.d("Sent Message: %s", message);
                }
            }
        } catch (IOException e) {
            Logger.e("PoplaLANClient: IOException %s", e.getMessage());
        } catch (InterruptedException | IllegalStateException e) {
            Logger.e("PoplaLANClient: %s", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        stopped = true;
        running = false;

        try {
            // Closing the reader acts on the stream that run's loop reads from; the sentinel below
            // ends the sender thread.
            if (reader != null) {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (outgoingQueue != null) {
            outgoingQueue.add(String.valueOf(19));
        }
    }

    protected Runnable createSendTask() {
        return this::sendLoop;
    }

    @Override
    public void run() {
        running = !stopped;

        try {
            InetAddress serverAddr = InetAddress.getByName(host);
            Socket socket;

            Logger.i("PoplaLANClient: Connecting...");

            // Code 2 is posted before the blocking Socket constructor, which returns only once
            // connected or throws to the outer catch, where codes 1 and 3 are posted.
            handler.sendEmptyMessageDelayed(2, 200);
            socket = new Socket(serverAddr, port);
            socket.setKeepAlive(true);

            try {
                writer = Okio.buffer(Okio.sink(socket));
                reader = Okio.buffer(Okio.source(socket));

                Logger.i("PoplaLANClient: Connected");

                //Thread for sending messages to the socket
                thread = new Thread(createSendTask(), "S_PoplaLAN_SEND");
                thread.start();
                Logger.i("PoplaLANClient: PoplaLANClientSendThread created");

                //Send connected message to main thread
                handler.sendEmptyMessageDelayed(4, 1000);

                //Read messages from the socket
                while (running) {
                    String message = reader.readUtf8Line();
                    if (message == null) break; //Connection closed by the other end
                    if (listener != null) listener.onMessage(message); //Write message back to main thread
                }

            } catch (Exception ex) {
                // A read or setup error posts code 1 and still goes through the cleanup below.
                Logger.e("PoplaLANClient: %s", ex.getMessage());
                handler.sendEmptyMessageDelayed(1, 100);
            } finally {
                // If stream setup failed, thread, writer or reader may be null here. Those are
                // skipped so the socket is still closed.
                if (thread != null) thread.interrupt();
                try {
                    if (writer != null) {
                        writer.flush();
                        writer.close();
                    }
                    if (reader != null) reader.close();
                } catch (IOException e) {
                    Logger.e("PoplaLANClient: IOException %s", e.getMessage());
                }
                // socket.close can throw IOException, which the outer catch turns into codes 1 and
                // 3.
                socket.close();
                running = false;
                Logger.i("PoplaLANClient: socket closed");
                handler.sendEmptyMessageDelayed(7, 100);
            }
        } catch (Exception ex) {
            Logger.e("PoplaLANClient: %s", ex.getMessage());
            handler.sendEmptyMessageDelayed(1, 100);
            handler.sendEmptyMessageDelayed(3, 100);
        }
    }
}
