/*
 * Stand-in for a Solralio payment terminal on TCP, for runs and tests. It is not a device and
 * moves no money: it answers the POS's requests the way the POS code expects, from the data in
 * each request.
 *
 * The POS is the server (app/solralio/SolralioServer, port 9600); this program connects to it
 * like a terminal does. Control bytes ENQ 05 / ACK 06 / NAK 15. Frames: STX 02 + body + ETX 03 +
 * LRC, LRC = XOR of the bytes after STX up to and including ETX (models/solralio/Utilities
 * .CalCheckSum); a body ending in ETB 17 is continued by the next frame. Text is ISO-8859-15.
 * The POS's ENQ and every valid POS frame are ACKed at once (a bad LRC gets NAK); frames sent
 * here wait up to 3 s for the POS's ACK and are written up to 3 times (as SolralioClient does).
 *
 * Answers: 'x' TransactionRequestEx (64 bytes) -> '4' TransactionResult, 'y' TransactionRequestEx2
 * (80 bytes) -> '5' TransactionResultEx, approved, for the requested amount, type and id;
 * '72' abort -> '721' when a delayed result was still pending (it is then dropped), else '722'.
 * Other bodies ('$' accept, 's' device control, 'Z' display, '3ECRRECEIPT' receipt) are ACKed and
 * kept only.
 *
 * Run by hand: java -cp . standin.SolralioTerminalStandIn [host] [port] [resultDelayMs]
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SolralioTerminalStandIn {
    public static final byte STX = 0x02, ETX = 0x03, ENQ = 0x05, ACK = 0x06, NAK = 0x15, ETB = 0x17, RS = 0x1E;
    public static final Charset CHARSET = Charset.forName("ISO-8859-15");
    public static final String PAN = "4111111111111111";
    private static final byte[] POISON = new byte[0];

    private final String host;
    private final int port;
    private Socket socket;
    private InputStream in;
    private OutputStream out;
    private volatile boolean running;
    private volatile boolean verbose;
    private volatile long resultDelayMs;
    private ScheduledFuture<?> pending;
    private final BlockingQueue<byte[]> outgoing = new LinkedBlockingQueue<>();
    private final BlockingQueue<Byte> control = new LinkedBlockingQueue<>();
    private final List<byte[]> received = new CopyOnWriteArrayList<>();
    private final List<byte[]> sent = new CopyOnWriteArrayList<>();
    private final AtomicInteger enqs = new AtomicInteger(), naksSent = new AtomicInteger(), unacked = new AtomicInteger();
    private final AtomicInteger filing = new AtomicInteger();
    private final CountDownLatch handshake = new CountDownLatch(1);
    private final ByteArrayOutputStream continued = new ByteArrayOutputStream();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "solralio-standin-timer");
        t.setDaemon(true);
        return t;
    });

    public SolralioTerminalStandIn(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Milliseconds before a transaction result is sent; while pending, an abort '72' cancels it. */
    public void setResultDelayMs(long ms) { this.resultDelayMs = ms; }

    public void setVerbose(boolean verbose) { this.verbose = verbose; }

    /** Connects to the POS and starts the reader and sender threads. */
    public synchronized void start() throws IOException {
        socket = new Socket(host, port);
        socket.setTcpNoDelay(true);
        in = socket.getInputStream();
        out = socket.getOutputStream();
        running = true;
        startThread(this::readLoop, "solralio-standin-read");
        startThread(this::sendLoop, "solralio-standin-send");
    }

    public synchronized void stop() {
        running = false;
        outgoing.offer(POISON);
        timer.shutdownNow();
        try { if (socket != null) socket.close(); } catch (IOException ignored) { }
    }

    public boolean isConnected() { return running; }

    /** True once the POS's first ENQ has been received and ACKed. */
    public boolean awaitHandshake(long timeoutMs) throws InterruptedException {
        return handshake.await(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** Waits until at least n bodies have been received from the POS. */
    public boolean awaitReceived(int n, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (received.size() < n && System.currentTimeMillis() < end) Thread.sleep(20);
        return received.size() >= n;
    }

    /** Bodies received from the POS (between STX and ETX, continuations joined), in order. */
    public List<byte[]> getReceivedBodies() { return new ArrayList<>(received); }

    public List<String> getReceivedTexts() {
        List<String> out = new ArrayList<>();
        for (byte[] b : received) out.add(new String(b, CHARSET));
        return out;
    }

    /** Bodies this stand-in sent, in order. */
    public List<byte[]> getSentBodies() { return new ArrayList<>(sent); }

    public int getEnqCount() { return enqs.get(); }

    public int getNaksSent() { return naksSent.get(); }

    /** Frames that got no ACK from the POS after 3 writes. */
    public int getUnackedCount() { return unacked.get(); }

    /** Queue any body (e.g. a 'W' wakeup) to be framed and sent. */
    public void sendBody(byte[] body) {
        sent.add(body.clone());
        outgoing.offer(frame(body));
    }

    public static byte[] frame(byte[] body) {
        byte[] f = new byte[body.length + 3];
        f[0] = STX;
        System.arraycopy(body, 0, f, 1, body.length);
        f[f.length - 2] = ETX;
        f[f.length - 1] = lrc(body);
        return f;
    }

    public static byte lrc(byte[] body) {
        byte x = ETX;
        for (byte b : body) x ^= b;
        return x;
    }

    private void readLoop() {
        try {
            int b;
            while (running && (b = in.read()) != -1) {
                if (b == STX) {
                    readFrame();
                } else if (b == ENQ) {
                    enqs.incrementAndGet();
                    writeRaw(new byte[]{ACK});
                    handshake.countDown();
                } else if (b == ACK || b == NAK) {
                    control.offer((byte) b);
                }
            }
        } catch (IOException e) {
            if (running) System.err.println("SolralioTerminalStandIn: read ended: " + e.getMessage());
        } finally {
            stop();
        }
    }

    private void readFrame() throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != ETX) {
            if (c == -1) throw new EOFException("end of stream inside a frame");
            body.write(c);
        }
        int check = in.read();
        if (check == -1) throw new EOFException("end of stream before LRC");
        byte[] b = body.toByteArray();
        if ((byte) check != lrc(b)) {
            naksSent.incrementAndGet();
            writeRaw(new byte[]{NAK});
            return;
        }
        writeRaw(new byte[]{ACK});
        if (b.length > 0 && b[b.length - 1] == ETB) {
            continued.write(b, 0, b.length - 1);
            return;
        }
        continued.write(b);
        byte[] full = continued.toByteArray();
        continued.reset();
        received.add(full);
        if (verbose) System.out.println("<- " + printable(full));
        try {
            onBody(full);
        } catch (RuntimeException e) {
            System.err.println("SolralioTerminalStandIn: cannot answer " + printable(full) + ": " + e);
        }
    }

    private void onBody(byte[] b) {
        if (b.length == 0) return;
        if (b[0] == 'x' || b[0] == 'y') {
            boolean ex2 = b[0] == 'y';
            if (b.length < (ex2 ? 80 : 64)) {
                System.err.println("SolralioTerminalStandIn: short transaction request, " + b.length + " bytes");
                return;
            }
            // TransactionRequest.GetRequestData: Ex amount 2-8, id 16-20; Ex2 amount 2-13, id 26-30, currency 67-69.
            long cents = Long.parseLong(ascii(b, 2, ex2 ? 12 : 7).trim());
            String id = ascii(b, ex2 ? 26 : 16, 5);
            String currency = ex2 ? ascii(b, 67, 3) : "978";
            byte type = b[1];
            Runnable answer = () -> {
                synchronized (this) { pending = null; }
                sendBody(result(ex2, type, cents, id, currency));
            };
            synchronized (this) {
                if (pending != null) {
                    System.err.println("SolralioTerminalStandIn: transaction already pending, request ignored");
                } else if (resultDelayMs <= 0) {
                    answer.run();
                } else {
                    pending = timer.schedule(answer, resultDelayMs, TimeUnit.MILLISECONDS);
                }
            }
        } else if (b[0] == '7' && b.length >= 2 && b[1] == '2') {
            boolean aborted;
            synchronized (this) {
                aborted = pending != null && pending.cancel(false);
                pending = null;
            }
            sendBody(ascii(aborted ? "721" : "722"));
        }
    }

    /**
     * '4' (138-byte header, TransactionResult) or '5' (143-byte header, TransactionResultEx), then
     * payer receipt + RS + payee receipt. Offsets as models/solralio/TransactionResult(Ex) read them.
     */
    private byte[] result(boolean ex2, byte type, long cents, String id, String currency) {
        int header = ex2 ? 143 : 138;
        byte[] h = new byte[header];
        Arrays.fill(h, (byte) ' ');
        Date now = new Date();
        h[0] = (byte) (ex2 ? '5' : '4');
        h[1] = type;                                        // transaction type, echoed
        h[2] = '1';                                         // payment method: BankCard
        h[3] = '0';                                         // card type: Debit
        h[4] = '5';                                         // usage: NFC
        put(h, 5, 2, "01");                                 // settlement batch
        put(h, 7, 19, PAN);                                 // PAN, 16 digits so the POS masks it
        put(h, 26, 32, "A0000000031010");                   // AID
        put(h, 58, 16, String.format("%016X", now.getTime()));  // transaction certificate
        put(h, 74, 10, "0000000000");                       // TVR
        put(h, 84, 4, "E800");                              // TSI
        put(h, 88, 5, id);                                  // transaction id, echoed
        put(h, 93, 12, new SimpleDateFormat("yyMMdd").format(now) + String.format("%06d", filing.incrementAndGet()));
        put(h, 105, 12, new SimpleDateFormat("yyMMddHHmmss").format(now));
        if (ex2) {
            put(h, 117, 12, String.format("%012d", cents));
            put(h, 129, 3, currency);
            put(h, 132, 9, "STANDIN01");
            h[141] = '2';                                   // print payee receipt, no signature
            h[142] = '0';                                   // flags
        } else {
            put(h, 117, 7, String.format("%07d", cents));
            put(h, 124, 3, currency);
            put(h, 127, 9, "STANDIN01");
            h[136] = '2';
            h[137] = '0';
        }
        String title = type == '3' ? "REFUND" : "PURCHASE";
        String text = "STAND-IN TERMINAL - NOT A PAYMENT\n" + title + "\n"
                + "Amount: " + cents / 100 + "," + String.format("%02d", cents % 100) + " " + (currency.equals("978") ? "\u20ac" : currency) + "\n"
                + "Card: ************" + PAN.substring(12) + "\nTransaction: " + id + "\nAPPROVED\n";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(h, 0, h.length);
        byte[] payer = ascii(text + "CUSTOMER COPY\n"), payee = ascii(text + "MERCHANT COPY\n");
        body.write(payer, 0, payer.length);
        body.write(RS);
        body.write(payee, 0, payee.length);
        return body.toByteArray();
    }

    private void sendLoop() {
        try {
            while (true) {
                byte[] f = outgoing.take();
                if (f == POISON || !running) return;
                boolean acked = false;
                for (int attempt = 0; attempt < 3 && !acked; attempt++) {
                    control.clear();
                    writeRaw(f);
                    Byte reply = control.poll(3, TimeUnit.SECONDS);
                    acked = reply != null && reply == ACK;
                }
                if (!acked) {
                    unacked.incrementAndGet();
                    System.err.println("SolralioTerminalStandIn: no ACK for " + printable(Arrays.copyOfRange(f, 1, f.length - 2)));
                }
            }
        } catch (InterruptedException | IOException e) {
            if (running) System.err.println("SolralioTerminalStandIn: send ended: " + e.getMessage());
        }
    }

    private void writeRaw(byte[] bytes) throws IOException {
        synchronized (out) {
            out.write(bytes);
            out.flush();
        }
    }

    private static void put(byte[] dst, int off, int len, String value) {
        byte[] v = ascii(value);
        System.arraycopy(v, 0, dst, off, Math.min(len, v.length));
    }

    private static byte[] ascii(String s) { return s.getBytes(CHARSET); }

    private static String ascii(byte[] b, int off, int len) { return new String(b, off, len, CHARSET); }

    private static String printable(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            int v = x & 0xff;
            sb.append(v < 0x20 ? String.format("<%02x>", v) : new String(new byte[]{x}, CHARSET));
        }
        return sb.toString();
    }

    private static void startThread(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 9600;
        SolralioTerminalStandIn t = new SolralioTerminalStandIn(host, port);
        if (args.length > 2) t.setResultDelayMs(Long.parseLong(args[2]));
        t.setVerbose(true);
        System.out.println("Solralio stand-in connecting to " + host + ":" + port);
        t.start();
        Runtime.getRuntime().addShutdownHook(new Thread(t::stop));
        while (t.isConnected()) Thread.sleep(200);
        System.out.println("Solralio stand-in: connection closed");
    }
}
