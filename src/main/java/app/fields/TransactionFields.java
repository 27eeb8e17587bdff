/*
 * Catalogues the transaction fields as FieldDef constants, each built once per TransactionFields
 * instance with its key name and a display caption. Getters hand back the stored instance, so
 * repeated calls on one catalogue return the same object, and FieldDefs keeps one shared catalogue
 * for the whole program. A few definitions carry a third value, a code naming another key.
 * FieldDef equality looks only at the name, so such a field and the one its code names stay
 * unequal.
 */
package app.fields;

public final class TransactionFields {
    
    /**
     * Two-argument definitions leave code null; only accountId, providerTransactionId, terminalId
     * and transactionId set one.
     */
    private final FieldDef accountAccessory = new FieldDef("accountAccessory", "Account Accessory");
    private final FieldDef accountData = new FieldDef("accountData", "Account Data");
    /**
     * The code "merchantAccountCode" matches the name of the merchantAccountCode definition below,
     * yet accountId.equals(merchantAccountCode) is false because the names "accountId" and
     * "merchantAccountCode" differ.
     */
    private final FieldDef accountId = new FieldDef("accountId", "Account Id", "merchantAccountCode");
    /**
     * The caption repeats the key name unchanged, so toString gives "accountNumberMasked :
     * accountNumberMasked" instead of a spaced label.
     */
    private final FieldDef accountNumberMasked = new FieldDef("accountNumberMasked", "accountNumberMasked");
    private final FieldDef accountType = new FieldDef("accountType", "Account Type");
    private final FieldDef amount = new FieldDef("amount", "Amount");
    private final FieldDef approvalCode = new FieldDef("approvalCode", "Approval Code");
    private final FieldDef avsResponseCode = new FieldDef("avsResponseCode", "Avs Response Code");
    private final FieldDef balance = new FieldDef("balance", "Balance");
    private final FieldDef cardApplicationName = new FieldDef("cardApplicationName", "Card Application Name");
    private final FieldDef cashbackAmount = new FieldDef("cashbackAmount", "Cashback Amount");
    private final FieldDef cscResponseCode = new FieldDef("cscResponseCode", "Csc Response Code");
    private final FieldDef currencyCode = new FieldDef("currencyCode", "Currency Code");
    private final FieldDef cycleCode = new FieldDef("cycleCode", "Cycle Code");
    private final FieldDef email = new FieldDef("email", "Email");
    private final FieldDef entryMediumType = new FieldDef("entryMediumType", "Entry Medium Type");
    private final FieldDef entryModeType = new FieldDef("entryModeType", "Entry Mode Type");
    private final FieldDef extendedAccountType = new FieldDef("extendedAccountType", "Extended Account Type");
    /**
     * The captions here and on the next line use a lowercase second word, so toString gives
     * "failureCode : Failure code".
     */
    private final FieldDef failureCode = new FieldDef("failureCode", "Failure code");
    private final FieldDef failureMessage = new FieldDef("failureMessage", "Failure message");
    private final FieldDef fallbackReasonCode = new FieldDef("fallbackReasonCode", "Fallback Reason Code");
    private final FieldDef holderName = new FieldDef("holderName", "Holder Name");
    private final FieldDef holderVerificationModeType = new FieldDef("holderVerificationModeType", "Holder Verification Mode Type");
    private final FieldDef image = new FieldDef("image", "Image");
    private final FieldDef implementationVersion = new FieldDef("implementationVersion", "Implementation Version");
    private final FieldDef itemId = new FieldDef("itemId", "Item Id");
    private final FieldDef itemNumber = new FieldDef("itemNumber", "Item Number");
    private final FieldDef originalAmount = new FieldDef("originalAmount", "Original Amount");
    private final FieldDef originalTransactionCode = new FieldDef("originalTransactionCode", "Original Transaction Code");
    private final FieldDef paymentNetworkName = new FieldDef("paymentNetworkName", "Payment Network Name");
    private final FieldDef providerAvsResponseCode = new FieldDef("providerAvsResponseCode", "Provider Avs Response Code");
    private final FieldDef providerCscResponseCode = new FieldDef("providerCscResponseCode", "Provider Csc Response Code");
    private final FieldDef providerResponseCode = new FieldDef("providerResponseCode", "Provider Response Code");
    private final FieldDef providerResponseMessage = new FieldDef("providerResponseMessage", "Provider Response Message");
    /**
     * The code "providerReferenceNumber" is not the name of any definition in this class.
     */
    private final FieldDef providerTransactionId = new FieldDef("providerTransactionId", "Provider Transaction Id", "providerReferenceNumber");
    private final FieldDef receiptTagData = new FieldDef("receiptTagData", "Receipt Tag Data");
    private final FieldDef remainingAmount = new FieldDef("remainingAmount", "Remaining Amount");
    /**
     * responseCode, responseMessage and responseType share a prefix but differ by name, so each is
     * its own equality and hash key.
     */
    private final FieldDef responseCode = new FieldDef("responseCode", "Response Code");
    private final FieldDef responseMessage = new FieldDef("responseMessage", "Response Message");
    private final FieldDef responseType = new FieldDef("responseType", "Response Type");
    private final FieldDef selectedButton = new FieldDef("selectedButton", "Selected Button");
    private final FieldDef specificationVersion = new FieldDef("specificationVersion", "Specification Version");
    private final FieldDef splitTransactionCount = new FieldDef("splitTransactionCount", "Split Transaction Count");
    private final FieldDef splitTransactionSequenceNumber = new FieldDef("splitTransactionSequenceNumber", "Split Transaction Sequence Number");
    private final FieldDef taxAmount = new FieldDef("taxAmount", "Tax Amount");
    /**
     * The code points at the terminalCode key defined further down; equality still keeps the two
     * apart.
     */
    private final FieldDef terminalId = new FieldDef("terminalId", "Terminal Id", "terminalCode");
    private final FieldDef ticketId = new FieldDef("ticketId", "Ticket Id");
    private final FieldDef ticketNumber = new FieldDef("ticketNumber", "Ticket Number");
    private final FieldDef tipAmount = new FieldDef("tipAmount", "Tip Amount");
    private final FieldDef token = new FieldDef("token", "Token");
    private final FieldDef totalCreditAmount = new FieldDef("totalCreditAmount", "Total Credit Amount");
    private final FieldDef totalCreditAuthAmount = new FieldDef("totalCreditAuthAmount", "Total Credit Auth Amount");
    private final FieldDef totalCreditAuthCount = new FieldDef("totalCreditAuthCount", "Total Credit Auth Count");
    private final FieldDef totalCreditCount = new FieldDef("totalCreditCount", "Total Credit Count");
    private final FieldDef totalDeclineAmount = new FieldDef("totalDeclineAmount", "Total Decline Amount");
    private final FieldDef totalDeclineCount = new FieldDef("totalDeclineCount", "Total Decline Count");
    private final FieldDef totalSaleAmount = new FieldDef("totalSaleAmount", "Total Sale Amount");
    private final FieldDef totalSaleAuthAmount = new FieldDef("totalSaleAuthAmount", "Total Sale Auth Amount");
    private final FieldDef totalSaleAuthCount = new FieldDef("totalSaleAuthCount", "Total Sale Auth Count");
    private final FieldDef totalSaleCount = new FieldDef("totalSaleCount", "Total Sale Count");
    /**
     * Totals come as amount and count pairs for each kind, and each half of a pair is a separate
     * definition with its own name.
     */
    private final FieldDef totalTransactionAmount = new FieldDef("totalTransactionAmount", "Total Transaction Amount");
    private final FieldDef totalTransactionCount = new FieldDef("totalTransactionCount", "Total Transaction Count");
    private final FieldDef totalVoidAmount = new FieldDef("totalVoidAmount", "Total Void Amount");
    private final FieldDef totalVoidCount = new FieldDef("totalVoidCount", "Total Void Count");
    private final FieldDef transactionCode = new FieldDef("transactionCode", "Transaction Code");
    private final FieldDef transactionDate = new FieldDef("transactionDate", "Transaction Date");
    /**
     * The code points at referenceNumber below; toString gives "transactionId : Transaction Id"
     * and ignores the code.
     */
    private final FieldDef transactionId = new FieldDef("transactionId", "Transaction Id", "referenceNumber");
    private final FieldDef userCode = new FieldDef("userCode", "User Code");
    private final FieldDef voidReasonCode = new FieldDef("voidReasonCode", "Void Reason Code");
    private final FieldDef warningCode = new FieldDef("warningCode", "Warning Code");
    /**
     * The names of this definition, referenceNumber and terminalCode equal the codes carried by
     * accountId, transactionId and terminalId, yet each is a separate object with its own caption.
     */
    private final FieldDef merchantAccountCode = new FieldDef("merchantAccountCode", "Merchant Account Code");
    private final FieldDef referenceNumber = new FieldDef("referenceNumber", "Reference Number");
    private final FieldDef terminalCode = new FieldDef("terminalCode", "Terminal Code");
    private final FieldDef reference = new FieldDef("reference", "Reference");
    private final FieldDef changeReference = new FieldDef("changeReference", "Change Reference");
    /**
     * Every initializer above passes a literal non-null name and caption, so constructing the
     * catalogue cannot fail the non-null checks in FieldDef.
     */
    private final FieldDef ingrossmentTime = new FieldDef("ingrossmentTime", "Ingrossment Time");

