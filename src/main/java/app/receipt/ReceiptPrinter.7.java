package app.receipt;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import chd.ESCUtil;
import chd.EscSettings.CharacterWidth;
import encoding.TextBytes;
import escpos.PrinterCommands;
import escpos.PrinterProtocols;
import fi.synemex.solmioqs.models.solmio.Discount;
import fi.synemex.solmioqs.models.solmio.HistoryReceiptItem;
import fi.synemex.solmioqs.models.solmio.ReceiptItem;
import fi.synemex.solmioqs.models.solralio.Utilities;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import logging.Logger;
import app.printer.sdk.Alignment;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.SunmiPrinter;

/**
 * Builds one receipt from chained calls and writes each part for the configured printer type.
 * BITMAP and CHD also get an on-screen view row, SOLRALIO and CHD append to the shared commands
 * list, STAR sends to printer, and SUNMI prints through the shared service instance.
 */
public class ReceiptPrinter {
    private static int paperWidth;
    /**
     * Static, so every instance appends to the same list until it is cleared elsewhere. It holds
     * SOLRALIO text lines and raw CHD byte commands.
     */
    public static ArrayList commands;
    private final Context context;
    private final LinearLayout container;
    private PrinterCommands printer;
    private PrinterType printerType;
    PrinterProtocols.PrinterType listener;

    private byte[] pendingBytes;
    private final PrinterManager service;

    /**
     * Adds one line of left-aligned text. The size is compared by equality against the PrintUtils
     * margin constants, so only those exact values change the CHD font.
     */
    public ReceiptPrinter addText(String text, float size) {
        // The first switch builds only the preview view. The second builds the printer output, so
        // CHD passes through both.
        switch (printerType) {
            case BITMAP:
            case CHD:
                TextView tv = createTextView(context, text, size, false);
                tv.setMaxWidth(PrintUtils.PRINT_WIDTH);
                container.addView(tv);
                break;

        }

        switch (printerType) {
            case SOLRALIO:
                String formattedText = text;
                // Strips everything outside printable ASCII (0x20 to 0x7E), including tabs and
                // newlines, before the length check.
                String pattern = "[^\\x20-\\x7E]";
                formattedText = formattedText.replaceAll(pattern, "");
                if (formattedText.length() > 40) {
                    formattedText = formattedText.substring(0, 39);
                }

                commands.add(Utilities.PrinterTextLineAppend(formattedText, Utilities.RECEIPT_TEXT_BYTES, true, false,
                        Utilities.PrinterJustification.Left));
                break;
            case STAR:
                // Without a connected STAR printer the line is skipped silently, not queued.
                if(printer == null){
                    break;
                }
                printer.sendQrData(TextBytes.toBytes(text));
                printer.sendQrData(TextBytes.toBytes("\n"));
                break;
            case CHD:
                // Medium and small share one font code, and any other size uses the other code at
                // double width. Font and size are queued before the text bytes, so they apply to
                // this line.
                if (size == PrintUtils.marginMedium || size == PrintUtils.marginSmall) {
                    commands.add(ESCUtil.selectFont((byte) 0x31));
                } else {
                    commands.add(ESCUtil.selectFont((byte) 0x30));
                    commands.add(ESCUtil.setCharacterSize(CharacterWidth.DOUBLE));
                }
                if (size == PrintUtils.marginMedium) {
                    commands.add(ESCUtil.setCharacterSize(CharacterWidth.NORMAL));
                }
                if (size == PrintUtils.marginSmall) {
                    commands.add(ESCUtil.setCharacterSize(CharacterWidth.HALF));
                }
                commands.add(ESCUtil.setAlignment((byte) 0x30));

                // A fixed 32-byte line: 31 spaces followed by a line feed. Text overwrites from
                // the left and the rest stays blank.
                byte[] textArray = {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                        0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                        0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                        0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x0A};

                // windows-1252 gives one byte per character, so the byte count is the column
                // count. Characters it cannot map become a replacement byte, not an error.
                if (text.getBytes(Charset.forName("windows-1252")).length < 32) {
                    System.arraycopy(text.getBytes(Charset.forName("windows-1252")), 0, textArray, 0,
                            text.getBytes(Charset.forName("windows-1252")).length);
                } else {
                    // Only 31 bytes are copied so the line feed in the last slot survives. Longer
                    // text is cut, not wrapped.
                    System.arraycopy(text.getBytes(Charset.forName("windows-1252")), 0, textArray, 0,
                            31);
                }
                commands.add(textArray);
                break;
            case SUNMI:
                SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                sunmiService.setAlignment(Alignment.LEFT);
                sunmiService.printText(text, sunmiService.getStyle(), false,
                        false);
                break;
        }
        return this;
    }

