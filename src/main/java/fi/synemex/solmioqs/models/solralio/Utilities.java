/*
 * Collects byte-level helpers for exchanging messages with a payment terminal and for building its
 * receipt print data. Text and single characters move to and from bytes through the single-byte
 * ISO-8859-15 charset, and CalCheckSum XORs a frame's bytes. The line builders write two
 * record-code bytes, a default-font byte, optional size bytes and a payload, and end with LF then
 * FS. The preamble, postamble and receipt-start records end with FS alone. Nested enums map
 * protocol field characters or numbers to named values. Every fromChar, fromInt or fromString
 * lookup except PrinterJustification.fromChar returns null or an Error constant for unmapped
 * input.
 */
package fi.synemex.solmioqs.models.solralio;

import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * Holds only static members, so no call keeps state for a later one, and each builder returns a
 * newly allocated array.
 */
public class Utilities {
    /**
     * Single-byte control codes with the ASCII values 0 through 32, named after the ASCII control
     * characters. SOCK_STX is skipped by CalCheckSum only at index 0. SOCK_LF followed by SOCK_FS
     * closes each printer line built below, while SOCK_FS alone closes the preamble, postamble and
     * receipt-start records.
     */
    static public final byte SOCK_NUL = 0;
    static public final byte SOCK_SOH = 1;
    static public final byte SOCK_STX = 2;
    static public final byte SOCK_ETX = 3;
    static public final byte SOCK_EOT = 4;
    static public final byte SOCK_ENQ = 5;
    static public final byte SOCK_ACK = 6;
    static public final byte SOCK_BEL = 7;
    static public final byte SOCK_BS = 8;
    static public final byte SOCK_HT = 9;
    static public final byte SOCK_LF = 10;
    static public final byte SOCK_VT = 11;
    static public final byte SOCK_FF = 12;
    static public final byte SOCK_CR = 13;
    static public final byte SOCK_SO = 14;
    static public final byte SOCK_SI = 15;
    static public final byte SOCK_DLE = 16;
    static public final byte SOCK_DC1 = 17;
    static public final byte SOCK_DC2 = 18;
    static public final byte SOCK_DC3 = 19;
    static public final byte SOCK_DC4 = 20;
    static public final byte SOCK_NAK = 21;
    static public final byte SOCK_SYN = 22;
    static public final byte SOCK_ETB = 23;
    static public final byte SOCK_CAN = 24;
    static public final byte SOCK_EM = 25;
    static public final byte SOCK_SUB = 26;
    static public final byte SOCK_ESC = 27;
    static public final byte SOCK_FS = 28;
    static public final byte SOCK_GS = 29;
    static public final byte SOCK_RS = 30;
    static public final byte SOCK_US = 31;
    static public final byte SOCK_SP = 32;
    /**
     * WAKEUP holds the same character that MessageType.getChar gives for WakeupECR, and SOCK_AUX_A
     * the one it gives for AcceptTransaction.
     */
    static public final byte WAKEUP = 'W';
    static public final byte SOCK_AUX_A = '$';

    /**
     * Maps one raw byte to its ISO-8859-15 character by decoding a one-element array. The charset
     * is single-byte, so the resulting String has one character and charAt(0) does not fail for
     * any byte value.
     */
    static public char EncodeToChar(byte input){
        byte[] temp = new byte[1];
        temp[0] = input;
        return new String(temp, Charset.forName("ISO8859_15")).charAt(0);
    }

    /**
     * Reverse of EncodeToChar: encodes the single character and keeps its one byte.
     * String.getBytes replaces a character the charset cannot represent with the charset's
     * replacement byte instead of throwing, so different unmappable characters all end up as the
     * same byte.
     */
    static public byte DecodeToByte(char input){
        String temp = new String(new char[] { input });
       return  temp.getBytes(Charset.forName("ISO8859_15"))[0];
    }

    /**
     * Converts a whole byte buffer to text, one character per byte, so the String length equals
     * input.length. Here Encode goes from bytes to text and Decode the other way. A null input
     * throws NullPointerException from the String constructor.
     */
    static public String Encode(byte[] input){
        return new String(input,Charset.forName("ISO8859_15"));
    }

    /**
     * Produces one byte per character of input. The printer builders below rely on this when they
     * treat textBytes.length as the number of printed columns. Unmappable characters become the
     * replacement byte, as in DecodeToByte.
     */
    static public byte[] Decode(String input){
       return  input.getBytes(Charset.forName("ISO8859_15"));
    }

    /**
     * Narrowing cast that keeps only the low eight bits: 65 stays 65, 206 becomes -50 (206 - 256),
     * and 256 wraps to 0.
     */
    static public byte DecodeNumber(int input){
        return (byte)input;
    }

    /**
     * XORs the first length bytes of buffer into one byte, leaving out SOCK_STX only when it sits
     * at index 0; an STX at any later index is included. For {STX, 0x41, 0x42} with length 3 the
     * result is 0x41 ^ 0x42 = 0x03. A length of zero returns 0, and a length larger than
     * buffer.length throws ArrayIndexOutOfBoundsException.
     */
    static public byte CalCheckSum(byte[] buffer, int length){
        byte result = 0;
        for(int i=0;i<length;i++){
            // The i == 0 test limits the skip to the leading byte; without it every STX inside the
            // frame would also drop out of the checksum.
            if(i == 0 && buffer[i] == SOCK_STX){
                continue;
            }
            // XOR does not depend on order, so the result depends only on which bytes are inside
            // the range, not on where they sit.
            result = (byte)(result ^ buffer[i]);
        }
        return result;
    }

    /**
     * Linear search for the first occurrence of value at or after fromIndex; for arr {3, 1, 3},
     * value 3 and fromIndex 1 it returns 2. Null or empty arrays return -1 before fromIndex is
     * used. A fromIndex at or past the end returns -1 because the loop never runs. A negative
     * fromIndex on a non-empty array throws ArrayIndexOutOfBoundsException at the first read.
     */
    static public int findIndex(byte[] arr, byte value, int fromIndex) {
        if (arr == null) {
            return -1;
        }
        int len = arr.length;
        if(len == 0)
            return -1;
        for(int i = fromIndex; i < len; i ++){
            if(arr[i] == value){
                return i;
            }
        }
        return -1;
    }

