package printer.bluetooth;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Byte helpers shared by the ports: status decoding, reply framing, port-setting options and the
 * local addresses a LAN search sends from.
 */
final class HexUtils {

    /**
     * Keys of the map parseInfo returns.
     */
    enum InfoKey {
        MODEL_NAME,
        FW_VERSION
    }

    private HexUtils() {
    }

    /**
     * The IPv4 addresses of every interface that is up, loopback included.
     */
    static List<InetAddress> getLocalAddresses() {
        List<InetAddress> result = new ArrayList<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp()) {
                    continue;
                }
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (addr instanceof Inet4Address) {
                        result.add(addr);
                    }
                }
            }
        } catch (SocketException | NullPointerException ignored) {
            // no interfaces to list
        }
        return result;
    }

    /**
     * Length of a Star automatic status reply from its first byte: bits 1-3 and bit 5 give the
     * count (0x23 gives 9). A byte that is not a status header (bit 0 set, bits 4 and 7 clear)
     * gives 0.
     */
    static int packetLength(byte header) {
        if ((header & 0x91) != 0x01) {
            return 0;
        }
        return ((header >> 1) & 0x07) | ((header >> 2) & 0x08);
    }

    /**
     * Decodes a Star automatic status (raw, at least 7 bytes): byte 3 holds drawer (bit 2),
     * offline (bit 3) and cover open (bit 5); byte 6 holds paper low (bit 1), near end (bit 2) and
     * paper empty (bit 3).
     */
    static void decodeStatus(PrinterStatus status) {
        if (status.rawLength < 7) {
            return;
        }
        byte printer = status.raw[2];
        byte paper = status.raw[5];
        status.drawerOpen = (printer & 0x04) != 0;
        status.offline = (printer & 0x08) != 0;
        status.coverOpen = (printer & 0x20) != 0;
        status.paperLowSensor = (paper & 0x02) != 0;
        status.paperNearEmpty = (paper & 0x04) != 0;
        status.paperEmpty = (paper & 0x08) != 0;
    }

    /**
     * Decodes one ESC/POS real-time status byte (raw[0]) of the given kind:
     * "Online/CashDrawer" (drawer bit 2, offline bit 3), "CoverOpen" (cover bit 2, error bits 5-6
     * count as offline) or "PaperEmpty" (near end bits 2-3, paper end bits 5-6).
     */
    static void decodeFlag(PrinterStatus status, String kind) {
        if (status.rawLength < 1) {
            return;
        }
        byte b = status.raw[0];
        if ("Online/CashDrawer".equals(kind)) {
            status.drawerOpen = (b & 0x04) != 0;
            status.offline = (b & 0x08) != 0;
        } else if ("CoverOpen".equals(kind)) {
            status.coverOpen = (b & 0x04) != 0;
            status.offline = (b & 0x60) != 0;
        } else if ("PaperEmpty".equals(kind)) {
            status.paperNearEmpty = (b & 0x0C) != 0;
            status.paperEmpty = (b & 0x60) != 0;
            status.offline = status.paperEmpty;
        }
    }

    /**
     * The connect-retry time of a port-settings string: a ';'-separated option "t" gives
     * defaultTimeout, "t" with digits gives that many milliseconds, no such option gives -1.
     */
    static int parseTimeout(String portSettings, int defaultTimeout) {
        if (portSettings == null) {
            return -1;
        }
        for (String option : portSettings.split(";")) {
            String o = option.trim();
            if (o.matches("[tT][0-9]*")) {
                return o.length() == 1 ? defaultTimeout : Integer.parseInt(o.substring(1));
            }
        }
        return -1;
    }

    /**
     * The bytes between head and the first tail after it, or null while either is missing.
     */
    static byte[] parseFrame(byte[] data, byte[] head, byte[] tail) {
        int start = indexOf(data, head, 0);
        if (start < 0) {
            return null;
        }
        start += head.length;
        int end = indexOf(data, tail, start);
        if (end < 0) {
            return null;
        }
        byte[] frame = new byte[end - start];
        System.arraycopy(data, start, frame, 0, frame.length);
        return frame;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i + pattern.length <= data.length; i++) {
            boolean match = true;
            for (int k = 0; k < pattern.length; k++) {
                if (data[i + k] != pattern[k]) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Splits a firmware reply "model Ver version" into the InfoKey entries; a reply without
     * exactly one "Ver" gives empty strings.
     */
    static Map<String, String> parseInfo(byte[] frame) {
        Map<String, String> map = new HashMap<>();
        String text = new String(frame, StandardCharsets.US_ASCII);
        String[] parts = text.split("Ver");
        if (parts.length == 2) {
            map.put(InfoKey.MODEL_NAME.toString(), parts[0]);
            map.put(InfoKey.FW_VERSION.toString(), parts[1]);
        } else {
            map.put(InfoKey.MODEL_NAME.toString(), "");
            map.put(InfoKey.FW_VERSION.toString(), "");
        }
        return map;
    }

    /**
     * Twelve hexadecimal digits, as a MAC or Bluetooth address without separators.
     */
    static boolean isValidAddress(String value) {
        return value != null && value.matches("[0-9A-Fa-f]{12}");
    }
}
