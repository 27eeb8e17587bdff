package fi.synemex.solmioqs.models.solralio;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import logging.Logger;

public class AcceptTransactionRequest {

    private long transactionID;

    private boolean accept;


    // data area is allocated to Application id field 5 characters + Accept Field 1 character of which other skipped

    public AcceptTransactionRequest(long id, boolean accept)
    {
        transactionID = id;
        this.accept = accept;
    }



    public byte[] GetRequestData()
    {
        byte[] dataArea = new byte[16];
        Arrays.fill(dataArea, (byte) 0x30);

        // 0x24 '$' marks the start of the data area
        dataArea[0] = (byte)0x24;
        // The ID must fit five digits. A sixth digit would reach offset 6 and be overwritten by
        // the accept flag.
        byte[] IDBA = Utilities.Decode(String.format(Locale.ROOT,"%05d", transactionID));
        System.arraycopy(IDBA,0,dataArea,1,IDBA.length);
        // it then continues by first accept and other fields are skipped (leaving them '0')
        dataArea[6] = (byte)  (accept ? '1' : '9');
        Logger.e("SOLRALIO: %s", new String(dataArea, StandardCharsets.ISO_8859_1));

        // Frame of 19 bytes: STX, the 16-byte data area, ETX, then the checksum.
        byte[] request = new byte[19];
        System.arraycopy(dataArea,0,request,1,16);

        request[0] = 0x02;
        request[17] = 0x03;
        request[18] = Utilities.CalCheckSum(request,request.length);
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
