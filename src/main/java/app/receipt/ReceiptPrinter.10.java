package app.receipt;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import fi.synemex.solmioqs.models.solmio.Discount;
import fi.synemex.solmioqs.models.solmio.ReceiptItem;
import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.synemex.solmioqs.models.solralio.Utilities;
import fi.solmiokassa.restaurant.R;
import encoding.TextBytes;
import app.printer.commands.EscPosPrinter;
import escpos.PrinterCommands;
import app.printer.commands.PrinterBase;
import printing.PrinterEvents;
import sdk.Alignment;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.SunmiPrinter;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

////////////////////////////////////////////////////////////////////////
/// Build up all the commands necessary to generate a printed receipt.
////////////////////////////////////////////////////////////////////////
public class ReceiptPrinter {

    /**
     * Static and shared by every instance. Each add* call appends to the same list, so rows from
     * all instances queue in call order.
     */
    public static ArrayList    commands;
    /**
     * Static as well. STAR divides it by the font A character width to get characters per line,
     * and some STAR rows print only for 384, 576 or 832.
     */
    private static int         paperWidth;
    private byte[]             pendingBytes;
    private final Context      context;
    private final PrinterManager printerManager;
    private PrinterType        printerType;
    PrinterEvents.Listener     printerListener;
    private PrinterBase        printer;
    /**
     * Receives one view per row for BITMAP and CHD only.
     */
    private final LinearLayout container;

    ///////////////////////////////////////////////////////////////////////////
    /// \brief The type printer connected.
    ///////////////////////////////////////////////////////////////////////////
    public enum PrinterType {
        BITMAP,
        SOLRALIO,
        CHD,
        STAR,
        SUNMI
    }

