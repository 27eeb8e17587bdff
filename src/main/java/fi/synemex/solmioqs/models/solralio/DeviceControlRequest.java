/*
 * Builds a framed device-control command from a message type, a two-byte option and optional
 * message text, and can render the same bytes as text plus hex for logging. The constructor sets
 * the fields once, and each call rebuilds the request from them.
 */
package fi.synemex.solmioqs.models.solralio;

public class DeviceControlRequest {

    private Utilities.MessageType messageType;
    private String option;
    private String message;

    public DeviceControlRequest(Utilities.MessageType messageType, String option, String msg)
    {
        this.messageType = messageType;
        this.option = option;
        // A null message becomes empty, so the request carries only the type and option bytes.
        if (msg!=null)
            this.message = msg;
        else
            this.message = "";
    }


    public byte[] GetRequestData()
    {
        // One type byte, the option at indices 1 and 2, then the message from index 3. For
        // example, a two-character message gives five data bytes and an eight-byte request.
        int allLength = 3+message.length();
        byte[] data = new byte[allLength];
        data[0] = Utilities.DecodeToByte(Utilities.MessageType.getChar(messageType));
        byte[] byteArray2 = Utilities.Decode(this.option);
        System.arraycopy(byteArray2,0,data,1,byteArray2.length);
        if (message.length()>0) {
            byteArray2 = Utilities.Decode(this.message);
            System.arraycopy(byteArray2, 0, data, 3, byteArray2.length);
        }
        //Encapsulate
        byte[] request = new byte[data.length+3];
        System.arraycopy(data,0,request,1,data.length);
        request[0] = 0x02;
        request[request.length-2] = 0x03;
        request[request.length-1] = Utilities.CalCheckSum(request,request.length);
        return request;
    }

    public String getRequestForLogging()
    {
        byte[] msg = this.GetRequestData();
        try
        {
            String M = "Reguest message "+ Utilities.Encode(msg);
            StringBuilder sb = new StringBuilder();
            for (byte s : msg)
            {
                sb.append(String.format("0x%02X ", s));
            }
            M = M+ " HEX "+ sb.toString();
            return M;
        }
        catch (Exception e)
        {
            return "Request message logging Error";
        }
    }
}
