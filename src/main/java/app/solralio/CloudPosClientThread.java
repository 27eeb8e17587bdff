package app.solralio;

import android.os.Handler;
import android.util.Base64;

import fi.synemex.solmioqs.models.PaymentTerminalModel;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import vb.n0_2;
import vb.o0_2;
import vb.o_2;
import vb.q0_2;
import vb.s0_2;
import vb.t0_2;
import vb.v_2;
import vb.x0_2;

/**
 * Runs the receive loop on the caller's thread and starts a second thread for sending. Incoming
 * frames pass through receivedQueue and outgoing strings through the inherited outgoingQueue.
 */
public class CloudPosClientThread extends BaseConnectionThread {
    private Queue receivedQueue;
    private PaymentTerminalModel terminalModel;

    private n0_2 webSocket;
    private String readMessage;
    private String writtenMessage;

    public CloudPosClientThread(Handler handler, PaymentTerminalModel terminalModel, MessageListener listener) {
        super(handler, listener);
        this.terminalModel = terminalModel;
        receivedQueue = new LinkedList();
    }

    /**
     * Spins on size() and only calls take() once something is queued, so take() never waits here.
     * The loop ends only when an InterruptedException or IllegalStateException escapes, and take()
     * sees a pending interrupt only when it is reached.
     */
    private void sendLoop() {
        try {
            while (true) {
                if (outgoingQueue.size() > 0) {
                    writtenMessage = (String) outgoingQueue.take();
                    wi.a_2.b("WRITE: %s", writtenMessage);
                    webSocket.I(writtenMessage);
                }
            }
        } catch (InterruptedException | IllegalStateException e) {
            e.printStackTrace();
            i6.f_2.g("CloudPOSClient: Send Error: %s", e.getMessage());
            handler.sendEmptyMessageDelayed(1, 100);
            handler.sendEmptyMessageDelayed(3, 100);
        }
    }

    @Override
    public void stop() {
        i6.f_2.i("CloudPOSClient: client stopped");
        this.running = false;
    }

    protected Runnable createSendTask() {
        return this::sendLoop;
    }

    @Override
    public void run() {
        running = true;

        s0_2 factory = new s0_2();

        try {
            try {
                // Base64.DEFAULT wraps long output and appends a newline, so newlines are stripped
                // to keep the URL on one line.
                String enc = Base64.encodeToString(terminalModel.cloudApiPassword.getBytes(), Base64.DEFAULT).replace("\n", "");
                // The same encoded value is the text replaced by *** in the logged URL below, so
                // both must use the same encoding.
                String url = "wss://" + terminalModel.cloudApiUsername + ":" + enc + "@api.poplatek.com/api/v2/terminal/" + terminalModel.cloudApiId + "/jsonpos";

                // Password is masked in the logged url
                i6.f_2.j("CloudPOSClient: WebSocket url: %s", url.replace(":" + enc + "@", ":***@"));

                webSocket = factory.d(url);
                webSocket.L(terminalModel.cloudApiUsername, terminalModel.cloudApiPassword);
                webSocket.b("jsonrpc2.0");

                webSocket.a(new o0_2() {
                    @Override
                    public void a(n0_2 websocket, Map headers) {
                        i6.f_2.c("CloudPOSClient: onConnected() %s", headers.toString());
                        handler.sendEmptyMessageDelayed(4, 1000);
                    }

                    @Override
                    public void i(n0_2 websocket, t0_2 frame) {
                        // Frames are only queued here, and the loop in run() delivers them on the
                        // receiving thread.
                        receivedQueue.add(frame.w());
                    }

                    @Override
                    public void q(n0_2 websocket, t0_2 serverCloseFrame, t0_2 clientCloseFrame, boolean closedByServer) {
                        i6.f_2.g("CloudPOSClient: onDisconnected(). Reason: %s", serverCloseFrame.q());
                        handler.sendEmptyMessageDelayed(7, 1000);

                        if (closedByServer) {
                            handler.sendEmptyMessageDelayed(8, 500);
                            i6.f_2.i("CloudPOSClient: Connection closed by server.");
                        }

                        // Clearing the flag ends the receive loop, which leads into the finally
                        // cleanup.
                        running = false;
                    }

                    @Override
                    public void y(n0_2 websocket, t0_2 binary) {
                        super.y(websocket, binary);
                        receivedQueue.add(binary.w());
                    }

                    @Override
                    public void z(n0_2 websocket, q0_2 cause) {
                        i6.f_2.f("CloudPOSClient: onError() %s", cause);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                });

                try {
                    // Connects only while the socket is still in its initial state, so a second
                    // attempt is not made on an already opened socket.
                    if (webSocket.p() == x0_2.CREATED) {
                        webSocket.e();
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                } catch (v_2 e) {
                    i6.f_2.g("CloudPOSClient: OpeningHandshakeException %s", e.getMessage());
                    handler.sendEmptyMessageDelayed(3, 1000);
                    running = false;
                } catch (o_2 e) {
                    i6.f_2.g("CloudPOSClient: HostnameUnverifiedException %s", e.getMessage());
                    handler.sendEmptyMessageDelayed(3, 1000);
                    running = false;
                } catch (q0_2 e) {
                    i6.f_2.g("CloudPOSClient: WebSocketException %s", e.getMessage());
                    handler.sendEmptyMessageDelayed(3, 1000);
                    running = false;
                }

                new t0_2();

            } catch (IOException e) {
                e.printStackTrace();
                i6.f_2.g("CloudPOSClient: %s", e.getMessage());
                handler.sendEmptyMessageDelayed(3, 1000);
                running = false;
            }

            //Thread for sending messages to web socket
            thread = new Thread(createSendTask(), "CloudPosClientSendThread");
            thread.start();
            i6.f_2.i("CloudPOSClient: CloudPOSClientSendThread created and started");

            //Read messages from web socket
            while (this.running) {
                // Null check because the finally block sets receivedQueue to null.
                if (receivedQueue != null && !receivedQueue.isEmpty()) {
                    readMessage = (String) receivedQueue.remove();
                    wi.a_2.b("READ: %s", readMessage);
                }

                if (readMessage != null) {
                    if (listener != null) {
                        //Write message back to main thread
                        listener.onMessage(readMessage);
                    }
                }

                // Reset every pass so a message is handed to the listener once only.
                readMessage = null;
            }
        } catch (Exception e) {
            i6.f_2.g("CloudPOSClient: Receiver error %s", e.getMessage());
            handler.sendEmptyMessageDelayed(1, 100);
            handler.sendEmptyMessageDelayed(3, 100);
        } finally {
            // Order: stop the send thread, clear the flag, close the socket, then drop buffered
            // state. If the failure came before the send thread existed, thread is null here and
            // the catch below handles it.
            try {
                thread.interrupt();
                running = false;

                webSocket.G();
                i6.f_2.i("CloudPOSClient: Socket Closed");
                handler.sendEmptyMessageDelayed(7, 100);

                readMessage = null;
                receivedQueue.clear();
                receivedQueue = null;
                writtenMessage = null;
            } catch (Exception e) {
                i6.f_2.g("CloudPOSClient: Receiver error %s", e.getMessage());
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 100);
                    handler.sendEmptyMessageDelayed(3, 100);
                }
            }
        }
    }
}
