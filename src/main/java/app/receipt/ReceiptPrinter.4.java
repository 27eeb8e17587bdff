package app.receipt;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.printer.commands.EscPosPrinter;
import app.printer.commands.PrinterBase;
import app.printer.sdk.Alignment;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.SunmiPrinter;
import app.printer.text.TextBytes;
import escpos.PrinterCommands;
import escpos.PrinterProtocols;
import fi.synemex.solmioqs.models.DiscountModel;
import fi.synemex.solmioqs.models.PercentageDiscountModel;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.synemex.solmioqs.models.restaurant.OrderItemModel;
import fi.synemex.solmioqs.models.solmio.HistoryReceiptItem;
import fi.synemex.solmioqs.models.solmio.ReportTender;
import fi.synemex.solmioqs.models.solmio.ReportTenderV2;
import fi.synemex.solmioqs.models.solralio.Utilities;
import fi.solmiokassa.restaurant.R;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Builds one receipt through chained calls. Each call appends output in call order. BITMAP and CHD
 * get a row of Android views in the container, and every type except BITMAP also gets printer
 * output. CHD therefore receives both a view row and raw byte commands.
 */
public class ReceiptPrinter {

    /**
     * Shared by every instance, so all appended commands land in one list in call order.
     */
    public static ArrayList commands;
    /**
     * Read by the STAR branches; the centred STAR texts print only when it is 384, 576 or 832.
     */
    private static int paperWidth;
    public enum PrinterType {
        BITMAP,
        SOLRALIO,
        CHD,
        STAR,
        SUNMI
    }

    PrinterProtocols.PrinterType listener;
    private final Context context;
    private final LinearLayout container;
    private final PrinterManager service;
    private PrinterType printerType;
    private PrinterCommands printer;
    private byte[] pendingBytes;
    private int lineSpacing;

    public ReceiptPrinter printHeader() {
        final String columnItem = context.getString(R.string.receipt_item);
        final String columnQuantity = context.getString(R.string.receipt_qty);
        final String columnPrice = context.getString(R.string.receipt_price);
        final String columnSum = context.getString(R.string.receipt_total_abbreviation);

        // The view row shows item, quantity and sum only. Its weights 14, 8 and 10 give the item
        // 14/32 of the width.
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            final TextView textItem = createTextView(context, columnItem, PrintUtils.marginSmall, false);
            final TextView textQuantity = createTextView(context, columnQuantity, PrintUtils.marginSmall, false);
            final TextView textPrice = createTextView(context, columnPrice, PrintUtils.marginSmall, false);
            final TextView textSum = createTextView(context, columnSum, PrintUtils.marginSmall, false);

            textQuantity.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            textPrice.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            textSum.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

            LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsItem.weight = 14;
            textItem.setLayoutParams(paramsItem);

            LinearLayout.LayoutParams paramsQty = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsQty.weight = 8;
            textQuantity.setLayoutParams(paramsQty);

            LinearLayout.LayoutParams paramsSum = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsSum.weight = 10;
            textSum.setLayoutParams(paramsSum);

            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.addView(textItem);
            line.addView(textQuantity);
            line.addView(textSum);

            container.addView(line);
        }

