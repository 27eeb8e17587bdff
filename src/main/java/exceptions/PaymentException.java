package exceptions;

import errors.ErrorTypes;

/**
 * A failure to start a payment app or to read its result. Unchecked, because the launchers throw
 * it from methods that declare nothing.
 */
public final class PaymentException extends RuntimeException {
    public static final Companion Companion = new Companion();

    public PaymentException(String message, Throwable cause) {
        super(message, cause);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Wraps any exception; a PaymentException is passed on as it is, so one thrown inside a
         * launcher's try block is not wrapped twice by its catch.
         */
        public final PaymentException fromException(Exception e) {
            if (e instanceof PaymentException) {
                return (PaymentException) e;
            }
            return new PaymentException(String.valueOf(e.getMessage()), e);
        }

        public final PaymentException fromError(ErrorTypes error) {
            return new PaymentException(error.getMessage(), null);
        }
    }
}
