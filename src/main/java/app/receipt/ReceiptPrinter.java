package app.receipt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;
import fi.synemex.solmioqs.models.solralio.Utilities;
import fi.solmiokassa.restaurant.R;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.printer.commands.EscPosPrinter;
import app.printer.commands.PrinterBase;
import app.printer.sdk.Alignment;
import app.printer.sdk.PrinterHelper;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.PrinterSettingsStore;
import app.printer.sdk.SunmiPrinter;
import escpos.PrinterCommands;
import escpos.PrinterProtocols;
import logging.Logger;
import printdata.TextBytes;
import printersetup.PrinterAddressHelper;
import printersetup.PrinterConfig;
import text.TextWrapper;

public class ReceiptPrinter {
    private final Context context;
    private int lineSpacing;
    private PrinterCommands printer;
    /**
     * Static, so every instance shares one list. The constructor replaces it only on the CHD6800
     * model or with a Solralio provider; otherwise it keeps whatever an earlier instance left.
     * SOLRALIO and CHD items are appended here.
     */
    public static ArrayList commands;
    private final PrinterManager service;
    private final LinearLayout container;
    private boolean finished = false;
    private byte[] pendingBytes;
    PrinterProtocols.PrinterType listener;
    private PrinterType printerType;

    public ReceiptPrinter(Context context, PaymentTerminalType.Provider terminalProvider, PrinterManager service){
        this.context = context;
        this.service = service;

        // These are static fields of PrintUtils, so the most recently constructed instance sets
        // width and text sizes for all of them. A StarGraphic standalone printer replaces them
        // below.
        int width = 383;
        PrintUtils.PRINT_WIDTH = width;
        PrintUtils.marginSmall = 18.0F;
        PrintUtils.marginMedium = 22.0F;
        PrintUtils.marginLarge = 26.0F;
        PrintUtils.marginXLarge = 50.0F;
        PrintUtils.marginXXLarge = 100.0F;

        // The Poplatek default only affects the commands choice just below. The printerType chain
        // further down tests the original terminalProvider, where null falls through to BITMAP.
        PaymentTerminalType.Provider terminalProviderFixed = terminalProvider;
        if (terminalProviderFixed == null) {
            terminalProviderFixed = PaymentTerminalType.Provider.Poplatek;
        }

        String model = Build.MODEL;
        if (model.equals("CHD6800")){
            resetCommands();
        }
        else if(terminalProviderFixed == PaymentTerminalType.Provider.Solralio) {
            commands = new ArrayList();
        }

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A standalone printer takes precedence over the device model and the terminal provider.
        if(sharedPrefs.getBoolean(context.getString(R.string.settings_use_standalone_printer_key), false)){
            printerType = PrinterType.STAR;

            PrinterSettingsStore printerSettingsStore = new PrinterSettingsStore(context);
            PrinterConfig selectedPrinter = printerSettingsStore.getFirstSettings();

            // With no saved printer the preference is switched off, but this instance keeps
            // printerType STAR with printer null, so the STAR branches return without output. Only
            // instances built afterwards fall through to a built-in printer.
            if(selectedPrinter == null){
                Logger.error("ReceiptBuilder: Printer has not been set in Acme Settings but user is still attempting to use standalone printer. Setting use of standalone printer to false");
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putBoolean(context.getString(R.string.settings_use_standalone_printer_key), false);
                editor.commit();
            }
            else {
                // paperWidth is static, so it is shared by all instances and read by the STAR
                // branches.
                paperWidth = selectedPrinter.getPaperWidth();
                listener = PrinterAddressHelper.getPrinterType(selectedPrinter.getAddress());
                // StarGraphic printers are drawn as bitmaps, so the type becomes BITMAP and the
                // layout takes the full paper width with uniform 24 px text sizes.
                if(listener == PrinterProtocols.PrinterType.StarGraphic){
                    printerType = PrinterType.BITMAP;
                    width = paperWidth;
                    PrintUtils.PRINT_WIDTH = width;
                    PrintUtils.marginSmall = 24.0F;
                    PrintUtils.marginMedium = 24.0F;
                    PrintUtils.marginLarge = 24.0F;
                    PrintUtils.marginXLarge = 50.0F;
                    PrintUtils.marginXXLarge = 100.0F;
                }

                // Commands are created for the detected protocol even when the type became BITMAP.
                printer = PrinterProtocols.createCommands(listener);
                printer.feedPaper();
                printer.setCodePage(PrinterCommands.CodePage.UTF8);

            }
        }
        else if(model.equals("CHD6800")){
            printerType = PrinterType.CHD;
        }
        else if(SunmiPrinter.instance.isSupported()){
            printerType = PrinterType.SUNMI;
        }
        else if(terminalProvider == PaymentTerminalType.Provider.Solralio) {
            printerType = PrinterType.SOLRALIO;
        }
        else if(terminalProvider == PaymentTerminalType.Provider.TidyPay) {
            printerType = PrinterType.SUNMI;
        }
        else if(terminalProvider == PaymentTerminalType.Provider.VivaWallet){
            printerType = PrinterType.BITMAP;
        }
        else {
            printerType = PrinterType.BITMAP;
        }

        // Views from the item methods collect here; its width matches PRINT_WIDTH.
        container = PrintUtils.createReceiptLayout(context, width, 0);
    }