        // Columns are right-aligned so that each ends at its index
        int priceIndex = 24;
        // Only one case runs per call, so decrementing these indices in one branch never affects
        // another. A label longer than its index plus one (18 for quantity, 25 for price) drives
        // the index below zero and throws.
        int quantityIndex = 17;
        switch (printerType) {
            case SOLRALIO: {
                // A fixed 40-character Solralio line. The item label starts at column 0, and the
                // other labels end at columns 17, 24 and 39. When labels are long enough to meet,
                // the later write overwrites the earlier one. With "Qty", the quantity label fills
                // columns 15 to 17.
                char[] emptyLine = new char[40];
                Arrays.fill(emptyLine, ' ');
                // An item label longer than 40 characters makes the copy throw.
                System.arraycopy(columnItem.toCharArray(), 0, emptyLine, 0, columnItem.length());

                char[] charArray = columnQuantity.toCharArray();
                for (int i = charArray.length - 1; i >= 0; i--) {
                    emptyLine[quantityIndex] = charArray[i];
                    quantityIndex--;
                }

                charArray = columnPrice.toCharArray();
                for (int i = charArray.length - 1; i >= 0; i--) {
                    emptyLine[priceIndex] = charArray[i];
                    priceIndex--;
                }

                int sumIndex = 39;
                charArray = columnSum.toCharArray();
                for (int i = charArray.length - 1; i >= 0; i--) {
                    emptyLine[sumIndex] = charArray[i];
                    sumIndex--;
                }

                commands.add(Utilities.PrinterTextLineAppend(new String(emptyLine), Utilities.RECEIPT_TEXT_BYTES, true, false, Utilities.PrinterJustification.Left));
                break;
            }
            case CHD: {
                // The CHD header lays out its columns itself in a byte line, unlike the centred
                // CHD titles.
                commands.add(EscPosPrinter.selectFont((byte)0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte)0x30));

                // 31 spaces followed by a line feed, 32 bytes in total.
                byte[] bytesArray = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, (byte)0xa};
                // windows-1252 is single-byte, so each byte index is one print column. Characters
                // it cannot encode become the encoder's replacement byte.
                byte[] quantity = columnQuantity.getBytes(Charset.forName("windows-1252"));
                byte[] price = columnPrice.getBytes(Charset.forName("windows-1252"));
                byte[] summa = columnSum.getBytes(Charset.forName("windows-1252"));
                // An item label of more than 32 bytes makes the copy throw.
                System.arraycopy(columnItem.getBytes(Charset.forName("windows-1252")), 0, bytesArray, 0, columnItem.getBytes(Charset.forName("windows-1252")).length);
                for (int i = quantity.length - 1; i >= 0; i--) {
                    bytesArray[quantityIndex] = quantity[i];
                    quantityIndex--;
                }
                for (int i = price.length - 1; i >= 0; i--) {
                    bytesArray[priceIndex] = price[i];
                    priceIndex--;
                }
                int sumIndex = 31;
                for (int i = summa.length - 1; i >= 0; i--) {
                    bytesArray[sumIndex] = summa[i];
                    sumIndex--;
                }

