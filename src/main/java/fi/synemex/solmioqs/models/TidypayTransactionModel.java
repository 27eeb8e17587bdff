/*
 * Immutable holder for a single terminal transaction id, set once in the constructor and exposed
 * read-only through getTerminalTransactionId.
 */
package fi.synemex.solmioqs.models;

public final class TidypayTransactionModel {
    public static final int $stable = 0;
    private final long terminalTransactionId;

    public TidypayTransactionModel(long terminalTransactionId) {
        this.terminalTransactionId = terminalTransactionId;
    }

    public final long getTerminalTransactionId() {
        return this.terminalTransactionId;
    }
}
