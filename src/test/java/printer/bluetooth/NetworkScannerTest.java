package printer.bluetooth;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.PrinterStandIn;

/**
 * LAN printer discovery. NetworkScanner only broadcasts (255.255.255.255:22222) from each local
 * IPv4 address, and the stand-in listens on 127.0.0.1, which a limited broadcast never reaches.
 * So the scan runs on the loopback address only (a scan of every address would broadcast on the
 * outside network too), and a relay bound to the broadcast address hands the search to the
 * stand-in and its answer back to the scanner's socket, where the scanner reads the reply.
 */
public class NetworkScannerTest {

    private PrinterStandIn printer;
    private DatagramSocket broadcastSide, hop;

    @Before
    public void setUp() throws Exception {
        printer = new PrinterStandIn(0, -1, 0);
        printer.start();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        broadcastSide = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("255.255.255.255"), 22222));
        hop = new DatagramSocket(new InetSocketAddress(loopback, 0));
        Thread relay = new Thread(() -> {
            try {
                byte[] buf = new byte[1024];
                while (true) {
                    DatagramPacket search = new DatagramPacket(buf, buf.length);
                    broadcastSide.receive(search);
                    hop.send(new DatagramPacket(search.getData(), search.getLength(), loopback, printer.discoveryPort()));
                    DatagramPacket reply = new DatagramPacket(new byte[1024], 1024);
                    hop.receive(reply);
                    hop.send(new DatagramPacket(reply.getData(), reply.getLength(), search.getSocketAddress()));
                }
            } catch (Exception closed) {
                // sockets closed in tearDown
            }
        }, "broadcast-relay");
        relay.setDaemon(true);
        relay.start();
    }

    @After
    public void tearDown() {
        if (broadcastSide != null) broadcastSide.close();
        if (hop != null) hop.close();
        if (printer != null) printer.stop();
    }

    @Test
    public void searchOnLoopbackFindsStandInPrinter() throws Exception {
        NetworkScanner scanner = new NetworkScanner();
        scanner.setSearching(true);
        Method scanOnAddress = NetworkScanner.class.getDeclaredMethod("scanOnAddress", InetAddress.class,
                DeviceSearch.DeviceListener.class);
        scanOnAddress.setAccessible(true);
        // Returns once no reply has come for a second.
        scanOnAddress.invoke(scanner, InetAddress.getLoopbackAddress(), null);

        DeviceInfo[] found = scanner.getDevices();
        assertEquals(1, found.length);
        assertEquals("TCP:127.0.0.1", found[0].getPortName());
        assertEquals("02:00:00:00:00:01", found[0].getMacAddress());
        assertEquals(PrinterStandIn.MODEL, found[0].getModelName());
    }
}
