package app.callbacks;

import app.resources.MobilePayResult;

/**
 * A payment session on the terminal or with MobilePay (TransactionManager's clerk listeners).
 * Every handler is optional; an implementer overrides those it needs. The implementers are
 * fragments, so no handler may share a name with a fragment lifecycle method.
 */
public interface SessionListener {
    /** How a MobilePay session ended. */
    default void onResult(MobilePayResult result) {
    }

    /** The POS asked the terminal to cancel the payment. */
    default void onCancel() {
    }

    /** The payment was cancelled or aborted. */
    default void onTransactionCancelled() {
    }

    /** The session is over (declined, aborted or failed); it can no longer be cancelled. */
    default void onSessionEnded() {
    }
}
