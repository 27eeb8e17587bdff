/*
 * Holds outcomes shared by all request kinds, each tied to one integer code; the send-failure case
 * uses -1 instead of a three-digit value.
 */
package fi.synemex.solmioqs.models.mobilepay.api.responses;

public enum CommonResponseCode {
    // Common
    RequestSendFailed(-1),
    RequestIsInvalid(400),
    Unauthorized(401),
    InternalError(500)
    ;

    CommonResponseCode(int code) {
        this.code = code;
    }

    private final int code;

    public final int getCode() {
        return code;
    }
}