    /**
     * Byte forms of the record codes, read element by element by the builders below so that no
     * charset conversion is needed when writing them.
     */
    public static final byte[] PREAMBLE_BYTES = {0x50, 0x52};                                     // PR
    public static final byte[] POSTAMBLE_BYTES = {0x50, 0x4F};                                    // PO
    public static final byte[] RECEIPT_TEXT_BYTES = {0x52, 0x54};                                 // RT
    public static final byte[] RECEIPT_TEXT_BOLD_BYTES = {0x52, 0x42};                            // RB

    public static final byte[] HEADER_TEXT_BYTES = {0x48, 0x54};                                  // HT
    public static final byte[] HEADER_TEXT_BOLD_BYTES = {0x48, 0x42};                             // HB
    public static final byte[] BAR_CODE_BYTES = {0x42, 0x43};                                     // BC
    public static final byte[] QR_CODE_BYTES = {0x51, 0x52};
    /**
     * Its ten bytes are copied one by one into positions 1 to 10 of the 12-byte record from
     * PrinterReceiptPrintingStart, so that method's array size depends on this length staying 10.
     */
    public static final byte[] ECR_RECEIPT_BYTES = {0x45, 0x43, 0x52, 0x52, 0x45, 0x43, 0x45, 0x49, 0x50, 0x54}; // ECRRECEIPT


    /**
     * Text forms of record codes for code that works with Strings; the builders in this class read
     * only the byte arrays above.
     */
    public static final String PREAMBLE = "PR";
    public static final String POSTAMBLE = "PO";
    public static final String RECEIPT_TEXT = "RT";
    public static final String RECEIPT_TEXT_BOLD = "RB";

    public static final String HEADER_TEXT = "HT";
    public static final String HEADER_TEXT_BOLD = "HB";
    public static final String BAR_CODE = "BC";
    public static final String QR_CODE = "QR";
    public static final String ECR_RECEIPT = "ECRRECEIPT"; // ECRRECEIPT

    /**
     * Horizontal placement of text within the column area of PrinterTextLineAppend, coded as the
     * characters '0', '1' and '2'.
     */
    public enum PrinterJustification {
        Left('0'),
        Center('1'),
        Right('2');

        private char value;

        private PrinterJustification(char value) {
            this.value = value;
        }

        public char getValue() {
            return value;
        }

        /**
         * Unknown characters fall back to Left, so this lookup never returns null, unlike most
         * lookups in this class.
         */
        public static PrinterJustification fromChar(char value){
            PrinterJustification result = Left;
            switch(value) {
                case '0':
                    result = Left;
                    break;
                case '1':
                    result = Center;
                    break;
                case '2':
                    result = Right;
                    break;

            }
            return result;
        }
    }

    /**
     * Printer control values held as int. Values 200, 206 and 215 lie above the signed byte range,
     * so the (byte) casts in the builders give negative Java bytes, for example 206 becomes -50,
     * which keep the same eight-bit pattern when written out.
     */
    public enum PrinterControlSymbols {
        AdvancesToNextLine(10),
        DefaultFont(206),
        DoubleFontHeight(200),
        DoubleFontWidth(215);

        private int value;

        private PrinterControlSymbols(int value) {
            this.value = value;
        }

        public int getValue() { return value; }

        /**
         * Reverse lookup from the int value; any other number returns null, including the negative
         * byte forms such as -50, so a byte read back from a buffer only matches after widening it
         * with & 0xFF.
         */
        public static PrinterControlSymbols fromInt(int input) {
            switch(input) {
                case 10:
                    return AdvancesToNextLine;
                case 206:
                    return DefaultFont;
                case 200:
                    return DoubleFontHeight;
                case 215:
                    return DoubleFontWidth;
                default:
                    return null;
            }
        }

        /**
         * Returns the byte form directly and gives the same byte as the (byte) getValue() casts
         * used elsewhere. The default branch is not reached for a non-null argument, because all
         * four constants have cases. A null argument throws NullPointerException from the enum
         * switch.
         */
        public static byte fromControlSymbol(PrinterControlSymbols printerControlSymbols) {
            switch(printerControlSymbols) {
                case AdvancesToNextLine:
                    return 10;
                case DefaultFont:
                    return (byte) 206;
                case DoubleFontHeight:
                    return (byte) 200;
                case DoubleFontWidth:
                    return (byte) 215;
                default:
                    return (byte) 206;
            }
        }
    }

    /**
     * Builds a line with no text: prefix[0], prefix[1], the default-font byte, the size bytes the
     * flags ask for, then LF and FS. It returns 5 bytes with no flag, 6 with one flag and 7 with
     * both. Height always comes before width, in the same header order PrinterTextLineAppend
     * writes. prefix needs at least two elements, and only the first two are read.
     */
    public static byte[] PrinterEmptyLineAppend(byte[] prefix, boolean isDouble, boolean isColumnDouble) {
        byte[] line = new byte[]{
                prefix[0],
                prefix[1],
                (byte) PrinterControlSymbols.DefaultFont.getValue(),
                Utilities.SOCK_LF,
                Utilities.SOCK_FS
        };

        // The three flag tests are mutually exclusive, so at most one of them replaces the plain
        // line built above; with both flags false that plain line is returned.
        if (isDouble && !isColumnDouble) {
            line = new byte[]{
                    prefix[0],
                    prefix[1],
                    (byte) PrinterControlSymbols.DefaultFont.getValue(),
                    (byte) PrinterControlSymbols.DoubleFontHeight.getValue(),
                    Utilities.SOCK_LF,
                    Utilities.SOCK_FS
            };
        }

        if (!isDouble && isColumnDouble) {
            line = new byte[]{
                    prefix[0],
                    prefix[1],
                    (byte) PrinterControlSymbols.DefaultFont.getValue(),
                    (byte) PrinterControlSymbols.DoubleFontWidth.getValue(),
                    Utilities.SOCK_LF,
                    Utilities.SOCK_FS
            };
        }

        if (isDouble && isColumnDouble) {
            line = new byte[]{
                    prefix[0],
                    prefix[1],
                    (byte) PrinterControlSymbols.DefaultFont.getValue(),
                    (byte) PrinterControlSymbols.DoubleFontHeight.getValue(),
                    (byte) PrinterControlSymbols.DoubleFontWidth.getValue(),
                    Utilities.SOCK_LF,
                    Utilities.SOCK_FS
            };
        }
        return line;
    }

