/*
 * Flat record of one card-terminal transaction result, mostly Strings plus one char of flags,
 * annotated for Parceler so its public fields can be parceled directly. A basic constructor takes
 * a message type, transaction type, transaction ID and date, and sets the other text fields to
 * empty strings. Two constructors copy every field from a TransactionResultEx or
 * TransactionResult, turning enum values into text with toString. The no-argument constructor is
 * what the parcel reader uses before assigning fields one by one. Fields are public and mutable
 * with no validation, so any caller can change them after construction.
 */
package fi.synemex.solmioqs.models.solralio;

import org.parceler.Parcel;

import kotlin.jvm.internal.Intrinsics;

@Parcel
public final class SolralioTransactionModel {
    public static final int $stable = 8;

    public String messageType;

    public String transactionType;

    public String paymentMethod;

    public String cardType;

    public String transactionUsage;

    public String settlementID;

    public String cardNumber;

    public String applicationID;

    public String transactionCertificate;

    public String terminalVerificationResults;

    public String transactionStatusIndicator;

    public String terminalTransactionID;

    public String filingCode;

    public String date;

    public String amount;

    public String currency;

    public String readerSerialNumber;

    public String printPayeeReceipt;

    public String panMaskedForCustomer;

    public String panMaskedForClerk;

    /**
     * Single status character; the basic constructor sets it to a space, and it is parceled as a
     * one-element char array.
     */
    public char flags;

    public String payeeReceiptText;

    public String payerReceiptText;

    /**
     * Only messageType is checked for null, and it throws if null; the other three arguments are
     * stored as given even when null. Every remaining String becomes an empty string.
     */
    public SolralioTransactionModel(Utilities.MessageType messageType, String transactionType, String terminalTransactionID, String date) {
        Intrinsics.checkNotNullParameter(messageType, "messagetype");
        this.messageType = messageType.toString();
        this.transactionType = transactionType;
        this.terminalTransactionID = terminalTransactionID;
        this.date = date;
        this.paymentMethod = "";
        this.cardType = "";
        this.transactionUsage = "";
        this.settlementID = "";
        this.cardNumber = "";
        this.applicationID = "";
        this.transactionCertificate = "";
        this.terminalVerificationResults = "";
        this.transactionStatusIndicator = "";
        this.filingCode = "";
        this.amount = "";
        this.currency = "";
        this.readerSerialNumber = "";
        this.printPayeeReceipt = "";
        this.flags = ' ';
        this.payeeReceiptText = "";
        this.payerReceiptText = "";
        this.panMaskedForCustomer = "";
        this.panMaskedForClerk = "";
    }

