/*
 * Extracts Bluetooth address, MAC address and USB serial number from a printer's device-info
 * reply. getCommand supplies the request bytes; parseResponse finds those same seven bytes in the
 * reply, takes the text up to a 0x0a 0x00 terminator, splits it on commas and matches each field
 * against fixed prefixes. Matched values, with the two address kinds reformatted, go into a map
 * keyed by DeviceInfoType that getValues exposes.
 */
package printer.bluetooth;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class DeviceInfoParser implements ResponseParser {

    /**
     * Each key's string is the field prefix it is recognised by; the value is whatever follows the
     * prefix.
     */
    private static final Map prefixes = new HashMap() {
        {
            this.put(DeviceInfoType.BluetoothAddress, "BtAdS=");
            this.put(DeviceInfoType.MacAddress, "LaNmA=");
            this.put(DeviceInfoType.UsbSerialNumber, "UsSrN=");
        }
    };

    /**
     * Cleared at the start of each parseResponse, so it holds only the latest reply's fields;
     * getValues returns this same map, not a copy.
     */
    private Map values = new HashMap();

    private String normalizeValue(DeviceInfoType type, String value) {
        switch (type) {
            case BluetoothAddress:
            case MacAddress:
                value = this.formatMacAddress(value);
                break;
            case UsbSerialNumber:
                break;
        }

        return value;
    }

    /**
     * When HexUtils.isValidAddress accepts the value, a colon goes before every second character,
     * so AABBCCDDEEFF becomes AA:BB:CC:DD:EE:FF; otherwise null is returned and stored under its
     * key.
     */
    private String formatMacAddress(String value) {
        if (HexUtils.isValidAddress(value)) {
            StringBuilder newValue = new StringBuilder(value);
            newValue.insert(2, ":");
            newValue.insert(5, ":");
            newValue.insert(8, ":");
            newValue.insert(11, ":");
            newValue.insert(14, ":");
            value = newValue.toString();
            return value;
        } else {
            value = null;
            return value;
        }
    }

    public byte[] getCommand() {
        byte[] ESC_STAR_SPACE_SPACE_SOH_SP_1 = new byte[]{0x1b, 0x1d, 0x29, 0x49, 0x01, 0x00, 0x31};
        return ESC_STAR_SPACE_SPACE_SOH_SP_1;
    }

    public ParseResult parseResponse(byte[] data, int size) {
        int tmpBegin = 0;
        int tmpEnd = 0;

        this.values.clear();

        boolean isDeviceInfo = false;
        String infoBlock = "";

        // Nine bytes is the smallest frame: seven header bytes plus the two terminator bytes.
        if (size < 9) {
            return ParseResult.Invalid;
        } else {
            int pos = 0;

            while (pos <= size - 9) {
                if (data[pos] == 0x1b &&
                        data[pos + 1] == 0x1d &&
                        data[pos + 2] == 0x29 &&
                        data[pos + 3] == 0x49 &&
                        data[pos + 4] == 0x01 &&
                        data[pos + 5] == 0x00 &&
                        data[pos + 6] == 0x31) {
                    // tmpBegin points at the last header byte; the loop stops at the first 0x0a
                    // 0x00 pair and tmpEnd steps back to the byte before 0x0a. Example: a header
                    // at 0 with AB at 7 and 8 followed by 0x0a 0x00 yields bytes 7 to 8, AB.
                    tmpBegin = pos + 6;

                    for (tmpEnd = tmpBegin + 1; tmpEnd < size; ++tmpEnd) {
                        if (data[tmpEnd - 1] == 0x0a && data[tmpEnd] == 0x00) {
                            isDeviceInfo = true;
                            tmpEnd -= 2;

                            StringBuilder sb = new StringBuilder();
                            for (int i = tmpBegin + 1; i <= tmpEnd; ++i) {
                                sb.append(String.format("%c", data[i]));
                            }
                            infoBlock = sb.toString();
                            break;
                        }
                    }
                    // Only the first header is examined; without a terminator after it the reply
                    // is Invalid.
                    break;
                }
                ++pos;
            }

            if (!isDeviceInfo) {
                return ParseResult.Invalid;
            } else {

                // The -1 limit keeps trailing empty fields; fields matching no prefix are skipped,
                // and a repeated prefix overwrites the earlier value.
                String[] infos = infoBlock.split(",", -1);

                for (int index = 0; index < infos.length; ++index) {
                    String info = infos[index];

                    Iterator iterator = this.prefixes.keySet().iterator();

                    while (iterator.hasNext()) {
                        DeviceInfoType type = (DeviceInfoType) iterator.next();
                        String prefix = (String) this.prefixes.get(type);
                        if (info.startsWith(prefix)) {
                            String value = info.substring(prefix.length());
                            value = this.normalizeValue(type, value);
                            this.values.put(type, value);
                            break;
                        }
                    }
                }
                return ParseResult.Success;
            }
        }
    }

    public Map getValues() {
        return this.values;
    }
}
