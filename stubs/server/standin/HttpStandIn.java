/*
 * The HTTP side shared by the REST stand-ins (BackendStandIn, CyrazoStandIn, VivaStandIn): a JDK
 * HttpServer on 127.0.0.1, its request log and the "down" switch. Not a real service.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class HttpStandIn {
    private final int requestedPort;
    private final String threadName;
    private HttpServer server;
    private ExecutorService executor;
    protected volatile boolean down;
    protected final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

    HttpStandIn(int port, String threadName) {
        this.requestedPort = port;
        this.threadName = threadName;
    }

    /** Answers one request; the log line and the down check are the subclass's. */
    protected abstract void exchange(HttpExchange ex) throws IOException;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        server.createContext("/", this::exchange);
        executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, threadName); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** While down, every request answers 503. */
    public void setDown(boolean down) { this.down = down; }
    public boolean isDown() { return down; }

    /** The request line ("METHOD /path", with "?query" where the stand-in logs it) of every request received, in order. */
    public List<String> requests() { synchronized (requestLog) { return new ArrayList<>(requestLog); } }
}