    public SolralioTransactionModel(TransactionResultEx transactionResultEx) {
        Intrinsics.checkNotNullParameter(transactionResultEx, "transactionResultEx");
        // messageType holds the argument's runtime simple class name here, not a MessageType value
        // as in the basic constructor, so the two paths put different kinds of text in this field.
        this.messageType = transactionResultEx.getClass().getSimpleName();
        Utilities.TransactionType transactionType = transactionResultEx.getTransactionType();
        // A null enum leaves a null field rather than the empty string the basic constructor uses;
        // the same holds for paymentMethod, cardType, transactionUsage and printPayeeReceipt
        // below.
        this.transactionType = transactionType != null ? transactionType.toString() : null;
        Utilities.PaymentMethod paymentMethod = transactionResultEx.getPaymentMethod();
        this.paymentMethod = paymentMethod != null ? paymentMethod.toString() : null;
        Utilities.CardType cardType = transactionResultEx.getCardType();
        this.cardType = cardType != null ? cardType.toString() : null;
        Utilities.TransactionUsage transactionUsage = transactionResultEx.getTransactionUsage();
        this.transactionUsage = transactionUsage != null ? transactionUsage.toString() : null;
        this.settlementID = transactionResultEx.getSettlementBatchID();
        this.cardNumber = transactionResultEx.getCardNumber();
        this.applicationID = transactionResultEx.getApplicationID();
        this.transactionCertificate = transactionResultEx.getTransactionCertificate();
        this.terminalVerificationResults = transactionResultEx.getTerminalVerificationResults();
        this.transactionStatusIndicator = transactionResultEx.getTransactionStatusIndicator();
        this.terminalTransactionID = transactionResultEx.getTransactionID();
        this.filingCode = transactionResultEx.getFilingCode();
        this.date = transactionResultEx.getTimeStamp();
        this.amount = transactionResultEx.getAmount();
        this.currency = transactionResultEx.getCurrency();
        this.readerSerialNumber = transactionResultEx.getReaderSerialNumber();
        Utilities.PrintingOption printPayeeReceipt = transactionResultEx.getPrintPayeeReceipt();
        this.printPayeeReceipt = printPayeeReceipt != null ? printPayeeReceipt.toString() : null;
        this.flags = transactionResultEx.getFlags();
        this.payeeReceiptText = transactionResultEx.getPayeesReceipt();
        this.payerReceiptText = transactionResultEx.getPayerReceipt();
        this.panMaskedForCustomer = transactionResultEx.panMaskedForCustomer();
        this.panMaskedForClerk = transactionResultEx.panMaskedForClerk();
    }

    public SolralioTransactionModel(TransactionResult transactionResult) {
        Intrinsics.checkNotNullParameter(transactionResult, "transactionResult");
        this.messageType = transactionResult.getClass().getSimpleName();
        // Here getTransactionType is dereferenced without a null check, so a null transaction type
        // throws NullPointerException.
        this.transactionType = transactionResult.getTransactionType().toString();
        Utilities.PaymentMethod paymentMethod = transactionResult.getPaymentMethod();
        String paymentMethodText = paymentMethod != null ? paymentMethod.toString() : null;
        // Only paymentMethod falls back to an empty string in this constructor; the other
        // converted enums stay null when absent.
        this.paymentMethod = paymentMethodText != null ? paymentMethodText : "";
        Utilities.CardType cardType = transactionResult.getCardType();
        this.cardType = cardType != null ? cardType.toString() : null;
        Utilities.TransactionUsage transactionUsage = transactionResult.getTransactionUsage();
        this.transactionUsage = transactionUsage != null ? transactionUsage.toString() : null;
        this.settlementID = transactionResult.getSettlementBatchID();
        this.cardNumber = transactionResult.getCardNumber();
        this.applicationID = transactionResult.getApplicationID();
        this.transactionCertificate = transactionResult.getTransactionCertificate();
        this.terminalVerificationResults = transactionResult.getTerminalVerificationResults();
        this.transactionStatusIndicator = transactionResult.getTransactionStatusIndicator();
        this.terminalTransactionID = transactionResult.getTransactionID();
        this.filingCode = transactionResult.getFilingCode();
        this.date = transactionResult.getTimeStamp();
        this.amount = transactionResult.getAmount();
        this.currency = transactionResult.getCurrency();
        this.readerSerialNumber = transactionResult.getReaderSerialNumber();
        Utilities.PrintingOption printPayeeReceipt = transactionResult.getPrintPayeeReceipt();
        this.printPayeeReceipt = printPayeeReceipt != null ? printPayeeReceipt.toString() : null;
        this.flags = transactionResult.getFlags();
        this.payeeReceiptText = transactionResult.getPayeesReceipt();
        this.payerReceiptText = transactionResult.getPayerReceipt();
        this.panMaskedForCustomer = transactionResult.panMaskedForCustomer();
        this.panMaskedForClerk = transactionResult.panMaskedForClerk();
    }

    /**
     * Leaves every String null and flags as the zero char; the parcel reader calls this and then
     * fills the fields itself.
     */
    public SolralioTransactionModel() {
    }
}