    /**
     * Builds one fixed-width printer line: prefix bytes, the default-font byte, optional size
     * bytes, a space-padded text area, then LF and FS. The text area is 40 bytes, or 20 when
     * isColumnDouble is set. Text is placed in it according to printerJustification and cut to the
     * area's width when longer. Width is counted in bytes after Decode, which is one byte per
     * character.
     */
    public static byte[] PrinterTextLineAppend(String text, byte[] prefix, boolean isDouble, boolean isColumnDouble, PrinterJustification printerJustification) {
        byte[] textBytes = Utilities.Decode(text);
        byte[] line;

        // With a two-byte prefix, the plain line is 45 bytes with text at 3..42, LF at 43 and FS
        // at 44. isDouble alone gives 46 bytes with text at 4..43. isColumnDouble alone gives 26
        // bytes with text at 4..23. Both together give 27 bytes with text at 5..24.
        int numberOfCharacters = 40;
        // startPosition is the first text column and is set from the flags alone, never from
        // prefix.length. It matches the header length of two prefix bytes, the font byte and any
        // size bytes.
        int startPosition = 3;
        // lineSize counts all of prefix plus the font byte, but only prefix[0] and prefix[1] are
        // copied and startPosition does not move. Each prefix byte past the second therefore adds
        // one space between the text area and LF: a three-byte prefix on a plain line gives 46
        // bytes, with a space at 43.
        int lineSize = prefix.length + 1;
        if (isColumnDouble) {
            numberOfCharacters = 20;
        }

        lineSize += numberOfCharacters;

        // Each size byte lengthens the header by one, which pushes the text start to 4 for one
        // flag and to 5 for both.
        if (isDouble && !isColumnDouble) {
            startPosition = 4;
            lineSize += 1;
        }

        if (!isDouble && isColumnDouble) {
            startPosition = 4;
            lineSize += 1;
        }

        if (isDouble && isColumnDouble) {
            startPosition = 5;
            lineSize += 2;
        }

        // Two bytes for the closing LF and FS, which are written into the last two positions at
        // the end.
        lineSize += 2; // SYMBOLS
        line = new byte[lineSize];
        // Pre-filling with spaces pads every column the text does not reach, so short text leaves
        // blank columns rather than zero bytes.
        Arrays.fill(line, ((byte) 0x20));

        // A null printerJustification throws NullPointerException at this switch. The default
        // label falls through into Left, although every constant has its own case.
        switch (printerJustification) {
            case Center:
                // The centred offset is startPosition + width/2 - length/2, using integer
                // division. Five bytes in 40 columns start at 3 + 20 - 2 = 21 and fill 21..25,
                // leaving 18 spaces on the left and 17 on the right, so an odd leftover goes to
                // the left.
                if (numberOfCharacters >= textBytes.length) {
                    System.arraycopy(textBytes, 0, line, startPosition + (numberOfCharacters / 2) - (textBytes.length / 2), textBytes.length);
                } else {
                    // Text longer than the area is not centred; only its first numberOfCharacters
                    // bytes are copied from startPosition, the same as in the other two
                    // alignments.
                    System.arraycopy(textBytes, 0, line, startPosition, numberOfCharacters);
                }
                break;
            case Right:
                if (numberOfCharacters >= textBytes.length) {
                    // Right alignment ends the text at the last column of the area: five bytes in
                    // 40 columns start at 3 + 40 - 5 = 38 and fill 38..42.
                    System.arraycopy(textBytes, 0, line, startPosition + numberOfCharacters - textBytes.length, textBytes.length);
                } else {
                    System.arraycopy(textBytes, 0, line, startPosition, numberOfCharacters);
                }
                break;
            default:
            case Left:
                if (numberOfCharacters >= textBytes.length) {
                    System.arraycopy(textBytes, 0, line, startPosition, textBytes.length);
                } else {
                    System.arraycopy(textBytes, 0, line, startPosition, numberOfCharacters);
                }
                break;
        }

        // The header goes in after the text copy. The copy never starts before startPosition, so
        // these writes touch only header slots.
        line[0] = prefix[0];
        line[1] = prefix[1];
        line[2] = (byte) PrinterControlSymbols.DefaultFont.getValue();

        // Size bytes go into the same slots PrinterEmptyLineAppend uses: height alone or width
        // alone at index 3, or height at 3 and width at 4 when both are set.
        if (isDouble && !isColumnDouble) {
            line[3] = (byte) PrinterControlSymbols.DoubleFontHeight.getValue();
        }

        if (!isDouble && isColumnDouble) {
            line[3] = (byte) PrinterControlSymbols.DoubleFontWidth.getValue();
        }

        if (isDouble && isColumnDouble) {
            line[3] = (byte) PrinterControlSymbols.DoubleFontHeight.getValue();
            line[4] = (byte) PrinterControlSymbols.DoubleFontWidth.getValue();
        }

        // LF then FS close the line at the last two positions, overwriting the space padding
        // there.
        line[line.length - 2] = Utilities.SOCK_LF;
        line[line.length - 1] = Utilities.SOCK_FS;
        return line;
    }

