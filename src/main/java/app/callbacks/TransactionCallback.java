package app.callbacks;

import fi.synemex.solmioqs.models.sqlite.TransactionRecord;

/**
 * Interface for listening to transaction updates.
 */
public interface TransactionCallback {
    /**
     * This is the only abstract method, so callers may register a lambda.
     */
    public void onTransactionRecorded(TransactionRecord record);
}
