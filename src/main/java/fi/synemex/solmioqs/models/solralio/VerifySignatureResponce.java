/*
 * Decodes a response array: byte 1 becomes the option char and bytes from index 2 onward the
 * receipt text. Byte 0 is ignored, and an array shorter than two bytes throws.
 */
package fi.synemex.solmioqs.models.solralio;

public class VerifySignatureResponce {
    char option;
    String payeesReceipt;
    byte tempBytes[];

    public VerifySignatureResponce(byte[] verifySignatureResponce) {
        option = Utilities.EncodeToChar(verifySignatureResponce[1]);
        tempBytes = new byte[verifySignatureResponce.length - 2];
        System.arraycopy(verifySignatureResponce, 2, tempBytes, 0, tempBytes.length);
        payeesReceipt = Utilities.Encode(tempBytes);
    }
}