    ///////////////////////////////////////////////////////////////////////////
    /// \brief Add an inventory sheet total line to the receipt.
    ///
    /// \return This ReceiptPrinter object. Allows method call stringing.
    ///////////////////////////////////////////////////////////////////////////
    public ReceiptPrinter addInventoryTotalLine() {

        String               productTitle = context.getString(R.string.receipt_inventory_item_title);
        String               totalTitle   = context.getString(R.string.receipt_inventory_totalTitle);

        // CHD gets both a view row here and the ESC/POS bytes below. BITMAP gets only the view.
        if ((printerType == PrinterType.BITMAP) || (printerType == PrinterType.CHD)) {

            TextView             product  = createTextView(context, productTitle, PrintUtils.marginSmall, false);
            TextView             total    = createTextView(context, totalTitle  , PrintUtils.marginSmall, false);
            total.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

            LinearLayout.LayoutParams  productLayout =
                new LinearLayout.LayoutParams (
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );

            // With weight 7 for the total, the product takes 25/32 of the row width and the total
            // 7/32. The zero widths let the weights decide.
            productLayout.weight = 25;
            product.setLayoutParams(productLayout);

            LinearLayout.LayoutParams  totalLayout =
                new LinearLayout.LayoutParams (
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );

            totalLayout.weight  = 7;
            totalLayout.gravity = Gravity.START;
            total.setLayoutParams(totalLayout);

            LinearLayout                rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.addView(product);
            rowLayout.addView(total);
            container.addView(rowLayout);
        }

        switch (printerType) {
            // BITMAP queues no commands; the view added to the container is its whole output.
            case BITMAP:

                break;

            case SOLRALIO: {
                // Fixed 40-character row. The product title is copied from the left and the total
                // title from index 39 leftwards. Each title must be at most 40 characters, or the
                // copy or the index runs out of bounds. When the two together pass 40, the total
                // overwrites the end of the product.
                char []      line           = new char[40];
                Arrays.fill (line, ' ');

                char[]       productChars   = productTitle.toCharArray();
                System.arraycopy(productChars, 0, line, 0, productTitle.length());

                char[]       totalChars     = totalTitle.toCharArray();
                int          lineIndex      = 39;
                for (int charIndex = totalChars.length-1; charIndex >= 0; charIndex--) {
                    line[lineIndex] = totalChars[charIndex];
                    lineIndex -= 1;
                }

                commands.add(Utilities.PrinterTextLineAppend(
                        new String(line),
                        Utilities.RECEIPT_TEXT_BYTES,
                        true,
                        false,
                        Utilities.PrinterJustification.Left
                ));

                break;
            }

            case CHD: {
                commands.add(EscPosPrinter.selectFont((byte) 49));
                commands.add(EscPosPrinter.setCharacterSize(PrinterCommands.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 48));

                // Template row of 31 spaces followed by a newline, 32 bytes in all.
                byte []     line         = new byte[] {
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ','\n'};
                // windows-1252 is one byte per character. Characters it cannot map become its
                // replacement byte, so byte length equals character count. The product title's
                // bytes must fit in the row or arraycopy throws.
                byte []     totalBytes   = totalTitle.getBytes(Charset.forName("windows-1252"));
                System.arraycopy(productTitle.getBytes(Charset.forName("windows-1252")), 0, line, 0, productTitle.getBytes(Charset.forName("windows-1252")).length);

                int         lineIndex   = 31;
                for (int totalByteIndex = totalBytes.length - 1; totalByteIndex >= 0; totalByteIndex--) {
                    line[lineIndex] = totalBytes[totalByteIndex];
                    lineIndex -= 1;
                }

                commands.add(line);

                break;
            }

            case STAR: {
                // Without a connected printer nothing is sent and the chain goes on. No view was
                // added for STAR either.
                if (printer == null) return this;

                // Characters per line use integer division. For example, 576 dots at 12 dots per
                // character gives 48.
                String    inventoryLine = PrintUtils.formatTwoColumns(productTitle, totalTitle, 1, 1, paperWidth/columnWidthFor(PrinterBase.FontType.A));

                printer.sendQrData(TextBytes.toBytes(inventoryLine));
                printer.sendQrData(TextBytes.toBytes("\n"));

                break;
            }

            case SUNMI: {
                String    []model        = new String[2];
                int       []width        = new int[2];
                Alignment []alignments   = new Alignment[2];

                model[0]      = productTitle;
                model[1]      = totalTitle;

                // Equal weights split the row evenly, title left and total right.
                width[0]      = 1;
                width[1]      = 1;

                alignments[0] = Alignment.LEFT;
                alignments[1] = Alignment.RIGHT;

                SunmiPrinter.SunmiPrinterService printerService = SunmiPrinter.instance;

                printerService.commitTransaction(printerService.newTransaction());
                printerService.printColumns(model, width, alignments);

                break;
            }
        }

        return this;
    }


    ///////////////////////////////////////////////////////////////////////////
    /// \brief Add a summary of the taxes for a particular transaction.
    ///
    /// \param transaction - The transaction to add a summary of the taxes for.
    ///
    /// \return This ReceiptPrinter object. Allows method call stringing.
    ///////////////////////////////////////////////////////////////////////////
    public ReceiptPrinter addTaxSummary(TransactionRecord transaction, boolean duplicate) {

        // A missing or empty item list prints no tax summary at all, not even an empty one.
        if (transaction.transaction.receipt_items == null) return this;
        if (transaction.transaction.receipt_items.isEmpty()) return this;

        BigDecimal                  totalPrice    = BigDecimal.ZERO;
        // TreeMap keys by compareTo, so rates like 24.0 and 24.00 share one entry, and the summary
        // lists rates in ascending order.
        TreeMap<BigDecimal,BigDecimal> rateToTotalMap = new TreeMap<BigDecimal,BigDecimal>();

        for (ReceiptItem receiptItem: transaction.transaction.receipt_items) {

            BigDecimal    vatRate       = receiptItem.vat_rate;
            BigDecimal    afterDiscount = receiptItem.unit_price.multiply(receiptItem.quantity);

            if (transaction.transaction.discounts != null) {
                for (Discount discount: transaction.transaction.discounts) {

                    // An item-bound discount is taken off every receipt item whose kiosk_product
                    // matches it. Unbound discounts (receipt_item null) are skipped here.
                    if ((discount.receipt_item != null) && (discount.receipt_item == receiptItem.kiosk_product)) {

                        afterDiscount = afterDiscount.subtract(discount.discount);
                    }
                }
            }

            // The running total is after item discounts and covers all VAT rates. The order-level
            // discounts below are based on it.
            totalPrice = totalPrice.add(afterDiscount);

            if (rateToTotalMap.containsKey(vatRate)) {

                // Adds this line to what its VAT rate already holds, so each key keeps the
                // after-item-discount sum for that rate.
                afterDiscount = rateToTotalMap.get(vatRate).add(afterDiscount);
            }

            rateToTotalMap.put(vatRate, afterDiscount);
        }

        if (transaction.transaction.discounts != null) {
            BigDecimal    admin       = BigDecimal.ZERO;
            BigDecimal    perccent    = BigDecimal.ZERO;
            for (Discount discount: transaction.transaction.discounts) {
                // Only admin discounts with no receipt_item are summed here. Item-bound ones were
                // already taken off their own line in the loop above.
                if (discount.discount_type.equals("AD") && (discount.receipt_item == null)) {
                    admin = admin.add(discount.discount);
                }
                else
                if (discount.discount_type.equals("PD")) {
                    // Percentage discounts are assigned, not summed, so only the last "PD" entry
                    // in the list takes effect.
                    perccent = discount.discount;
                }
            }

            // Worked example: total 100, admin discounts 10 and percent 20 give (100 − 10) ×
            // 20/100 + 10 = 28. With neither kind present this is 0, and applyDiscount still gets
            // called. Dividing by 100 always gives a terminating decimal, so the divide without a
            // MathContext never throws.
            BigDecimal    discounted = (totalPrice.subtract(admin).multiply(perccent.divide(new BigDecimal(100)))).add(admin);

            applyDiscount(rateToTotalMap, discounted);
        }

        addVatSummary(rateToTotalMap, duplicate);

        return this;
    }


    ///////////////////////////////////////////////////////////////////////////
    /// \brief Add an inventory sheet weight line to the receipt.
    ///
    /// \return This ReceiptPrinter object. Allows method call stringing.
    ///////////////////////////////////////////////////////////////////////////
    public ReceiptPrinter addInventoryWeightLine() {

        String               productTitle     = context.getString(R.string.receipt_inventory_item_title);
        String               total_weightTitle = context.getString(R.string.receipt_inventory_total_weight_title);

        if ((printerType == PrinterType.BITMAP) || (printerType == PrinterType.CHD)) {

            TextView             product  = createTextView(context, productTitle, PrintUtils.marginSmall, false);
            TextView             total    = createTextView(context, total_weightTitle  , PrintUtils.marginSmall, false);
            total.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

            LinearLayout.LayoutParams  productLayout =
                new LinearLayout.LayoutParams (
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );

            productLayout.weight = 25;
            product.setLayoutParams(productLayout);

            LinearLayout.LayoutParams  totalLayout =
                new LinearLayout.LayoutParams (
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );

            totalLayout.weight  = 7;
            totalLayout.gravity = Gravity.START;
            total.setLayoutParams(totalLayout);

            LinearLayout                rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.addView(product);
            rowLayout.addView(total);
            container.addView(rowLayout);
        }

        switch (printerType) {
            case BITMAP:

                break;

            case SOLRALIO: {
                char []      line           = new char[40];
                Arrays.fill (line, ' ');

                char[]       productChars   = productTitle.toCharArray();
                System.arraycopy(productChars, 0, line, 0, productTitle.length());

                char[]       totalChars     = total_weightTitle.toCharArray();
                int          lineIndex      = 39;
                for (int charIndex = totalChars.length-1; charIndex >= 0; charIndex--) {
                    line[lineIndex] = totalChars[charIndex];
                    lineIndex -= 1;
                }

                commands.add(Utilities.PrinterTextLineAppend(
                        new String(line),
                        Utilities.RECEIPT_TEXT_BYTES,
                        true,
                        false,
                        Utilities.PrinterJustification.Left
                ));

                break;
            }

            case CHD: {
                commands.add(EscPosPrinter.selectFont((byte) 49));
                commands.add(EscPosPrinter.setCharacterSize(PrinterCommands.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 48));

                byte []     line         = new byte[] {
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ','\n'};
                byte []     totalBytes   = total_weightTitle.getBytes(Charset.forName("windows-1252"));
                System.arraycopy(productTitle.getBytes(Charset.forName("windows-1252")), 0, line, 0, productTitle.getBytes(Charset.forName("windows-1252")).length);

                int         lineIndex   = 31;
                for (int totalByteIndex = totalBytes.length - 1; totalByteIndex >= 0; totalByteIndex--) {
                    line[lineIndex] = totalBytes[totalByteIndex];
                    lineIndex -= 1;
                }

                commands.add(line);

                break;
            }

            case STAR: {
                if (printer == null) return this;

                // At any other paper width this row prints nothing on STAR. The weight title goes
                // out above the product title, each on its own line, not side by side.
                if ((paperWidth == 384) || (paperWidth == 576) || (paperWidth == 832)) {


                    printer.sendQrData(TextBytes.toBytes(total_weightTitle));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    printer.sendQrData(TextBytes.toBytes(productTitle));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }

                break;
            }

            case SUNMI: {
                String    []model        = new String[2];
                int       []width        = new int[2];
                Alignment []alignments   = new Alignment[2];

                model[0]      = productTitle;
                model[1]      = total_weightTitle;

                width[0]      = 1;
                width[1]      = 1;

                alignments[0] = Alignment.LEFT;
                alignments[1] = Alignment.RIGHT;

                SunmiPrinter.SunmiPrinterService printerService = SunmiPrinter.instance;

                printerService.commitTransaction(printerService.newTransaction());
                printerService.printColumns(model, width, alignments);

                break;
            }
        }

        return this;
    }

     ///////////////////////////////////////////////////////////////////////////
    /// \brief Add a four-column line to a printer.
    ///
    /// \param column1 - The first column of data.
    /// \param column2 - The second column of data.
    /// \param column3 - The third column of data.
    /// \param column4 - The fourth column of data.
    ///
    /// \return This ReceiptPrinter object. Allows method call stringing.
    ///////////////////////////////////////////////////////////////////////////
    public ReceiptPrinter addFourColumnLine(String column1, String column2, String column3, String column4) {

        if ((printerType == PrinterType.BITMAP) || (printerType == PrinterType.CHD)) {

            LinearLayout.LayoutParams  layout1 =
                new LinearLayout.LayoutParams (
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );

            // Weights 3:4:4:4 out of 15, so the first column gets 20% of the row and each of the
            // others about 27%.
            layout1.weight = 3;

            LinearLayout.LayoutParams  layout2 =
                new LinearLayout.LayoutParams (
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );

            layout2.weight = 4;

            LinearLayout.LayoutParams  layout3 =
                new LinearLayout.LayoutParams (
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );

            layout3.weight = 4;

            LinearLayout.LayoutParams  layout4 =
                new LinearLayout.LayoutParams (
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );

            layout4.weight  = 4;

            LinearLayout   rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            TextView    field1   = createTextView(context, column1, PrintUtils.marginSmall, false);
                        field1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            TextView    field2   = createTextView(context, column2, PrintUtils.marginSmall, false);
                        field2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);


            TextView    field3   = createTextView(context, column3, PrintUtils.marginSmall, false);
                        field3.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

            TextView    field4   = createTextView(context, column4, PrintUtils.marginSmall, false);
                        field4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

            field1.setLayoutParams(layout1);
            field2.setLayoutParams(layout2);
            field3.setLayoutParams(layout3);
            field4.setLayoutParams(layout4);

            rowLayout.addView(field1);
            rowLayout.addView(field2);
            rowLayout.addView(field3);
            rowLayout.addView(field4);

            container.addView(rowLayout);
        }

        switch (printerType) {
            case BITMAP:

                break;

            case SOLRALIO: {
                // Columns start at offsets 0, 9, 19 and 29, each cut to 10 characters. Column 2
                // writes from index 9, over the tenth character of a full first column. Column 4
                // ends by index 38.
                char []      line           = new char[40];
                Arrays.fill (line, ' ');

                char[]       field1Chars   = column1.toCharArray();
                if (field1Chars.length > 10) {
                    System.arraycopy(field1Chars, 0, line, 0, 10);
                }
                else {
                    System.arraycopy(field1Chars, 0, line, 0, field1Chars.length);
                }

                char[]       field2Chars   = column2.toCharArray();
                if (field2Chars.length > 10) {
                    System.arraycopy(field2Chars, 0, line, 9, 10);
                }
                else {
                    System.arraycopy(field2Chars, 0, line, 9, field2Chars.length);
                }

                char[]       field3Chars   = column3.toCharArray();
                if (field3Chars.length > 10) {
                    System.arraycopy(field3Chars, 0, line, 19, 10);
                }
                else {
                    System.arraycopy(field3Chars, 0, line, 19, field3Chars.length);
                }

                char[]       field4Chars   = column4.toCharArray();
                if (field4Chars.length > 10) {
                    System.arraycopy(field4Chars, 0, line, 29, 10);
                }
                else {
                    System.arraycopy(field4Chars, 0, line, 29, field4Chars.length);
                }

                commands.add(Utilities.PrinterTextLineAppend(
                        new String(line),
                        Utilities.RECEIPT_TEXT_BYTES,
                        false,
                        false,
                        Utilities.PrinterJustification.Left
                ));

                break;
            }

            case CHD: {
                commands.add(EscPosPrinter.selectFont((byte) 49));
                commands.add(EscPosPrinter.setCharacterSize(PrinterCommands.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 48));

                byte []     line         = new byte[] {
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ','\n'};
                
                // Byte caps 7, 8, 8 and 9 at offsets 0, 7, 15 and 23 add up to 32 and never
                // overlap. Longer values are cut, and every column is left-filled, unlike the
                // right-aligned views.
                if (column1.getBytes(Charset.forName("windows-1252")).length > 7) {
                    System.arraycopy(column1.getBytes(Charset.forName("windows-1252")), 0, line, 0, 7);
                }
                else {
                    System.arraycopy(column1.getBytes(Charset.forName("windows-1252")), 0, line, 0, column1.getBytes(Charset.forName("windows-1252")).length);
                }
                if (column2.getBytes(Charset.forName("windows-1252")).length > 8) {
                    System.arraycopy(column2.getBytes(Charset.forName("windows-1252")), 0, line, 7, 8);
                }
                else {
                    System.arraycopy(column2.getBytes(Charset.forName("windows-1252")), 0, line, 7, column2.getBytes(Charset.forName("windows-1252")).length);
                }
                if (column3.getBytes(Charset.forName("windows-1252")).length > 8) {
                    System.arraycopy(column3.getBytes(Charset.forName("windows-1252")), 0, line, 15, 8);
                }
                else {
                    System.arraycopy(column3.getBytes(Charset.forName("windows-1252")), 0, line, 15, column3.getBytes(Charset.forName("windows-1252")).length);
                }
                if (column4.getBytes(Charset.forName("windows-1252")).length > 9) {
                    System.arraycopy(column4.getBytes(Charset.forName("windows-1252")), 0, line, 23, 9);
                }
                else {
                    System.arraycopy(column4.getBytes(Charset.forName("windows-1252")), 0, line, 23, column4.getBytes(Charset.forName("windows-1252")).length);
                }

                commands.add(line);

                break;
            }

            case STAR: {
                if (printer == null) return this;

                String       twoColumns = PrintUtils.formatFourColumns(column1, column2, column3, column4, 1, 1, 1, 1, paperWidth / columnWidthFor(PrinterBase.FontType.A));

                printer.sendQrData(TextBytes.toBytes(twoColumns));
                printer.sendQrData(TextBytes.toBytes("\n"));

                break;
            }
            

            case SUNMI: {
                final String []     model      = new String[4];
                // Relative widths 6, 10, 8 and 10, with the first column left-aligned and the rest
                // right-aligned.
                final int []        width      = new int[] {6, 10, 8, 10};

                model[0] = column1;
                model[1] = column2;
                model[2] = column3;
                model[3] = column4;

                Alignment []   alignment = new Alignment[] {
                    Alignment.LEFT,
                    Alignment.RIGHT,
                    Alignment.RIGHT,
                    Alignment.RIGHT
                };

                SunmiPrinter.SunmiPrinterService printerService = SunmiPrinter.instance;

                printerService.commitTransaction(printerService.newTransaction());
                printerService.printColumns(model, width, alignment);
                // Unlike the two-column rows, a second new transaction is committed after the
                // columns as well.
                printerService.commitTransaction(printerService.newTransaction());

                break;
            }
        }

        return this;

    }
////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    /// \brief Add the invoice indication text, centred, to the receipt.
    ///
    /// \return This ReceiptPrinter object. Allows method call stringing.
    ///////////////////////////////////////////////////////////////////////////
    public ReceiptPrinter addInvoiceIndication() {

        String invoiceIndication = context.getString(R.string.receipt_invoice_indication_text);

        if ((printerType == PrinterType.BITMAP) || (printerType == PrinterType.CHD)) {

            TextView invoiceIndicationTextView = createTextView(context, invoiceIndication, PrintUtils.marginMedium, false);
                     invoiceIndicationTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                     container.addView(invoiceIndicationTextView);

        }


        switch (printerType) {
            case BITMAP:

                break;

            case SOLRALIO:
                // The field is filled and cleared within this case, so it holds nothing between
                // calls.
                pendingBytes =
                    Utilities.PrinterTextLineAppend(
                        invoiceIndication,
                        Utilities.RECEIPT_TEXT_BYTES,
                        true,
                        false,
                        Utilities.PrinterJustification.Center
                    );
                    commands.add(pendingBytes);
                    pendingBytes = null;
                break;

            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 49));
                commands.add(EscPosPrinter.setCharacterSize(PrinterCommands.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 49));
                commands.add(EscPosPrinter.toPrinterBytes(invoiceIndication));

                break;

            case STAR:
                if (printer == null) return this;

                // STAR prints the indication only at these three widths. Elsewhere it is silently
                // left out.
                if ((paperWidth == 384) || (paperWidth == 576) || (paperWidth == 832)) {

                    String invoiceIndicationAligned = PrintUtils.alignText(invoiceIndication, PrintUtils.Alignment.Center, paperWidth/columnWidthFor(PrinterBase.FontType.A));

                    printer.sendQrData(TextBytes.toBytes(invoiceIndicationAligned));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }

                break;

            case SUNMI:
                SunmiPrinter.SunmiPrinterService printerService = SunmiPrinter.instance;

                printerService.setAlignment(Alignment.CENTER);
                printerService.printText(invoiceIndication, printerService.newTransaction(), false, false);

                break;
        }

        return this;
    }
////////////////////////////////////////////////////////////////////////

}

////////////////////////////////////////////////////////////////////////
