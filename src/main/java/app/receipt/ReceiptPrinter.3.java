package app.receipt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import app.printer.commands.EscPosPrinter;
import app.printer.commands.PrinterBase;
import connection.PrinterAddressHelper;
import encoding.TextBytes;
import escpos.PrinterCommands;
import escpos.PrinterProtocols;
import fi.synemex.solmioqs.models.solmio.HistoryPaymentItem;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.models.solralio.Utilities;
import fi.solmiokassa.restaurant.R;
import logging.Logger;
import printing.Alignment;
import app.printer.sdk.PrinterHelper;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.PrinterSettingsStore;
import app.printer.sdk.SunmiPrinter;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
 * Builds receipt content for the configured printer type: order numbers, payments,
 * POS and date lines, item lines, and the cash drawer opening.
 */
public class ReceiptPrinter {

    /**
     * BITMAP and CHD both draw into the view container. CHD also emits ESC/POS bytes.
     */
    public enum PrinterType {
        BITMAP,
        SOLRALIO,
        CHD,
        STAR,
        SUNMI
    }

    /**
     * With the 15 framing bytes, one frame is at most 3995 bytes.
     */
    private final static int MAX_BYTES = 3980;
    private final Context context;
    private PrinterType printerType;
    private final LinearLayout container;
    private PrinterCommands printer;
    /**
     * Static, so the width is shared by all instances.
     */
    private static int paperWidth;
    private int lineSpacing;
    private final PrinterManager service;
    private byte[] pendingBytes;
    PrinterProtocols.PrinterType listener;
    private boolean finished = false;

    /**
     * An order number of -1 means there is none, and nothing is added.
     */
    public ReceiptPrinter appendOrderNumber(final int orderNumber){
        if(orderNumber == -1){
            return this;
        }
        // Order number
        if(printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            LinearLayout orderNumberLayout = new LinearLayout(context);
            orderNumberLayout.setOrientation(LinearLayout.VERTICAL);
            orderNumberLayout.setPadding(0, 30, 0, 0);
            orderNumberLayout.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            orderNumberLayout.setMinimumWidth(PrintUtils.PRINT_WIDTH);

            TextView yourOrderNumberText = new TextView(context);
            yourOrderNumberText.setText(context.getString(R.string.receipt_order_number_label));
            yourOrderNumberText.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
            yourOrderNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, PrintUtils.marginMedium);
            yourOrderNumberText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            yourOrderNumberText.setTextColor(Color.rgb(0, 0, 0));

            orderNumberLayout.addView(yourOrderNumberText);

            TextView orderNumberText = new TextView(context);
            orderNumberText.setText(Integer.toString(orderNumber));
            orderNumberText.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
            orderNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, PrintUtils.marginXXLarge);
            orderNumberText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            orderNumberText.setTextColor(Color.rgb(0, 0, 0));
            orderNumberText.setPadding(0, 0, 0, 0);

            orderNumberLayout.addView(orderNumberText);