    private static LinearLayout buildThreeColumnRow(
            Context context,
            TextView col1,
            TextView col2,
            TextView col3) {
        // Zero widths let the 6:3:4 weights divide the row.
        col1.setId(1);
        col2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        col2.setId(2);
        col3.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        col3.setId(3);

        LinearLayout.LayoutParams col1Params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        col1Params.weight = 6f;
        col1.setLayoutParams(col1Params);
        LinearLayout.LayoutParams col2Params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        col2Params.weight = 3f;
        col2.setLayoutParams(col2Params);
        LinearLayout.LayoutParams col3Params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        col3Params.weight = 4f;
        col3.setLayoutParams(col3Params);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(col1);
        row.addView(col2);
        row.addView(col3);

        return row;
    }

    /**
     * Wraps at 38 characters and returns one array entry per line.
     */
    private String[] wrapText(String text){
        int maxchar = 38;
        return TextWrapper.wrap(text,maxchar).split("\n");
    }

    private static int paperWidth;
    /**
     * Characters per line are paperWidth divided by this: 12 for font A, 9 for any other font.
     */
    private int columnWidthFor(PrinterCommands.FontType fontType) {
        return fontType == PrinterCommands.FontType.A ? 12 : 9;
    }

    /**
     * textSize is in pixels; callers pass the PrintUtils margin values as sizes. The bold font
     * file is always loaded, with the style flag set separately.
     */
    private static TextView createTextView(Context context, String text, float textSize, boolean isBold){
        TextView txt = new TextView(context);
        txt.setText(text);
        Typeface tf = ResourcesCompat.getFont(context,R.font.roboto_mono_bold);
        int typeFace = Typeface.NORMAL;
        if(isBold){
            typeFace = Typeface.BOLD;
        }else{
            typeFace = Typeface.NORMAL;
        }
        txt.setTypeface(tf, typeFace);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt.setTextColor(Color.rgb(0,0,0));
        return txt;
    }

