package app.resources;

/**
 * How a MobilePay session ended, as SessionListener.onResult hears it; also the answer to a status
 * check of an unverified transaction (TransactionManager.checkTransactionStatus).
 */
public enum MobilePayResult {
    COMPLETED,
    NOT_FOUND,
    CANCELLED,
    IN_PROCESS
}
