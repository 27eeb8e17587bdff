/*
 * Reads a two-character result code from bytes 1 and 2 of a reply: "21" sets aborted, "22" leaves
 * aborted false but not ignored, and anything else sets ignore, including a reply that is too
 * short or null.
 */
package fi.synemex.solmioqs.models.solralio;

public class AbortResponse {

    public final boolean aborted;
    public final boolean ignore;
    byte[] tempBytes;

    public AbortResponse(byte[] resp)
    {
        tempBytes = new byte[2];
        String resultCode = "";
        try {
            System.arraycopy(resp, 1, tempBytes, 0, tempBytes.length);
            resultCode = Utilities.Encode(tempBytes);
        }
        catch (IndexOutOfBoundsException | ArrayStoreException | NullPointerException e)
        {
            // malformed response: result code stays empty and the response is ignored
        }
        // Every branch assigns both final fields, which Java requires before the constructor ends.
        switch (resultCode){
            case "21":
                aborted = true;
                ignore = false;
                break;
            case "22":
                aborted = false;
                ignore = false;
                break;
            default:
                aborted = false;
                ignore = true;
                break;
        }
    }

    public AbortResponse() {
        aborted = true;
        ignore = false;
    }
}
