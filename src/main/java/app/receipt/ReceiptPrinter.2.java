package app.receipt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import fi.synemex.solmioqs.models.solralio.Utilities;
import fi.solmiokassa.restaurant.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

import text.TextBytes;
import app.printer.commands.EscPosPrinter;
import app.printer.commands.PrinterBase;
import app.printer.sdk.Alignment;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.SunmiPrinter;
import escpos.PrinterCommands;
import escpos.PrinterProtocols;
import logging.Logger;

/**
 * Builds receipts for bitmap, Solralio, CHD, Star and Sunmi printers.
 */
public class ReceiptPrinter {

    /**
     * This is static, so every ReceiptPrinter instance adds to the same command list.
     */
    public static ArrayList commands;
    /**
     * This is static and shared by all instances. The Star paths print only at widths 384, 576 or
     * 832.
     */
    private static int paperWidth;
    PrinterProtocols.PrinterType listener;
    private final LinearLayout container;
    private PrinterType printerType;
    private PrinterCommands printer;
    private byte[] pendingBytes;
    private final Context context;
    private final PrinterManager service;

    /**
     * Appends amount data to the receipt. Amount line has description on the left side and currency amount on the right side.
     *
     * @param text   description text, justification left.
     * @param amount currency amount data, justification right.
     */
    private void addAmountLine(String text, BigDecimal amount) {

        TextView amountDescriptionTextView = createTextView(context, text, PrintUtils.marginSmall, false);
        TextView amountTextView = createTextView(context, ReceiptHelper.formatNumber(amount, "###,###.##"), PrintUtils.marginSmall, false);

        //For bitmap and CHD printers add a generated layout line.
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            LinearLayout.LayoutParams line = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            // With width 0, the weights alone split the row: description 20/32 and amount 12/32 of
            // the width.
            line.weight = 20;
            amountDescriptionTextView.setLayoutParams(line);

            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            amountParams.weight = 12;
            amountTextView.setLayoutParams(amountParams);
            amountTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);


            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);

            container.addView(amountDescriptionTextView);
            container.addView(amountTextView);

            this.container.addView(container);
        }


        switch (printerType) {
            case SOLRALIO: {
                // The line is 40 characters wide. The description is cut to 40, and the amount is
                // written backwards from column 39, so a long description is overwritten by the
                // amount at its end. For example, "12.50" takes columns 35 to 39.
                char[] amountChars = new char[40];
                Arrays.fill(amountChars, ' ');
                String amountString = ReceiptHelper.formatNumber(amount, "###,###.##");
                int length = 40 > text.length() ? text.length() : 40;
                System.arraycopy(text.toCharArray(), 0, amountChars, 0, length);
                char[] chars = amountString.toCharArray();

                //Writing at the end of the line.
                int pos = 39;
                for (int i = chars.length - 1; i >= 0; i--) {
                    amountChars[pos--] = chars[i];
                }

                commands.add(Utilities.PrinterTextLineAppend(new String(amountChars), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                break;
            }
            case CHD:
                // CHD prints one line of 32 characters
                commands.add(EscPosPrinter.selectFont((byte) 0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 0x30));

                byte[] amountText = new byte[]{32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32,
                        32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 10};
                String amountString = ReceiptHelper.formatNumber(amount, "###,###.##");
                // Line lengths are counted in windows-1252 bytes, not Java characters, because
                // those bytes are what goes to the printer.
                byte[] amountBytes = amountString.getBytes(Charset.forName("windows-1252"));
                int length = 32 > text.getBytes(Charset.forName("windows-1252")).length ? text.getBytes(Charset.forName("windows-1252")).length : 32;
                System.arraycopy(text.getBytes(Charset.forName("windows-1252")), 0, amountText, 0, length);

                //Writing at the end of the line.
                int pos = 31;
                for (int i = amountBytes.length - 1; i >= 0; i--) {
                    amountText[pos--] = amountBytes[i];
                }
                commands.add(amountText);
                break;
            case STAR:
                // Without a printer object the Star path stops here and adds nothing.
                if (printer == null) {
                    return;
                }

                // Only these three paper widths print anything; any other width adds nothing to
                // the receipt. The amount goes on one line, then the description on the next.
                if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {

                    printer.sendQrData(TextBytes.toBytes(amount.toPlainString()));
                    printer.sendQrData(TextBytes.toBytes("\n"));

                    printer.sendQrData(TextBytes.toBytes(text));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                } else {
                    //Not supported paper width.
                }
                break;
            case SUNMI:
                //Print text to two columns.
                String[] columns = {text, amount.toPlainString()};

                //Columns have equal width.
                int[] columnWidths = {1, 1};

                //Left align first column, right align second column
                Alignment[] alignments = {Alignment.LEFT, Alignment.RIGHT};
                SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                // This sets the font size again to its current value before the columns are
                // printed.
                sunmiService.setFontSize(sunmiService.getFontSize());
                sunmiService.printColumnsText(columns, columnWidths, alignments);
                break;
            default:
                break;
        }
    }

    /**
     * Adds amount line onto receipt. Description is on the left and amount on the right, followed by an empty line.
     *
     * @param text   description of this amount.
     * @param amount amount to be printed,
     */
    private void addWideAmountLine(String text, BigDecimal amount) {
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.VERTICAL);

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            // Creating new TextView.
            TextView highlineDummyTextView = createTextView(context, "", PrintUtils.marginSmall, false);
            TextView descriptionTextView = createTextView(context, text, PrintUtils.marginSmall, false);
            TextView amountTextView = createTextView(context, ReceiptHelper.formatNumber(amount, "###,###.##"), PrintUtils.marginSmall, false);
            amountTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

            LinearLayout.LayoutParams dummtParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) dummtParams).weight = 7;
            highlineDummyTextView.setLayoutParams(dummtParams);

            LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) descriptionParams).weight = 7;
            descriptionTextView.setLayoutParams(descriptionParams);

            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) amountParams).weight = 9;
            amountTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            amountTextView.setLayoutParams(amountParams);

            LinearLayout topContainer = new LinearLayout(context);
            topContainer.setOrientation(LinearLayout.HORIZONTAL);
            topContainer.addView(descriptionTextView);
            topContainer.addView(amountTextView);

            LinearLayout bottomContainer = new LinearLayout(context);
            bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
            bottomContainer.addView(highlineDummyTextView);

            parent.addView(topContainer);
            parent.addView(bottomContainer);

            this.container.addView(parent);
        }


        switch (printerType) {
            case SOLRALIO: {
                char[] amountText = new char[40];
                Arrays.fill(amountText, ' ');
                // Long descriptions get a line of their own
                if (text.length() > 28) {
                    char[] firstChars = text.substring(0, 27).toCharArray();
                    commands.add(Utilities.PrinterTextLineAppend(new String(firstChars), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                    text = text.substring(27);
                }
                char[] chars = text.toCharArray();
                System.arraycopy(chars, 0, amountText, 0, chars.length);
                char[] numberChars = ReceiptHelper.formatNumber(amount, "###,###.##").toCharArray();

                //Writing at the end of the line.
                int pos = 39;
                for (int i = numberChars.length - 1; i >= 0; i--) {
                    amountText[pos--] = numberChars[i];
                }

                commands.add(Utilities.PrinterTextLineAppend(new String(amountText), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                Arrays.fill(amountText, ' ');
                // The line is blanked and added again so that a wide amount line is always
                // followed by an empty line.
                commands.add(Utilities.PrinterTextLineAppend(new String(amountText), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                break;
            }
            case CHD:
                // CHD moves the start of long descriptions onto a separate line
                commands.add(EscPosPrinter.selectFont((byte) 0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 0x30));

                byte[] toplineBytes = new byte[]{32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32,
                        32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 10};
                byte[] amountBytes = ReceiptHelper.formatNumber(amount, "###,###.##").getBytes(Charset.forName("windows-1252"));

                // Text longer than 20 characters puts its first 18 characters on a top line, and
                // the rest goes on the amount line. For example, 25 characters give 18 on one
                // line, then 7 plus the amount.
                if (text.length() > 20) {
                    String truncatedText = text.substring(0, 18);
                    System.arraycopy(truncatedText.getBytes(Charset.forName("windows-1252")), 0, toplineBytes, 0, truncatedText.getBytes(Charset.forName("windows-1252")).length);
                    commands.add(toplineBytes);
                    text = text.substring(18);
                }
                byte[] descLineBytes = new byte[]{32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32,
                        32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 10};
                System.arraycopy(text.getBytes(Charset.forName("windows-1252")), 0, descLineBytes, 0, text.getBytes(Charset.forName("windows-1252")).length);

                int linePos = 31;
                for (int amountPos = amountBytes.length - 1; amountPos >= 0; amountPos--) {
                    descLineBytes[linePos--] = amountBytes[amountPos];
                }
                commands.add(descLineBytes);

                byte[] emptyLine = new byte[]{32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32,
                        32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 10};
                commands.add(emptyLine);
                break;
            case STAR:
                if (printer == null) {
                    return;
                }

                if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {

                    printer.sendQrData(TextBytes.toBytes(amount.toPlainString()));
                    printer.sendQrData(TextBytes.toBytes("\n"));

                    printer.sendQrData(TextBytes.toBytes(text));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                } else {
                    //Not supported paper width.
                }
                break;
            case SUNMI:
                //Print text to two columns.
                String[] columns = {text, amount.toPlainString()};

                //Columns have equal width.
                int[] columnWidths = {1, 1};

                //Left align first column, right align second column
                Alignment[] alignments = {Alignment.LEFT, Alignment.RIGHT};
                SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                sunmiService.setFontSize(sunmiService.getFontSize());
                sunmiService.printColumnsText(columns, columnWidths, alignments);
                break;
            default:
                break;
        }

    }

    /**
     * Adds VAT summary to the receipt.
     *
     * @param vatSummary     VAT tax map. Key is VAT, values are total amounts as BigDecimal.
     * @param inverseSummary true means amounts are negative (for example returns).
     */
    private void addVatSummary(TreeMap vatSummary, boolean inverseSummary) {
        // The header is printed only when there is at least one rate. An empty map prints nothing.
        if (vatSummary.keySet().size() > 0) {
            addFourColumnLine(context.getString(R.string.receipt_vat), context.getString(R.string.receipt_subtotal), context.getString(R.string.receipt_tax), context.getString(R.string.receipt_total));
        }
        // The TreeMap keeps its keys in ascending order, so rows are printed from the lowest rate
        // up. Keys and values must both be BigDecimal or the casts fail.
        for (Object o : vatSummary.keySet()) {
            BigDecimal vat = (BigDecimal) o;
            BigDecimal amount = (BigDecimal) vatSummary.get(vat);
            // Amounts are VAT-inclusive, so tax is the amount minus amount / (1 + rate / 100),
            // kept to 200 decimal places before the final rounding. For example, rate 24 and
            // amount 124.00 give 124 / 1.24 = 100, so tax is 24.00 and net is 100.00. Dividing by
            // 100 always ends, so that inner divide needs no scale.
            BigDecimal tax = amount.subtract(amount.divide(vat.add(new BigDecimal(100)).divide(new BigDecimal(100)), 200, RoundingMode.HALF_UP));
            BigDecimal net = amount.subtract(tax);
            // For inverse summaries a minus sign is put in front of each formatted value.
            // Locale.US keeps the dot as the decimal separator.
            if (inverseSummary) {
                addFourColumnLine(String.format(Locale.US, "%s%%", vat.toPlainString()), String.format(Locale.US, "-%.2f", net.setScale(2, BigDecimal.ROUND_HALF_UP)), String.format(Locale.US, "-%.2f", tax.setScale(2, BigDecimal.ROUND_HALF_UP)), String.format(Locale.US, "-%.2f", amount.setScale(2, BigDecimal.ROUND_HALF_UP)));
            } else {
                addFourColumnLine(String.format(Locale.US, "%s%%", vat.toPlainString()), String.format(Locale.US, "%.2f", net.setScale(2, BigDecimal.ROUND_HALF_UP)), String.format(Locale.US, "%.2f", tax.setScale(2, BigDecimal.ROUND_HALF_UP)), String.format(Locale.US, "%.2f", amount.setScale(2, BigDecimal.ROUND_HALF_UP)));
            }
        }
    }

    /**
     * Applies discounts to the VAT summary.
     *
     * @param vatMap         Map of all VAT rates with total amounts.
     * @param discountAmount Amount to be discounted.
     */
    private void applyDiscount(TreeMap vatMap, BigDecimal discountAmount) {
        int result;
        // apply the discounted amount to given VAT map
        Logger.debug("Total discount amount %.2f", discountAmount);

        result = discountAmount.compareTo(BigDecimal.ZERO);
        if (result == 0) {
            Logger.debug("Both amount and percentage discounts are zero");
            return;
        }
        // A negative discount leaves the map unchanged.
        if (result > 0) {
            // Rates are walked from highest to lowest, so the discount uses up the highest-rate
            // rows first. For example, {14: 50, 24: 30} with discount 40 removes the 24 row (10
            // left over) and leaves {14: 40}.
            Iterator i = vatMap.descendingKeySet().iterator();

            while (i.hasNext()) {
                BigDecimal vatRate = (BigDecimal) i.next();
                BigDecimal vatValue = (BigDecimal) vatMap.get(vatRate);

                Logger.debug("Iterating %.3f VAT %.3f value", vatRate, vatValue);

                int result2 = vatValue.compareTo(discountAmount);
                // Only a strictly larger value absorbs the rest of the discount. A row equal to
                // the discount falls through and is removed, leaving a zero discount.
                if (result2 > 0) {
                    // current value is larger than the discountAmount -> subtract the discountAmount and break
                    Logger.debug("Updating %.3f VAT Old value %f New Value %.3f", vatRate, vatValue, vatValue.subtract(discountAmount));
                    vatMap.put(vatRate, vatValue.subtract(discountAmount));
                    break;
                }

                // discountAmount covers the current value, reduce the discountAmount by current value and remove the row
                Logger.debug("Removing VAT row: %.3f VAT %.3f VALUE", vatRate, vatValue);
                Logger.debug("Old discountAmount %.2f New discountAmount %.2f", discountAmount, discountAmount.subtract(vatValue));

                discountAmount = discountAmount.subtract(vatValue);
                // Rows must be removed through the iterator, because removing them from the map
                // while looping would fail. This changes the caller's map in place. If the
                // discount is larger than all rows together, every row is removed and the rest of
                // the discount is dropped.
                i.remove();
            }
        }
    }

    /**
     * Puts two text views into a two-column row.
     */
    private static LinearLayout createTwoColumnRow(Context context, TextView leftTextView, TextView rightTextView) {
        // Both columns have width 0 and weight 5, so each gets half of the row.
        leftTextView.setId(1);
        rightTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        rightTextView.setId(2);

        // Adding left side of the line.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        leftParams.weight = 5;
        leftTextView.setLayoutParams(leftParams);

        // Adding right side of the line.
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        rightParams.weight = 5;
        rightTextView.setLayoutParams(rightParams);

        LinearLayout amountLineLayout = new LinearLayout(context);
        amountLineLayout.setOrientation(LinearLayout.HORIZONTAL);

        amountLineLayout.addView(leftTextView);
        amountLineLayout.addView(rightTextView);

        return amountLineLayout;
    }

    /**
     * Adds the store logo to the receipt.
     *
     * @return Instance of this receipt printer so multiple methods can be chained.
     */
    public ReceiptPrinter addLogo() {
        String logoSavePath = SettingsPrefs.getLogoSavePath(context);
        Bitmap logo = null;

        // The logo is read from logo.png in the saved directory. An empty path or a missing file
        // leaves the logo null, and then nothing is printed for it.
        if (!logoSavePath.isEmpty()) {
            File logoFilePath = new File(logoSavePath, "logo.png");
            try {
                logo = BitmapFactory.decodeStream(new FileInputStream(logoFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        switch (printerType) {
            case BITMAP:
                // The 200-pixel-wide logo is centered with padding. The right padding takes the
                // remainder, so an odd leftover pixel goes to the right. For example, a width of
                // 384 gives 92 pixels on each side.
                int PADING = (PrintUtils.PRINT_WIDTH - 200) / 2;
                FrameLayout fragment = new FrameLayout(context);
                fragment.setPadding(PADING, 0, PrintUtils.PRINT_WIDTH - 200 - PADING, 0);
                fragment.setLayoutParams(new LinearLayoutCompat.LayoutParams(PrintUtils.PRINT_WIDTH, 93));

                ImageView imageView = new ImageView(context);
                // The frame is added to the receipt only when a logo was decoded.
                if (logo != null) {
                    imageView.setImageBitmap(logo);
                    imageView.setLayoutParams(new LinearLayoutCompat.LayoutParams(200, 93));
                    fragment.addView(imageView);
                    container.addView(fragment);
                }

                break;
            case SUNMI:
                // Without a logo the Sunmi printer gets neither the bitmap nor the line feeds.
                if (logo == null) {
                    break;
                }
                SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                sunmiService.printBitmap(logo);
                // Lines feed
                sunmiService.feedLines(2);
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * Adds plain text line onto the receipt.
     *
     * @param text text to be added.
     * @return Instance of this receipt printer so multiple methods can be chained.
     */
    public ReceiptPrinter addText(String text) {
        // A null text adds nothing for any printer type.
        if (text == null) {
            return this;
        }

        // Bitmap and CHD printers both get the text as a view, and CHD also gets it as bytes
        // below.
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            TextView merchantTitleTextView = createTextView(context, text, PrintUtils.marginSmall, false);
            merchantTitleTextView.setMaxWidth(PrintUtils.PRINT_WIDTH);
            container.addView(merchantTitleTextView);
        }

        switch (printerType) {
            case STAR:
                if (printer == null) {
                    return this;
                }

                printer.sendQrData(TextBytes.toBytes(text));
                printer.sendQrData(TextBytes.toBytes("\n"));

                break;
            case SUNMI:
                SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                sunmiService.setAlignment(Alignment.LEFT);
                sunmiService.printText(text, sunmiService.getFontSize(), false, false);
                break;
            case SOLRALIO:
                // Blank or whitespace-only text is not sent to the Solralio printer.
                if (!text.trim().isEmpty())
                    commands.add(Utilities.PrinterAddPaymentTerminalReceiptText(text));
                break;
            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 0x30));

                // The buffer is one byte longer than the encoded text, so byte 0x0A can go after
                // it.
                byte[] newtext = new byte[text.getBytes(Charset.forName("windows-1252")).length + 1];
                System.arraycopy(text.getBytes(Charset.forName("windows-1252")), 0, newtext, 0, text.getBytes(Charset.forName("windows-1252")).length);
                byte[] carriageReturn = new byte[]{(byte) 0x0A};
                newtext[text.getBytes(Charset.forName("windows-1252")).length] = carriageReturn[0];
                commands.add(newtext);
                break;
            case BITMAP:
            default:
                break;
        }

        return this;
    }

    /**
     * Adds merchant title onto receipt.
     *
     * @return Instance of this receipt printer so multiple methods can be chained.
     */
    public ReceiptPrinter addMerchantTitle() {
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            TextView merchantTitleTextView = createTextView(context, context.getString(R.string.receipt_merchant_receipt_title), PrintUtils.marginSmall, true);
            merchantTitleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            container.addView(merchantTitleTextView);
        }

        switch (printerType) {

            case SOLRALIO:
                // The line is kept in pendingBytes only until it is added, then cleared.
                pendingBytes = Utilities.PrinterTextLineAppend(context.getString(R.string.receipt_merchant_receipt_title), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Center);
                commands.add(pendingBytes);
                pendingBytes = null;
                break;
            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 0x30));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.DOUBLE));
                commands.add(EscPosPrinter.setAlignment((byte) 0x31));
                commands.add(EscPosPrinter.toPrinterBytes(context.getString(R.string.receipt_merchant_receipt_title)));
                break;
            case STAR:
                if (printer == null) {
                    return this;
                }

                if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                    // The title is centered across the number of font A columns that fit on the
                    // paper width.
                    String text = PrintUtils.alignText(context.getString(R.string.receipt_merchant_receipt_title), PrintUtils.Alignment.Center, paperWidth / columnWidthFor(PrinterCommands.FontType.A));
                    // Locale.ROOT makes the upper-casing the same whatever the device locale is.
                    printer.sendQrData(TextBytes.toBytes(text.toUpperCase(Locale.ROOT)));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                } else {
                    //Not supported paper width.
                }

                break;
            case SUNMI:
                SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                sunmiService.setAlignment(Alignment.CENTER);
                sunmiService.printText(context.getString(R.string.receipt_merchant_receipt_title), sunmiService.getFontSize(), true, false);
                break;
            case BITMAP:
            default:
                break;
        }

        return this;
    }

    /**
     * Finalizes receipt print, cuts the paper and returns byte buffer.
     *
     * @param openCashDrawers boolean that indicates whether cash drawers should be opened.
     * @return byte array containing the printer commands
     */
    public byte[] finish(boolean openCashDrawers) {
        // Both drawer ports are kicked when drawers are to be opened.
        if (openCashDrawers) {
            printer.kickDrawer(PrinterCommands.DrawerPort.No1);
            printer.kickDrawer(PrinterCommands.DrawerPort.No2);
        }

        // Commands are issued in this order: drawer kicks, line spacing, cut, initialize. The
        // buffer is read only after all of them.
        printer.setLineSpacing(3);
        printer.cut(PrinterCommands.CutType.PartialCutWithFeed);

        // Initialize is issued after the cut, before the buffer is returned.
        printer.initialize();
        return printer.getCommandBuffer();
    }

    /**
     * Enumeration of available printers.
     */
    public enum PrinterType {

        /**
         * Bitmap type of printer.
         */
        BITMAP,
        /**
         * Payment terminal integrated printer.
         */
        SOLRALIO,
        /**
         * CHD printer.
         */
        CHD,
        /**
         * Printers that use Star driver.
         */
        STAR,
        /**
         * Sunmi built-in printer.
         */
        SUNMI
    }
}
