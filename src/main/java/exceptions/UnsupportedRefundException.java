package exceptions;

/**
 * A refund path the app does not handle (skipping a refund, refunding a split payment from the
 * refund screen). Unchecked, because it is thrown from callbacks that declare nothing.
 */
public final class UnsupportedRefundException extends RuntimeException {
    public UnsupportedRefundException(String message) {
        super(message);
    }
}
