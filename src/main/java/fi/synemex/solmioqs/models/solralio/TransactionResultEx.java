/*
 * Decodes a fixed-layout payment terminal transaction result into typed and string fields, then
 * splits the variable-length tail into payer and payee receipt texts. All parsing happens once in
 * the constructor, which reads fixed offsets 1 through 142 and treats everything from offset 143
 * onward as receipt data. Each getter returns a value computed at construction and never
 * recomputed. Payee receipt fields and the masked card numbers are filled only under specific
 * conditions and otherwise stay null.
 */
package fi.synemex.solmioqs.models.solralio;

import app.receipt.DateUtils;

public class TransactionResultEx
{
    /**
     * The caller's array, kept as given; getData returns this same reference.
     */
    private byte[] data;
    /**
     * Stays null unless the payee printing option is anything other than No.
     */
    public byte[] payeeReceiptBytes = null;
    public byte[] payerReceiptBytes = null;

    private Utilities.TransactionType transactionType;
    private Utilities.PaymentMethod paymentMethod;
    private Utilities.CardType cardType;
    private Utilities.TransactionUsage transactionUsage;

    /**
     * Scratch buffer reused for every field slice, so after construction it holds the last slice
     * taken, the receipt tail.
     */
    byte[] tempBytes;


    private String settlementBatchID;
    private String cardNumber;
    /**
     * Set only when the trimmed card number is exactly 16 characters; otherwise null.
     */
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
    private String payeesReceiptTexts;


    /**
     * Requires at least 143 bytes because the fixed header ends at offset 142 and receipt text
     * starts at 143; byte 0 is never read.
     */
    public TransactionResultEx(byte[] data)
    {
        if (data == null || data.length < 143)
        {
            throw new IllegalArgumentException("Transaction result data too short");
        }
        this.data = data;

        // Transaction type, byte 1
        transactionType = Utilities.TransactionType.fromChar(Utilities.EncodeToChar(data[1]));

        // Payment method, byte 2
        paymentMethod = Utilities.PaymentMethod.fromChar(Utilities.EncodeToChar(data[2]));

        // Card type, byte 3
        cardType = Utilities.CardType.fromChar(Utilities.EncodeToChar(data[3]));

        // Transaction usage, byte 4
        transactionUsage = Utilities.TransactionUsage.fromChar(Utilities.EncodeToChar(data[4]));

        // Settlement batch ID, bytes 5-6
        tempBytes = new byte[2];
        System.arraycopy(data, 5, tempBytes, 0, tempBytes.length);
        settlementBatchID = Utilities.Encode(tempBytes);

        // PAN, bytes 7-25
        tempBytes = new byte[19];
        System.arraycopy(data, 7, tempBytes, 0, tempBytes.length);
        cardNumber = Utilities.Encode(tempBytes);
        // Trimming comes before the length check, so a padded 19-byte field holding 16 digits
        // still qualifies for masking.
        cardNumber = cardNumber.trim();
        if (cardNumber.length() == 16)
        {
            // For example, 1234567890123456 gives 123456******3456 for the clerk and
            // ************3456 for the customer.
            panMaskedForClerk = cardNumber.substring(0, 6) + "******" + cardNumber.substring(12, 16);
            panMaskedForCustomer = "************" + cardNumber.substring(12, 16);
        }

        // Application identifier (AID), bytes 26-57
        tempBytes = new byte[32];
        System.arraycopy(data, 26, tempBytes, 0, tempBytes.length);
        applicationID = Utilities.Encode(tempBytes);

        // Transaction certificate, bytes 58-73
        tempBytes = new byte[16];
        System.arraycopy(data, 58, tempBytes, 0, tempBytes.length);
        transactionCertificate = Utilities.Encode(tempBytes);

        // Terminal verification results, bytes 74-83
        tempBytes = new byte[10];
        System.arraycopy(data, 74, tempBytes, 0, tempBytes.length);
        terminalVerificationResults = Utilities.Encode(tempBytes);

        // Transaction status indicator (TSI), bytes 84-87
        tempBytes = new byte[4];
        System.arraycopy(data, 84, tempBytes, 0, tempBytes.length);
        transactionStatusIndicator = Utilities.Encode(tempBytes);

        // Transaction ID, bytes 88-92
        tempBytes = new byte[5];
        System.arraycopy(data, 88, tempBytes, 0, tempBytes.length);
        transactionID = Utilities.Encode(tempBytes);

        // Filing code, bytes 93-104
        tempBytes = new byte[12];
        System.arraycopy(data, 93, tempBytes, 0, tempBytes.length);
        filingCode = Utilities.Encode(tempBytes);

        // Time stamp, bytes 105-116
        tempBytes = new byte[12];
        System.arraycopy(data, 105, tempBytes, 0, tempBytes.length);
        timeStamp = Utilities.Encode(tempBytes);
        // Derived from the raw 12-character stamp by the date helper; the raw value stays
        // available through getTimeStamp.
        timeStampISO8601 = DateUtils.toIsoDateTime(timeStamp);

        // Amount, bytes 117-128
        tempBytes = new byte[12];
        System.arraycopy(data, 117, tempBytes, 0, tempBytes.length);
        amount = Utilities.Encode(tempBytes);

        // Currency code, bytes 129-131
        tempBytes = new byte[3];
        System.arraycopy(data, 129, tempBytes, 0, tempBytes.length);
        currency = Utilities.Encode(tempBytes);

        // Reader serial number, bytes 132-140
        tempBytes = new byte[9];
        System.arraycopy(data, 132, tempBytes, 0, tempBytes.length);
        readerSerialNumber = Utilities.Encode(tempBytes);

        // Print for payee flag, byte 141
        tempBytes = new byte[1];
        System.arraycopy(data, 141, tempBytes, 0, tempBytes.length);
        printPayeeReceipt = Utilities.PrintingOption.fromChar(Utilities.EncodeToChar(tempBytes[0]));

        // Flags, byte 142
        tempBytes = new byte[1];
        System.arraycopy(data, 142, tempBytes, 0, tempBytes.length);
        flags = Utilities.EncodeToChar(tempBytes[0]);

        // Receipt texts follow, separated by RS (30) and terminated by ETX (3)


        int tempRemaining = data.length - 143; // Copy to end of data
        tempBytes = new byte[tempRemaining];
        System.arraycopy(data, 143, tempBytes, 0, tempBytes.length);



        // The payer text ends at the first RS. If there is no RS it ends at ETX, and if there is
        // neither it runs to the end of the tail. A result that is negative or beyond the tail is
        // treated as no match.
        int rsIndex = Utilities.findIndex(tempBytes, (byte)30, 0);
        if(rsIndex < 0 || rsIndex > tempBytes.length){
            rsIndex = Utilities.findIndex(tempBytes, (byte)3, 0);
        }
        if(rsIndex < 0 || rsIndex > tempBytes.length){
            rsIndex = tempBytes.length;
        }
        byte[] payerReceiptByteStream = new byte[rsIndex+1];
        System.arraycopy(tempBytes, 0, payerReceiptByteStream, 0, rsIndex);
        payerReceiptTexts = Utilities.Encode(payerReceiptByteStream);
        payerReceiptBytes = payerReceiptByteStream;

        // The payee text is parsed only when the option is not No, so both payee fields stay null
        // for No.
        if(printPayeeReceipt != Utilities.PrintingOption.No){

            // Starts one byte past the payer delimiter, clamped so that a payer text running to
            // the end leaves the payee empty.
            int ss = Math.min(rsIndex+1, tempBytes.length);
            int rsIndex2 = -1;
            if(ss < tempBytes.length){
                // Searches from ss so the payer delimiter is skipped. A hit before ss or past the
                // end counts as absent, and the slice then runs to the end of the tail.
                rsIndex2 = Utilities.findIndex(tempBytes, (byte)30, ss);
                if(rsIndex2 < ss || rsIndex2 > tempBytes.length){
                    rsIndex2 = Utilities.findIndex(tempBytes, (byte)3, ss);
                }
            }
            if(rsIndex2 < ss || rsIndex2 > tempBytes.length){
                rsIndex2 = tempBytes.length;
            }
            // Example with the tail A B RS C D ETX: rsIndex is 2 and the payer text is AB. Then ss
            // is 3, no RS is found, ETX is found at 5, and len is 2, giving CD.
            int len = rsIndex2 - ss;
            byte[] payeeReceiptByteStream = new byte[len];
            System.arraycopy(tempBytes, ss, payeeReceiptByteStream, 0, len);
            payeesReceiptTexts = Utilities.Encode(payeeReceiptByteStream);
            payeeReceiptBytes = payeeReceiptByteStream;

        }

    }

