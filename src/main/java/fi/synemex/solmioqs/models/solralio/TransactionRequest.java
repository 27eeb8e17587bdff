/*
 * Builds the byte frame sent to a payment terminal to start a card transaction. Which constructor
 * is used fixes the layout: the first sets message type TransactionRequestEx with 64 data bytes,
 * the second TransactionRequestEx2 with 80 data bytes that add whitelist, currency and accounting
 * date. GetRequestData reads the stored fields and writes each one at a fixed offset in a buffer
 * pre-filled with spaces. It then wraps that buffer as 0x02, the data, 0x03 and a checksum byte.
 * getRequestForLogging calls GetRequestData again and renders the same frame as text and as hex.
 */
package fi.synemex.solmioqs.models.solralio;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TransactionRequest {
    private Utilities.MessageType _messageType;
    private Utilities.TransactionType _transactionType;
    private double _amount;
    private double _cashback;
    private long _transactionID;
    /**
     * Flag fields hold the characters '0' or '1', because each one is written as a single byte of
     * the request.
     */
    private char _forceAuthorization = '0';
    private char _manualCardNumber = '0';
    private char _bonusHandled = '0';
    private String _authorizationCode;
    private String _timeStamp;
    /**
     * The Ex constructor ignores its serialNo argument, so this default remains for that layout;
     * the Ex2 constructor always replaces it.
     */
    private String _serialNo = "000000000";
    /**
     * GetRequestData sums the values in this list into one hex-digit byte. It calls size() on it,
     * so the list must not be null.
     */
    private List<Utilities.PaymentMethodRestriction> _restrictionsOfPaymentMethods;
    private char _lookForDOB = '0';
    /**
     * Two-byte field; in the Ex layout at most two bytes of it are copied.
     */
    private String _numberOfECR = "  ";
    private char _flags = ' ';
    private String _RFU;
    private char _whitelist = '0';
    /**
     * Only the Ex2 layout writes this value, as three zero-padded digits.
     */
    private int _currency = 978;
    /**
     * Written only in the Ex2 layout. It is copied at its own length from offset 70, so it must be
     * six bytes to end before the sequence byte at 76.
     */
    private String _accountingDate = "000000";
    private char _accountingDateSequence = '0';

    /**
     * Create TransactionRequestEx object
     *
     * @param transactionType     Transaction type
     * @param amount              Amount of transaction (max 99999,99)
     * @param cashback            Cashback amount (max 99999,99)
     * @param transactionID       Transaction ID (sent as five digits)
     * @param forceAuthorization  When true forces authorization
     * @param manualCardNumber    Manual card number option
     * @param bonusHandled        When true bonus is handled
     * @param authorizationCode   Authorization code
     * @param timeStamp           Current date-time; zeros are sent when empty
     * @param serialNo            POS serial number (not used by this request type)
     * @param restrictions        Restriction of payment methods
     * @param lookForDOB          When true date of birth is looked for
     * @param numberOfECR         Number set in POS for payment terminal
     * @param flags               Flags
     * @param rfu                 Reserved for Future Use (not used)
     */
    public TransactionRequest(Utilities.TransactionType transactionType, double amount, double cashback, long transactionID, boolean forceAuthorization, Utilities.ManualCardNumber manualCardNumber, boolean bonusHandled, String authorizationCode, String timeStamp,
                              String serialNo, List<Utilities.PaymentMethodRestriction> restrictions, boolean lookForDOB, String numberOfECR, char flags, String rfu) {
        _messageType = Utilities.MessageType.TransactionRequestEx;
        _transactionType = transactionType;
        // Cashback, quasi-cash and cash withdrawal only produce a printed stack trace. The object
        // is still built and the given type is sent. Reversal passes silently here, unlike in the
        // Ex2 constructor.
        switch (transactionType) {
            case reversal:
                break;
            case cashback:
            case quasiCash:
            case cashWithdrawal:
                try {
                    throw new Exception("Not supported functionality.");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        _amount = amount;
        _cashback = cashback;
        _transactionID = transactionID;

        // Flags left false keep their '0' default.
        if (forceAuthorization)
            _forceAuthorization = '1';

        if (bonusHandled)
            _bonusHandled = '1';

        // manualCardNumber must not be null; its getValue() character is stored directly.
        _manualCardNumber = manualCardNumber.getValue();

        if (authorizationCode != "")
            _authorizationCode = authorizationCode;

        // A null or empty time stamp becomes twelve zeros, which fills the 12-byte time stamp
        // field.
        if (timeStamp != null && !timeStamp.isEmpty())
            _timeStamp = timeStamp;
        else
            _timeStamp = "000000000000";

        _restrictionsOfPaymentMethods = restrictions;

        if (lookForDOB) {
            _lookForDOB = '1';
        }

        _numberOfECR = numberOfECR;

        _flags = flags;

        // The rfu argument is ignored; six spaces fill the six RFU bytes of the Ex layout.
        _RFU = "      ";
    }

    /**
     * Create TransactionRequestEx2 object
     *
     * @param transactionType     Transaction type
     * @param amount              Amount of transaction (max 9999999999,99)
     * @param cashback            Cashback amount (max 9999999999,99)
     * @param transactionID       Transaction ID (sent as five digits)
     * @param forceAuthorization  When true forces authorization
     * @param manualCardNumber    Manual card number option
     * @param bonusHandled        When true bonus is handled
     * @param authorizationCode   Authorization code
     * @param timeStamp           Current date-time; zeros are sent when empty
     * @param serialNo            POS serial number; spaces are sent when empty
     * @param restrictions        Restriction of payment methods
     * @param lookForDOB          When true date of birth is looked for
     * @param flags               Flags
     * @param whitelist           Whitelist flag
     * @param currency            Currency code
     * @param accountingDate      Accounting date
     * @param accountingDateSequence Accounting date sequence
     * @param RFU                 Reserved for Future Use (not used)
     * @param numberOfECR         Number set in POS for payment terminal
     */
    public TransactionRequest(Utilities.TransactionType transactionType, double amount, double cashback, int transactionID, boolean forceAuthorization, Utilities.ManualCardNumber manualCardNumber, boolean bonusHandled, String authorizationCode, String timeStamp,
                              String serialNo, List<Utilities.PaymentMethodRestriction> restrictions, boolean lookForDOB, char flags,
                              char whitelist, int currency, String accountingDate, char accountingDateSequence, String RFU, String numberOfECR
    ) {
        _messageType = Utilities.MessageType.TransactionRequestEx2;
        _transactionType = transactionType;

        // Here reversal joins the types that only print a stack trace; construction continues with
        // the given type.
        switch (transactionType) {
            case cashback:
            case quasiCash:
            case cashWithdrawal:
            case reversal:
                try {
                    throw new Exception("Not supported functionality.");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        _amount = amount;
        _cashback = cashback;
        // The int ID is widened to long; the same five-digit limit applies when it is formatted.
        _transactionID = transactionID;

        if (forceAuthorization)
            _forceAuthorization = '1';

        if (bonusHandled)
            _bonusHandled = '1';

        _manualCardNumber = manualCardNumber.getValue();

        if (authorizationCode != "")
            _authorizationCode = authorizationCode;

        if (timeStamp != null && !timeStamp.equals(""))
            _timeStamp = timeStamp;
        else
            _timeStamp = "000000000000";

        // A null or empty serial becomes nine spaces, the width of the serial field.
        if (serialNo != null && !serialNo.equals(""))
            _serialNo = serialNo;
        else
            _serialNo = "         ";

        _restrictionsOfPaymentMethods = restrictions;

        if (lookForDOB)
            _lookForDOB = '1';

        _flags = flags;
        _whitelist = whitelist;
        _currency = currency;
        _accountingDate = accountingDate;
        _accountingDateSequence = accountingDateSequence;
        // The RFU argument is ignored; a single space is stored, and GetRequestData copies it into
        // the RFU slot at offset 77.
        _RFU = " ";

        _numberOfECR = numberOfECR;
    }

    /**
     * Formats the value with two decimals and parses the result as an integer
     *
     * @param value Float value
     * @return Integer
     */
    public int GetInt(float value) {
        // The value is formatted with at least five integer digits and exactly two decimals, and
        // the separator is then dropped, so the result is in hundredths. For example, 12.5f gives
        // "00012.50", then "0001250", then 1250. Both ',' and '.' are removed because the default
        // locale decides which separator DecimalFormat writes.
        java.text.DecimalFormat df = new java.text.DecimalFormat("00000.00");
        String dfVal = df.format(value);
        int intDfVal = Integer.parseInt(dfVal.replace(",", "").replace(".", ""));
        return intDfVal;
    }

    /**
     * Fills request data
     *
     * @return Filled request to byte array
     */
    public byte[] GetRequestData() {

        // Ex layout: five integer digits plus two decimals give seven characters once the
        // separator is removed.
        NumberFormat format = new DecimalFormat("00000.00");

        int size = 64;
        // IDs must stay below 100000. A longer digit string would be copied past bytes 16-20 into
        // the flag bytes.
        String transactionID = String.format(Locale.ROOT, "%05d", _transactionID);
        String currencyString = String.format(Locale.ROOT, "%03d", _currency);
        byte[] serialNoBytes = {0x1C, '0', '0', '0', '0', '0', '0'};

        byte[] allBytes;

        if (_messageType == Utilities.MessageType.TransactionRequestEx) {
            size = 64;
            allBytes = new byte[size];
            // Every byte not written below stays a space, for example byte 63 in this layout.
            Arrays.fill(allBytes, (byte) ' ');

            String amount;
            String cashback;
            // Example: 12.5 formats to "00012.50" and becomes "0001250", which fills bytes 2-8;
            // cashback fills bytes 9-15 the same way. Amounts of 100000 or more produce extra
            // digits that run into the next field.
            amount = format.format(_amount);
            cashback = format.format(_cashback);
            amount = amount.replace(",", "");
            amount = amount.replace(".", "");
            cashback = cashback.replace(",", "");
            cashback = cashback.replace(".", "");

            //Message type
            allBytes[0] = Utilities.DecodeToByte(Utilities.MessageType.getChar(_messageType));

            //Transaction type
            allBytes[1] = Utilities.DecodeToByte(_transactionType.getValue());

            //Amount
            byte[] amountByte = Utilities.Decode(amount);
            System.arraycopy(amountByte, 0, allBytes, 2, amountByte.length);

            //cashback
            byte[] cashbackByte = Utilities.Decode(cashback);
            System.arraycopy(cashbackByte, 0, allBytes, 9, cashbackByte.length);

            //TransactionID
            byte[] transactionIDByte = Utilities.Decode(transactionID);
            System.arraycopy(transactionIDByte, 0, allBytes, 16, transactionIDByte.length);

            // Bytes 21-23 hold the '0'/'1' characters set by the constructor and the manual card
            // number value.
            allBytes[21] = Utilities.DecodeToByte(_forceAuthorization);
            allBytes[22] = Utilities.DecodeToByte(_manualCardNumber);
            allBytes[23] = Utilities.DecodeToByte(_bonusHandled);

            // Seven-byte authorization slot at bytes 24-30: up to six code bytes, then 0x1C, with
            // spaces in the rest. With no code the slot starts with 0x1C. For example, "AB12"
            // gives A, B, 1, 2, 0x1C, space, space; a code of seven or more bytes is cut to its
            // first six.
            byte[] authCode = {0x1C, ' ', ' ', ' ', ' ', ' ', ' '};

            if (_authorizationCode != "" && _authorizationCode != null) {
                byte[] authCodeByte = Utilities.Decode(_authorizationCode);

                if (authCodeByte.length < 7) {
                    System.arraycopy(authCodeByte, 0, authCode, 0, authCodeByte.length);
                    authCode[authCodeByte.length] = 0x1C;
                } else {
                    System.arraycopy(authCodeByte, 0, authCode, 0, 6);
                    authCode[6] = 0x1C;
                }
            }

            System.arraycopy(authCode, 0, allBytes, 24, authCode.length);

            //Timestamp
            byte[] timeStampByte = Utilities.Decode(_timeStamp);
            System.arraycopy(timeStampByte, 0, allBytes, 31, timeStampByte.length);

            //Serial number
            byte[] snInBytes = {0x20, 0x020, 0x020, 0x020, 0x020, 0x020, 0x020, 0x020, 0x020};
            if (_serialNo != "") {
                serialNoBytes = Utilities.Decode(_serialNo);
                System.arraycopy(serialNoBytes, 0, snInBytes, 0, serialNoBytes.length);
            }
            System.arraycopy(snInBytes, 0, allBytes, 43, serialNoBytes.length);

            //RestrictionOfPaymentMethods
            if (_restrictionsOfPaymentMethods.size() > 0) {
                int order = 0;
                for (Utilities.PaymentMethodRestriction r : _restrictionsOfPaymentMethods) {
                    order += r.getValue();
                }
                switch (order) {
                    case 1:
                        allBytes[52] = '1';
                        break;
                    case 2:
                        allBytes[52] = '2';
                        break;
                    case 3:
                        allBytes[52] = '3';
                        break;
                    case 4:
                        allBytes[52] = '4';
                        break;
                    case 5:
                        allBytes[52] = '5';
                        break;
                    case 6:
                        allBytes[52] = '6';
                        break;
                    case 7:
                        allBytes[52] = '7';
                        break;
                    case 8:
                        allBytes[52] = '8';
                        break;
                    case 9:
                        allBytes[52] = '9';
                        break;
                    case 10:
                        allBytes[52] = 'A';
                        break;
                    case 11:
                        allBytes[52] = 'B';
                        break;
                    case 12:
                        allBytes[52] = 'C';
                        break;
                    case 13:
                        allBytes[52] = 'D';
                        break;
                    case 14:
                        allBytes[52] = 'E';
                        break;
                    case 15:
                        allBytes[52] = 'F';
                        break;
                    default:
                        allBytes[52] = ' ';
                        break;
                }

            } else {
                allBytes[52] = ' ';
            }

            allBytes[53] = ' ';

            allBytes[54] = Utilities.DecodeToByte(_lookForDOB);

            // ECR number at bytes 55-56, '0' each by default. Longer ECR strings are cut to two
            // bytes by the Math.min copy length.
            byte[] ecrInBytes = {'0', '0'};

            if (_numberOfECR != "") {
                byte[] ecrByte = Utilities.Decode(_numberOfECR);
                System.arraycopy(ecrByte, 0, ecrInBytes, 0, Math.min(ecrByte.length, ecrInBytes.length));
            }
            System.arraycopy(ecrInBytes, 0, allBytes, 55, ecrInBytes.length);

            allBytes[56] = Utilities.DecodeToByte(_flags);

            // Six RFU bytes at 57-62 start as spaces; the constructor has stored six spaces in
            // _RFU.
            byte[] rfuBytes = {' ', ' ', ' ', ' ', ' ', ' '};

            if (_serialNo != "") {
                byte[] rfuByte = Utilities.Decode(_RFU);
                System.arraycopy(rfuByte, 0, rfuBytes, 0, rfuByte.length);
            }
            System.arraycopy(rfuBytes, 0, allBytes, 57, 6);
        } else {
            // Ex2 layout: ten integer digits plus two decimals, so 12.5 becomes "000000001250",
            // twelve bytes at 2-13; cashback fills bytes 14-25.
            format = new DecimalFormat("0000000000.00");
            size = 80;
            allBytes = new byte[size];

            // 80-byte buffer pre-filled with spaces. The offsets below are shifted from the Ex
            // layout because the amounts are wider.
            Arrays.fill(allBytes, (byte) ' ');

            String amount = format.format(_amount);
            String cashback = format.format(_cashback);
            amount = amount.replace(",", "");
            amount = amount.replace(".", "");
            cashback = cashback.replace(",", "");
            cashback = cashback.replace(".", "");

            //Message type
            allBytes[0] = Utilities.DecodeToByte(Utilities.MessageType.getChar(_messageType));

            //Transaction type
            allBytes[1] = Utilities.DecodeToByte(_transactionType.getValue());

            //Amount
            byte[] amountByte = Utilities.Decode(amount);
            System.arraycopy(amountByte, 0, allBytes, 2, amountByte.length);

            //cashback
            byte[] cashbackByte = Utilities.Decode(cashback);
            System.arraycopy(cashbackByte, 0, allBytes, 14, cashbackByte.length);

            //TransactionID
            byte[] transactionIDByte = Utilities.Decode(transactionID);
            // Transaction ID at bytes 26-30, flags at 31-33, and the authorization slot at 34-40,
            // built the same way as in the Ex layout.
            System.arraycopy(transactionIDByte, 0, allBytes, 26, transactionIDByte.length);

            allBytes[31] = Utilities.DecodeToByte(_forceAuthorization);
            allBytes[32] = Utilities.DecodeToByte(_manualCardNumber);
            allBytes[33] = Utilities.DecodeToByte(_bonusHandled);

            byte[] authCode = {0x1C, ' ', ' ', ' ', ' ', ' ', ' '};

            if (_authorizationCode != "" && _authorizationCode != null) {
                byte[] authCodeByte = Utilities.Decode(_authorizationCode);

                if (authCodeByte.length < 7) {
                    System.arraycopy(authCodeByte, 0, authCode, 0, authCodeByte.length);
                    authCode[authCodeByte.length] = 0x1C;
                } else {
                    System.arraycopy(authCodeByte, 0, authCode, 0, 6);
                    authCode[6] = 0x1C;
                }
            }

            System.arraycopy(authCode, 0, allBytes, 34, authCode.length);

            //Timestamp
            byte[] timeStampByte = Utilities.Decode(_timeStamp);
            System.arraycopy(timeStampByte, 0, allBytes, 41, timeStampByte.length);

            //Serial number
            byte[] snInBytes = {0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30};
            if (_serialNo != "") {
                serialNoBytes = Utilities.Decode(_serialNo);
                System.arraycopy(serialNoBytes, 0, snInBytes, 0, serialNoBytes.length);
            }

            System.arraycopy(snInBytes, 0, allBytes, 53, serialNoBytes.length);

            //RestrictionOfPaymentMethods
            if (_restrictionsOfPaymentMethods.size() > 0) {
                int order = 0;
                for (Utilities.PaymentMethodRestriction r : _restrictionsOfPaymentMethods) {
                    order += r.getValue();
                }
                switch (order) {
                    case 1:
                        allBytes[62] = '1';
                        break;
                    case 2:
                        allBytes[62] = '2';
                        break;
                    case 3:
                        allBytes[62] = '3';
                        break;
                    case 4:
                        allBytes[62] = '4';
                        break;
                    case 5:
                        allBytes[62] = '5';
                        break;
                    case 6:
                        allBytes[62] = '6';
                        break;
                    case 7:
                        allBytes[62] = '7';
                        break;
                    case 8:
                        allBytes[62] = '8';
                        break;
                    case 9:
                        allBytes[62] = '9';
                        break;
                    case 10:
                        allBytes[62] = 'A';
                        break;
                    case 11:
                        allBytes[62] = 'B';
                        break;
                    case 12:
                        allBytes[62] = 'C';
                        break;
                    case 13:
                        allBytes[62] = 'D';
                        break;
                    case 14:
                        allBytes[62] = 'E';
                        break;
                    case 15:
                        allBytes[62] = 'F';
                        break;
                    default:
                        allBytes[62] = ' ';
                        break;
                }
            } else {
                allBytes[62] = ' ';
            }

            allBytes[63] = ' ';

            // Bytes 64-66 hold the date-of-birth flag, flags and whitelist. In this layout flags
            // follow DOB directly and the ECR number moves to the end.
            allBytes[64] = Utilities.DecodeToByte(_lookForDOB);
            allBytes[65] = Utilities.DecodeToByte(_flags);
            allBytes[66] = Utilities.DecodeToByte(_whitelist);

            // Currency as three zero-padded digits at bytes 67-69; for example, 36 becomes "036".
            byte[] currencyBytes = Utilities.Decode(currencyString);
            System.arraycopy(currencyBytes, 0, allBytes, 67, currencyBytes.length);

            byte[] accountingDateBytes = Utilities.Decode(_accountingDate);
            System.arraycopy(accountingDateBytes, 0, allBytes, 70, accountingDateBytes.length);

            allBytes[76] = Utilities.DecodeToByte(_accountingDateSequence);

            byte[] rfuBytes = {'0', '0', '0', '0', '0', '0'};

            // The copy lengths below follow the most recently decoded field
            if (_serialNo != "") {
                serialNoBytes = Utilities.Decode(_RFU);
                System.arraycopy(serialNoBytes, 0, rfuBytes, 0, serialNoBytes.length);
            }
            System.arraycopy(rfuBytes, 0, allBytes, 77, serialNoBytes.length);


            // The ECR number fills the last two data bytes, 78-79. Here it is copied at its
            // decoded length with no two-byte cap, so it must be at most two bytes.
            byte[] ecrInBytes = {'0', '0'};

            if (_numberOfECR != "") {
                serialNoBytes = Utilities.Decode(_numberOfECR);
                System.arraycopy(serialNoBytes, 0, ecrInBytes, 0, serialNoBytes.length);
            }
            System.arraycopy(ecrInBytes, 0, allBytes, 78, ecrInBytes.length);

        }
        // The frame is three bytes longer than the data: 67 bytes for the Ex layout, 83 for Ex2.
        int length = allBytes.length + 3;
        byte[] toSend = new byte[length];

        //STX and ETX markers around the request, followed by the checksum
        System.arraycopy(allBytes, 0, toSend, 1, allBytes.length);
        toSend[0] = 0x02;
        toSend[length - 2] = 0x03;
        // CalCheckSum receives the frame and length-1, the count of bytes before the checksum
        // slot, which covers STX, the data and ETX.
        toSend[length - 1] = Utilities.CalCheckSum(toSend, length - 1);

        return toSend;
    }

    /**
     * Gets amount of transaction
     *
     * @return Transaction amount
     */
    public double getAmount() {
        return _amount;
    }

    /**
     * Gets cashback amount
     *
     * @return Transaction's cashback amount
     */
    public double getCashback() {
        return _cashback;
    }

    public Utilities.MessageType getMessageType() {
        return _messageType;
    }


    public String getRequestForLogging(){
        // The frame is rebuilt rather than cached, then returned as its text form followed by each
        // byte as "0xNN ". Any exception produces a fixed error string instead.
        byte[] arr = GetRequestData();
        try {
            String str = "Reguest message " + Utilities.Encode(arr);
            StringBuilder sb = new StringBuilder();
            for (byte b : arr) {
                sb.append(String.format("0x%02X ", b));
            }
            return str + " HEX " + sb.toString();
        } catch (Exception e) {
            return "Request message logging Error";
        }

    }

    /**
     * Get transaction type
     *
     * @return Type of transaction
     */
    public Utilities.TransactionType getTransactionType() {
        return _transactionType;
    }

}