    /**
     * Fixed 45-byte rule line with the same layout as a plain 40-column PrinterTextLineAppend line
     * with a two-byte prefix: prefix, the default-font byte, 40 hyphens at 3..42, LF at 43 and FS
     * at 44. It takes no size flags and ignores prefix bytes past the second.
     */
    public static byte[] PrinterHyphenLineAppend(byte[] prefix) {
        byte[] line = new byte[45];
        Arrays.fill(line, ((byte) 0x2D)); // CHARACTER -

        line[0] = prefix[0];
        line[1] = prefix[1];
        line[2] = (byte) PrinterControlSymbols.DefaultFont.getValue();
        line[43] = Utilities.SOCK_LF;
        line[44] = Utilities.SOCK_FS;

        return line;
    }

    /**
     * Same 45-byte layout as PrinterHyphenLineAppend, filled with underscores instead of hyphens.
     */
    public static byte[] PrinterUnderLineAppend(byte[] prefix) {
        byte[] underLine = new byte[45];
        Arrays.fill(underLine, ((byte) 0x5F)); // CHARACTER _

        underLine[0] = prefix[0];
        underLine[1] = prefix[1];
        underLine[2] = (byte) PrinterControlSymbols.DefaultFont.getValue();
        underLine[43] = Utilities.SOCK_LF;
        underLine[44] = Utilities.SOCK_FS;

        return underLine;
    }

    /**
     * Wraps text in a receipt-text record without fitting it to a width: the RECEIPT_TEXT_BYTES
     * code, the default-font byte, the text as given, then a space, LF and FS. The length is text
     * length + 6, so empty text gives a 6-byte record with only header and trailer. Long text is
     * not cut, unlike in PrinterTextLineAppend.
     */
    public static byte[] PrinterAddPaymentTerminalReceiptText(String text) {
        byte[] textBytes = Utilities.Decode(text);
        byte[] line = new byte[3 + textBytes.length + 3];
        line[0] = Utilities.RECEIPT_TEXT_BYTES[0];
        line[1] = Utilities.RECEIPT_TEXT_BYTES[1];
        line[2] = PrinterControlSymbols.fromControlSymbol(PrinterControlSymbols.DefaultFont);

        // The guard only skips a copy of zero bytes; the trailer indexes below are computed from
        // line.length and stay correct either way.
        if (textBytes.length > 0) {
            System.arraycopy(textBytes, 0, line, 3, textBytes.length);
        }

        line[line.length - 3] = Utilities.SOCK_SP;
        line[line.length - 2] = Utilities.SOCK_LF;
        line[line.length - 1] = Utilities.SOCK_FS;
        return line;
    }

    /**
     * Opening record of three bytes: the two PREAMBLE_BYTES followed by FS. PrinterAppendPostamble
     * builds the closing record the same way from POSTAMBLE_BYTES.
     */
    public static byte[] PrinterAppendPreamble() {
        return new byte[]{Utilities.PREAMBLE_BYTES[0], Utilities.PREAMBLE_BYTES[1], Utilities.SOCK_FS};
    }

    public static byte[] PrinterAppendPostamble() {
        return new byte[]{Utilities.POSTAMBLE_BYTES[0], Utilities.POSTAMBLE_BYTES[1], Utilities.SOCK_FS};
    }

    /**
     * Builds the 12-byte record that starts receipt printing. Index 0 holds the
     * MessageType.TVSMessage character as a byte, obtained through getChar and DecodeToByte.
     * Indexes 1..10 hold the ten ECR_RECEIPT_BYTES, and FS goes at index 11.
     */
    public static byte[] PrinterReceiptPrintingStart() {
        byte[] firstLine = new byte[12];
        firstLine[0] =  Utilities.DecodeToByte(MessageType.getChar(MessageType.TVSMessage));
        firstLine[1] = Utilities.ECR_RECEIPT_BYTES[0];
        firstLine[2] = Utilities.ECR_RECEIPT_BYTES[1];
        firstLine[3] = Utilities.ECR_RECEIPT_BYTES[2];
        firstLine[4] = Utilities.ECR_RECEIPT_BYTES[3];
        firstLine[5] = Utilities.ECR_RECEIPT_BYTES[4];
        firstLine[6] =Utilities.ECR_RECEIPT_BYTES[5];
        firstLine[7] = Utilities.ECR_RECEIPT_BYTES[6];
        firstLine[8] = Utilities.ECR_RECEIPT_BYTES[7];
        firstLine[9] = Utilities.ECR_RECEIPT_BYTES[8];
        firstLine[10] = Utilities.ECR_RECEIPT_BYTES[9];
        firstLine[11] = Utilities.SOCK_FS;
        return firstLine;
    }

    /**
     * Message kinds exchanged with the terminal, each tied to one type character. fromChar and
     * getChar cover the same pairs, so every constant comes back unchanged from getChar followed
     * by fromChar, Error included through its 'E' fallback.
     */
    public enum MessageType {
        TransactionRequestEx2,
        TransactionRequestEx,
        TransactionStatus,
        TVSMessage,

        TransactionResult,
        TransactionResultEx,
        PreauthorizedTransaction,
        AbortResult,

        DisplayText,
        OpenReaders,
        WakeupECR,
        DeviceControl,
        DeviceStatus,
        AcceptTransaction,
        DisplayScreen,
        DisplayInputScreen,
        DisplaySelection,
        TerminalEvent,
        VerifySignature,

        Error;


