/*
 * Parses a transaction result message from the terminal into fields at fixed byte offsets, all
 * read once in the constructor. Bytes 1-4 become enum values, the ranges from 5 to 135 become
 * strings (most of them trimmed), and bytes 136-137 hold the payee printing option and the flags.
 * Everything from byte 138 on is receipt text. The part before the first 0x1e byte is the payer
 * receipt, and when the payee receipt is to be printed, the next segment is the payee receipt. The
 * getters return what the constructor stored.
 */
package fi.synemex.solmioqs.models.solralio;

import app.receipt.DateUtils;

public class TransactionResult {
    private byte[] data;
    private Utilities.TransactionType transactionType;
    private Utilities.PaymentMethod paymentMethod;
    private Utilities.CardType cardType;
    private Utilities.TransactionUsage transactionUsage;
    /**
     * Scratch buffer, reallocated at each field's width.
     */
    byte[] tempBytes;
    private String settlementBatchID;
    private String cardNumber;
    private String panMaskedForClerk;
    private String panMaskedForCustomer;
    private String applicationID;
    private String transactionCertificate;
    private String terminalVerificationResults;
    private String transactionStatusIndicator;
    private String transactionID;
    private String filingCode;
    private String timeStamp;
    private String timeStampISO8601;
    private String amount;
    private String currency;
    private String readerSerialNumber;
    private Utilities.PrintingOption printPayeeReceipt;
    private char flags;
    private String payerReceiptTexts;
    /**
     * Stays empty, and payeeReceiptBytes stays null, when no payee receipt is extracted.
     */
    private String payeesReceiptTexts = "";
    public byte[] payeeReceiptBytes = null;
    public byte[] payerReceiptBytes = null;