                commands.add(bytesArray);
                break;
            }
            case STAR: {
                // Without a printer connection STAR output is skipped silently, while the rest of
                // the chain still runs.
                if (printer == null) {
                    break;
                }
                // STAR and SUNMI print item, quantity and sum with no price column, unlike
                // SOLRALIO and CHD.
                String formattedLine = PrintUtils.formatThreeColumns(columnItem, columnQuantity, columnSum, 2, 1, 1, paperWidth / columnWidthFor(PrinterCommands.FontType.A));
                printer.sendQrData(TextBytes.fromString(formattedLine));
                printer.sendQrData(TextBytes.fromString("\n"));
                break;
            }
            case SUNMI: {
                String[] text = {columnItem, columnQuantity, columnSum};
                // Relative widths: the item takes 4 of 10 parts, quantity and sum 3 each.
                int[] columnWidth = {4, 3, 3};
                Alignment[] alignments = {Alignment.LEFT, Alignment.RIGHT, Alignment.RIGHT};
                SunmiPrinter.instance.setFontSize(SunmiPrinter.instance.getFontSize());
                SunmiPrinter.instance.printColumns(text, columnWidth, alignments);
                break;
            }
            default:
                break;
        }
        return this;
    }

    /**
     * A null receipt or null product list prints nothing. Discount entries never print as amount
     * lines here.
     */
    public ReceiptPrinter printProducts(ReceiptModel receipt, boolean showOrderTag) {
        if (receipt != null && receipt.products != null) {
            for (ReceiptItem item : receipt.products) {
                if (item.product instanceof DiscountModel || item.product instanceof PercentageDiscountModel) {
                    continue;
                }
                String description = item.product.description;
                BigDecimal quantity = ReceiptHelper.formatPrice(item.getQuantity());
                BigDecimal unitPrice = item.product.price;

                addAmountLine(description, unitPrice, quantity, showOrderTag);
            }
        }
        return this;
    }

    public ReceiptPrinter printOrderItems(List<OrderItemModel> orderItems) {
        if (orderItems == null) {
            return this;
        }
        for (OrderItemModel item : orderItems) {
            String description = item.getDescription();
            BigDecimal quantity = ReceiptHelper.formatPrice(item.getQuantity());
            BigDecimal unitPrice = item.getUnitPrice();

            addAmountLine(description, unitPrice, quantity, false);
        }
        return this;
    }

    public ReceiptPrinter printHistoryItems(List<HistoryReceiptItem> items, boolean showOrderTag) {
        if (items == null) {
            return this;
        }
        // Walks the list backwards, so the last element prints first.
        for (int i = items.size() - 1; i >= 0; i--) {
            HistoryReceiptItem item = items.get(i);

            // Falls back to the item's own name when the kiosk product or its product is absent.
            String description = (item.kiosk_product != null && item.kiosk_product.product != null)
                    ? item.kiosk_product.product.description
                    : item.name;
            // quantity must be non-null. Trailing zeros are removed, so 2.000 becomes 2.
            BigDecimal quantity = item.quantity.stripTrailingZeros();
            BigDecimal unitPrice = item.unit_price;

            addAmountLine(description, unitPrice, quantity, showOrderTag);
        }
        return this;
    }

    public ReceiptPrinter printReceiptItems(List<fi.synemex.solmioqs.models.solmio.ReceiptItem> items) {
        if (items == null) {
            return this;
        }
        for (fi.synemex.solmioqs.models.solmio.ReceiptItem item : items) {
            String description = item.description;
            // The quantity is passed on as stored, without the formatting the other item methods
            // apply.
            BigDecimal quantity = item.quantity;
            BigDecimal unitPrice = item.unit_price;

            addAmountLine(description, unitPrice, quantity, false);
        }
        return this;
    }

    /**
     * Same as printReceiptItems, except that reversed goes to the fourth argument of
     * addAmountLine. The other callers use that slot for showOrderTag.
     */
    public ReceiptPrinter printReceiptItemsFlagged(List<fi.synemex.solmioqs.models.solmio.ReceiptItem> items, boolean reversed) {
        if (items == null) {
            return this;
        }
        for (fi.synemex.solmioqs.models.solmio.ReceiptItem item : items) {
            String description = item.description;
            BigDecimal quantity = item.quantity;
            BigDecimal unitPrice = item.unit_price;

            addAmountLine(description, unitPrice, quantity, reversed);
        }
        return this;
    }

    public ReceiptPrinter printCopyLabel() {
        final String text = context.getString(R.string.receipt_copy_label);

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            final TextView label = createTextView(context, text, PrintUtils.marginLarge, false);
            label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            container.addView(label);
        }

        // Only one case runs, so each call adds the label once for its printer type. CHD also gets
        // the view added above.
        switch (printerType) {
            case SOLRALIO: {
                commands.add(pendingBytes = Utilities.PrinterTextLineAppend(text, Utilities.RECEIPT_TEXT_BOLD_BYTES, true, false, Utilities.PrinterJustification.Center));
                pendingBytes = null;
                break;
            }
            case CHD: {
                commands.add(EscPosPrinter.selectFont((byte)0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.DOUBLE));
                commands.add(EscPosPrinter.setAlignment((byte)0x31));
                commands.add(EscPosPrinter.toPrinterBytes(text));
                break;
            }
            case STAR: {
                // For any other paper width, or with no printer, the label is not printed on STAR.
                if (printer == null || (paperWidth != 384 && paperWidth != 576 && paperWidth != 832)) {
                    break;
                }
                int width = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                // Upper-casing with Locale.ROOT keeps the result independent of the device
                // language.
                String formattedLine = PrintUtils.alignText(text.toUpperCase(Locale.ROOT), PrintUtils.Alignment.Center, width);
                printer.sendQrData(TextBytes.fromString(formattedLine));
                printer.sendQrData(TextBytes.fromString("\n"));
                break;
            }
            case SUNMI: {
                SunmiPrinter.instance.setAlignment(Alignment.CENTER);
                SunmiPrinter.instance.printText(text, SunmiPrinter.instance.getFontSize(), false, false);
                break;
            }
            default:
                break;
        }
        return this;
    }

    public ReceiptPrinter printReceiptId(int receiptId) {
        final String text = context.getString(R.string.receipt_id);

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            // The receipt_id string needs exactly one format specifier that accepts an int. It is
            // formatted with the default locale.
            final TextView label = createTextView(context, String.format(text, receiptId), PrintUtils.marginMedium, false);
            label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            container.addView(label);
        }

        switch (printerType) {
            case SOLRALIO: {
                commands.add(pendingBytes = Utilities.PrinterTextLineAppend(String.format(text, receiptId), Utilities.RECEIPT_TEXT_BYTES, true, false, Utilities.PrinterJustification.Center));
                pendingBytes = null;
                break;
            }
            case CHD: {
                commands.add(EscPosPrinter.selectFont((byte)0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte)0x31));
                commands.add(EscPosPrinter.toPrinterBytes(String.format(text, receiptId)));
                break;
            }
            case STAR: {
                if (printer == null || (paperWidth != 384 && paperWidth != 576 && paperWidth != 832)) {
                    break;
                }
                int width = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                // Unlike the other centred STAR titles, the receipt id is not upper-cased.
                String formattedLine = PrintUtils.alignText(String.format(text, receiptId), PrintUtils.Alignment.Center, width);
                printer.sendQrData(TextBytes.fromString(formattedLine));
                printer.sendQrData(TextBytes.fromString("\n"));
                break;
            }
            case SUNMI: {
                SunmiPrinter.instance.setAlignment(Alignment.CENTER);
                SunmiPrinter.instance.printText(String.format(text, receiptId), SunmiPrinter.instance.getFontSize(), false, false);
                break;
            }
            default:
                break;
        }
        return this;
    }

    public ReceiptPrinter printRefundTitle() {
        final String text = context.getString(R.string.receipt_transaction_refund);

        // The refund title view keeps its default alignment, unlike the centred copy label and
        // report title.
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            final TextView label = createTextView(context, text, PrintUtils.marginMedium, false);
            container.addView(label);
        }

        switch (printerType) {
            case SOLRALIO: {
                commands.add(pendingBytes = Utilities.PrinterTextLineAppend(text, Utilities.RECEIPT_TEXT_BOLD_BYTES, true, false, Utilities.PrinterJustification.Center));
                pendingBytes = null;
                break;
            }
            case CHD: {
                commands.add(EscPosPrinter.selectFont((byte)0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.DOUBLE));
                commands.add(EscPosPrinter.setAlignment((byte)0x31));
                commands.add(EscPosPrinter.toPrinterBytes(text));
                break;
            }
            case STAR: {
                if (printer == null || (paperWidth != 384 && paperWidth != 576 && paperWidth != 832)) {
                    break;
                }
                int width = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                String formattedLine = PrintUtils.alignText(text.toUpperCase(Locale.ROOT), PrintUtils.Alignment.Center, width);
                printer.sendQrData(TextBytes.fromString(formattedLine));
                printer.sendQrData(TextBytes.fromString("\n"));
                break;
            }
            case SUNMI: {
                SunmiPrinter.instance.setAlignment(Alignment.CENTER);
                SunmiPrinter.instance.printText(text, SunmiPrinter.instance.getFontSize(), false, false);
                break;
            }
            default:
                break;
        }
        return this;
    }

    public ReceiptPrinter printRefundItem(int quantity, BigDecimal unitPrice, String currency) {
        // Only the amount uses Locale.US, so the decimal separator is always a dot. %.2f on a
        // BigDecimal rounds half up: 1.005 prints as "1.01". The currency follows the amount with
        // no space, for example "… x 2 = 3.50EUR".
        final String line1 = String.format(
                "%s x %s = %s%s",
                context.getString(R.string.history_item_refund),
                quantity,
                String.format(Locale.US, "%.2f", unitPrice),
                currency
        );

        addText(line1, PrintUtils.marginMedium);

        return this;
    }

    public ReceiptPrinter printNetTotal(BigDecimal netTotal, String currency) {
        // A null total prints nothing, and nothing is added to the container or commands.
        if (netTotal == null) {
            return this;
        }

        final String line1 = String.format(
                "%s = %s%s",
                context.getString(R.string.report_net_total),
                String.format(Locale.US, "%.2f", netTotal),
                currency
        );

        addText(line1, PrintUtils.marginMedium);

        return this;
    }

    public ReceiptPrinter printTenderTotal(ReportTender tender, String currency) {
        // A null tender prints nothing. The line reads "<tender name> = 12.30<currency>".
        if (tender == null) {
            return this;
        }

        final String line1 = String.format(
                "%s = %s%s",
                tender.tender_name,
                String.format(Locale.US, "%.2f", tender.total),
                currency
        );

        addText(line1, PrintUtils.marginMedium);

        return this;
    }

    public ReceiptPrinter printTenderTotalV2(ReportTenderV2 tender, String currency) {
        if (tender == null) {
            return this;
        }

        final String line1 = String.format(
                "%s = %s%s",
                tender.tenderName,
                String.format(Locale.US, "%.2f", tender.purchaseTotal),
                currency
        );

        addText(line1, PrintUtils.marginMedium);

        return this;
    }

    public ReceiptPrinter feedLine() {
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            // On views, a blank row: 10 px of padding above and below a 1 px-high view as wide as
            // PRINT_WIDTH.
            RelativeLayout line = new RelativeLayout(context);
            line.setPadding(0, 10, 0, 10);

            View feed = new View(context);
            feed.setMinimumWidth(PrintUtils.PRINT_WIDTH);
            feed.setMinimumHeight(1);
            line.addView(feed);

            container.addView(line);
        }

        switch (printerType) {
            case SOLRALIO: {
                // Each printer type advances exactly one line.
                commands.add(Utilities.PrinterEmptyLineAppend(Utilities.RECEIPT_TEXT_BYTES, false, false));
                break;
            }
            case CHD: {
                commands.add(EscPosPrinter.feedLines(1));
                break;
            }
            case STAR: {
                if (printer == null) {
                    break;
                }
                printer.sendQrData(TextBytes.fromString("\n"));
                break;
            }
            case SUNMI:
                SunmiPrinter.instance.feedLines(1);
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * The report title is printed bold on SUNMI but with normal text bytes on SOLRALIO.
     */
    public ReceiptPrinter printReportTitle() {
        final String text = context.getString(R.string.report_title);

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            final TextView label = createTextView(context, text, PrintUtils.marginLarge, false);
            label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            container.addView(label);
        }

        switch (printerType) {
            case SOLRALIO: {
                commands.add(pendingBytes = Utilities.PrinterTextLineAppend(text, Utilities.RECEIPT_TEXT_BYTES, true, false, Utilities.PrinterJustification.Center));
                pendingBytes = null;
                break;
            }
            case CHD: {
                commands.add(EscPosPrinter.selectFont((byte)0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.DOUBLE));
                commands.add(EscPosPrinter.setAlignment((byte)0x31));
                commands.add(EscPosPrinter.toPrinterBytes(text));
                break;
            }
            case STAR: {
                if (printer == null || (paperWidth != 384 && paperWidth != 576 && paperWidth != 832)) {
                    break;
                }
                int width = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                String formattedLine = PrintUtils.alignText(text.toUpperCase(Locale.ROOT), PrintUtils.Alignment.Center, width);
                printer.sendQrData(TextBytes.fromString(formattedLine));
                printer.sendQrData(TextBytes.fromString("\n"));
                break;
            }
            case SUNMI: {
                SunmiPrinter.instance.setAlignment(Alignment.CENTER);
                SunmiPrinter.instance.printText(text, SunmiPrinter.instance.getFontSizeBold(), false, false);
                break;
            }
            default:
                break;
        }
        return this;
    }

    public ReceiptPrinter printChange(BigDecimal amount, String currency) {
        // Both amount and currency are required. If either is null, the change line is left out
        // entirely.
        if (amount == null || currency == null) {
            return this;
        }

        final String column1 = context.getString(R.string.cash_payment_change);

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            final TextView col1 = createTextView(context, column1, PrintUtils.marginSmall, true);
            // Locale.US with a space before the currency, for example "12.50 EUR".
            final TextView col2 = createTextView(context, String.format(Locale.US, "%.2f %s", amount, currency), PrintUtils.marginSmall, true);

            LinearLayout line = createTwoColumnRow(context, col1, col2);
            container.addView(line);
        }

        switch (printerType) {
            case SOLRALIO: {
                final char ch = ' ';
                // The label starts at column 0, and the amount is right-aligned to end at column
                // 39. "12.50 EUR" has 9 characters and fills columns 31 to 39. If the two overlap,
                // the amount overwrites the end of the label. An amount or label longer than 40
                // characters throws.
                char[] emptyLine = new char[40];
                Arrays.fill(emptyLine, ch);
                String column2 = String.format(Locale.US, "%.2f %s", amount, currency);

                char[] charArray = column1.toCharArray();
                System.arraycopy(charArray, 0, emptyLine, 0, charArray.length);

                // Right-align the amount at the end of the line
                int sumIndex = 39;
                charArray = column2.toCharArray();
                for (int i = charArray.length - 1; i >= 0; i--) {
                    emptyLine[sumIndex] = charArray[i];
                    sumIndex--;
                }

                commands.add(pendingBytes = Utilities.PrinterTextLineAppend(new String(emptyLine), Utilities.RECEIPT_TEXT_BOLD_BYTES, true, false, Utilities.PrinterJustification.Center));
                pendingBytes = null;
                break;
            }
            case CHD: {
                commands.add(EscPosPrinter.selectFont((byte)0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte)0x30));

                // The same 32-byte layout as the CHD header: the label is copied from byte 0 and
                // the amount is right-aligned from index 31 down.
                byte[] array = {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, (byte)0xa};
                String column2 = String.format(Locale.US, "%.2f %s", amount, currency);
                byte[] bytes1 = column1.getBytes(Charset.forName("windows-1252"));
                // A label of more than 32 bytes makes the copy throw.
                System.arraycopy(bytes1, 0, array, 0, bytes1.length);
                byte[] bytes2 = column2.getBytes(Charset.forName("windows-1252"));

                int sumIndex = 31;
                for (int i = bytes2.length - 1; i >= 0; i--) {
                    array[sumIndex] = bytes2[i];
                    sumIndex--;
                }

                commands.add(array);
                break;
            }
            case STAR: {
                if (printer == null) {
                    break;
                }
                PrinterCommands.FontType fontType = PrinterCommands.FontType.A;
                // The font is set first so that the printer uses the same font type that the
                // column width is computed from.
                printer.setFont(fontType);
                lineSpacing = 12;
                int dotsPerColumn = paperWidth / 4 / 12;
                String encodedLine = PrintUtils.formatTwoColumns(column1, String.format(Locale.US, "%.2f %s", amount, currency), 2, 1, paperWidth / columnWidthFor(fontType));
                printer.sendQrData(TextBytes.fromString(encodedLine));
                printer.sendQrData(TextBytes.fromString("\n"));
                break;
            }
            case SUNMI: {
                String[] text = {column1, String.format(Locale.US, "%.2f %s", amount, currency)};
                // The label gets two thirds of the width and the amount one third.
                int[] columnWidth = {2, 1};
                Alignment[] alignments = {Alignment.LEFT, Alignment.RIGHT};
                SunmiPrinter.instance.setFontSize(SunmiPrinter.instance.getFontSize());
                SunmiPrinter.instance.printColumns(text, columnWidth, alignments);
                break;
            }
            default:
                break;
        }
        return this;
    }
}