        /**
         * Unknown characters, 'E' among them, map to Error; the default branch repeats the initial
         * Error assignment.
         */
        public static MessageType fromChar(char value) {
            MessageType messageType = Error;
            switch (value) {
                case '2':
                    messageType = TransactionStatus;
                    break;
                case '3':
                    messageType = TVSMessage;
                    break;
                case '4':
                    messageType = TransactionResult;
                    break;
                case '5':
                    messageType = TransactionResultEx;
                    break;
                case '7':
                    messageType = AbortResult;
                    break;
                case '0':
                    messageType = PreauthorizedTransaction;
                    break;
                case 'Z':
                    messageType = DisplayText;
                    break;
                case 'o':
                    messageType = OpenReaders;
                    break;
                case 'W':
                    messageType = WakeupECR;
                    break;
                case 's':
                    messageType = DeviceControl;
                    break;
                case 'S':
                    messageType = DeviceStatus;
                    break;
                case '$':
                    messageType = AcceptTransaction;
                    break;
                case 'h':
                    messageType = DisplayScreen;
                    break;
                case 'k':
                    messageType = DisplayInputScreen;
                    break;
                case 'i':
                    messageType = DisplaySelection;
                    break;
                case 'j':
                    messageType = TerminalEvent;
                    break;
                case 'F':
                    messageType = VerifySignature;
                    break;
                case 'x':
                    messageType = TransactionRequestEx;
                    break;
                case 'y':
                    messageType = TransactionRequestEx2;
                    break;
                default:
                    messageType = Error;
                    break;

            }
            return messageType;
        }

        /**
         * Error has no case and keeps the initial 'E'. A null argument throws NullPointerException
         * from the enum switch.
         */
        public static char getChar(MessageType messageType) {
            char c = 'E';
            switch (messageType) {
                case TransactionStatus:
                    c = '2';
                    break;
                case TVSMessage:
                    c = '3';
                    break;
                case TransactionResult:
                    c = '4';
                    break;
                case TransactionResultEx:
                    c = '5';
                    break;
                case AbortResult:
                    c = '7';
                    break;
                case PreauthorizedTransaction:
                    c = '0';
                    break;
                case DisplayText:
                    c = 'Z';
                    break;
                case OpenReaders:
                    c = 'o';
                    break;
                case WakeupECR:
                    c = 'W';
                    break;
                case DeviceControl:
                    c = 's';
                    break;
                case DeviceStatus:
                    c = 'S';
                    break;
                case AcceptTransaction:
                    c = '$';
                    break;
                case DisplayScreen:
                    c = 'h';
                    break;
                case DisplayInputScreen:
                    c = 'k';
                    break;
                case DisplaySelection:
                    c = 'i';
                    break;
                case TerminalEvent:
                    c = 'j';
                    break;
                case VerifySignature:
                    c = 'F';
                    break;
                case TransactionRequestEx:
                    c = 'x';
                    break;
                case TransactionRequestEx2:
                    c = 'y';
                    break;
            }
            return c;
        }
    }

    /**
     * Terminal environment coded '1' for Test and '0' for Production; Error stands for any other
     * input.
     */
    public enum TerminalEnvironment {
        Test('1'),
        Production('0'),
        Error('E');

        private char value;

        private TerminalEnvironment(char value) {
            this.value = value;
        }

        public char getValue() {
            return this.value;
        }

        /**
         * 'E' and every other unlisted character return Error; fromInt does the same for numbers
         * other than 0 and 1.
         */
        public static TerminalEnvironment fromChar(char input){
            TerminalEnvironment envirn = Error;
            switch (input){
                case '0':
                envirn = Production;
                break;
                case '1':
                    envirn = Test;
                break;
            }
            return envirn;
        }

        public static TerminalEnvironment fromInt(int input){
            TerminalEnvironment envirn = Error;
            switch (input){
                case 0:
                    envirn = Production;
                    break;
                case 1:
                    envirn = Test;
                    break;
            }
            return envirn;
        }
    }

    /**
     * Transaction kinds keyed by the digits '0'..'6' and the letters 'P', 'F' and 'V'.
     */
    public enum TransactionType {
        purchase('0'),
        cashWithdrawal('1'),
        reversal('2'),
        refund('3'),
        retrieve('4'),
        quasiCash('5'),
        cashback('6'),
        initialPreauthorization('P'),
        preauthorizedTransaction('F'),
        preauthorizationCancel('V');

        private char value;


        private TransactionType(char value) {
            this.value = value;
        }

        public char getValue() {
            return this.value;
        }

        /**
         * Returns null, not an error constant, for an unlisted character, so the result must be
         * checked before use. Lower-case 'p' returns null because matching is by exact character.
         */
        public static TransactionType fromChar(char input){
            TransactionType transactionType = null;
            switch (input){
                case '0':
                    transactionType = purchase;
                    break;
                case '1':
                    transactionType = cashWithdrawal;
                    break;
                case '2':
                    transactionType = reversal;
                    break;
                case '3':
                    transactionType = refund;
                    break;
                case '4':
                    transactionType = retrieve;
                    break;
                case '5':
                    transactionType = quasiCash;
                    break;
                case '6':
                    transactionType = cashback;
                    break;
                case 'P':
                    transactionType = initialPreauthorization;
                    break;
                case 'F':
                    transactionType = preauthorizedTransaction;
                    break;
                case 'V':
                    transactionType = preauthorizationCancel;
                    break;
            }
            return transactionType;
        }
    }

    /**
     * Card kinds coded 0..3, read either as the digit character or as the number.
     */
    public enum CardType {
        Debit('0'),
        Credit('1'),
        LunchCars('2'),
        FleetCard('3');

        private char value;

        private CardType(char value) {
            this.value = value;
        }

        public char getValue() {
            return this.value;
        }

        /**
         * Null for any character outside '0'..'3'; fromInt below maps the numbers 0..3 the same
         * way and also returns null otherwise.
         */
        public static CardType fromChar(char input){
            CardType cardType = null;
            switch (input){
                case '0':
                    cardType = Debit;
                break;
                case '1':
                    cardType = Credit;
                break;
                case '2':
                    cardType = LunchCars;
                break;
                case '3':
                    cardType = FleetCard;
                break;
            }
            return cardType;
        }

        public static CardType fromInt(int input){
            CardType cardType = null;
            switch (input){
                case 0:
                    cardType = Debit;
                    break;
                case 1:
                    cardType = Credit;
                    break;
                case 2:
                    cardType = LunchCars;
                    break;
                case 3:
                    cardType = FleetCard;
                    break;
                default:
                    cardType = null;
                    break;
            }
            return cardType;
        }
    }

