/*
 * Requests and parses the printer's firmware information: getCommand supplies the request, and
 * parseResponse finds the reply header, reads text up to a 0x0a 0x00 terminator and splits it
 * around Ver into model and version.
 */
package printer.bluetooth;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

class FirmwareVersionParser implements ResponseParser {

    private String model;
    private String version;

    @Override
    public byte[] getCommand() {
        byte[] data = {0x1b, 0x23, 0x2a, 0x0a, 0x00};
        return data;
    }

    @Override
    public ParseResult parseResponse(byte[] data, int size) {
        if (size < 6) {
            return ParseResult.Invalid;
        }

        int tmpBegin = 0;
        int tmpEnd = 0;
        String fwInfo = null;

        int cnt = 0;
        while (cnt <= size - 6) {
            if (data[cnt] == 0x1b && data[cnt+1] == 0x23 && data[cnt+2] == 0x2a && data[cnt+3] == 0x2c) {
                // The text runs from just after the four header bytes to the byte before 0x0a; a
                // header with no terminator leaves fwInfo null and the scan moves on to the next
                // position.
                for (tmpBegin = cnt + 4, tmpEnd = tmpBegin; tmpEnd < size; ++tmpEnd) {
                    if (data[tmpEnd - 1] == 0x0a && data[tmpEnd] == 0x00) {
                        tmpEnd -= 2;
                        fwInfo = new String(Arrays.copyOfRange(data, tmpBegin, tmpEnd + 1), StandardCharsets.US_ASCII);
                        break;
                    }
                }
            }

            if (fwInfo != null) {
                break;
            }
            ++cnt;
        }

        if (fwInfo == null) {
            return ParseResult.Invalid;
        }

        // Exactly one Ver is needed: ABCVer1.2 gives model ABC and version 1.2, while ABCVer
        // splits into one part and returns Failure. On Invalid or Failure, model and version keep
        // their previous values.
        String[] modelAndVersion = fwInfo.split("Ver");
        if (modelAndVersion.length == 2) {
            model = modelAndVersion[0];
            version = modelAndVersion[1];
            return ParseResult.Success;
        }

        return ParseResult.Failure;
    }

    public String getModel() {
        return this.model;
    }

    public String getVersion() {
        return this.version;
    }
}
