/*
 * Ties each outcome of a payment-start request to a fixed integer code, read back through getCode.
 */
package fi.synemex.solmioqs.models.mobilepay.api.responses;

public enum PostPaymentResponseCode {
    PaymentNotFound(404),
    PaymentCouldNotBeInitiated(409)
    ;

    PostPaymentResponseCode(int code) {
        this.code = code;
    }

    private final int code;

    public final int getCode() {
        return code;
    }
}
