/*
 * Runs one WebSocket session with the cloud terminal endpoint. run builds the URL from the
 * terminal model's credentials and id and connects. It then starts a second thread that drains
 * outgoingQueue into the socket. Meanwhile run polls receivedQueue, which the socket listener
 * fills, and passes each message to listener. Progress and failures are reported only as integer
 * message codes posted to handler, and when running turns false the finally block interrupts the
 * sender, closes the socket and discards the received queue.
 */
package app.solralio;

import logging.Logger;
import android.os.Handler;
import android.util.Base64;

import fi.synemex.solmioqs.models.PaymentTerminalModel;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.neovisionaries.ws.client.HostnameUnverifiedException;
import com.neovisionaries.ws.client.OpeningHandshakeException;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

public class CloudPosClientThread extends BaseConnectionThread {
    /**
     * Filled from the WebSocket library's callback thread and emptied by run's loop, hence a
     * concurrent queue.
     */
    private Queue receivedQueue;
    private PaymentTerminalModel terminalModel;

    private WebSocket webSocket;
    private String readMessage;
    private String writtenMessage;

    public CloudPosClientThread(Handler handler, PaymentTerminalModel terminalModel, MessageListener listener) {
        super(handler, listener);
        this.terminalModel = terminalModel;
        receivedQueue = new ConcurrentLinkedQueue();
    }

    /**
     * Blocks in take() until something is queued.
     * The loop ends only when an InterruptedException or IllegalStateException escapes, and take()
     * throws InterruptedException when the thread is interrupted while waiting.
     */
    private void sendLoop() {
        try {
            while (true) {
                writtenMessage = (String) outgoingQueue.take();
                Logger.d("WRITE: %s", writtenMessage);
                webSocket.sendText(writtenMessage);
            }
        } catch (InterruptedException | IllegalStateException e) {
            // After the error it posts codes 1 and 3 to handler; an interrupt from run's finally
            // block also lands here.
            e.printStackTrace();
            Logger.e("CloudPOSClient: Send Error: %s", e.getMessage());
            handler.sendEmptyMessageDelayed(1, 100);
            handler.sendEmptyMessageDelayed(3, 100);
        }
    }

    /**
     * Only flips the flags; the socket is closed later by run's finally block, once the read loop
     * sees running as false.
     */
    @Override
    public void stop() {
        Logger.i("CloudPOSClient: client stopped");
        this.stopped = true;
        this.running = false;
    }

    protected Runnable createSendTask() {
        return this::sendLoop;
    }

