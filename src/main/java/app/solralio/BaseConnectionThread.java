/*
 * Shared state for a connection worker: callers queue outgoing messages with send, the subclass's
 * run and stop manage the socket, and received messages go to the listener.
 */
package app.solralio;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

abstract public class BaseConnectionThread implements Runnable {
    /**
     * Unbounded, so add in send never blocks or fails for lack of capacity; a subclass sender
     * thread drains it with take.
     */
    protected final BlockingQueue outgoingQueue;
    protected final Handler handler;
    protected MessageListener listener;
    protected Thread thread;
    protected volatile boolean running;
    /** Set by a stop() that may come before run() starts, so run() does not start running then. */
    protected volatile boolean stopped;

    public BaseConnectionThread(Handler handler, MessageListener listener) {
        this.handler = handler;
        this.listener = listener;
        this.outgoingQueue = new LinkedBlockingQueue();
    }

    abstract public void run();

    abstract public void stop();

    public void send(Object message) {
        this.outgoingQueue.add(message);
    }

    public interface MessageListener {
        void onMessage(Object message);
    }
}