    /**
     * Sends an item to the one- or two-line layout by text length. Example: 12.50 × 3 gives
     * "12.50", "3" and "37.50", all within limits, so one line; a unit price of 1234.50
     * ("1234.50", 7 > 6) forces two. The minus counts against the quantity limit and is already
     * inside amountString.
     */
    private void addAmountLine(String title, BigDecimal pricePer, BigDecimal quantity, boolean showMinus){
        String amountString;
        if (showMinus) {
            BigDecimal amount = pricePer.multiply(quantity);
            // %.2f on a BigDecimal rounds half up. Locale.US keeps the decimal point a dot
            // whatever the device locale.
            amountString = String.format(Locale.US, "-%.2f", amount);
        }
        else {
            BigDecimal amount = pricePer.multiply(quantity);
            amountString = String.format(Locale.US, "%.2f", amount);
        }
        final int maxProductText = 6;
        final int maxPriceText = 7;
        final int maxQuantityText = 6;
        int minusLength = showMinus ? 1 : 0;
        boolean useTwoLines = quantity.toPlainString().length()+minusLength > maxQuantityText || pricePer.toPlainString().length() > maxProductText || amountString.length() > maxPriceText;

        if (!useTwoLines){
            addSingleLineItem(title, pricePer, quantity, showMinus);
        }
        else{
            addTwoLineItem(title, pricePer, quantity, showMinus);
        }
    }
    /**
     * True for whole numbers, zero included: 2, 2.000 and 0.00 count as whole, 2.50 does not.
     */
    private boolean hasNoDecimals(BigDecimal d) {
        return d.signum() == 0 || d.scale() <= 0 || d.stripTrailingZeros().scale() <= 0;
    }