    /**
     * Getters return the field itself without copying; FieldDef holds only final String fields, so
     * callers can share the returned instance.
     */
    public final FieldDef getAccountId() {
        return this.accountId;
    }

    public final FieldDef getAccountNumberMasked() {
        return this.accountNumberMasked;
    }

    public final FieldDef getApprovalCode() {
        return this.approvalCode;
    }

    public final FieldDef getCardApplicationName() {
        return this.cardApplicationName;
    }

    public final FieldDef getFailureCode() {
        return this.failureCode;
    }

    public final FieldDef getFailureMessage() {
        return this.failureMessage;
    }

    public final FieldDef getReceiptTagData() {
        return this.receiptTagData;
    }

    /**
     * Returns the responseCode definition, which is distinct by name from providerResponseCode and
     * avsResponseCode.
     */
    public final FieldDef getResponseCode() {
        return this.responseCode;
    }

    public final FieldDef getResponseMessage() {
        return this.responseMessage;
    }

    /**
     * Returns the definition built with name "token" and caption "Token"; its code is null.
     */
    public final FieldDef getToken() {
        return this.token;
    }

    /**
     * Returns the definition whose name is "transactionId", not the one named "referenceNumber",
     * even though its code is "referenceNumber".
     */
    public final FieldDef getTransactionId() {
        return this.transactionId;
    }

    /**
     * Returns the definition named "reference", which by equality has nothing to do with the
     * referenceNumber definition.
     */
    public final FieldDef getReference() {
        return this.reference;
    }

    public final FieldDef getChangeReference() {
        return this.changeReference;
    }

    /**
     * As with the other getters, each call on one TransactionFields instance returns the same
     * object.
     */
    public final FieldDef getIngrossmentTime() {
        return this.ingrossmentTime;
    }
}