    /**
     * How the card number is obtained, coded 0..3 in char or int form; both lookups return null
     * for unmapped values.
     */
    public enum ManualCardNumber {
        CardShouldBeRead('0'),
        MandatoryCardNumberFeed('1'),
        MailOrder('2'),
        TelephoneOrder('3');

        private char value;

        private ManualCardNumber(char value) {
            this.value = value;
        }

        public char getValue() {
            return this.value;
        }

        public static ManualCardNumber fromChar(char input) {
            ManualCardNumber manualCardNumber = null;
            switch (input) {
                case '0':
                    manualCardNumber = CardShouldBeRead;
                    break;
                case '1':
                    manualCardNumber = MandatoryCardNumberFeed;
                    break;
                case '2':
                    manualCardNumber = MailOrder;
                    break;
                case '3':
                    manualCardNumber = TelephoneOrder;
                    break;
            }
            return manualCardNumber;
        }

        public static ManualCardNumber fromInt(int input) {
            ManualCardNumber manualCardNumber = null;
            switch (input) {
                case 0:
                    manualCardNumber = CardShouldBeRead;
                    break;
                case 1:
                    manualCardNumber = MandatoryCardNumberFeed;
                    break;
                case 2:
                    manualCardNumber = MailOrder;
                    break;
                case 3:
                    manualCardNumber = TelephoneOrder;
                    break;
                default:
                    manualCardNumber = null;
                    break;
            }
            return manualCardNumber;
        }
    }

    /**
     * Phase codes reported during a transaction. The codes mix digits, upper- and lower-case
     * letters and punctuation, so case matters in lookups: 'A' is TransactionInitialization and
     * 'a' is PaymentDeviceConnected.
     */
    public enum TransactionPhase {
        WaitingCardOrdevice('0'),
        ChipCardInserted('1'),
        WaitingForMagnStripe('2'),
        MagnStripeRead('3'),
        ManuallyEnteredCardNumber('4'),
        LanguageSelection('5'),
        ApplicationSelection('6'),
        CVM_PIN_Entry('7'),
        Authorization('8'),
        ContactlessCardRead('9'),
        TransactionInitialization('A'),
        TransactionPreparation('B'),
        DataAuthentication('C'),
        ExtraInfo('#'),
        TransactionAcceptance('$'),
        QuestionForAcceptance('Q'),
        TransactionReady('R'),
        ReceiptPrintingStatus('!'),
        PaymentDeviceConnected('a'),
        OnlineInitializationToBackend('b'),
        WaitingForDeviceActionAndResponse('c'),
        OnlineResultQueryToBackend('d'),
        DeviceNoResponse('@');

        private char value;

        private TransactionPhase(char value) {
            this.value = value;
        }

        public char getValue() {
            return this.value;
        }

        /**
         * The switch has a case for all 23 constants; any other character returns null.
         */
        public static TransactionPhase fromChar(char input) {
            TransactionPhase transactionPhase = null;
            switch (input) {
                case '0':
                    transactionPhase = WaitingCardOrdevice;
                    break;
                case '1':
                    transactionPhase = ChipCardInserted;
                    break;
                case '2':
                    transactionPhase = WaitingForMagnStripe;
                    break;
                case '3':
                    transactionPhase = MagnStripeRead;
                    break;
                case '4':
                    transactionPhase = ManuallyEnteredCardNumber;
                    break;
                case '5':
                    transactionPhase = LanguageSelection;
                    break;
                case '6':
                    transactionPhase = ApplicationSelection;
                    break;
                case '7':
                    transactionPhase = CVM_PIN_Entry;
                    break;
                case '8':
                    transactionPhase = Authorization;
                    break;
                case '9':
                    transactionPhase = ContactlessCardRead;
                    break;
                case 'A':
                    transactionPhase = TransactionInitialization;
                    break;
                case 'B':
                    transactionPhase = TransactionPreparation;
                    break;
                case 'C':
                    transactionPhase = DataAuthentication;
                    break;
                case 'Q':
                    transactionPhase = QuestionForAcceptance;
                    break;
                case 'R':
                    transactionPhase = TransactionReady;
                    break;
                case '$':
                    transactionPhase = TransactionAcceptance;
                    break;
                case '!':
                    transactionPhase = ReceiptPrintingStatus;
                    break;
                case '@':
                    transactionPhase = DeviceNoResponse;
                    break;
                case 'a':
                    transactionPhase = PaymentDeviceConnected;
                    break;
                case 'b':
                    transactionPhase = OnlineInitializationToBackend;
                    break;
                case 'c':
                    transactionPhase = WaitingForDeviceActionAndResponse;
                    break;
                case 'd':
                    transactionPhase = OnlineResultQueryToBackend;
                    break;
                case '#':
                    transactionPhase = ExtraInfo;
                    break;
                default:
                    transactionPhase = null;
                    break;
            }
            return transactionPhase;
        }
    }

    /**
     * Payment method codes start at 1, so '0' or 0, like anything above 4, returns null from both
     * lookups.
     */
    public enum PaymentMethod {
        BankCard('1'),
        BanksCredit('2'),
        CreditCard('3'),
        VasPayment('4');

        private char value;

        private PaymentMethod(char value) {
            this.value = value;
        }

        public char getValue() {
            return this.value;
        }

        public static PaymentMethod fromChar(char input) {
            PaymentMethod paymentMethod = null;
            switch (input) {
                case '1':
                    paymentMethod = BankCard;
                    break;
                case '2':
                    paymentMethod = BanksCredit;
                    break;
                case '3':
                    paymentMethod = CreditCard;
                    break;
                case '4':
                    paymentMethod = VasPayment;
                    break;
                default:
                    paymentMethod = null;
                    break;
            }
            return paymentMethod;
        }

