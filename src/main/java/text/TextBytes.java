package text;

import java.nio.charset.StandardCharsets;

/** Text as printer bytes. */
public final class TextBytes {

    private TextBytes() {
    }

    /**
     * UTF-8, the code page the receipt builder selects on standalone printers
     * (PrinterCommands.CodePage.UTF8).
     */
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A quantity without trailing zeros or exponent: 2.00 gives "2", 1.50 gives "1.5". */
    public static String formatAmount(java.math.BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }

    /** Bytes as upper-case hex pairs separated by spaces ("02 41 03"), for logs. */
    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            if (hex.length() > 0) {
                hex.append(' ');
            }
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
