/*
 * Stand-in for a LAN receipt printer, for runs and tests. It is not a real device and prints
 * nothing: it keeps every byte the POS sends over TCP and answers the few queries the POS's
 * network printer code waits for, the way an idle, online printer with no error would.
 *
 *  - UDP (default 9100): the 13-byte request built in printer/bluetooth/WirelessLanConnection
 *    (00 00 30 00 23 8C 00 05, then 31 = "may I connect" + TCP port, or 30 = "status") gets one
 *    23-byte reply: 00 00 31 00 23 8C 00 0F, the IPv4 of the client that holds the printer at
 *    bytes 8-11 (the requester when no other host is connected), that client's TCP port at
 *    12-13, and the 9 status bytes at 14-22.
 *  - TCP (default 9100): every byte is kept. ESC ACK SOH (1B 06 01, StatusReader) is answered
 *    with the 9 status bytes; ESC # * LF NUL (1B 23 2A 0A 00, FirmwareVersionParser) with
 *    ESC # * , "<model> Ver<version>" LF NUL.
 *  - UDP (default 22222): a "STR_BCAST" search (NetworkScanner) gets a reply with a MAC at bytes
 *    78-83, the bound IPv4 at 88-91 and the model name, NUL-terminated, from byte 204.
 *
 * Status bytes: first byte 0x23 announces 9 bytes; every flag byte is 0, i.e. online, cover
 * closed, drawer closed, paper present (escpos/PrinterConnection.notifyUpdated: all flags clear
 * means ready; offline, cover, drawer and paper are separate bits).
 *
 * Everything binds to 127.0.0.1. A port of 0 means any free port; -1 switches that UDP part off.
 * WirelessLanConnection itself binds local UDP 9100 and sends to host:9100, so on one host it can
 * never share UDP 9100 with this program; the UDP replies serve clients that use another port.
 * Run by hand: java -cp <classes> standin.PrinterStandIn [tcpPort [udpPort [discoveryPort]]]
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;

public final class PrinterStandIn {
    public static final int DEFAULT_PORT = 9100;
    public static final int DEFAULT_DISCOVERY_PORT = 22222;
    public static final String MODEL = "STANDIN";
    public static final String FIRMWARE = MODEL + " Ver1.0";

    private static final byte[] STATUS_REQUEST = {0x1B, 0x06, 0x01};
    private static final byte[] FIRMWARE_REQUEST = {0x1B, 0x23, 0x2A, 0x0A, 0x00};
    private static final byte[] IDLE_STATUS = {0x23, 0, 0, 0, 0, 0, 0, 0, 0};
    private static final byte[] UDP_HEADER = {0x00, 0x00, 0x30, 0x00, 0x23, (byte) 0x8C};
    private static final byte[] UDP_REPLY_HEADER = {0x00, 0x00, 0x31, 0x00, 0x23, (byte) 0x8C, 0x00, 0x0F};
    private static final byte[] SEARCH_MAGIC = "STR_BCAST".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] MAC = {0x02, 0x00, 0x00, 0x00, 0x00, 0x01}; // locally administered

    private final InetAddress bindAddress = InetAddress.getLoopbackAddress(); // 127.0.0.1
    private final int tcpPortWanted, udpPortWanted, discoveryPortWanted;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream(); // guarded by itself
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private volatile Consumer<byte[]> chunkListener;
    private volatile InetSocketAddress holder; // the TCP client currently connected, if any
    private ServerSocket server;
    private DatagramSocket udp, discovery;

    public PrinterStandIn(int tcpPort, int udpPort, int discoveryPort) {
        this.tcpPortWanted = tcpPort;
        this.udpPortWanted = udpPort;
        this.discoveryPortWanted = discoveryPort;
    }

    public PrinterStandIn(int port) { this(port, port, DEFAULT_DISCOVERY_PORT); }

    public static PrinterStandIn withDefaults() { return new PrinterStandIn(DEFAULT_PORT); }

    public synchronized void start() throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(bindAddress, tcpPortWanted));
            if (udpPortWanted >= 0) udp = new DatagramSocket(new InetSocketAddress(bindAddress, udpPortWanted));
            if (discoveryPortWanted >= 0) discovery = new DatagramSocket(new InetSocketAddress(bindAddress, discoveryPortWanted));
        } catch (IOException e) {
            stop();
            throw e;
        }
        daemon("printer-accept", this::acceptLoop);
        if (udp != null) daemon("printer-udp", () -> udpLoop(udp, this::connectOrStatusReply));
        if (discovery != null) daemon("printer-discovery", () -> udpLoop(discovery, this::searchReply));
    }

    public synchronized void stop() {
        closeQuietly(server);
        if (udp != null) udp.close();
        if (discovery != null) discovery.close();
        for (Socket s : clients) closeQuietly(s);
        server = null;
        udp = discovery = null;
    }

    public synchronized int tcpPort() { return server == null ? -1 : server.getLocalPort(); }
    public synchronized int udpPort() { return udp == null ? -1 : udp.getLocalPort(); }
    public synchronized int discoveryPort() { return discovery == null ? -1 : discovery.getLocalPort(); }

    /** Every byte received over TCP since start or the last clear(), in arrival order. */
    public byte[] received() { synchronized (received) { return received.toByteArray(); } }

    public void clear() { synchronized (received) { received.reset(); } }

    /** Called with a copy of each chunk as it arrives over TCP (on the connection's thread). */
    public void onChunk(Consumer<byte[]> listener) { this.chunkListener = listener; }

    private void acceptLoop() {
        ServerSocket ss;
        synchronized (this) { ss = server; }
        while (ss != null && !ss.isClosed()) {
            try {
                Socket s = ss.accept();
                s.setTcpNoDelay(true);
                clients.add(s);
                daemon("printer-conn-" + s.getPort(), () -> serve(s));
            } catch (IOException e) {
                return; // closed by stop()
            }
        }
    }

    private void serve(Socket s) {
        InetSocketAddress peer = (InetSocketAddress) s.getRemoteSocketAddress();
        holder = peer;
        byte[] carry = new byte[0]; // tail of the previous chunk, so split requests are still seen
        try (s; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                byte[] chunk = Arrays.copyOf(buf, n);
                synchronized (received) { received.write(chunk, 0, n); }
                Consumer<byte[]> l = chunkListener;
                if (l != null) l.accept(chunk.clone());
                byte[] seen = concat(carry, chunk);
                for (int i = 0; i < seen.length; i++) {
                    if (endsAfter(seen, i, STATUS_REQUEST, carry.length)) out.write(IDLE_STATUS);
                    if (endsAfter(seen, i, FIRMWARE_REQUEST, carry.length)) out.write(firmwareReply());
                }
                out.flush();
                carry = Arrays.copyOfRange(seen, Math.max(0, seen.length - (FIRMWARE_REQUEST.length - 1)), seen.length);
            }
        } catch (IOException e) {
            // peer went away or stop() closed the socket
        } finally {
            clients.remove(s);
            if (peer.equals(holder)) holder = null;
        }
    }

    /** True if pattern p starts at i in data and ends inside the new bytes (after index carried). */
    private static boolean endsAfter(byte[] data, int i, byte[] p, int carried) {
        if (i + p.length > data.length || i + p.length <= carried) return false;
        for (int k = 0; k < p.length; k++) if (data[i + k] != p[k]) return false;
        return true;
    }

    private static byte[] firmwareReply() {
        byte[] text = FIRMWARE.getBytes(StandardCharsets.US_ASCII);
        return concat(concat(new byte[]{0x1B, 0x23, 0x2A, 0x2C}, text), new byte[]{0x0A, 0x00});
    }

    private static void udpLoop(DatagramSocket sock, BiFunction<DatagramPacket, byte[], byte[]> answer) {
        byte[] buf = new byte[1024];
        while (!sock.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                sock.receive(p);
                byte[] reply = answer.apply(p, Arrays.copyOf(p.getData(), p.getLength()));
                if (reply != null) sock.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            } catch (IOException e) {
                if (sock.isClosed()) return;
            }
        }
    }

    /** 00 00 30 00 23 8C .. .. then 31 (connect, TCP port follows) or 30 (status). */
    private byte[] connectOrStatusReply(DatagramPacket p, byte[] d) {
        if (d.length < 9 || !Arrays.equals(Arrays.copyOf(d, UDP_HEADER.length), UDP_HEADER)) return null;
        if (d[8] != 0x30 && d[8] != 0x31) return null;
        InetSocketAddress h = holder;
        byte[] ip = (h != null ? h.getAddress() : p.getAddress()).getAddress();
        int port = h != null ? h.getPort() : (d[8] == 0x31 && d.length >= 11 ? ((d[9] & 0xFF) << 8) | (d[10] & 0xFF) : 0);
        byte[] r = new byte[23];
        System.arraycopy(UDP_REPLY_HEADER, 0, r, 0, UDP_REPLY_HEADER.length);
        if (ip.length == 4) System.arraycopy(ip, 0, r, 8, 4);
        r[12] = (byte) (port >> 8);
        r[13] = (byte) port;
        System.arraycopy(IDLE_STATUS, 0, r, 14, IDLE_STATUS.length);
        return r;
    }

    /** Answer to NetworkScanner's "STR_BCAST ... RQ1.0.0" search packet. */
    private byte[] searchReply(DatagramPacket p, byte[] d) {
        if (d.length < SEARCH_MAGIC.length || !Arrays.equals(Arrays.copyOf(d, SEARCH_MAGIC.length), SEARCH_MAGIC)) return null;
        byte[] r = new byte[204 + 64];
        System.arraycopy(SEARCH_MAGIC, 0, r, 0, SEARCH_MAGIC.length);
        System.arraycopy("RS1.0.0".getBytes(StandardCharsets.US_ASCII), 0, r, 16, 7);
        System.arraycopy(MAC, 0, r, 78, 6);
        System.arraycopy(bindAddress.getAddress(), 0, r, 88, 4);
        byte[] model = MODEL.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(model, 0, r, 204, model.length); // rest stays 0, so NUL-terminated
        return r;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static void closeQuietly(AutoCloseable c) {
        try { if (c != null) c.close(); } catch (Exception ignored) { }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 3);
        for (byte x : b) sb.append(String.format("%02X ", x & 0xFF));
        return sb.toString().trim();
    }

    public static void main(String[] args) throws Exception {
        int tcp = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int udp = args.length > 1 ? Integer.parseInt(args[1]) : tcp;
        int disc = args.length > 2 ? Integer.parseInt(args[2]) : DEFAULT_DISCOVERY_PORT;
        PrinterStandIn printer = new PrinterStandIn(tcp, udp, disc);
        printer.onChunk(chunk -> System.out.println(chunk.length + " bytes: " + hex(chunk)));
        printer.start();
        Runtime.getRuntime().addShutdownHook(new Thread(printer::stop));
        System.out.println("printer stand-in on 127.0.0.1 tcp " + printer.tcpPort() + ", udp " + printer.udpPort()
                + ", discovery udp " + printer.discoveryPort() + " (-1 = off); Ctrl-C to stop");
        Thread.currentThread().join();
    }
}