    public String getAmount()
    {
        return amount;
    }

    public String getApplicationID()
    {
        return applicationID;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public Utilities.CardType getCardType()
    {
        return cardType;
    }

    public String getCurrency()
    {
        return currency;
    }

    /**
     * Returns the constructor argument itself, so changes made through it are visible to any other
     * holder.
     */
    public byte[] getData()
    {
        return data;
    }

    public String getFilingCode()
    {
        return filingCode;
    }

    public char getFlags()
    {
        return flags;
    }

    /**
     * Null when the payee printing option is No.
     */
    public byte[] getPayeeReceiptBytes()
    {
        return payeeReceiptBytes;
    }

    /**
     * Null when the payee printing option is No; otherwise it may be empty if nothing follows the
     * payer text.
     */
    public String getPayeesReceipt()
    {
        return payeesReceiptTexts;
    }

    public String getPayerReceipt()
    {
        return payerReceiptTexts;
    }

    public byte[] getPayerReceiptBytes()
    {
        return payerReceiptBytes;
    }

    public Utilities.PaymentMethod getPaymentMethod()
    {
        return paymentMethod;
    }

    public Utilities.PrintingOption getPrintPayeeReceipt()
    {
        return printPayeeReceipt;
    }

    public String getReaderSerialNumber()
    {
        return readerSerialNumber;
    }

    public String getSettlementBatchID()
    {
        return settlementBatchID;
    }

    public String getTerminalVerificationResults()
    {
        return terminalVerificationResults;
    }

    public String getTimeStamp()
    {
        return timeStamp;
    }

    public String getTimeStampISO8601()
    {
        return timeStampISO8601;
    }

    public String getTransactionCertificate()
    {
        return transactionCertificate;
    }

    public String getTransactionID()
    {
        return transactionID;
    }

    public String getTransactionStatusIndicator()
    {
        return transactionStatusIndicator;
    }

    public Utilities.TransactionType getTransactionType()
    {
        return transactionType;
    }

    public Utilities.TransactionUsage getTransactionUsage()
    {
        return transactionUsage;
    }

    /**
     * Null unless the card number trimmed to exactly 16 characters.
     */
    public String panMaskedForClerk()
    {
        return panMaskedForClerk;
    }
    /**
     * Null in the same case as the clerk form; it keeps only the last four characters visible.
     */
    public String panMaskedForCustomer()
    {
        return panMaskedForCustomer;
    }
}