    /**
     * Prints fixed discounts first, then at most one percentage discount applied to what is left.
     * A null list is a no-op. Items must be non-null, because they are iterated to get the base
     * sum.
     */
    public ReceiptPrinter addDiscounts(List<Discount> discounts, List<ReceiptItem> items, String currency) {
        if (discounts == null) {
            return this;
        }
        Discount percentageDiscount = null;
        BigDecimal basePriceSum = BigDecimal.ZERO;
        BigDecimal discountSum = BigDecimal.ZERO;
        boolean discountPrinted = false;
        for (ReceiptItem item : items) {
            // Base sum is unit price times quantity over all items, before any discount. For
            // example, 2 × 12.50 + 1 × 25.00 gives 50.00.
            basePriceSum = basePriceSum.add(item.unit_price.multiply(item.quantity));
        }

        if (!discounts.isEmpty()) {
            for (Discount discount : discounts) {
                // Only type "PD" is treated as a percentage. If several appear, the last one wins
                // and the others are ignored. Every other type is a fixed amount, printed right
                // away and added to discountSum.
                if (discount.discount_type.equals("PD")) {
                    percentageDiscount = discount;
                } else {
                    discountPrinted = true;
                    discountSum = discountSum.add(discount.discount);

                    switch (printerType) {
                        case BITMAP:
                        case CHD:
                            TextView descTV = createTextView(context, "- "
                                    + discount.description, PrintUtils.marginSmall, false);
                            TextView valueTV = createTextView(context, String.format(Locale.US, "-%.2f %s", discount.discount, currency), PrintUtils.marginSmall, false);

                            LinearLayout row = createTwoColumnRow(context, descTV, valueTV);
                            container.addView(row);
                            break;
                    }

                    switch (printerType) {
                        case SOLRALIO:
                            String line = "";

                            // "- " plus the description is padded and then cut to exactly 25
                            // characters, so at most 23 description characters show.
                            line += String.format(Locale.US, "- %-25s", discount.description.replaceAll("[^\\x20-\\x7E]", "")).substring(0, 25);
                            // The amount is right-aligned in 13 characters and cut to 13. The line
                            // is then 39 characters plus the currency.
                            line += String.format(Locale.US, "%13s", String.format("-%.2f", discount.discount)).substring(0, 13);
                            line += String.format(Locale.US, " %s", currency);
                            Logger.log(line);

                            commands.add(Utilities.PrinterTextLineAppend(line, Utilities.RECEIPT_TEXT_BYTES, false, false,
                                    Utilities.PrinterJustification.Left));
                            break;
                        case STAR:
                            if(printer == null){
                                break;
                            }
                            String formatThreeColumns = PrintUtils.formatThreeColumns(discount.description, "", String.format(Locale.US, "-%.2f %s", discount.discount, currency),
                                    4, 3, 3, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
                            printer.sendQrData(TextBytes.toBytes(formatThreeColumns));
                            printer.sendQrData(TextBytes.toBytes("\n"));
                            break;
                        case CHD:
                            commands.add(ESCUtil.selectFont((byte) 0x31));
                            commands.add(ESCUtil.setCharacterSize(CharacterWidth.HALF));
                            commands.add(ESCUtil.setAlignment((byte) 0x30));

                            byte[] byteArray =
                                    {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x0A};

                            // The description fills from the left, at most 31 bytes.
                            System.arraycopy(("- " + discount.description).getBytes(Charset.forName("windows-1252")), 0, byteArray, 0,
                                    Math.min(("- " + discount.description).getBytes(Charset.forName("windows-1252")).length, 31));

                            byte[] discountByteArray = String.format(Locale.US, "-%.2f %s", discount.discount, currency).getBytes(Charset.forName("windows-1252"));
                            // Amount bytes are written backwards from index 31, so the amount is
                            // right-aligned. It overwrites any description bytes in that span. For
                            // example, "-5.00 EUR" (9 bytes) takes indices 23 to 31.
                            int j = 31;
                            for (int i = discountByteArray.length - 1; i >= 0; i--) {
                                byteArray[j] = discountByteArray[i];
                                j--;
                            }

                            commands.add(byteArray);
                            break;
                        case SUNMI:
                            String[] leftRightAlign = new String[]{discount.description, "",
                                    String.format(Locale.US, "-%.2f %s", discount.discount,
                                            currency)};
                            int[] colsWidths = { 4, 3, 3 };
                            Alignment[] aligns = { Alignment.LEFT, Alignment.RIGHT, Alignment.RIGHT };
                            SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                            // Reapplies the current style before the column print.
                            sunmiService.setStyle(sunmiService.getStyle());
                            sunmiService.printColumns(leftRightAlign, colsWidths, aligns);
                            break;
                    }
                }
            }
        }
        // A percentage of zero or less prints nothing and does not trigger the separator on its
        // own.
        if (percentageDiscount != null && percentageDiscount.discount.compareTo(BigDecimal.ZERO) > 0) {
            // The percentage is applied to the base sum minus fixed discounts. The rate is first
            // rounded to 2 decimals. For example, 50.00 − 5.00 = 45.00 at 10 gives 0.10 × 45.00 =
            // 4.50. At 12.5 the rate rounds HALF_UP to 0.13, giving 5.85, not 5.63.
            BigDecimal pdSum = basePriceSum.subtract(discountSum).multiply(percentageDiscount.discount.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP)).setScale(2, RoundingMode.HALF_UP);

            switch (printerType) {
                case BITMAP:
                case CHD:
                    TextView descTV = createTextView(context, "- "
                            + percentageDiscount.description, PrintUtils.marginSmall, false);
                    TextView percentageTV = createTextView(context, String.format(Locale.US, "-%s%s",
                            percentageDiscount.discount.stripTrailingZeros().toPlainString(), "%"), PrintUtils.marginSmall, false);
                    TextView totalTV = createTextView(context, String.format(Locale.US, "-%.2f %s", pdSum, currency), PrintUtils.marginSmall, false);

                    LinearLayout row = buildThreeColumnRow(context, descTV, percentageTV, totalTV);
                    container.addView(row);
                    break;
            }

            switch (printerType) {
                case SOLRALIO:
                    String line = "";

                    // The percentage is appended after the description before the 25-character
                    // cut, so a long description pushes the percentage off the line.
                    line += String.format(Locale.US, "- %-25s", percentageDiscount.description.replaceAll("[^\\x20-\\x7E]", "")
                            + " -" + percentageDiscount.discount.toPlainString() + "%").substring(0, 25);
                    line += String.format(Locale.US, "%13s", String.format("-%.2f", pdSum)).substring(0, 13);
                    line += String.format(Locale.US, " %s", currency);
                    Logger.log(line);

                    commands.add(Utilities.PrinterTextLineAppend(line, Utilities.RECEIPT_TEXT_BYTES, false, false,
                            Utilities.PrinterJustification.Left));
                    break;
                case STAR:
                    if(printer == null){
                        break;
                    }
                    String formatThreeColumns = PrintUtils.formatThreeColumns("- "
                                    + percentageDiscount.description, String.format(Locale.US, "-%s%s",
                                    percentageDiscount.discount.stripTrailingZeros().toPlainString(), "%"),
                            String.format(Locale.US, "-%.2f %s", pdSum, currency),
                            4,3,3, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
                    printer.sendQrData(TextBytes.toBytes(formatThreeColumns));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    break;
                case CHD:
                    commands.add(ESCUtil.selectFont((byte) 0x31));
                    commands.add(ESCUtil.setCharacterSize(CharacterWidth.HALF));
                    commands.add(ESCUtil.setAlignment((byte) 0x30));

                    byte[] byteArray =
                            {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                    0x20, 0x20, 0x20, 0x20, 0x20,
                                    0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                    0x20, 0x20, 0x20, 0x20,
                                    0x20, 0x20, 0x20, 0x0A};

                    System.arraycopy(("- " + percentageDiscount.description).getBytes(Charset.forName("windows-1252")), 0, byteArray, 0,
                            Math.min(("- " + percentageDiscount.description).getBytes(Charset.forName("windows-1252")).length, 31));

                    byte[] percentageDiscountByteArray = String.format(Locale.US, "-%s%s",
                            percentageDiscount.discount.stripTrailingZeros().toPlainString(), "%").getBytes(Charset.forName("windows-1252"));
                    byte[] totalDiscountByteArray = String.format(Locale.US, "-%.2f %s", pdSum, currency).getBytes(Charset.forName("windows-1252"));

                    // The percentage is right-aligned to end at index 17. For example, "-10%"
                    // takes indices 14 to 17, overwriting description bytes there.
                    int k = 17;
                    for (int i = percentageDiscountByteArray.length - 1; i >= 0; i--) {
                        byteArray[k] = percentageDiscountByteArray[i];
                        k--;
                    }

                    // The total is right-aligned from index 31, as with the fixed amounts.
                    int j = 31;
                    for (int i = totalDiscountByteArray.length - 1; i >= 0; i--) {
                        byteArray[j] = totalDiscountByteArray[i];
                        j--;
                    }

                    commands.add(byteArray);
                    break;
                case SUNMI:
                    String[] leftRightAlign = new String[]{"- " + percentageDiscount.description,
                            String.format(Locale.US, "-%s%s",
                                    percentageDiscount.discount.stripTrailingZeros().toPlainString(),
                                    "%"),
                            String.format(Locale.US, "-%.2f %s", pdSum, currency)};
                    int[] colsWidths = { 4, 3, 3 };
                    Alignment[] aligns = { Alignment.LEFT, Alignment.RIGHT, Alignment.RIGHT };
                    SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                    sunmiService.setStyle(sunmiService.getStyle());
                    sunmiService.printColumns(leftRightAlign, colsWidths, aligns);
                    break;
            }
            // Set only here and for fixed discounts, so the separator appears only when at least
            // one discount line was printed.
            discountPrinted = true;
        }
        if (discountPrinted) {
            addSeparator();
        }
        return this;
    }

    /**
     * BITMAP only gets preview views in this class. The other types produce printer output, and
     * CHD produces both.
     */
    public enum PrinterType {
        BITMAP,
        SOLRALIO,
        CHD,
        STAR,
        SUNMI
    }

    /**
     * Same flow as addDiscounts, but the base sum comes from history items. On STAR and SUNMI,
     * fixed discounts use two equal-width columns instead of three.
     */
    public ReceiptPrinter addHistoryDiscounts(BigDecimal originalReceiptTotal, List<HistoryReceiptItem> items, List<Discount> discounts, String currency) {
        if (discounts == null) {
            return this;
        }
        Discount percentageDiscount = null;
        BigDecimal basePriceSum = BigDecimal.ZERO;
        BigDecimal discountSum = BigDecimal.ZERO;
        boolean discountPrinted = false;
        for (HistoryReceiptItem item : items) {
            basePriceSum = basePriceSum.add(item.unit_price.multiply(item.quantity));
        }
        if (!discounts.isEmpty()) {
            for (Discount discount : discounts) {
                // As in addDiscounts, the last "PD" entry is the one applied.
                if (discount.discount_type.equals("PD")) {
                    percentageDiscount = discount;
                } else {
                    discountPrinted = true;
                    discountSum = discountSum.add(discount.discount);
                    switch (printerType) {
                        case BITMAP:
                        case CHD:
                            TextView descTV = createTextView(context, "- "
                                    + discount.description, PrintUtils.marginSmall, false);
                            TextView valueTV = createTextView(context, String.format(Locale.US, "-%.2f %s", discount.discount, currency), PrintUtils.marginSmall, false);

                            LinearLayout row = createTwoColumnRow(context, descTV, valueTV);
                            container.addView(row);
                            break;
                    }

                    switch (printerType) {
                        case SOLRALIO:
                            String line = "";

                            line += String.format(Locale.US, "- %-25s", discount.description.replaceAll("[^\\x20-\\x7E]", "")).substring(0, 25);
                            line += String.format(Locale.US, "%13s", String.format("-%.2f", discount.discount)).substring(0, 13);
                            line += String.format(Locale.US, " %s", currency);
                            Logger.log(line);

                            commands.add(Utilities.PrinterTextLineAppend(line, Utilities.RECEIPT_TEXT_BYTES, false, false,
                                    Utilities.PrinterJustification.Left));
                            break;
                        case STAR:
                            if(printer == null){
                                break;
                            }
                            // Two columns with 1:1 weights over the font A character width:
                            // description left, amount right.
                            String formatThreeColumns = PrintUtils.formatTwoColumns(discount.description, String.format(Locale.US, "-%.2f %s", discount.discount, currency),
                                    1, 1, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
                            printer.sendQrData(TextBytes.toBytes(formatThreeColumns));
                            printer.sendQrData(TextBytes.toBytes("\n"));
                            break;
                        case CHD:
                            commands.add(ESCUtil.selectFont((byte) 0x31));
                            commands.add(ESCUtil.setCharacterSize(CharacterWidth.HALF));
                            commands.add(ESCUtil.setAlignment((byte) 0x30));

                            byte[] byteArray =
                                    {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x0A};

                            System.arraycopy(("- " + discount.description).getBytes(Charset.forName("windows-1252")), 0, byteArray, 0,
                                    Math.min(("- " + discount.description).getBytes(Charset.forName("windows-1252")).length, 31));

                            byte[] discountByteArray = String.format(Locale.US, "-%.2f %s", discount.discount, currency).getBytes(Charset.forName("windows-1252"));
                            // The amount is right-aligned from index 31, overwriting the tail of
                            // the description.
                            int j = 31;
                            for (int i = discountByteArray.length - 1; i >= 0; i--) {
                                byteArray[j] = discountByteArray[i];
                                j--;
                            }

                            commands.add(byteArray);
                            break;
                        case SUNMI:
                            String[] leftRightAlign = new String[]{"- " + discount.description,
                                    String.format(Locale.US, "-%.2f %s", discount.discount,
                                            currency)};
                            // Equal weights split the line in half between description and amount.
                            int[] colsWidths = { 1, 1 };
                            Alignment[] aligns = { Alignment.LEFT, Alignment.RIGHT };
                            SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                            sunmiService.setStyle(sunmiService.getStyle());
                            sunmiService.printColumns(leftRightAlign, colsWidths, aligns);
                            break;
                    }
                }
            }
        }
        if (percentageDiscount != null && percentageDiscount.discount.compareTo(BigDecimal.ZERO) > 0) {
            // Same computation as in addDiscounts. The rate is rounded to 2 decimals before it is
            // multiplied by the base minus fixed discounts.
            BigDecimal pdSum = basePriceSum.subtract(discountSum).multiply(percentageDiscount.discount.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP)).setScale(2, RoundingMode.HALF_UP);

            switch (printerType) {
                case BITMAP:
                case CHD:
                    TextView descTV = createTextView(context, "- "
                            + percentageDiscount.description, PrintUtils.marginSmall, false);
                    TextView percentageTV = createTextView(context, String.format(Locale.US, "-%s%s",
                            percentageDiscount.discount.stripTrailingZeros().toPlainString(), "%"), PrintUtils.marginSmall, false);
                    TextView totalTV = createTextView(context, String.format(Locale.US, "-%.2f %s", pdSum, currency), PrintUtils.marginSmall, false);

                    LinearLayout row = buildThreeColumnRow(context, descTV, percentageTV, totalTV);
                    container.addView(row);
                    break;
            }

            switch (printerType) {
                case SOLRALIO:
                    String line = "";

                    // The percentage is inside the 25-character cut and is lost if the description
                    // is long.
                    line += String.format(Locale.US, "- %-25s", percentageDiscount.description.replaceAll("[^\\x20-\\x7E]", "")
                            + " -" + percentageDiscount.discount.toPlainString() + "%").substring(0, 25);
                    line += String.format(Locale.US, "%13s", String.format("-%.2f", pdSum)).substring(0, 13);
                    line += String.format(Locale.US, " %s", currency);
                    Logger.log(line);

                    commands.add(Utilities.PrinterTextLineAppend(line, Utilities.RECEIPT_TEXT_BYTES, false, false,
                            Utilities.PrinterJustification.Left));
                    break;
                case STAR:
                    if(printer == null){
                        break;
                    }
                    String formatThreeColumns = PrintUtils.formatThreeColumns("- "
                                    + percentageDiscount.description, String.format(Locale.US, "-%s%s",
                                    percentageDiscount.discount.stripTrailingZeros().toPlainString(), "%"),
                            String.format(Locale.US, "-%.2f %s", pdSum, currency),
                            4,3,3, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
                    printer.sendQrData(TextBytes.toBytes(formatThreeColumns));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    break;
                case CHD:
                    commands.add(ESCUtil.selectFont((byte) 0x31));
                    commands.add(ESCUtil.setCharacterSize(CharacterWidth.HALF));
                    commands.add(ESCUtil.setAlignment((byte) 0x30));

                    byte[] byteArray =
                            {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                    0x20, 0x20, 0x20, 0x20, 0x20,
                                    0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                    0x20, 0x20, 0x20, 0x20,
                                    0x20, 0x20, 0x20, 0x0A};

                    System.arraycopy(("- " + percentageDiscount.description).getBytes(Charset.forName("windows-1252")), 0, byteArray, 0,
                            Math.min(("- " + percentageDiscount.description).getBytes(Charset.forName("windows-1252")).length, 31));

                    byte[] percentageDiscountByteArray = String.format(Locale.US, "-%s%s",
                            percentageDiscount.discount.stripTrailingZeros().toPlainString(), "%").getBytes(Charset.forName("windows-1252"));
                    byte[] totalDiscountByteArray = String.format(Locale.US, "-%.2f %s", pdSum, currency).getBytes(Charset.forName("windows-1252"));

                    // The percentage ends at index 17 and the total ends at index 31.
                    int k = 17;
                    for (int i = percentageDiscountByteArray.length - 1; i >= 0; i--) {
                        byteArray[k] = percentageDiscountByteArray[i];
                        k--;
                    }

                    int j = 31;
                    for (int i = totalDiscountByteArray.length - 1; i >= 0; i--) {
                        byteArray[j] = totalDiscountByteArray[i];
                        j--;
                    }

                    commands.add(byteArray);
                    break;
                case SUNMI:
                    String[] leftRightAlign = new String[]{"- " + percentageDiscount.description,
                            String.format(Locale.US, "-%s%s",
                                    percentageDiscount.discount.stripTrailingZeros().toPlainString(),
                                    "%"),
                            String.format(Locale.US, "-%.2f %s", pdSum, currency)};
                    int[] colsWidths = { 4, 3, 3 };
                    Alignment[] aligns = { Alignment.LEFT, Alignment.RIGHT, Alignment.RIGHT };
                    SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                    sunmiService.setStyle(sunmiService.getStyle());
                    sunmiService.printColumns(leftRightAlign, colsWidths, aligns);
                    break;
            }
            discountPrinted = true;
        }
        // The separator appears only when a fixed discount or a positive percentage was printed.
        if (discountPrinted) {
            addSeparator();
        }
        return this;
    }
}