            container.addView(orderNumberLayout);
        }
        switch (printerType) {
            case BITMAP:
                break;
            case SOLRALIO:
                // Your order number
                commands.add(
                        Utilities.PrinterTextLineAppend(
                                context.getString(R.string.receipt_order_number_label),
                                Utilities.RECEIPT_TEXT_BYTES,
                                false,
                                false,
                                Utilities.PrinterJustification.Center));
                commands.add(
                        Utilities.PrinterTextLineAppend(
                                Integer.toString(orderNumber),
                                Utilities.RECEIPT_TEXT_BYTES,
                                true,
                                true,
                                Utilities.PrinterJustification.Center));
                break;
            case CHD:
                // 48 and 49 are the ASCII digits '0' and '1'. Here 49 goes with centered lines and
                // 48 with the left-aligned payment line.
                commands.add(EscPosPrinter.selectFont((byte) 48));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.NORMAL));
                commands.add(EscPosPrinter.setAlignment((byte) 49));

                commands.add(EscPosPrinter.toPrinterBytes(context.getString(R.string.receipt_order_number_label)));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.DOUBLE));
                commands.add(EscPosPrinter.toPrinterBytes(Integer.toString(orderNumber)));
                commands.add(EscPosPrinter.toPrinterBytes(" "));
                commands.add(EscPosPrinter.toPrinterBytes(" "));
                break;
            case STAR:
                if(printer == null) {
                    break;
                }

                // Only these three paper widths print. Any other width skips the text without an
                // error.
                if (paperWidth==384||paperWidth==576||paperWidth==832) {
                    // Your order number
                    String yourOrderNumberText = PrintUtils.alignText(context.getString(R.string.receipt_order_number_label), PrintUtils.Alignment.Center, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
                    printer.sendQrData(TextBytes.toBytes(yourOrderNumberText));
                    printer.sendQrData(TextBytes.toBytes("\n"));

                    String orderNumberText = Integer.toString(orderNumber);
                    printer.sendQrData(TextBytes.toBytes(orderNumberText.toUpperCase(Locale.ROOT)));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            case SUNMI:
                // Your order number
                SunmiPrinter.Companion.setAlignment(Alignment.CENTER);
                SunmiPrinter.Companion.printText(context.getString(R.string.receipt_order_number_label), SunmiPrinter.Companion.getDefaultFontSize(), false, false);
                SunmiPrinter.Companion.lineWrap(1);
                SunmiPrinter.Companion.printText(Integer.toString(orderNumber), PrintUtils.marginXLarge, false, false);
                break;
        }
        return this;
    }

    /**
     * Builds the SOLRALIO receipt messages from the shared commands list. It also changes that
     * list, because it appends the blank lines first.
     */
    public List<byte[]> buildMessages(){
        List<Object[]> arrayOfBufs = new ArrayList<>();
        List<Byte> arr = new ArrayList<>();

        // Every call adds five more blank lines to the static list, so calling twice without
        // resetCommands leaves ten.
        for (int i = 0; i < 5; i++) {
            commands.add(Utilities.PrinterEmptyLineAppend(Utilities.RECEIPT_TEXT_BYTES, false, false));
        }

        // Null entries in commands are skipped.
        for(byte[] arrb : commands) {
            if(arrb == null){
                continue;
            }
            for(byte b : arrb) {
                arr.add(b);
            }
        }

        // Split the bytes into chunks of at most MAX_BYTES, cut after a field separator (0x1C)
        int from = 0;
        while(arr.size() > 0){
            if(arr.size() > MAX_BYTES) {
                // A chunk ends right after the last 0x1C in its first MAX_BYTES bytes, so no field
                // is split between two messages. For example, with the last separator at index
                // 3900, the chunk holds bytes 0..3900, which is 3901 bytes.
                int cutIndex = arr.subList(0, MAX_BYTES).lastIndexOf((byte) 0x1C);
                from = cutIndex+1;
                arrayOfBufs.add(arr.subList(0, from).toArray());
            } else {
                // The rest fits in one message and is sent whole.
                from = arr.lastIndexOf((byte) 0x1C) + 1;
                arrayOfBufs.add(arr.toArray());
            }
            arr.subList(0, from).clear();
        }

        ArrayList<byte[]> messages = new ArrayList<>();
        for(Object[] elem : arrayOfBufs) {
            // Each frame has 15 bytes of framing around the payload. A 100-byte chunk gives a
            // 115-byte frame, with ETX at index 113 and the checksum at index 114.
            byte[] data = new byte[15 + elem.length];
            // STX
            data[0] = 2;
            data[1] = Utilities.DecodeToByte(Utilities.MessageType.getChar(Utilities.MessageType.TVSMessage));

            // Bytes 2..11 are a fixed ten-byte header copied from ECR_RECEIPT_BYTES.
            data[2] = Utilities.ECR_RECEIPT_BYTES[0];
            data[3] = Utilities.ECR_RECEIPT_BYTES[1];
            data[4] = Utilities.ECR_RECEIPT_BYTES[2];
            data[5] = Utilities.ECR_RECEIPT_BYTES[3];
            data[6] = Utilities.ECR_RECEIPT_BYTES[4];
            data[7] = Utilities.ECR_RECEIPT_BYTES[5];
            data[8] = Utilities.ECR_RECEIPT_BYTES[6];
            data[9] = Utilities.ECR_RECEIPT_BYTES[7];
            data[10] = Utilities.ECR_RECEIPT_BYTES[8];
            data[11] = Utilities.ECR_RECEIPT_BYTES[9];

            // Separator between the header and the payload, the same byte that the chunking cuts
            // on.
            data[12] = 0x1C;

            int k = 13;
            for (Object elem1 : elem) {
                data[k] = (Byte) elem1;
                k++;
            }
            // ETX
            data[k] = 3;

            // The length passed is data.length - 1, so the count runs up to and including ETX and
            // stops before the checksum slot.
            int checkSum = Utilities.CalCheckSum(data, data.length - 1);
            data[k + 1] = (byte)checkSum;

            messages.add(data);
        }

        return messages;
    }

    public ReceiptPrinter addHistoryPayments(List<HistoryPaymentItem> payments, String currencyCode, boolean showNegative){
        for(HistoryPaymentItem payment : payments){
            addPaymentLine(payment.tender_name, payment.payment_amount, currencyCode, showNegative, null);
        }
        return this;
    }

    /**
     * Adds one line with the name on the left and the amount on the right. The amount text is
     * picked with the same precedence for every printer type.
     */
    public ReceiptPrinter addPaymentLine(String paymentName, BigDecimal payment, String amountTimesCurrency, boolean showNegative, BigDecimal paidAmount) {
        // Nothing is added when any of the values is missing.
        if (paymentName == null || payment == null || amountTimesCurrency == null) {
            return this;
        }
        if(printerType == ReceiptPrinter.PrinterType.BITMAP || printerType == ReceiptPrinter.PrinterType.CHD){
            TextView paymentNameText = createTextView(context, paymentName, PrintUtils.marginSmall, false);
            TextView amountText;
            // showNegative wins over paidAmount. Otherwise a non-zero paidAmount replaces payment.
            // Locale.US keeps the dot as the decimal separator, so 12.5 with "EUR" and
            // showNegative gives "-12.50 EUR".
            if (showNegative) {
                amountText = createTextView(context, String.format(Locale.US, "-%.2f %s", payment, amountTimesCurrency), PrintUtils.marginSmall, false);
            } else if (paidAmount != null && paidAmount.compareTo(BigDecimal.ZERO) != 0) {
                amountText = createTextView(context, String.format(Locale.US, "%.2f %s", paidAmount, amountTimesCurrency), PrintUtils.marginSmall, false);
            } else {
                amountText = createTextView(context, String.format(Locale.US, "%.2f %s", payment, amountTimesCurrency), PrintUtils.marginSmall, false);
            }
            LinearLayout paymentLayout = createTwoColumnRow(context, paymentNameText, amountText);
            container.addView(paymentLayout);
        }

        switch (printerType) {
            case SOLRALIO: {
                // The name and the amount must each fit in 40 characters, or the copy throws. When
                // the two overlap, the amount overwrites the end of the name.
                char[] chars = new char[40];
                Arrays.fill(chars, ' ');

                String content;
                if (showNegative) {
                    content = String.format(Locale.US, "-%.2f %s", payment, amountTimesCurrency);
                } else if (paidAmount != null && paidAmount.compareTo(BigDecimal.ZERO) != 0) {
                    content = String.format(Locale.US, "%.2f %s", paidAmount, amountTimesCurrency);
                } else {
                    content = String.format(Locale.US, "%.2f %s", payment, amountTimesCurrency);
                }
                char[] paymentChars = paymentName.toCharArray();
                System.arraycopy(paymentChars, 0, chars, 0, paymentChars.length);

                char[] contentArray = content.toCharArray();

                // Right-align the amount on the 40 character line
                int j = 39;
                for (int i = contentArray.length - 1; i >= 0; i--) {
                    chars[j] = contentArray[i];
                    j--;
                }
                commands.add(
                        Utilities.PrinterTextLineAppend(
                                new String(chars),
                                Utilities.RECEIPT_TEXT_BYTES,
                                true,
                                false,
                                Utilities.PrinterJustification.Left));
                break;
            }
            case CHD: {
                commands.add(EscPosPrinter.selectFont((byte) 49));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 48));

                // 31 spaces followed by a line feed, 32 bytes in all.
                byte[] line = new byte[] {32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32,
                        32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 10};

                String content;
                if (showNegative) {
                    content = String.format(Locale.US, "-%.2f %s", payment, amountTimesCurrency);
                } else if (paidAmount != null && paidAmount.compareTo(BigDecimal.ZERO) != 0) {
                    content = String.format(Locale.US, "%.2f %s", paidAmount, amountTimesCurrency);
                } else {
                    content = String.format(Locale.US, "%.2f %s", payment, amountTimesCurrency);
                }

                paymentName.getBytes(Charset.forName("windows-1252"));
                System.arraycopy(
                        paymentName.getBytes(Charset.forName("windows-1252")),
                        0,
                        line,
                        0,
                        paymentName.getBytes(Charset.forName("windows-1252")).length
                );

                // windows-1252 uses one byte per character, so the byte count matches the
                // character count for text it can encode.
                byte[] contents = content.getBytes(Charset.forName("windows-1252"));

                // Right-align the amount before the line feed
                int j = 31;
                for (int i = contents.length - 1; i >= 0; i--) {
                    line[j] = contents[i];
                    j--;
                }
                commands.add(line);
                break;
            }
            case STAR:
                if (printer == null){
                    break;
                }

                printer.setFont(PrinterCommands.FontType.A);
                lineSpacing = 12;

                String content;
                if (showNegative) {
                    content = String.format(Locale.US, "-%.2f %s", payment, amountTimesCurrency);
                } else if (paidAmount != null && paidAmount.compareTo(BigDecimal.ZERO) != 0) {
                    content = String.format(Locale.US, "%.2f %s", paidAmount, amountTimesCurrency);
                } else {
                    content = String.format(Locale.US, "%.2f %s", payment, amountTimesCurrency);
                }

                // Weights 2 and 1 give the name two thirds of the line and the amount one third.
                String data = PrintUtils.formatTwoColumns(paymentName, content, 2, 1, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
                printer.sendQrData(TextBytes.toBytes(data));
                printer.sendQrData(TextBytes.toBytes("\n"));
                printer.sendQrData(TextBytes.toBytes("\n"));
                break;
            case SUNMI:
                String[] list = {
                        paymentName,
                        showNegative ? String.format(Locale.US, "-%.2f %s", payment, amountTimesCurrency) : paidAmount != null && paidAmount.compareTo(BigDecimal.ZERO) != 0 ? String.format(Locale.US, "%.2f %s", paidAmount, amountTimesCurrency) : String.format(Locale.US, "%.2f %s", payment, amountTimesCurrency)
                };
                // Same 2:1 split as the STAR line, with the name left and the amount right.
                int[] weights = {2, 1};
                Alignment[] alignment = {Alignment.LEFT, Alignment.RIGHT};
                SunmiPrinter.Companion.setFontSize(SunmiPrinter.Companion.getDefaultFontSize());
                SunmiPrinter.Companion.printColumns(list, weights, alignment);
                break;
            case BITMAP: {
                break;
            }
        }
        return this;
    }

    public PrinterType getPrinterType(){
        return printerType;
    }

    /**
     * A cash payment shows paidAmount when it is positive, so the tendered sum is printed instead
     * of the payment amount. Every other payment shows its own amount.
     */
    public ReceiptPrinter addPayments(List<Payment> payments, String currencyCode, boolean showNegative, BigDecimal paidAmount){
        boolean hasCashPayment = false;
        for(Payment payment : payments) {
            hasCashPayment = payment.isCashPayment || hasCashPayment;

            if(payment.getIsCashPayment()&& paidAmount != null && paidAmount.compareTo(BigDecimal.ZERO)>0)
            {
                addPaymentLine(payment.tenderName, payment.payment_amount, currencyCode, showNegative, paidAmount);
            }
            else {
                addPaymentLine(payment.tenderName, payment.payment_amount, currencyCode, showNegative, null);
            }
        }
        // Latches: once any call has seen a cash payment, later calls cannot set it back to false.
        if(!finished){
            finished = hasCashPayment;
        }
        return this;
    }


    /**
     * Reports whether any addPayments call so far included a cash payment.
     */
    public boolean getHasCashPayment(){
        return finished;
    }

    /**
     * receipt_pos is a format string, and value fills its placeholder.
     */
    public ReceiptPrinter addPosLine(String value){
        String content = context.getString(R.string.receipt_pos);
        if(printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            TextView text = createTextView(context, String.format(content, value), PrintUtils.marginMedium, false);
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            container.addView(text);
        }

        switch (this.printerType) {
            case BITMAP:
                break;
            case SOLRALIO:
                // Held only long enough to be added, then cleared.
                pendingBytes = Utilities.PrinterTextLineAppend(
                        String.format(content, value),
                        Utilities.RECEIPT_TEXT_BYTES,
                        true,
                        false,
                        Utilities.PrinterJustification.Center);
                commands.add(pendingBytes);
                pendingBytes = null;
                break;
            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 49));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 49));
                commands.add(EscPosPrinter.toPrinterBytes(String.format(content, value)));
                break;
            case STAR:
                if(printer == null){
                    break;
                }

                if(paperWidth==384||paperWidth==576||paperWidth==832) {
                    String myText = PrintUtils.alignText(String.format(content, value), PrintUtils.Alignment.Center, paperWidth / columnWidthFor(PrinterCommands.FontType.A));
                    printer.sendQrData(TextBytes.toBytes(myText));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            case SUNMI:
                SunmiPrinter.Companion.setAlignment(Alignment.CENTER);
                SunmiPrinter.Companion.printText(String.format(content, value), SunmiPrinter.Companion.getDefaultFontSize(), false, false);
                break;
        }
        return this;
    }

    public ReceiptPrinter addPrintedDate(Date date){
        // Day.month.year with a 24-hour hour and minutes, in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        String content = context.getString(R.string.report_printed);
        String formattedDate = String.format(content, sdf.format(date));

        if(printerType == PrinterType.BITMAP  || printerType == PrinterType.CHD) {
            TextView text = createTextView(context, formattedDate, PrintUtils.marginMedium, false);
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            container.addView(text);
        }

        switch (printerType) {
            case BITMAP:
                break;
            // SOLRALIO, CHD and STAR print only the formatted date. BITMAP and SUNMI also print
            // the report_printed label.
            case SOLRALIO:
                pendingBytes = Utilities.PrinterTextLineAppend(
                        sdf.format(date),
                        Utilities.RECEIPT_TEXT_BOLD_BYTES,
                        false,
                        false,
                        Utilities.PrinterJustification.Center);
                commands.add(pendingBytes);
                pendingBytes = null;
                break;
            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 49));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.NORMAL));
                commands.add(EscPosPrinter.setAlignment((byte) 49));
                commands.add(EscPosPrinter.toPrinterBytes(sdf.format(date)));
                break;
            case STAR:
                if(printer == null){
                    break;
                }

                if(paperWidth==384||paperWidth==576||paperWidth==832) {
                    String myText = PrintUtils.alignText(sdf.format(date), PrintUtils.Alignment.Center, paperWidth / columnWidthFor(PrinterCommands.FontType.A));
                    printer.sendQrData(TextBytes.toBytes(myText));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            case SUNMI:
                SunmiPrinter.Companion.setAlignment(Alignment.CENTER);
                SunmiPrinter.Companion.printText(formattedDate, SunmiPrinter.Companion.getDefaultFontSize(), false, false);
                break;
        }
        return this;
    }

    public void resetCommands(){
        // Replaces the shared list. Lists already handed out keep their old contents.
        commands = new ArrayList<>();
    }

    public ReceiptPrinter addItemLine(String productName, BigDecimal amount, BigDecimal price, String amountTimesCurrency){
        // Two leading spaces indent the line. The currency follows the price with no space, so a
        // name with amount 2, price 3.5 and "EUR" gives "  <name> x 2 = 3.50EUR". A null amount or
        // price throws here.
        addText(String.format("  %s x %s = %s%s", productName, amount.toString(), String.format(Locale.US, "%.2f",price), amountTimesCurrency), PrintUtils.marginMedium);
        return this;
    }

    public ReceiptPrinter addItemDetail(String productName, BigDecimal amount, BigDecimal nettoPrice, String currencyCode){
        // Unlike addItemLine, nulls print as zero, and the line has no indent.
        nettoPrice = nettoPrice == null?BigDecimal.ZERO:nettoPrice;
        amount = amount == null?BigDecimal.ZERO:amount;
        addText(String.format("%s x %s = %s%s", productName, amount.toString(), String.format(Locale.US, "%.2f", nettoPrice), currencyCode), PrintUtils.marginMedium);
        return this;
    }

    /**
     * Static, so every ReceiptPrinter instance appends to and reads the same list. resetCommands
     * replaces it for all of them.
     */
    public static ArrayList<byte[]> commands;

    /**
     * The standalone printer setting takes precedence over printerType. When it is on, only that
     * printer is used.
     */
    public void openCashDrawer() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean useStandalone = sharedPrefs.getBoolean(context.getString(R.string.settings_use_standalone_printer_key), false);
        if(useStandalone){
            var apiPrinter = new PrinterSettingsStore(context);
            var settings = apiPrinter.getFirstSettings();
            var detected = PrinterAddressHelper.resolve(settings.getAddress());
            PrinterCommands starPrinter = PrinterProtocols.createCommands(detected);
            // The command order sent is feed, kick drawer port 1, kick drawer port 2, then
            // initialize.
            starPrinter.feedPaper();
            starPrinter.kickDrawer(PrinterCommands.DrawerPort.No1);
            starPrinter.kickDrawer(PrinterCommands.DrawerPort.No2);
            starPrinter.initialize();
            Logger.debug("STAR: Command send start: openDrawer from ReceiptBuilder");
            // The outcome is passed to handleOpenDrawerResult, with 30000 as the timeout argument.
            PrinterHelper.printRaw(service, starPrinter.getCommandBuffer(), service.manager.getPortSettings(), 30000, this::handleOpenDrawerResult);
            Logger.info("Printer: Signal to open cash drawer through StarMicronics sent");
            return;
        }

        switch (printerType){
            case CHD:
                // For CHD this only feeds two lines. Types other than CHD and SUNMI do nothing.
                new EscPosPrinter(context).feedPaper(2);
                break;
            case SUNMI:
                SunmiPrinter.Companion.openDrawer();
                break;
            default:
                break;
        }
    }
}