    public TransactionResult(byte[] data) {
        // The fixed header is 138 bytes. Shorter input fails before parsing; input of exactly 138
        // bytes has no receipt text.
        if (data == null || data.length < 138) {
            throw new IllegalArgumentException("Transaction result message is too short");
        }
        this.data = data;
        // Byte 0 is not read here; decoding starts with the transaction type at byte 1.
        char tarnsactionTypeValue = Utilities.EncodeToChar(data[1]);
        transactionType = Utilities.TransactionType.fromChar(tarnsactionTypeValue);

        char paymentMethdValue = Utilities.EncodeToChar(data[2]);
        paymentMethod = Utilities.PaymentMethod.fromChar(paymentMethdValue);

        char cardTypeValue = Utilities.EncodeToChar(data[3]);
        cardType = Utilities.CardType.fromChar(cardTypeValue);

        char transactionUsageValue = Utilities.EncodeToChar(data[4]);
        transactionUsage = Utilities.TransactionUsage.fromChar(transactionUsageValue);

        tempBytes = new byte[2];
        System.arraycopy(data, 5, tempBytes, 0, tempBytes.length);
        settlementBatchID = Utilities.Encode(tempBytes);
        settlementBatchID = settlementBatchID.trim();

        // Card number at bytes 7-25, with padding trimmed.
        tempBytes = new byte[19];
        System.arraycopy(data, 7, tempBytes, 0, tempBytes.length);
        cardNumber = Utilities.Encode(tempBytes);

        cardNumber = cardNumber.trim();

        // Masked forms exist only for 16-character numbers. For example, "1234567890123456" gives
        // "123456******3456" for the clerk and "************3456" for the customer; any other
        // length leaves both null.
        if(cardNumber.length() == 16){
            panMaskedForClerk = cardNumber.substring(0, 6) + "******" + cardNumber.substring(12, 16);
            panMaskedForCustomer = "************" + cardNumber.substring(12, 16);
        }

        // Application ID at bytes 26-57, certificate at 58-73, verification results at 74-83 and
        // status indicator at 84-87 follow back to back.
        tempBytes = new byte[32];
        System.arraycopy(data, 26, tempBytes, 0, tempBytes.length);
        applicationID = Utilities.Encode(tempBytes);

        applicationID = applicationID.trim();

        tempBytes = new byte[16];
        System.arraycopy(data, 58, tempBytes, 0, tempBytes.length);
        transactionCertificate = Utilities.Encode(tempBytes);

        transactionCertificate = transactionCertificate.trim();

        tempBytes = new byte[10];
        System.arraycopy(data, 74, tempBytes, 0, tempBytes.length);
        terminalVerificationResults = Utilities.Encode(tempBytes);

        terminalVerificationResults = terminalVerificationResults.trim();

        tempBytes = new byte[4];
        System.arraycopy(data, 84, tempBytes, 0, tempBytes.length);
        transactionStatusIndicator = Utilities.Encode(tempBytes);

        transactionStatusIndicator = transactionStatusIndicator.trim();

        // Transaction ID at bytes 88-92, then filing code at 93-104.
        tempBytes = new byte[5];
        System.arraycopy(data, 88, tempBytes, 0, tempBytes.length);
        transactionID = Utilities.Encode(tempBytes);

        transactionID = transactionID.trim();

        tempBytes = new byte[12];
        System.arraycopy(data, 93, tempBytes, 0, tempBytes.length);
        filingCode = Utilities.Encode(tempBytes);

        filingCode = filingCode.trim();

        tempBytes = new byte[12];
        System.arraycopy(data, 105, tempBytes, 0, tempBytes.length);
        timeStamp = Utilities.Encode(tempBytes);

        // The twelve-byte stamp from bytes 105-116 is kept raw and also converted by DateUtils.
        timeStampISO8601 = DateUtils.toIsoDateTime(timeStamp);

        // The amount at bytes 117-123 is kept untrimmed, unlike its neighbours.
        tempBytes = new byte[7];
        System.arraycopy(data, 117, tempBytes, 0, tempBytes.length);
        amount = Utilities.Encode(tempBytes);

        // Currency at bytes 124-126, then reader serial number at 127-135.
        tempBytes = new byte[3];
        System.arraycopy(data, 124, tempBytes, 0, tempBytes.length);
        currency = Utilities.Encode(tempBytes);

        currency = currency.trim();

        tempBytes = new byte[9];
        System.arraycopy(data, 127, tempBytes, 0, tempBytes.length);
        readerSerialNumber = Utilities.Encode(tempBytes);

        readerSerialNumber = readerSerialNumber.trim();

        // Payee printing option at byte 136; the value No suppresses payee receipt extraction
        // below.
        tempBytes = new byte[1];
        System.arraycopy(data, 136, tempBytes, 0, tempBytes.length);
        printPayeeReceipt = Utilities.PrintingOption.fromChar(Utilities.EncodeToChar(tempBytes[0]));

        tempBytes = new byte[1];
        System.arraycopy(data, 137, tempBytes, 0, tempBytes.length);
        flags = Utilities.EncodeToChar(tempBytes[0]);

        int length = data.length - 138;
        tempBytes = new byte[length];
        System.arraycopy(data, 138, tempBytes, 0, tempBytes.length);

        // Separate payer & payee

        int indexOfRS = Utilities.findIndex(tempBytes, (byte) 0x1e, 0);
        if (indexOfRS < 0) {
            indexOfRS = tempBytes.length;
        }
        int indexOfNextRS = indexOfRS + 1;

        // The payer array is one byte longer than the copied text, so its last element stays zero.
        // For example, a 0x1e at tail index 40 gives a 41-byte array with bytes 0-39 copied.
        payerReceiptBytes = new byte[indexOfNextRS];

        System.arraycopy(tempBytes, 0, payerReceiptBytes, 0, payerReceiptBytes.length - 1);
        payerReceiptTexts = Utilities.Encode(payerReceiptBytes);

        // Payee text is sought only when printing is not No and bytes remain after the first 0x1e.
        // Its end is the next 0x1e, or else a 0x03, or else the end of the tail.
        if (printPayeeReceipt != Utilities.PrintingOption.No && indexOfNextRS < tempBytes.length) {
            int indexOfNextRS_ = Utilities.findIndex(tempBytes, (byte) 0x1e, indexOfNextRS);

            if (indexOfNextRS_ == -1) {
                indexOfNextRS_ = Utilities.findIndex(tempBytes, (byte) 0x03, indexOfNextRS);
            }
            if (indexOfNextRS_ == -1) {
                indexOfNextRS_ = tempBytes.length;
            }

            if (indexOfNextRS_ < indexOfRS) {
                length = indexOfRS - Math.abs(indexOfNextRS_);
            } else {
                length = indexOfNextRS_ - Math.abs(indexOfRS);
            }
            // The length is the distance between the two markers, capped so that the copy starting
            // at indexOfNextRS stays inside the tail. For example, markers at 40 and 90 in a
            // 100-byte tail give min(50, 59) = 50.
            length = Math.max(0, Math.min(length, tempBytes.length - indexOfNextRS));

            payeeReceiptBytes = new byte[length];

            System.arraycopy(tempBytes, indexOfNextRS, payeeReceiptBytes, 0, payeeReceiptBytes.length);
            payeesReceiptTexts = Utilities.Encode(payeeReceiptBytes);
        }

    }

    public String getAmount() {
        return amount;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Utilities.CardType getCardType() {
        return cardType;
    }

    public String getCurrency() {
        return currency;
    }

    public byte[] getData() {
        return data;
    }

    public String getFilingCode() {
        return filingCode;
    }

    public char getFlags() {
        return flags;
    }

    public byte[] getPayeeReceiptBytes() {
        return payeeReceiptBytes;
    }

    public String getPayeesReceipt() {
        return payeesReceiptTexts;
    }

    public String getPayerReceipt() {
        return payerReceiptTexts;
    }

    public byte[] getPayerReceiptBytes() {
        return payerReceiptBytes;
    }

    public Utilities.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public Utilities.PrintingOption getPrintPayeeReceipt() {
        return printPayeeReceipt;
    }

    public String getReaderSerialNumber() {
        return readerSerialNumber;
    }

    public String getSettlementBatchID() {
        return settlementBatchID;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTimeStampISO8601() {
        return timeStampISO8601;
    }

    public String getTransactionCertificate() {
        return transactionCertificate;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getTransactionStatusIndicator() {
        return transactionStatusIndicator;
    }

    public Utilities.TransactionType getTransactionType() {
        return transactionType;
    }

    public Utilities.TransactionUsage getTransactionUsage() {
        return transactionUsage;
    }

    public String panMaskedForClerk() {
        return panMaskedForClerk;
    }

    public String panMaskedForCustomer() {
        return panMaskedForCustomer;
    }

}