    @Override
    public void run() {
        running = !stopped;

        WebSocketFactory factory = new WebSocketFactory();

        try {
            try {
                // NO_WRAP keeps the output on one line and URL_SAFE avoids '/' and '+', so the
                // value fits in the URL user info.
                String enc = Base64.encodeToString(terminalModel.cloudApiPassword.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE).replace("\n", "");
                // Both the username and the encoded password go into the URL's user info, and
                // cloudApiId is the path segment before /jsonpos.
                String url = "wss://" + terminalModel.cloudApiUsername + ":" + enc + "@api.poplatek.com/api/v2/terminal/" + terminalModel.cloudApiId + "/jsonpos";

                // Password is masked in the logged url
                Logger.i("CloudPOSClient: WebSocket url: %s", url.replace(":" + enc + "@", ":***@"));

                webSocket = factory.createSocket(url);
                // The credentials are also set on the socket, with the password in its plain form.
                webSocket.setUserInfo(terminalModel.cloudApiUsername, terminalModel.cloudApiPassword);
                // Asks for the jsonrpc2.0 subprotocol in the opening handshake.
                webSocket.addProtocol("jsonrpc2.0");

                webSocket.addListener(new WebSocketAdapter() {
                    @Override
                    public void onConnected(WebSocket websocket, Map headers) {
                        Logger.d("CloudPOSClient: onConnected() %s", headers.toString());
                        handler.sendEmptyMessageDelayed(4, 1000);
                    }

                    @Override
                    public void onTextFrame(WebSocket websocket, WebSocketFrame frame) {
                        String text = frame.getPayloadText();
                        // Null payloads are skipped, so the queue holds only strings.
                        if (text != null) {
                            receivedQueue.add(text);
                        }
                    }

                    @Override
                    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
                        Logger.e("CloudPOSClient: onDisconnected(). Reason: %s", serverCloseFrame != null ? serverCloseFrame.getCloseReason() : null);
                        // Posts code 7, plus code 8 when the server closed the connection, and
                        // clears running so run's read loop stops and cleanup follows.
                        handler.sendEmptyMessageDelayed(7, 1000);

                        if (closedByServer) {
                            handler.sendEmptyMessageDelayed(8, 500);
                            Logger.i("CloudPOSClient: Connection closed by server.");
                        }

                        running = false;
                    }

                    @Override
                    public void onBinaryFrame(WebSocket websocket, WebSocketFrame binary) throws Exception {
                        // Binary payloads are decoded as text and queued the same way as text
                        // frames.
                        super.onBinaryFrame(websocket, binary);
                        String text = binary.getPayloadText();
                        if (text != null) {
                            receivedQueue.add(text);
                        }
                    }

                    @Override
                    public void onError(WebSocket websocket, WebSocketException cause) {
                        // Only reports the error; running is left as it is, so the read loop
                        // continues.
                        Logger.e("CloudPOSClient: onError() %s", cause);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                });

                try {
                    // connect blocks until the opening handshake completes or fails; it is called
                    // only while the socket is still in its CREATED state.
                    if (webSocket.getState() == WebSocketState.CREATED) {
                        webSocket.connect();
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                } catch (OpeningHandshakeException e) {
                    // Every handshake failure posts code 3 and clears running. The code below
                    // still starts the send thread, but the read loop is skipped and the finally
                    // block runs at once.
                    Logger.e("CloudPOSClient: OpeningHandshakeException %s", e.getMessage());
                    handler.sendEmptyMessageDelayed(3, 1000);
                    running = false;
                } catch (HostnameUnverifiedException e) {
                    Logger.e("CloudPOSClient: HostnameUnverifiedException %s", e.getMessage());
                    handler.sendEmptyMessageDelayed(3, 1000);
                    running = false;
                } catch (WebSocketException e) {
                    Logger.e("CloudPOSClient: WebSocketException %s", e.getMessage());
                    handler.sendEmptyMessageDelayed(3, 1000);
                    running = false;
                }

                new WebSocketFrame();

            } catch (IOException e) {
                // Raised by createSocket; handled like a failed handshake.
                e.printStackTrace();
                Logger.e("CloudPOSClient: %s", e.getMessage());
                handler.sendEmptyMessageDelayed(3, 1000);
                running = false;
            }

            //Thread for sending messages to web socket
            thread = new Thread(createSendTask(), "CloudPosClientSendThread");
            // The sender blocks in take until send queues something, so it stays idle until a
            // request arrives.
            thread.start();
            Logger.i("CloudPOSClient: CloudPOSClientSendThread created and started");

            //Read messages from web socket
            while (this.running) {
                // The loop does not wait while the queue is empty. It spins, checking running on
                // each pass, and is left when stop or onDisconnected clears that flag.
                if (receivedQueue != null && !receivedQueue.isEmpty()) {
                    readMessage = (String) receivedQueue.remove();
                    Logger.d("READ: %s", readMessage);
                }

                if (readMessage != null) {
                    if (listener != null) {
                        //Write message back to main thread
                        listener.onMessage(readMessage);
                    }
                }

                // Cleared each pass so a message is handed to the listener once, and not again
                // while the queue is empty.
                readMessage = null;
            }
        } catch (Exception e) {
            Logger.e("CloudPOSClient: Receiver error %s", e.getMessage());
            handler.sendEmptyMessageDelayed(1, 100);
            handler.sendEmptyMessageDelayed(3, 100);
        } finally {
            try {
                // Interrupting the sender ends its take, and its catch then posts codes 1 and 3 as
                // well.
                thread.interrupt();
                running = false;

                webSocket.disconnect();
                Logger.i("CloudPOSClient: Socket Closed");
                handler.sendEmptyMessageDelayed(7, 100);

                readMessage = null;
                receivedQueue.clear();
                receivedQueue = null;
                writtenMessage = null;
            } catch (Exception e) {
                // Reached, for example, when webSocket or thread was never created because setup
                // failed earlier.
                Logger.e("CloudPOSClient: Receiver error %s", e.getMessage());
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 100);
                    handler.sendEmptyMessageDelayed(3, 100);
                }
            }
        }
    }
}
