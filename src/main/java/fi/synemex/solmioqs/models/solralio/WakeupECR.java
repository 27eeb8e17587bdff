/*
 * Decodes a wake-up message: byte 1 becomes the option char, and the next 20 bytes the terminal
 * serial number, which is logged and exposed through getSerialNumber.
 */
package fi.synemex.solmioqs.models.solralio;

import android.util.Log;

public class WakeupECR {
    char option;
    String RFU; //reserved for future use
    String terminalSerialNumber;
    String extraInfo;
    String extraInfo2;

    byte tempBytes[];

    String sTag = WakeupECR.class.getSimpleName();

    public WakeupECR(byte[] responce) {
        option = Utilities.EncodeToChar(responce[1]);
        tempBytes = new byte[20];
        System.arraycopy(responce, 2, tempBytes, 0, tempBytes.length);
        // Hyphens are removed and surrounding whitespace trimmed; the input needs at least 22
        // bytes or the copy throws.
        terminalSerialNumber = Utilities.Encode(tempBytes).replaceAll("-","").trim();
        Log.d(sTag, "Option: [" + option + "]");
        Log.d(sTag, "SerialNumber: [" + terminalSerialNumber + "]");
    }


    public String getSerialNumber() {
        return terminalSerialNumber;
    }
}
