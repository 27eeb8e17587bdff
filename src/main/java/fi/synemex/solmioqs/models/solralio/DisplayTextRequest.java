/*
 * Lays out a two-row display command in a 48-byte data area, with the message type at index 0 and
 * the display option value at index 1, then frames it into a 51-byte request.
 */
package fi.synemex.solmioqs.models.solralio;

/*
Upper row text starts at offset 2, lower row text at offset 23 of the data area
 */
public class DisplayTextRequest {
    private Utilities.MessageType mMessageType;
    private Utilities.DisplayOption mDisplayOption;
    private String mUpperText;
    private String mLowerText;

    public DisplayTextRequest(Utilities.MessageType messageType,Utilities.DisplayOption displayOption,String upperRowText, String lowerRowText)
    {
        mMessageType = messageType;
        mDisplayOption = displayOption;
        mUpperText = upperRowText;
        mLowerText = lowerRowText;
    }

    // 48 bytes message byte array
    public byte[] GetRequestData()
    {
        byte[] request = new byte[48];
        request[0] = Utilities.DecodeToByte(Utilities.MessageType.getChar(mMessageType));
        request[1] = (byte) mDisplayOption.getValue();
        byte[] byteArray2 = Utilities.Decode(this.mUpperText);
        System.arraycopy(byteArray2,0,request,2,byteArray2.length);
        byte[]  byteArray3 = Utilities.Decode(this.mLowerText);
        // Bytes not covered by either text stay zero because new arrays start zeroed, and the
        // upper slot spans 21 bytes.
        System.arraycopy(byteArray3,0,request,2+21,byteArray3.length);

        //Encapsulate
        byte[] messageA = new byte[47+4];
        // The data lands at indices 1 to 48, so 0x03 goes at 49 and the checksum at 50. The size
        // 47+4 is the 48 data bytes plus three framing bytes.
        System.arraycopy(request,0,messageA,1,request.length);
        messageA[0] = 0x02;
        messageA[49] = 0x03;
        messageA[50] = Utilities.CalCheckSum(messageA,messageA.length);
        return messageA;
    }
}
