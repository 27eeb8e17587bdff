/*
 * Ties each outcome of a check-in request to a fixed integer code, read back through getCode.
 */
package fi.synemex.solmioqs.models.mobilepay.api.responses;

public enum CheckInResponseCode {
    WrongIntegrator(403),
    PointOfSaleNotFound(404)
    ;

    CheckInResponseCode(int code) {
        this.code = code;
    }

    private final int code;

    public final int getCode() {
        return code;
    }
}
