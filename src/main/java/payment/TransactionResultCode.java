/*
 * Names transaction result codes, each constant pairing its code string with a Severity. Constants
 * run in code order within the A, D, E and X groups, and every Good constant has an A code.
 * getCode gives the string back, so InsufficientFunds yields D03.
 */
package payment;

public enum TransactionResultCode {
    // Good code set
    Approved("A01", Severity.Good),

    CreditPosted("A02", Severity.Good),

    VoidPosted("A03", Severity.Good),

    NoUpdate("A04", Severity.Good),

    PartiallyApproved("A05", Severity.Good),

    VoidPoster("A06", Severity.Good),

    PartialVoidPosted("A07", Severity.Good),

    PartialRefundPosted("A08", Severity.Good),

    IncrementalAuthPosted("A09", Severity.Good),

    RequestAccepted("A10", Severity.Good),

    /**
     * From this constant on, none is Good: A11 and A60 to A62 are Soft even though they share the
     * A prefix.
     */
    ReversalFailed("A11", Severity.Soft),

    OfflineApprovalEMV("A60", Severity.Soft),

    OfflineApprovalSwipe("A61", Severity.Soft),

    OfflineApprovalCredit("A62", Severity.Soft),

    /**
     * D codes mix Soft and Hard. The Hard ones are D02, D04 to D06, D10, D11, D13, D16, D22, D24
     * and D27, and D14 and D23 have no constant.
     */
    DeniedByCustomerBank("D01", Severity.Soft),

    InvalidExpirationDate("D02", Severity.Hard),

    InsufficientFunds("D03", Severity.Soft),

    HoldCard("D04", Severity.Hard),

    InvalidCardNumber("D05", Severity.Hard),

    NoAccount("D06", Severity.Hard),

    IncorrectPin("D07", Severity.Soft),

    CSCInvalid("D08", Severity.Soft),

    DuplicateTransaction("D09", Severity.Soft),

    CardReportedLost("D10", Severity.Hard),

    CardReportedStole("D11", Severity.Hard),

    ServiceNotAllowed("D12", Severity.Soft),

    StopRecurring("D13", Severity.Hard),

    MaximumTransactionLimitExceeded("D15", Severity.Soft),

    CardExpired("D16", Severity.Hard),

    ReEnterTransaction("D17", Severity.Soft),

    BadAmount("D18", Severity.Soft),

    UnmappedDecline("D19", Severity.Soft),

    BillingProfileConfigError("D20", Severity.Soft),

    PinTryExceeded("D21", Severity.Soft),

    RefundNotProcessed("D22", Severity.Hard),

    ChargebackReceived("D24", Severity.Hard),

    RefundLimitReachedForDay("D25", Severity.Soft),

    SettlementFailed("D26", Severity.Soft),

    TransactionError("D27", Severity.Hard),

    CashbackLimitExceededOrUnavailable("D28", Severity.Soft),

    CardIsRestricted("D29", Severity.Soft),

    CallForAuthorization("D30", Severity.Soft),

    DeclinedDueToFraudRules("D31", Severity.Soft),

    DeclinedDueToFraudEngineDecision("D32", Severity.Soft),

    IncorrectMerchantSetup("D33", Severity.Soft),

    MerchantProfileConfigError("D34", Severity.Soft),

    CardChipDecline("D35", Severity.Soft),

    /**
     * Every E code is Soft, including the suffixed E20T.
     */
    ProcessingNetworkUnavailable("E02", Severity.Soft),

    TransactionDataIntegrityValidationError("E03", Severity.Soft),

    RefundLimitReachedForTheDay("E04", Severity.Soft),

    CardBlacklisted("E06", Severity.Soft),

    TokenizationNotSupported("E07", Severity.Soft),

    DeclinedByProcessor("E08", Severity.Soft),

    ProcessingNetworkError("E09", Severity.Soft),

    SecureVerificationFailed("E10", Severity.Soft),

    TerminalBusy("E20T", Severity.Soft),

    DeclinedDuePreProcessingRules("E31", Severity.Soft),

    /**
     * X01 and X01T are separate constants with the same severity, so matching must compare the
     * whole code string, suffix included.
     */
    ProcessingCancelledByUser("X01", Severity.Hard),

    ProcessingCancelledByUser2("X01T", Severity.Hard),

    PendingProcess("X02", Severity.Soft),

    SecureVerificationRequired("X03", Severity.Soft),

    RequestExpired("X04", Severity.Soft);

    private final Severity severity;
    private final String code;

    TransactionResultCode(String code, Severity severity) {
        this.code = code;
        this.severity = severity;
    }

    public final String getCode() {
        return this.code;
    }
}