        public static PaymentMethod fromInt(int input) {
            PaymentMethod paymentMethod = null;
            switch (input) {
                case 1:
                    paymentMethod = BankCard;
                    break;
                case 2:
                    paymentMethod = BanksCredit;
                    break;
                case 3:
                    paymentMethod = CreditCard;
                    break;
                case 4:
                    paymentMethod = VasPayment;
                    break;
                default:
                    paymentMethod = null;
                    break;
            }
            return paymentMethod;
        }
    }

    /**
     * Device-control commands carried as two-digit numbers. The declaration order puts 21 before
     * 20, so ordinal() does not follow the numeric codes; getValue and getString give the code
     * itself.
     */
    public enum DeviceControlOption {
        ReturnStatusInformation(0),
        ReturnTCSMessage(1),
        ReturnTerminalApplicationVersion(2),
        SendECRApplicationVersion(3),
        StartDailyBatchSession(10),
        InitiateTerminalSoftwareUpdate(11),
        SendLogs(12),
        RebootTerminal(13),
        SetTerminalToAuxiliaryAcceptMode(21),
        ResetAuxiliaryAcceptMode(20),
        RequestTerminalModeStatus(99);

        private int value;

        private DeviceControlOption(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Zero-pads the code to two digits with DecimalFormat: 3 gives "03" and 10 gives "10", the
         * form fromString accepts. A new formatter is created on each call.
         */
        public String getString() {
            DecimalFormat decimalFormat = new DecimalFormat("00");
            return decimalFormat.format(this.value);
        }

        /**
         * Lookup by number; unlisted numbers such as 4 or 14 return null.
         */
        public static DeviceControlOption fromInt(int value) {
            switch (value) {
                case 0:
                    return DeviceControlOption.ReturnStatusInformation;
                case 1:
                    return DeviceControlOption.ReturnTCSMessage;
                case 2:
                    return DeviceControlOption.ReturnTerminalApplicationVersion;
                case 3:
                    return DeviceControlOption.SendECRApplicationVersion;
                case 10:
                    return DeviceControlOption.StartDailyBatchSession;
                case 11:
                    return DeviceControlOption.InitiateTerminalSoftwareUpdate;
                case 12:
                    return DeviceControlOption.SendLogs;
                case 13:
                    return DeviceControlOption.RebootTerminal;
                case 99:
                    return DeviceControlOption.RequestTerminalModeStatus;
                case 20:
                    return DeviceControlOption.ResetAuxiliaryAcceptMode;
                case 21:
                    return DeviceControlOption.SetTerminalToAuxiliaryAcceptMode;
                default:
                    return null;
            }
        }

        /**
         * Matches only the exact strings listed, so "3" returns null while "03" maps to
         * SendECRApplicationVersion. A null input throws NullPointerException from the String
         * switch.
         */
        public static DeviceControlOption fromString(String input) {
            switch (input) {
                case "00":
                    return DeviceControlOption.ReturnStatusInformation;
                case "01":
                    return DeviceControlOption.ReturnTCSMessage;
                case "02":
                    return DeviceControlOption.ReturnTerminalApplicationVersion;
                case "03":
                    return DeviceControlOption.SendECRApplicationVersion;
                case "10":
                    return DeviceControlOption.StartDailyBatchSession;
                case "11":
                    return DeviceControlOption.InitiateTerminalSoftwareUpdate;
                case "12":
                    return DeviceControlOption.SendLogs;
                case "13":
                    return DeviceControlOption.RebootTerminal;
                case "99":
                    return DeviceControlOption.RequestTerminalModeStatus;
                case "20":
                    return DeviceControlOption.ResetAuxiliaryAcceptMode;
                case "21":
                    return DeviceControlOption.SetTerminalToAuxiliaryAcceptMode;
            }
            return null;
        }
    }

    /**
     * Restriction values are distinct powers of two: 1, 2, 4 and 8.
     */
    public enum PaymentMethodRestriction {
        DebitAndElectronAccepted(1),
        CreditAccepted(2),
        LunchCardAccepted(4),
        FleetCardAccepted(8);

        private int value;

        private PaymentMethodRestriction(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Maps one value at a time; a sum of values such as 3 = 1 + 2, and also 0, returns null.
         */
        public static PaymentMethodRestriction fromInt(int input) {
            PaymentMethodRestriction paymentMethodRestriction = null;
            switch (input) {
                case 1:
                    paymentMethodRestriction = DebitAndElectronAccepted;
                    break;
                case 2:
                    paymentMethodRestriction = CreditAccepted;
                    break;
                case 4:
                    paymentMethodRestriction = LunchCardAccepted;
                    break;
                case 8:
                    paymentMethodRestriction = FleetCardAccepted;
                    break;
                default:
                    paymentMethodRestriction = null;
                    break;
            }
            return paymentMethodRestriction;
        }
    }

    /**
     * Card reader state as '0' or '1' in char form, or 0 or 1 in int form; any other input returns
     * null from either lookup.
     */
    public enum ReaderStatus {
        Empty('0'),
        CardInserted('1');

        private char value;

        private ReaderStatus(char value) {
            this.value = value;
        }

        public char getValue() {
            return this.value;
        }

        public static ReaderStatus fromChar(char value) {
            ReaderStatus readerStatus = null;
            switch (value) {
                case '0':
                    readerStatus = Empty;
                    break;
                case '1':
                    readerStatus = CardInserted;
                    break;
            }
            return readerStatus;
        }

        public static ReaderStatus fromInt(int value) {
            ReaderStatus readerStatus = null;
            switch (value) {
                case 0:
                    readerStatus = Empty;
                    break;
                case 1:
                    readerStatus = CardInserted;
                    break;
            }
            return readerStatus;
        }
    }

    /**
     * Event kinds keyed by lower-case letters. Its CardInserted is a separate constant from
     * ReaderStatus.CardInserted.
     */
    public enum DeviceEventType {
        ButtonOrSelectionFromScreen('b'),
        Input('i'),
        CardInserted('c'),
        CardRemoved('r');

        private char value;

        private DeviceEventType(char value) {
            this.value = value;
        }