    /**
     * Logs every result; on failure it also logs the error and shows a toast, so it must run on a
     * thread with a Looper.
     */
    private void handleOpenDrawerResult(PrinterHelper.PrintResult m){
        Logger.info("Printer: Open Cash Drawer result: %s", PrinterHelper.getErrorMessage(context, m));
        if (m.getErrorCode() != PrinterHelper.ErrorCode.Success) {
            applog.Logger.error(context.getResources().getString(R.string.printing_communication_failed) + PrinterHelper.getErrorMessage(context, m));
            Toast.makeText(context, context.getString(R.string.star_communication_error_title), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * addAmountLine picks this method, but SOLRALIO and CHD re-check their own length limits and
     * may still split the item over two lines.
     */
    private void addSingleLineItem(String title, BigDecimal pricePer, BigDecimal quantity, boolean showMinus){
        final int lineCharacterCount = 40;
        String amountString = String.format(Locale.US, "%.2f", pricePer.multiply(quantity));
        String amountStringWithMinus = String.format(Locale.US, "-%.2f", pricePer.multiply(quantity));
        // CHD gets both this view row and the ESC/POS bytes queued in the switch below.
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            TextView receiptLine = createTextView(context, title, PrintUtils.marginSmall, false);
            TextView quantityText = showMinus ? createTextView(context, "-" + quantity.toPlainString(), PrintUtils.marginSmall, false) : createTextView(context, quantity.toPlainString(), PrintUtils.marginSmall, false);
            quantityText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            TextView priceInEuroText = showMinus ? createTextView(context, amountStringWithMinus, PrintUtils.marginSmall, false) : createTextView(context, amountString, PrintUtils.marginSmall, false);
            priceInEuroText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            LinearLayout.LayoutParams productParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            productParam.weight = 14f;
            receiptLine.setLayoutParams(productParam);
            LinearLayout.LayoutParams quantityParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            quantityParam.weight = 8f;
            quantityText.setLayoutParams(quantityParam);
            LinearLayout.LayoutParams priceParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            priceParam.weight = 10f;
            priceInEuroText.setLayoutParams(priceParam);
            float totalWeight = productParam.weight + quantityParam.weight + priceParam.weight;
            // Caps the title at its share of the print width so a long title wraps instead of
            // pushing the other columns: 383 / 32 × 14 = 167.56, truncated to 167 px.
            int productColumnWidth = (int) ((PrintUtils.PRINT_WIDTH / totalWeight) * productParam.weight);
            receiptLine.setMaxWidth(productColumnWidth);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(receiptLine);
            row.addView(quantityText);
            row.addView(priceInEuroText);

            container.addView(row);
        }

        switch (printerType) {
            case SOLRALIO:
            {
                char[] singleLineItem = new char[lineCharacterCount];
                Arrays.fill(singleLineItem, ' ');
                String textFormat = "%.0f";
                // Whole quantities print without decimals, others with three: 2 gives "2", 0.5
                // gives "0.500".
                if(!hasNoDecimals(quantity)) {
                    textFormat = "%.3f";
                }
                if (showMinus) {
                    textFormat = "-" + textFormat;
                }
                String quantityString = String.format(Locale.US, textFormat, quantity);
                String priceString = String.format(Locale.US, "%.2f", pricePer);
                String amount;
                if (showMinus) {
                    amount = amountStringWithMinus;
                }
                else {
                    amount = amountString;
                }

                final int maxPriceLength = 6;
                final int maxProductTextLength = 14;
                final int maxQuantityLength = 5;

                // The limits keep each value inside its fixed column: an amount of "999.99" fits,
                // "1000.00" forces two lines. A title over 14 characters also forces two lines.
                boolean twoLineItem = amount.length() > maxPriceLength || priceString.length() > maxPriceLength || title.length() > maxProductTextLength || quantityString.length() > maxQuantityLength;


                // Titles longer than the 40-character line are cut, and the values written
                // afterwards overwrite any title characters in their columns.
                int titleLength = lineCharacterCount > title.length() ? title.length() : lineCharacterCount;
                System.arraycopy(title.toCharArray(), 0, singleLineItem, 0, titleLength);
                // Each value is right-aligned so that its last character ends at the given column
                if (!twoLineItem) {
                    // Quantity ends at column 17, unit price at 24 and the total at 39, the last
                    // column.
                    int i = quantityString.length() - 1;
                    for (int j = 17; i >= 0; i--) {
                        singleLineItem[j] = quantityString.toCharArray()[i];
                        j--;
                    }
                    i = priceString.length() - 1;
                    for (int j = 24; i >= 0; i--) {
                        singleLineItem[j] = priceString.toCharArray()[i];
                        j--;
                    }
                    i = amount.length() - 1;
                    for (int j = 39; i >= 0; i--) {
                        singleLineItem[j] = amount.toCharArray()[i];
                        j--;
                    }
                    commands.add(Utilities.PrinterTextLineAppend(new String(singleLineItem), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                }


                if (twoLineItem) {
                    // The total ends at column 31 on the title line; the next line holds quantity
                    // ending at 13 and unit price ending at 24. A value longer than its end column
                    // plus one would index below zero and throw.
                    int i = amount.length() - 1;
                    for (int j = 31; i >= 0; i--) {
                        singleLineItem[j] = amount.toCharArray()[i];
                        j--;
                    }
                    commands.add(Utilities.PrinterTextLineAppend(new String(singleLineItem), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                    // Blanks the buffer so the second line carries no title text.
                    Arrays.fill(singleLineItem, ' ');

                    i = quantityString.toCharArray().length - 1;
                    for (int j = 13; i >= 0; j--) {
                        singleLineItem[j] = quantityString.toCharArray()[i];
                        i--;
                    }
                    i = priceString.toCharArray().length - 1;
                    for (int j = 24; i >= 0; j--) {
                        singleLineItem[j] = priceString.toCharArray()[i];
                        i--;
                    }
                    commands.add(Utilities.PrinterTextLineAppend(new String(singleLineItem), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));

                }
                break;
            }
            case BITMAP:
            {
                break;
            }

            case CHD:
            {
                // Queued before every item so its bytes print with the same font, size and
                // alignment.
                commands.add(EscPosPrinter.selectFont((byte)0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte)0x30));
                String textFormat = "%.0f";
                // Lines are 32 bytes wide against 40 characters for SOLRALIO; the total ends at 31
                // instead of 39.
                byte[] singleLineItem = new byte[32];
                Arrays.fill(singleLineItem, (byte)0x20);
                singleLineItem[31] = (byte)0x0a;

                textFormat = hasNoDecimals(quantity) ? textFormat : "%.3f";
                if (showMinus) {
                    textFormat = "-" + textFormat;
                }
                // windows-1252 uses one byte per character, so byte positions equal print columns;
                // a character it cannot encode becomes a single replacement byte.
                byte[] quantityString = String.format(Locale.US, textFormat, quantity).getBytes(Charset.forName("windows-1252"));
                byte[] priceString = String.format(Locale.US, "%.2f", pricePer).getBytes(Charset.forName("windows-1252"));
                byte[] amount;
                if(showMinus) {
                    amount = amountStringWithMinus.getBytes(Charset.forName("windows-1252"));
                }
                else {
                    amount = amountString.getBytes(Charset.forName("windows-1252"));
                }

                final int maxPriceLength = 6;
                final int maxProductTextLength = 14;
                final int maxQuantityLength = 5;

                boolean twoLineItem = amount.length > maxPriceLength || priceString.length > maxPriceLength || title.length() > maxProductTextLength || quantityString.length > maxQuantityLength;


                int titleLength = 32 > title.getBytes(Charset.forName("windows-1252")).length ? title.getBytes(Charset.forName("windows-1252")).length : 32;
                System.arraycopy(title.getBytes(Charset.forName("windows-1252")), 0, singleLineItem, 0, titleLength);
                if(!twoLineItem) {
                    int i = quantityString.length - 1;
                    for(int j = 17; i >= 0; i--) {
                        singleLineItem[j] = quantityString[i];
                        j--;
                    }
                    i = priceString.length - 1;
                    for(int j = 24; i >= 0; i--) {
                        singleLineItem[j] = priceString[i];
                        j--;
                    }
                    i = amount.length - 1;
                    for(int j = 31; i >= 0; i--) {
                        singleLineItem[j] = amount[i];
                        j--;
                    }
                }


                if (twoLineItem) {
                    int i = amount.length - 1;
                    for (int j = 31; i >= 0; i--) {
                        singleLineItem[j] = amount[i];
                        j--;
                    }
                    commands.add(singleLineItem);
                    singleLineItem = new byte[32];
                    Arrays.fill(singleLineItem, (byte)0x20);
                    singleLineItem[31] = (byte)0x0a;

                    i = quantityString.length - 1;
                    for (int j = 13; i >= 0; i--) {
                        singleLineItem[j] = quantityString[i];
                        j--;
                    }

                    i = priceString.length - 1;
                    for (int j = 24; i >= 0; i--) {
                        singleLineItem[j] = priceString[i];
                        j--;
                    }
                }
                // In the single-line case this adds the only line; in the two-line case the title
                // line was added above and this adds the quantity and price line.
                commands.add(singleLineItem);
                break;
            }

            case STAR:
            {
                // printer is null when no standalone printer is configured, and nothing is printed
                // then.
                if (printer == null) return;
                String quantityString = quantity.toPlainString();
                String priceString = amountString;
                if (showMinus) {
                    priceString = amountStringWithMinus;
                }

                // Column widths 2:1:1 over paperWidth / 12 characters, e.g. a paperWidth of 576
                // gives 48. STAR output is the same from the one- and the two-line method.
                String line = PrintUtils.formatThreeColumns(title, quantityString, priceString, 2, 1, 1, paperWidth / columnWidthFor(PrinterCommands.FontType.A));
                {
                    printer.sendQrData(TextBytes.encode(line));
                    printer.sendQrData(TextBytes.encode("\n"));
                }
                break;
            }
            case SUNMI:
            {

                String column1 = title;
                String column2 = quantity.toPlainString();
                String column3 = amountString;
                if (showMinus) {
                    column3 = amountStringWithMinus;
                }
                String[] row = {column1, column2, column3};
                // Relative widths 4:3:3 for title, quantity and total; the default style is
                // applied before the row and again after it.
                int[] columnWidths = {4, 3, 3};
                Alignment[] alignments = {Alignment.LEFT, Alignment.RIGHT, Alignment.RIGHT};
                SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                byte[] styleToApply = sunmiService.getDefaultStyle();
                sunmiService.applyStyle(styleToApply);
                sunmiService.printRow(row, columnWidths, alignments);
                styleToApply = sunmiService.getDefaultStyle();
                sunmiService.applyStyle(styleToApply);
                break;
            }
        }
    }

    private void addTwoLineItem(String title, BigDecimal pricePer, BigDecimal quantity, boolean showMinus){
        String amountStringWithMinus = String.format(Locale.US, "-%.2f", pricePer.multiply(quantity));
        String amountString = String.format(Locale.US, "%.2f", pricePer.multiply(quantity));
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            LinearLayout textContainer = new LinearLayout(context);
            textContainer.setOrientation(LinearLayout.VERTICAL);

            TextView emptyTxt = createTextView(context, "", PrintUtils.marginSmall, false);
            TextView receiptLine = createTextView(context, title, PrintUtils.marginSmall, false);
            TextView quantityText = showMinus ? createTextView(context, "-" + quantity.toPlainString(), PrintUtils.marginSmall, false) : createTextView(context, quantity.toPlainString(), PrintUtils.marginSmall, false);
            quantityText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            TextView priceInEuroText = showMinus ? createTextView(context, amountStringWithMinus, PrintUtils.marginSmall, false) : createTextView(context, amountString, PrintUtils.marginSmall, false);
            priceInEuroText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

            // The weights follow the views they are set on, not the parameter names.
            LinearLayout.LayoutParams quantityParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            quantityParam.weight = 14f;
            quantityText.setLayoutParams(quantityParam);
            LinearLayout.LayoutParams qtyParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            qtyParam.weight = 7f;
            emptyTxt.setLayoutParams(qtyParam);
            LinearLayout.LayoutParams priceIndParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            priceIndParam.weight = 7f;
            receiptLine.setLayoutParams(priceIndParam);
            LinearLayout.LayoutParams priceSumParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            priceSumParam.weight = 9f;
            priceInEuroText.setLayoutParams(priceSumParam);

            // Only the first row's weights count, so the title gets 7 of 16 parts: 383 / 16 × 7 =
            // 167 px, the same cap as the single-line layout.
            float totalWeight = priceIndParam.weight + priceSumParam.weight;
            int productColumnWidth = (int) ((PrintUtils.PRINT_WIDTH / totalWeight) * priceIndParam.weight);

            receiptLine.setMaxWidth(productColumnWidth);

            // Title and total go on the first row and quantity on the second; the unit price is
            // not drawn in this layout.
            LinearLayout row1 = new LinearLayout(context);
            row1.setOrientation(LinearLayout.HORIZONTAL);
            row1.addView(receiptLine);
            row1.addView(priceInEuroText);

            LinearLayout row2 = new LinearLayout(context);
            row2.setOrientation(LinearLayout.HORIZONTAL);
            row2.addView(quantityText);
            row2.addView(emptyTxt);

            textContainer.addView(row1);
            textContainer.addView(row2);
            container.addView(textContainer);
        }
        switch (printerType) {
            case SOLRALIO: {
                String textFormat = "%.0f";
                final int lineCharacterCount = 40;
                char[] singleLineItem = new char[lineCharacterCount];
                Arrays.fill(singleLineItem, ' ');
                textFormat = hasNoDecimals(quantity) ? textFormat : "%.3f";
                if (showMinus) {
                    textFormat = "-" + textFormat;
                }
                char[] characters = title.toCharArray();
                // The title is cut at 40 characters, and its tail under the total's columns is
                // overwritten.
                System.arraycopy(characters, 0, singleLineItem, 0, Math.min(characters.length, lineCharacterCount));
                // First line: title with the total right-aligned to column 31
                String amount = showMinus ? amountStringWithMinus : amountString;
                int i = amount.toCharArray().length - 1;
                for (int j = 31; i >= 0; i--) {
                    singleLineItem[j] = amount.toCharArray()[i];
                    j--;
                }
                commands.add(Utilities.PrinterTextLineAppend(new String(singleLineItem), Utilities.RECEIPT_TEXT_BYTES, true, false, Utilities.PrinterJustification.Left));
                Arrays.fill(singleLineItem, ' ');

                // Second line: quantity and unit price
                characters = String.format(Locale.US, textFormat, quantity).toCharArray();
                i = characters.length - 1;
                // Quantity ends at column 13 and unit price at 24; a value longer than its end
                // column plus one would index below zero and throw.
                for (int j = 13; i >= 0; j--) {
                    singleLineItem[j] = characters[i];
                    i--;
                }

                characters = String.format(Locale.US, "%.2f", pricePer).toCharArray();
                i = characters.length - 1;
                for (int j = 24; i >= 0; j--) {
                    singleLineItem[j] = characters[i];
                    i--;
                }
                commands.add(Utilities.PrinterTextLineAppend(new String(singleLineItem), Utilities.RECEIPT_TEXT_BYTES, true, false, Utilities.PrinterJustification.Left));
                break;
            }

            case BITMAP:
            {
                break;
            }

            case CHD:
            {
                commands.add(EscPosPrinter.selectFont((byte)0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte)0x30));
                String textFormat = "%.0f";
                final int lineCharacterCount = 32;
                byte[] singleLineItem = new byte[lineCharacterCount];
                Arrays.fill(singleLineItem, (byte)0x20);
                singleLineItem[31] = (byte)0x0a;
                textFormat = hasNoDecimals(quantity) ? textFormat : "%.3f";
                if (showMinus) {
                    textFormat = "-" + textFormat;
                }
                byte[] quantityString = String.format(Locale.US, textFormat, quantity).getBytes(Charset.forName("windows-1252"));
                byte[] priceString = String.format(Locale.US, "%.2f", pricePer).getBytes(Charset.forName("windows-1252"));
                byte[] productCost;
                if(showMinus) {
                    productCost = amountStringWithMinus.getBytes(Charset.forName("windows-1252"));
                }
                else {
                    productCost = amountString.getBytes(Charset.forName("windows-1252"));
                }

                // Title bytes may fill all 32 positions before the total is written over the end.
                int titleLength = 32 > title.getBytes(Charset.forName("windows-1252")).length ? title.getBytes(Charset.forName("windows-1252")).length : 32;
                System.arraycopy(title.getBytes(Charset.forName("windows-1252")), 0, singleLineItem, 0, titleLength);

                int i = productCost.length - 1;
                for(int j = 31; i >= 0; i--) {
                    singleLineItem[j] = productCost[i];
                    j--;
                }

                commands.add(singleLineItem);

                singleLineItem = new byte[lineCharacterCount];
                Arrays.fill(singleLineItem, (byte)0x20);
                singleLineItem[31] = (byte)0x0a;

                i = quantityString.length - 1;
                for(int j = 13; i >= 0; j--) {
                    singleLineItem[j] = quantityString[i];
                    i--;
                }

                i = priceString.length - 1;
                for(int j = 24; i >= 0; j--) {
                    singleLineItem[j] = priceString[i];
                    i--;
                }
                commands.add(singleLineItem);

                break;
            }
            case STAR:
            {
                if (printer == null) return;
                String quantityString = quantity.toPlainString();
                String priceString = amountString;
                if (showMinus) {
                    priceString = amountStringWithMinus;
                }

                String line = PrintUtils.formatThreeColumns(title, quantityString, priceString, 2, 1, 1, paperWidth / columnWidthFor(PrinterCommands.FontType.A));
                {
                    printer.sendQrData(TextBytes.encode(line));
                    printer.sendQrData(TextBytes.encode("\n"));
                }
                break;
            }
            case SUNMI: {

                String column1 = title;
                String column2 = quantity.toPlainString();
                String column3 = showMinus ? amountStringWithMinus : amountString;

                String[] row = {column1, column2, column3};
                int[] columnWidths = {4, 3, 3};
                Alignment[] alignments = {Alignment.LEFT, Alignment.RIGHT, Alignment.RIGHT};
                SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                // Unlike the single-line method, the style is not reapplied after the row.
                byte[] styleToApply = sunmiService.getDefaultStyle();
                sunmiService.applyStyle(styleToApply);
                sunmiService.printRow(row, columnWidths, alignments);
                break;
            }
        }
    }    

    //region Sub-classes, enums & interfaces

    public enum PrinterType {
        /**
         * BITMAP only adds views; CHD adds views and queues ESC/POS bytes; SOLRALIO queues text
         * lines; STAR sends to the open printer; SUNMI prints each row at once.
         */
        BITMAP,
        SOLRALIO,
        CHD,
        STAR,
        SUNMI
    }

//endregion
}
