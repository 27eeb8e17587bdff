/*
 * Ties each outcome of a refund-creation request to a fixed integer code, read back through
 * getCode.
 */
package fi.synemex.solmioqs.models.mobilepay.api.responses;

public enum PostRefundResponseCode {
    WrongIntegrator(403),
    RefundCouldNotBeCreated(409)
    ;

    PostRefundResponseCode(int code) {
        this.code = code;
    }

    private final int code;

    public final int getCode() {
        return code;
    }
}