        public char getValue() {
            return this.value;
        }

        /**
         * Matching is case-sensitive, so 'B' or 'C' returns null.
         */
        public static DeviceEventType fromChar(char input) {
            DeviceEventType deviceEventType = null;
            switch (input) {
                case 'b':
                    deviceEventType = ButtonOrSelectionFromScreen;
                    break;
                case 'i':
                    deviceEventType = Input;
                    break;
                case 'c':
                    deviceEventType = CardInserted;
                    break;
                case 'r':
                    deviceEventType = CardRemoved;
                    break;
            }
            return deviceEventType;
        }
    }

    /**
     * Display size codes 0, 1 and 2, with Error holding 9.
     */
    public enum DisplayOption {
        Clear(0x00),
        DisplaySmall(0x01),
        DisplayBigger(0x02),
        Error(0x09);

        private int value;

        private DisplayOption(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Every unlisted number, 9 included, returns Error rather than null.
         */
        public static DisplayOption fromInt(int value) {
            switch (value) {
                case 0x00:
                    return DisplayOption.Clear;
                case 0x01:
                    return DisplayOption.DisplaySmall;
                case 0x02:
                    return DisplayOption.DisplayBigger;
                default:
                    return DisplayOption.Error;
            }
        }

    }

    /**
     * How the card was used, coded '0'..'7', with Error ('E') for unknown input.
     */
    public enum TransactionUsage {
        ChipAndPIN('0'),
        MagnStripe('1'),
        ManuallyKeyed('2'),
        ChipWithPINBypass('3'),
        ChipNoCVM('4'),
        NFC('5'),
        NoCardPresent('6'),
        PaymentDevice('7'),
        Error('E');

        private char value;

        private TransactionUsage(char value) {
            this.value = value;
        }

        public char getValue() {
            return this.value;
        }

        /**
         * fromChar takes the digit character and fromInt the number. Both start at Error, so an
         * unmatched value, including 'E' itself, returns Error.
         */
        public static TransactionUsage fromChar(char value) {
            TransactionUsage transactionUsage = Error;
            switch (value) {
                case '0':
                    transactionUsage = ChipAndPIN;
                    break;
                case '1':
                    transactionUsage = MagnStripe;
                    break;
                case '2':
                    transactionUsage = ManuallyKeyed;
                    break;
                case '3':
                    transactionUsage = ChipWithPINBypass;
                    break;
                case '4':
                    transactionUsage = ChipNoCVM;
                    break;
                case '5':
                    transactionUsage = NFC;
                    break;
                case '6':
                    transactionUsage = NoCardPresent;
                    break;
                case '7':
                    transactionUsage = PaymentDevice;
                    break;
            }
            return transactionUsage;
        }

        public static TransactionUsage fromInt(int value) {
            TransactionUsage transactionUsage = Error;
            switch (value) {
                case 0:
                    transactionUsage = ChipAndPIN;
                    break;
                case 1:
                    transactionUsage = MagnStripe;
                    break;
                case 2:
                    transactionUsage = ManuallyKeyed;
                    break;
                case 3:
                    transactionUsage = ChipWithPINBypass;
                    break;
                case 4:
                    transactionUsage = ChipNoCVM;
                    break;
                case 5:
                    transactionUsage = NFC;
                    break;
                case 6:
                    transactionUsage = NoCardPresent;
                    break;
                case 7:
                    transactionUsage = PaymentDevice;
                    break;
            }
            return transactionUsage;
        }
    }

    /**
     * Receipt printing and signature choice, with 0..4 as valid codes and Error holding 9.
     */
    public enum PrintingOption {
        No(0x00),
        YesPayerSignatureNeeded(0x01),
        YesSignatureNotNeeded(0x02),
        YesPayerIdentityCheckAndSignatureNeeded(0x03),
        YesCashbackPayerIdentityCheckAndSignatureNeeded(0x04),
        Error(0x09);

        private int value;

        private PrintingOption(int value) {
            this.value = value;
        }

        /**
         * Returns the int code, not a character: YesPayerSignatureNeeded gives 1, whereas fromChar
         * expects '1' (49), so passing (char) getValue() to fromChar returns Error. fromInt takes
         * this value back directly.
         */
        public int getValue() {
            return value;
        }

        /**
         * Reads the digit character. Unlisted characters, '9' among them, return Error, and the
         * initial No is always replaced by a case or by the default branch.
         */
        public static PrintingOption fromChar(char value) {
            PrintingOption printingOption = PrintingOption.No;
            switch (value) {
                case '0':
                    printingOption = PrintingOption.No;
                    break;
                case '1':
                    printingOption = PrintingOption.YesPayerSignatureNeeded;
                    break;
                case '2':
                    printingOption = PrintingOption.YesSignatureNotNeeded;
                    break;
                case '3':
                    printingOption = PrintingOption.YesPayerIdentityCheckAndSignatureNeeded;
                    break;
                case '4':
                    printingOption = PrintingOption.YesCashbackPayerIdentityCheckAndSignatureNeeded;
                    break;
                default:
                    printingOption = PrintingOption.Error;
            }
            return printingOption;
        }

        /**
         * Same mapping for numbers: 0..4 give their constants and anything else, 9 included, gives
         * Error.
         */
        public static PrintingOption fromInt(int value) {
            PrintingOption printingOption = PrintingOption.No;
            switch (value) {
                case 0:
                    printingOption = PrintingOption.No;
                    break;
                case 1:
                    printingOption = PrintingOption.YesPayerSignatureNeeded;
                    break;
                case 2:
                    printingOption = PrintingOption.YesSignatureNotNeeded;
                    break;
                case 3:
                    printingOption = PrintingOption.YesPayerIdentityCheckAndSignatureNeeded;
                    break;
                case 4:
                    printingOption = PrintingOption.YesCashbackPayerIdentityCheckAndSignatureNeeded;
                    break;
                default:
                    printingOption = PrintingOption.Error;
            }
            return printingOption;
        }
    }
}
