/*
 * Builds a fixed five-byte abort command ending in a checksum byte and renders it as text plus hex
 * for logging; the instance holds no state.
 */
package fi.synemex.solmioqs.models.solralio;

public class AbortRequest {
    public AbortRequest()
    {

    }

    // 0x02 0x37 0x32 0x03 followed by the checksum
    public byte[] GetRequestData()
    {
        byte[] request = new byte[5];
        request[0] = 0x02;
        request[1] = 0x37;
        request[2] = 0x32;
        request[3] = 0x03;
        // Set last, so the checksum is taken with every other byte already in place.
        request[4] = Utilities.CalCheckSum(request,request.length);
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
            // Any exception from encoding or formatting yields this fixed text instead of
            // propagating.
            return "Request message logging Error";
        }
    }
}
