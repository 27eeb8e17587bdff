package errors;

/**
 * Why launching a payment app or reading its result failed; PaymentException.Companion.fromError
 * turns one into an exception carrying its message.
 */
public final class ErrorTypes {
    public static final Companion Companion = new Companion();

    private final String message;

    private ErrorTypes(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The payment app is not installed, or no result intent came back. */
        public final ErrorTypes intentMissing() {
            return new ErrorTypes("Payment app intent missing");
        }

        public final ErrorTypes paramsMissing() {
            return new ErrorTypes("Payment parameters missing");
        }

        public final ErrorTypes credentialsMissing() {
            return new ErrorTypes("Payment app credentials missing");
        }
    }
}
