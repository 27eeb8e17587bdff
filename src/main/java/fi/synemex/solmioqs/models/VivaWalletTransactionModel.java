/*
 * Immutable pair of a terminal id and a transaction id. The constructor rejects null for either
 * value through Kotlin's Intrinsics.checkNotNullParameter, which throws before any field is
 * assigned.
 */
package fi.synemex.solmioqs.models;

import kotlin.jvm.internal.Intrinsics;

public final class VivaWalletTransactionModel {
    public static final int $stable = 0;
    private final String terminalId;
    private final String transactionIDd;

    public VivaWalletTransactionModel(String terminalId, String transactionIDd) {
        Intrinsics.checkNotNullParameter(terminalId, "terminalId");
        Intrinsics.checkNotNullParameter(transactionIDd, "transactionIDd");
        this.terminalId = terminalId;
        this.transactionIDd = transactionIDd;
    }

    public final String getTerminalId() {
        return this.terminalId;
    }

    public final String getTransactionIDd() {
        return this.transactionIDd;
    }
}
