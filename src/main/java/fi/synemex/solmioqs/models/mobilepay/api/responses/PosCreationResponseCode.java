/*
 * Ties each outcome of a point-of-sale creation request to a fixed integer code, read back through
 * getCode.
 */
package fi.synemex.solmioqs.models.mobilepay.api.responses;

public enum PosCreationResponseCode {
    WrongMerchant(403),
    PosCouldNotBeCreated(409)
    ;

    PosCreationResponseCode(int code) {
        this.code = code;
    }

    private final int code;

    public final int getCode() {
        return code;
    }
}
