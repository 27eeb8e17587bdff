/*
 * Translates a Country into the n of a three-byte 0x1B 0x52 n command and appends it to the list.
 * Three tables differ only in which countries get their own value, and a fourth variant appends
 * nothing. Each table is rebuilt on every call and holds one entry per Country constant, so a new
 * constant must be added to all three. A missing or null key makes get return null, and unboxing
 * that into the byte array throws NullPointerException.
 */
package escpos;

import java.util.HashMap;
import java.util.List;

abstract class InternationalCharsetCommands {

    /**
     * Countries USA through Korea get their enum position 0..13, while Ireland and Legal fall back
     * to 0, the same byte as USA.
     */
    static void addCharsetV1(List commands, PrinterCommands.Country country) {
        HashMap<PrinterCommands.Country, Byte> charsetCommands = new HashMap<PrinterCommands.Country, Byte>() {{
            put(PrinterCommands.Country.USA, (byte) 0);
            put(PrinterCommands.Country.France, (byte) 1);
            put(PrinterCommands.Country.Germany, (byte) 2);
            put(PrinterCommands.Country.UK, (byte) 3);
            put(PrinterCommands.Country.Denmark, (byte) 4);
            put(PrinterCommands.Country.Sweden, (byte) 5);
            put(PrinterCommands.Country.Italy, (byte) 6);
            put(PrinterCommands.Country.Spain, (byte) 7);
            put(PrinterCommands.Country.Japan, (byte) 8);
            put(PrinterCommands.Country.Norway, (byte) 9);
            put(PrinterCommands.Country.Denmark2, (byte) 10);
            put(PrinterCommands.Country.Spain2, (byte) 11);
            put(PrinterCommands.Country.LatinAmerica, (byte) 12);
            put(PrinterCommands.Country.Korea, (byte) 13);
            put(PrinterCommands.Country.Ireland, (byte) 0);
            put(PrinterCommands.Country.Legal, (byte) 0);
        }};

        commands.add(new byte[]{0x1b, 0x52, charsetCommands.get(country)});
    }

    /**
     * Entries marked as having no command still emit the command with n 0, so Denmark, Spain2,
     * LatinAmerica, Korea, Ireland and Legal all send the same byte as USA.
     */
    static void addCharsetV2(List commands, PrinterCommands.Country country) {
        HashMap<PrinterCommands.Country, Byte> charsetCommands = new HashMap<PrinterCommands.Country, Byte>() {{
            put(PrinterCommands.Country.USA, (byte) 0);
            put(PrinterCommands.Country.France, (byte) 1);
            put(PrinterCommands.Country.Germany, (byte) 2);
            put(PrinterCommands.Country.UK, (byte) 3);
            put(PrinterCommands.Country.Denmark, (byte) 0); //no command
            put(PrinterCommands.Country.Sweden, (byte) 5);
            put(PrinterCommands.Country.Italy, (byte) 6);
            put(PrinterCommands.Country.Spain, (byte) 7);
            put(PrinterCommands.Country.Japan, (byte) 8);
            put(PrinterCommands.Country.Norway, (byte) 9);
            put(PrinterCommands.Country.Denmark2, (byte) 10);
            put(PrinterCommands.Country.Spain2, (byte) 0); //no command
            put(PrinterCommands.Country.LatinAmerica, (byte) 0); //no command
            put(PrinterCommands.Country.Korea, (byte) 0); //no command
            put(PrinterCommands.Country.Ireland, (byte) 0); //no command
            put(PrinterCommands.Country.Legal, (byte) 0); //no command
        }};

        commands.add(new byte[]{0x1b, 0x52, charsetCommands.get(country)});
    }

    /**
     * The fullest table: every country up to Ireland gets its enum position 0..14, and Legal gets
     * 64.
     */
    static void addCharsetV3(List commands, PrinterCommands.Country country) {
        HashMap<PrinterCommands.Country, Byte> charsetCommands = new HashMap<PrinterCommands.Country, Byte>() {{
            put(PrinterCommands.Country.USA, (byte) 0);
            put(PrinterCommands.Country.France, (byte) 1);
            put(PrinterCommands.Country.Germany, (byte) 2);
            put(PrinterCommands.Country.UK, (byte) 3);
            put(PrinterCommands.Country.Denmark, (byte) 4);
            put(PrinterCommands.Country.Sweden, (byte) 5);
            put(PrinterCommands.Country.Italy, (byte) 6);
            put(PrinterCommands.Country.Spain, (byte) 7);
            put(PrinterCommands.Country.Japan, (byte) 8);
            put(PrinterCommands.Country.Norway, (byte) 9);
            put(PrinterCommands.Country.Denmark2, (byte) 10);
            put(PrinterCommands.Country.Spain2, (byte) 11);
            put(PrinterCommands.Country.LatinAmerica, (byte) 12);
            put(PrinterCommands.Country.Korea, (byte) 13);
            put(PrinterCommands.Country.Ireland, (byte) 14);
            put(PrinterCommands.Country.Legal, (byte) 64);
        }};

        commands.add(new byte[]{0x1b, 0x52, charsetCommands.get(country)});

    }

    /**
     * Leaves the list unchanged for any country, null included.
     */
    static void addCharsetNone(List commands, PrinterCommands.Country country) {
        //no op
    }

}
