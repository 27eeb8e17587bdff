/*
 * Lays out receipts, reports and inventory sheets for five printer kinds, which the constructor
 * picks once from preferences, the device model, SUNMI support and the payment terminal provider.
 * Callers chain the public add and print methods in the order the sections should appear, then
 * collect the result: getView for the view tree, finish for the STAR command buffer, or
 * buildMessages for framed SOLRALIO packets. SUNMI output has already been printed by then. The
 * static commands list and the static paperWidth are shared by every instance, so receipts built
 * side by side write into the same state. VAT summaries are built from BigDecimal sums per rate,
 * trimmed by applyDiscount, and then printed through addFourColumnLine.
 */
package app.receipt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;
import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.BaseProductModel;
import fi.synemex.solmioqs.models.DiscountModel;
import fi.synemex.solmioqs.models.KioskModel;
import fi.synemex.solmioqs.models.PercentageDiscountModel;
import fi.synemex.solmioqs.models.ProductDiscountModel;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.synemex.solmioqs.models.restaurant.OrderItemModel;
import fi.synemex.solmioqs.models.solmio.Discount;
import fi.synemex.solmioqs.models.solmio.HistoryPaymentItem;
import fi.synemex.solmioqs.models.solmio.HistoryReceiptItem;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;
import fi.synemex.solmioqs.models.solmio.ReportTender;
import fi.synemex.solmioqs.models.solmio.ReportTenderV2;
import fi.synemex.solmioqs.models.solmio.ReportVat;
import fi.synemex.solmioqs.models.solmio.User;
import fi.synemex.solmioqs.models.solralio.Utilities;
import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.synemex.solmioqs.models.zalrobex.Clerk;
import fi.solmiokassa.restaurant.R;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import app.printer.commands.EscPosPrinter;
import app.printer.commands.PrinterBase;
import app.printer.sdk.Alignment;
import app.printer.sdk.PaperWidth;
import app.printer.sdk.PrinterHelper;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.PrinterSettingsStore;
import app.printer.sdk.SunmiPrinter;
import text.TextBytes;
import escpos.PrinterCommands;
import escpos.PrinterProtocols;
import logging.Logger;
import printing.PrinterAddressHelper;
import printing.PrinterConfig;
import text.StringUtils;
import text.TextWrapper;

////////////////////////////////////////////////////////////////////////
/// Build up all the commands necessary to generate a printed receipt.
////////////////////////////////////////////////////////////////////////
/**
 * Builds receipts for bitmap, Solralio, CHD, Star and Sunmi printers.
 *
 * Builds receipt content for the configured printer type: order numbers, payments,
 * POS and date lines, item lines, and the cash drawer opening.
 *
 * Builds one receipt through chained calls. Each call appends output in call order. BITMAP and CHD
 * get a row of Android views in the container, and every type except BITMAP also gets printer
 * output. CHD therefore receives both a view row and raw byte commands.
 *
 * Builds a receipt line by line for the configured printer type: a view layout for bitmap
 * and CHD printers, command bytes for Solralio and CHD printers, and direct output for
 * Star and Sunmi printers.
 *
 * Builds receipt sections for five printer kinds. BITMAP and CHD add views to container. SOLRALIO
 * and CHD queue bytes in commands. STAR writes through printer and is skipped when printer is
 * null. SUNMI prints directly through the shared instance. Each method returns this for chaining.
 *
 * Builds one receipt from chained calls and writes each part for the configured printer type.
 * BITMAP and CHD also get an on-screen view row, SOLRALIO and CHD append to the shared commands
 * list, STAR sends to printer, and SUNMI prints through the shared service instance.
 *
 * Collects one receipt for the printer type held in printerType. Each print method renders its
 * part for that type and returns this so calls can be chained. BITMAP and CHD both add views to
 * container, so CHD output is built as views and also as ESC/POS bytes.
 *
 * Builds receipt sections for the selected printer type, either as Android views, as queued byte
 * lines, or by direct device calls. Each add method returns this so sections can be chained.
 */
public class ReceiptPrinter {
    /**
     * Supplies string resources, preferences, fonts and view construction. Every view created here
     * is bound to this context, and most labels are read from its resources at the moment a
     * section is added.
     */
    private final Context context;
    private int lineSpacing;
    /**
     * Command builder for the standalone printer. It is created only when the standalone setting
     * is on and a stored printer configuration exists, and otherwise stays null. Each STAR branch
     * checks for null and skips its output, and finish returns an empty array in that case.
     */
    private PrinterCommands printer;
    /**
     * Static, so every instance shares one list. The constructor replaces it only on the CHD6800
     * model or with a Solralio provider; otherwise it keeps whatever an earlier instance left.
     * SOLRALIO and CHD items are appended here.
     */
    public static ArrayList<byte[]> commands;
    /**
     * Printer manager passed in by the caller. In this class only openCashDrawer uses it, to send
     * the drawer-kick buffer over service.getConnection().
     */
    private final PrinterManager service;
    /**
     * Root layout created at the end of the constructor with the width worked out there. BITMAP
     * and CHD rows are appended to it in call order, and getView returns it.
     */
    private final LinearLayout container;
    /**
     * Records whether addPayments has seen a cash payment. Once it is set to true it is never
     * cleared for this instance, and getHasCashPayment reports it.
     */
    private boolean finished = false;
    /**
     * Scratch slot for one SOLRALIO line. Each use assigns it, adds it to commands and sets it
     * back to null in the same branch, so it carries nothing from one call to the next.
     */
    private byte[] pendingBytes;
    /**
     * Protocol type resolved from the stored printer's model index. The graphic protocol value
     * turns the receipt into BITMAP with the paper width as layout width. Whatever the value, it
     * is passed to PrinterProtocols.createCommands to build the command builder.
     */
    PrinterProtocols.PrinterType listener;
    /**
     * Chosen once in the constructor. Every add and print method reads it to pick its branch, and
     * getPrinterType exposes it so callers know which output to collect.
     */
    private PrinterType printerType;

    /**
     * Upper bound on payload bytes per SOLRALIO message in buildMessages. Each framed message adds
     * 15 bytes of header, separator, ETX and checksum, so a full chunk becomes a message of at
     * most 3995 bytes.
     */
    private final static int MAX_BYTES = 3980;

    /**
     * Fixes the layout metrics and the printer type before any content is added. The static
     * PrintUtils width and margins are overwritten on every construction, so the most recently
     * constructed instance decides them for all code that reads PrintUtils. The selection order
     * matters: the standalone printer setting wins over the device model check, which wins over
     * SUNMI support, which wins over the terminal provider.
     */
    public ReceiptPrinter(Context context, PaymentTerminalType.Provider terminalProvider, PrinterManager service){
        this.context = context;
        this.service = service;

        // Default layout width in pixels for the view tree. It is replaced by the configured paper
        // width only when the stored printer uses the graphic protocol.
        int width = 383;
        PrintUtils.PRINT_WIDTH = width;
        // These margins double as text sizes in pixels. createTextView passes them to setTextSize
        // with COMPLEX_UNIT_PX, and addText(String, float) compares its size argument against them
        // to pick the CHD font settings.
        PrintUtils.marginSmall = 18.0F;
        PrintUtils.marginMedium = 22.0F;
        PrintUtils.marginLarge = 26.0F;
        PrintUtils.marginXLarge = 50.0F;
        PrintUtils.marginXXLarge = 100.0F;

        // A null provider is replaced by a fixed default so the SOLRALIO test just below has a
        // value. The later type selection still tests the original terminalProvider, where a null
        // matches no branch.
        PaymentTerminalType.Provider terminalProviderFixed = terminalProvider;
        if (terminalProviderFixed == null) {
            terminalProviderFixed = PaymentTerminalType.Provider.Poplatek;
        }

        // Build.MODEL decides CHD output. On that model the shared commands list is reset here,
        // which drops whatever an earlier instance had queued.
        String model = Build.MODEL;
        if (model.equals("CHD6800")){
            resetCommands();
        }
        else if(terminalProviderFixed == PaymentTerminalType.Provider.Solralio) {
            // A raw ArrayList replaces the shared list for SOLRALIO providers. On other devices
            // the list left by a previous instance is kept, and it is still null if nothing has
            // assigned it yet.
            commands = new ArrayList();
        }

        // The standalone printer preference is checked first, so it overrides model, SUNMI and
        // provider detection.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if(sharedPrefs.getBoolean(context.getString(R.string.settings_use_standalone_printer_key), false)){
            // STAR is set before the stored configuration is read. If no configuration exists, the
            // type stays STAR with printer null, so STAR branches print nothing and finish returns
            // an empty array.
            printerType = PrinterType.STAR;

            PrinterSettingsStore printerSettingsStore = new PrinterSettingsStore(context);
            PrinterConfig selectedPrinter = printerSettingsStore.getFirstSettings();

            if(selectedPrinter == null){
                // With no stored configuration, the preference is switched off and written
                // synchronously with commit. The next ReceiptPrinter therefore falls through to
                // the model, SUNMI and provider checks.
                Logger.error("ReceiptBuilder: Printer has not been set in Acme Settings but user is still attempting to use standalone printer. Setting use of standalone printer to false");
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putBoolean(context.getString(R.string.settings_use_standalone_printer_key), false);
                editor.commit();
            }
            else {
                // paperWidth is static and is assigned only here, so it keeps the value of the
                // last configured standalone printer. STAR branches accept only 384, 576 or 832.
                // With font A columns of 12 dots those give 32, 48 and 69 characters per line,
                // because 832 / 12 truncates to 69.
                paperWidth = selectedPrinter.getPaperWidth();
                listener = PrinterAddressHelper.getPrinterType(selectedPrinter.getModelIndex());
                // The graphic protocol prints through the view tree rather than through text
                // commands. The type therefore becomes BITMAP, the layout width becomes the paper
                // width, and the small to large margins are all set to 24 pixels.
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

                // The builder is created in both the STAR case and the graphic case, so a BITMAP
                // receipt from a graphic printer also has a buffer that finish can return. A paper
                // feed and the UTF8 code page are the first commands in that buffer.
                printer = PrinterProtocols.createCommands(listener);
                printer.feedPaper();
                printer.setCodePage(PrinterCommands.CodePage.UTF8);

            }
        }
        else if(model.equals("CHD6800")){
            // CHD output is both views and queued ESC/POS bytes. The commands list must therefore
            // exist before any add method runs, and the model check above has already reset it.
            printerType = PrinterType.CHD;
        }
        else if(SunmiPrinter.instance.isSupported()){
            // SUNMI support is checked before the terminal provider, so a supported device prints
            // directly even with a SOLRALIO provider. In that case the commands list has still
            // been replaced above.
            printerType = PrinterType.SUNMI;
        }
        else if(terminalProvider == PaymentTerminalType.Provider.Solralio) {
            // SOLRALIO output is collected as text lines in commands and later framed into
            // messages by buildMessages.
            printerType = PrinterType.SOLRALIO;
        }
        else if(terminalProvider == PaymentTerminalType.Provider.TidyPay) {
            // This provider prints through the SUNMI path even though SunmiPrinter reported no
            // support in the branch above.
            printerType = PrinterType.SUNMI;
        }
        else if(terminalProvider == PaymentTerminalType.Provider.VivaWallet){
            // This provider and the final fallback both pick BITMAP, so the view tree is the only
            // output for them.
            printerType = PrinterType.BITMAP;
        }
        else {
            printerType = PrinterType.BITMAP;
        }

        // The root layout is created last so it uses the width decided above: 383 by default, or
        // the paper width for a graphic printer.
        container = PrintUtils.createReceiptLayout(context, width, 0);
    }

    /**
     * Places three views side by side with zero base width and weights 6:3:4, so the row is split
     * in proportion. At 383 pixels that is about 177, 88 and 118 pixels. The second and third
     * columns are end-aligned and fixed ids 1 to 3 are set. Discount rows use it to show
     * description, percentage and amount.
     */
    private static LinearLayout buildThreeColumnRow(
            Context context,
            TextView col1,
            TextView col2,
            TextView col3) {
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
     * Wraps the text to 38 characters with TextWrapper and splits it at the newlines the wrapper
     * inserts. printText sends each piece as its own SOLRALIO line, two characters short of the
     * 40-character width used elsewhere.
     */
    private String[] wrapText(String text){
        int maxchar = 38;
        return TextWrapper.wrap(text,maxchar).split("\n");
    }

    private static int paperWidth;
    /**
     * Character width in dots for the STAR layout: 12 for font A and 9 otherwise. Callers divide
     * paperWidth by it to get characters per line; for example 576 / 12 = 48.
     */
    private int columnWidthFor(PrinterCommands.FontType fontType) {
        return fontType == PrinterCommands.FontType.A ? 12 : 9;
    }

    /**
     * Builds a black text view in the bundled bold monospace font. The size is taken as raw
     * pixels, so the PrintUtils margins map directly to pixel heights. The bold flag applies a
     * typeface style on top of the bold font resource.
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
     * Chooses between the one-line and two-line item layouts from plain string lengths. A quantity
     * over 6 characters (counting the minus when shown), a unit price over 6, or a formatted
     * amount over 7 forces two lines. For example, 3 × 12.50 gives '3', '12.50' and '37.50', all
     * within the limits, so one line is used. A unit price of 1234.50 is 7 characters and forces
     * two lines.
     */
    private void addAmountLine(String title, BigDecimal pricePer, BigDecimal quantity, boolean showMinus){
        String amountString;
        if (showMinus) {
            BigDecimal amount = pricePer.multiply(quantity);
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
     * True when the value is zero, has no scale, or has only trailing zeros after the point. For
     * example, 2.000 and 5 are true and 2.5 is false. The item lines use it to print whole
     * quantities with '%.0f' and fractional ones with '%.3f', so 2.5 becomes '2.500'.
     */
    private boolean hasNoDecimals(BigDecimal d) {
        return d.signum() == 0 || d.scale() <= 0 || d.stripTrailingZeros().scale() <= 0;
    }

    /**
     * Callback for the drawer-kick print in openCashDrawer. The result message is logged in every
     * case. A non-success code is also logged as an error with the communication failure text and
     * shown to the user as a long toast.
     */
    private void handleOpenDrawerResult(PrinterHelper.PrintResult m){
        Logger.infoFormat("Printer: Open Cash Drawer result: %s", PrinterHelper.getErrorMessage(context, m));
        if (m.getErrorCode() != PrinterHelper.ErrorCode.Success) {
            Logger.error(context.getResources().getString(R.string.printing_communication_failed) + PrinterHelper.getErrorMessage(context, m));
            Toast.makeText(context, context.getString(R.string.star_communication_error_title), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * addAmountLine picks this method, but SOLRALIO and CHD re-check their own length limits and
     * may still split the item over two lines.
     */
    private void addSingleLineItem(String title, BigDecimal pricePer, BigDecimal quantity, boolean showMinus){
        // Width of a SOLRALIO line in characters. Within it, the single-line item fields are
        // right-aligned to end at columns 17, 24 and 39.
        final int lineCharacterCount = 40;
        // Both the unsigned and the signed total are prepared once and picked per branch.
        // Locale.US keeps the dot as decimal separator, so 3 × 12.50 gives '37.50' and '-37.50'.
        String amountString = String.format(Locale.US, "%.2f", pricePer.multiply(quantity));
        String amountStringWithMinus = String.format(Locale.US, "-%.2f", pricePer.multiply(quantity));
        // The view row for BITMAP and CHD holds title, quantity and total with weights 14, 8 and
        // 10, the same weights as the header row from printHeader.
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
            // The title column is capped to its share of PRINT_WIDTH so a long name wraps instead
            // of pushing the numbers aside. With the default width, 383 / 32 × 14 truncates to 167
            // pixels.
            int productColumnWidth = (int) ((PrintUtils.PRINT_WIDTH / totalWeight) * productParam.weight);
            receiptLine.setMaxWidth(productColumnWidth);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(receiptLine);
            row.addView(quantityText);
            row.addView(priceInEuroText);

            container.addView(row);
        }

        // Only SOLRALIO and CHD queue bytes here. BITMAP is complete once the view exists, and
        // STAR and SUNMI send the row to the device straight away.
        switch (printerType) {
            case SOLRALIO:
            {
                char[] singleLineItem = new char[lineCharacterCount];
                Arrays.fill(singleLineItem, ' ');
                // Whole quantities print without decimals and fractional ones with three. A minus
                // is prefixed for reversed lines, so a quantity of 2.5 shows as '-2.500'.
                String textFormat = "%.0f";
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

                // SOLRALIO uses tighter limits than addAmountLine. A total or unit price over 6
                // characters, a title over 14, or a quantity over 5 splits the item, so a
                // 15-character title goes to two lines even when addAmountLine chose one.
                final int maxPriceLength = 6;
                final int maxProductTextLength = 14;
                final int maxQuantityLength = 5;

                boolean twoLineItem = amount.length() > maxPriceLength || priceString.length() > maxPriceLength || title.length() > maxProductTextLength || quantityString.length() > maxQuantityLength;


                // The title is copied from column 0 and cut at 40 characters. The fields written
                // afterwards overwrite any title characters that fall in their columns.
                int titleLength = lineCharacterCount > title.length() ? title.length() : lineCharacterCount;
                System.arraycopy(title.toCharArray(), 0, singleLineItem, 0, titleLength);
                // Each value is right-aligned so that its last character ends at the given column
                if (!twoLineItem) {
                    // Example: quantity '3' lands in column 17, price '12.50' in columns 20 to 24,
                    // and total '37.50' in columns 35 to 39.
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


                // Two-line SOLRALIO layout. The first line keeps the title with the total ending
                // at column 31. The second line holds the quantity ending at column 13 and the
                // unit price ending at column 24.
                if (twoLineItem) {
                    int i = amount.length() - 1;
                    for (int j = 31; i >= 0; i--) {
                        singleLineItem[j] = amount.toCharArray()[i];
                        j--;
                    }
                    commands.add(Utilities.PrinterTextLineAppend(new String(singleLineItem), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                    // The buffer is blanked so the second line starts empty instead of repeating
                    // the title.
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
                // Each CHD item starts with font, half-size and alignment commands, so its layout
                // does not depend on the settings left by the previous section.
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
                // Fields are encoded as windows-1252, so each character takes one byte and byte
                // positions match printer columns. Characters outside that charset are replaced by
                // the encoder's replacement byte.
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


                // The title bytes are cut at 32, the full line length. The fields written
                // afterwards overwrite any title bytes in their columns.
                int titleLength = 32 > title.getBytes(Charset.forName("windows-1252")).length ? title.getBytes(Charset.forName("windows-1252")).length : 32;
                System.arraycopy(title.getBytes(Charset.forName("windows-1252")), 0, singleLineItem, 0, titleLength);
                // The single-line CHD layout uses the same end columns as SOLRALIO for quantity
                // (17) and price (24), but the total ends at index 31, the last byte of the
                // 32-byte line.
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


                // On two lines the first buffer is queued at once and a fresh one is allocated, so
                // the second line's writes cannot change the title line already in commands.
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
                // Queues either the single line or, when the item was split, the second line.
                commands.add(singleLineItem);
                break;
            }

            case STAR:
            {
                // STAR sends one three-column line weighted 2, 1, 1 across paperWidth / 12
                // characters, for example 48 characters on 576-dot paper. The unit price is not
                // printed on STAR.
                if (printer == null) return;
                String quantityString = quantity.toPlainString();
                String priceString = amountString;
                if (showMinus) {
                    priceString = amountStringWithMinus;
                }

                String line = PrintUtils.formatThreeColumns(title, quantityString, priceString, 2, 1, 1, paperWidth / columnWidthFor(PrinterCommands.FontType.A));
                {
                    printer.sendQrData(TextBytes.toBytes(line));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            }
            case SUNMI:
            {

                // SUNMI prints title, quantity and signed total in columns weighted 4:3:3, left,
                // right and right aligned. The default style is applied before the row and applied
                // again after it.
                String column1 = title;
                String column2 = quantity.toPlainString();
                String column3 = amountString;
                if (showMinus) {
                    column3 = amountStringWithMinus;
                }
                String[] row = {column1, column2, column3};
                int[] columnWidths = {4, 3, 3};
                Alignment[] alignments = {Alignment.LEFT, Alignment.RIGHT, Alignment.RIGHT};
                SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                byte[] styleToApply = sunmiService.getDefaultStyle();
                sunmiService.applyStyle(styleToApply);
                sunmiService.printColumns(row, columnWidths, alignments);
                styleToApply = sunmiService.getDefaultStyle();
                sunmiService.applyStyle(styleToApply);
                break;
            }
        }
    }

    /**
     * Item layout for values too long for one line, chosen by addAmountLine. The view stacks two
     * rows: title and total on top, quantity below. SOLRALIO and CHD queue two text lines with the
     * same column ends as the split branch of addSingleLineItem. STAR and SUNMI still print a
     * single row.
     */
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

            LinearLayout.LayoutParams quantityParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Row weights are title 7 and total 9 on the first row, and quantity 14 and an empty
            // filler 7 on the second. Because the quantity is end-aligned in its 14 share, it ends
            // about two thirds of the way across.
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

            // The title cap counts only the first row. 383 / 16 × 7 truncates to 167 pixels, the
            // same cap as the single-line layout.
            float totalWeight = priceIndParam.weight + priceSumParam.weight;
            int productColumnWidth = (int) ((PrintUtils.PRINT_WIDTH / totalWeight) * priceIndParam.weight);

            receiptLine.setMaxWidth(productColumnWidth);

            LinearLayout row1 = new LinearLayout(context);
            row1.setOrientation(LinearLayout.HORIZONTAL);
            row1.addView(receiptLine);
            row1.addView(priceInEuroText);

            LinearLayout row2 = new LinearLayout(context);
            row2.setOrientation(LinearLayout.HORIZONTAL);
            row2.addView(quantityText);
            row2.addView(emptyTxt);

            // Both rows go into one vertical wrapper, so the item is added to container as a
            // single child.
            textContainer.addView(row1);
            textContainer.addView(row2);
            container.addView(textContainer);
        }
        switch (printerType) {
            case SOLRALIO: {
                // SOLRALIO title and total share the first line, with the total ending at column
                // 31. These lines pass true as the third PrinterTextLineAppend argument, where the
                // single-line variant passes false.
                String textFormat = "%.0f";
                final int lineCharacterCount = 40;
                char[] singleLineItem = new char[lineCharacterCount];
                Arrays.fill(singleLineItem, ' ');
                textFormat = hasNoDecimals(quantity) ? textFormat : "%.3f";
                if (showMinus) {
                    textFormat = "-" + textFormat;
                }
                char[] characters = title.toCharArray();
                // Math.min keeps a long title from overrunning the 40-character buffer.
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
                for (int j = 13; i >= 0; j--) {
                    singleLineItem[j] = characters[i];
                    i--;
                }

                // The unit price with two decimals ends at column 24, so '12.50' fills columns 20
                // to 24. The quantity written above ends at column 13.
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
                // CHD version of the same two lines, in 32-byte buffers that end with a line feed.
                // Every field is encoded in windows-1252 so one character takes one byte.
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

                int titleLength = 32 > title.getBytes(Charset.forName("windows-1252")).length ? title.getBytes(Charset.forName("windows-1252")).length : 32;
                System.arraycopy(title.getBytes(Charset.forName("windows-1252")), 0, singleLineItem, 0, titleLength);

                // The total ends at index 31 on the title line, so '1234.50' fills bytes 25 to 31.
                int i = productCost.length - 1;
                for(int j = 31; i >= 0; i--) {
                    singleLineItem[j] = productCost[i];
                    j--;
                }

                commands.add(singleLineItem);

                // A new buffer is needed because the first one is already in commands. Reusing it
                // would rewrite the queued title line.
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
                // Same STAR row as the single-line case: weights 2, 1, 1 across paperWidth / 12
                // characters, which is 32 characters on 384-dot paper.
                if (printer == null) return;
                String quantityString = quantity.toPlainString();
                String priceString = amountString;
                if (showMinus) {
                    priceString = amountStringWithMinus;
                }

                String line = PrintUtils.formatThreeColumns(title, quantityString, priceString, 2, 1, 1, paperWidth / columnWidthFor(PrinterCommands.FontType.A));
                {
                    printer.sendQrData(TextBytes.toBytes(line));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            }
            case SUNMI: {

                // SUNMI row as in addSingleLineItem, except that the default style is applied only
                // before the columns here, not after them.
                String column1 = title;
                String column2 = quantity.toPlainString();
                String column3 = showMinus ? amountStringWithMinus : amountString;

                String[] row = {column1, column2, column3};
                int[] columnWidths = {4, 3, 3};
                Alignment[] alignments = {Alignment.LEFT, Alignment.RIGHT, Alignment.RIGHT};
                SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                byte[] styleToApply = sunmiService.getDefaultStyle();
                sunmiService.applyStyle(styleToApply);
                sunmiService.printColumns(row, columnWidths, alignments);
                break;
            }
        }
    }    

    /**
     * Appends amount data to the receipt. Amount line has description on the left side and currency amount on the right side.
     *
     * @param text   description text, justification left.
     * @param amount currency amount data, justification right.
     */
    private void addAmountLine(String text, BigDecimal amount) {

        // For the view, SOLRALIO and CHD the amount is formatted by ReceiptHelper.formatNumber
        // with the '###,###.##' pattern. STAR and SUNMI print amount.toPlainString() instead, so
        // the same value can look different across printer types.
        TextView amountDescriptionTextView = createTextView(context, text, PrintUtils.marginSmall, false);
        TextView amountTextView = createTextView(context, ReceiptHelper.formatNumber(amount, "###,###.##"), PrintUtils.marginSmall, false);

        //For bitmap and CHD printers add a generated layout line.
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            // Description and amount share the row 20:12, so at 383 pixels the amount column is
            // about 143 pixels wide.
            LinearLayout.LayoutParams line = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            line.weight = 20;
            amountDescriptionTextView.setLayoutParams(line);

            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            amountParams.weight = 12;
            amountTextView.setLayoutParams(amountParams);
            amountTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);


            // This local layout shadows the container field, which is why the row is added through
            // this.container.
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);

            container.addView(amountDescriptionTextView);
            container.addView(amountTextView);

            this.container.addView(container);
        }


        switch (printerType) {
            case SOLRALIO: {
                // 40-character SOLRALIO line: text from the left, cut at 40, and the amount
                // right-aligned to end at column 39. The amount overwrites any text characters in
                // its columns.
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

                // A 32-byte line of spaces with a line feed in the last slot. The text is cut at
                // 32 bytes and the amount is written backwards from index 31.
                byte[] amountText = new byte[]{32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32,
                        32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 10};
                String amountString = ReceiptHelper.formatNumber(amount, "###,###.##");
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
                if (printer == null) {
                    return;
                }

                // STAR prints only on the three supported paper widths. The plain amount goes out
                // first and the description on the following line.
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
                // The font size is set to its current value right before the columns are printed.
                sunmiService.setFontSize(sunmiService.getFontSize());
                sunmiService.printColumns(columns, columnWidths, alignments);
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
        // The vertical wrapper is created for every printer type but only filled and attached for
        // BITMAP and CHD.
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.VERTICAL);

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            // Creating new TextView.
            TextView highlineDummyTextView = createTextView(context, "", PrintUtils.marginSmall, false);
            // View layout: description (weight 7) and amount (weight 9) on the top row, then a row
            // holding one blank text view, which gives the trailing empty line.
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
                    // Texts over 28 characters are split at 27. A 35-character text prints
                    // characters 0 to 26 on a line of their own, then characters 27 to 34 share
                    // the next line with the amount ending at column 39.
                    char[] firstChars = text.substring(0, 27).toCharArray();
                    commands.add(Utilities.PrinterTextLineAppend(new String(firstChars), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                    text = text.substring(27);
                }
                char[] chars = text.toCharArray();
                // The remaining text is copied without a length limit, so it has to fit in the
                // 40-character buffer.
                System.arraycopy(chars, 0, amountText, 0, chars.length);
                char[] numberChars = ReceiptHelper.formatNumber(amount, "###,###.##").toCharArray();

                //Writing at the end of the line.
                int pos = 39;
                for (int i = numberChars.length - 1; i >= 0; i--) {
                    amountText[pos--] = numberChars[i];
                }

                commands.add(Utilities.PrinterTextLineAppend(new String(amountText), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                // The buffer is blanked and queued again to give the empty line after the amount
                // line.
                Arrays.fill(amountText, ' ');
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

                // CHD splits at a different point: texts over 20 characters print their first 18
                // characters alone and the rest shares the amount line. A 25-character text
                // therefore gives 18 characters, then 7.
                if (text.length() > 20) {
                    String truncatedText = text.substring(0, 18);
                    System.arraycopy(truncatedText.getBytes(Charset.forName("windows-1252")), 0, toplineBytes, 0, truncatedText.getBytes(Charset.forName("windows-1252")).length);
                    commands.add(toplineBytes);
                    text = text.substring(18);
                }
                byte[] descLineBytes = new byte[]{32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32,
                        32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 10};
                // The remaining text is copied in full, so it has to fit in the 32-byte line.
                System.arraycopy(text.getBytes(Charset.forName("windows-1252")), 0, descLineBytes, 0, text.getBytes(Charset.forName("windows-1252")).length);

                int linePos = 31;
                for (int amountPos = amountBytes.length - 1; amountPos >= 0; amountPos--) {
                    descLineBytes[linePos--] = amountBytes[amountPos];
                }
                commands.add(descLineBytes);

                // An empty 32-byte line that matches the blank line the other types add.
                byte[] emptyLine = new byte[]{32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32,
                        32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 10};
                commands.add(emptyLine);
                break;
            case STAR:
                if (printer == null) {
                    return;
                }

                // As in addAmountLine, STAR sends the plain amount first and the description on
                // the next line, and only on supported paper widths.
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
                sunmiService.printColumns(columns, columnWidths, alignments);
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
        // The header row is added only when the map holds at least one rate, so an empty map
        // prints nothing.
        if (vatSummary.keySet().size() > 0) {
            addFourColumnLine(context.getString(R.string.receipt_vat), context.getString(R.string.receipt_subtotal), context.getString(R.string.receipt_tax), context.getString(R.string.receipt_total));
        }
        // The TreeMap keeps its keys sorted, so rates print in ascending order.
        for (Object o : vatSummary.keySet()) {
            BigDecimal vat = (BigDecimal) o;
            BigDecimal amount = (BigDecimal) vatSummary.get(vat);
            // Tax is taken out of a tax-inclusive amount: tax = amount − amount / (1 + vat/100),
            // with the division at scale 200. For 124.00 at 24 % this gives 124 − 124 / 1.24 =
            // 24.00, which leaves a net of 100.00.
            BigDecimal tax = amount.subtract(amount.divide(vat.add(new BigDecimal(100)).divide(new BigDecimal(100)), 200, RoundingMode.HALF_UP));
            BigDecimal net = amount.subtract(tax);
            // When inverseSummary is true, the format string puts a minus before net, tax and
            // total. All three are first rounded half-up to two decimals. Rows go through
            // addFourColumnLine, so on SOLRALIO a row of '24%', '100.00', '24.00' and '124.00'
            // starts at columns 0, 9, 19 and 29.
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
        Logger.debugFormat("Total discount amount %.2f", discountAmount);

        // A zero discount returns after logging. A negative discount matches neither branch and
        // leaves the map unchanged.
        result = discountAmount.compareTo(BigDecimal.ZERO);
        if (result == 0) {
            Logger.debug("Both amount and percentage discounts are zero");
            return;
        }
        if (result > 0) {
            // Rates are consumed from highest to lowest. A rate whose total does not exceed the
            // remaining discount is removed and its total taken off the discount; the first larger
            // total is reduced and the loop stops. Example: {10: 50, 24: 100} with a discount of
            // 120 removes rate 24, leaving 20 to discount, and sets rate 10 to 30.
            Iterator i = vatMap.descendingKeySet().iterator();

            while (i.hasNext()) {
                BigDecimal vatRate = (BigDecimal) i.next();
                BigDecimal vatValue = (BigDecimal) vatMap.get(vatRate);

                Logger.debugFormat("Iterating %.3f VAT %.3f value", vatRate, vatValue);

                // An equal total counts as covered, so that rate row is removed rather than kept
                // at zero.
                int result2 = vatValue.compareTo(discountAmount);
                if (result2 > 0) {
                    // current value is larger than the discountAmount -> subtract the discountAmount and break
                    Logger.debugFormat("Updating %.3f VAT Old value %f New Value %.3f", vatRate, vatValue, vatValue.subtract(discountAmount));
                    vatMap.put(vatRate, vatValue.subtract(discountAmount));
                    break;
                }

                // discountAmount covers the current value, reduce the discountAmount by current value and remove the row
                Logger.debugFormat("Removing VAT row: %.3f VAT %.3f VALUE", vatRate, vatValue);
                Logger.debugFormat("Old discountAmount %.2f New discountAmount %.2f", discountAmount, discountAmount.subtract(vatValue));

                discountAmount = discountAmount.subtract(vatValue);
                // Iterator.remove deletes the current entry through the descending key view while
                // iteration continues. If the discount exceeds the sum of all rows, every row is
                // removed and the leftover discount goes nowhere.
                i.remove();
            }
        }
    }

    /**
     * Puts two text views into a two-column row.
     */
    private static LinearLayout createTwoColumnRow(Context context, TextView leftTextView, TextView rightTextView) {
        leftTextView.setId(1);
        rightTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        rightTextView.setId(2);

        // Adding left side of the line.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Equal weights 5:5 give each side half the width. Ids 1 and 2 are set on the two views,
        // and the right side is end-aligned.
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
        // The logo is read from 'logo.png' inside the stored save path. An empty path skips
        // loading altogether.
        String logoSavePath = SettingsPrefs.getLogoSavePath(context);
        Bitmap logo = null;

        if (!logoSavePath.isEmpty()) {
            File logoFilePath = new File(logoSavePath, "logo.png");
            // Any IOException, including a missing file, is printed and leaves logo null, so the
            // receipt carries on without a logo.
            try (FileInputStream logoStream = new FileInputStream(logoFilePath)) {
                logo = BitmapFactory.decodeStream(logoStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        switch (printerType) {
            case BITMAP:
                // Centres a 200 × 93 image inside a frame as wide as the print. With a width of
                // 383 the padding is 91 pixels on the left and 92 on the right.
                int PADING = (PrintUtils.PRINT_WIDTH - 200) / 2;
                FrameLayout fragment = new FrameLayout(context);
                fragment.setPadding(PADING, 0, PrintUtils.PRINT_WIDTH - 200 - PADING, 0);
                fragment.setLayoutParams(new LinearLayoutCompat.LayoutParams(PrintUtils.PRINT_WIDTH, 93));

                ImageView imageView = new ImageView(context);
                // Without a decoded logo nothing is added to the container, so no blank space is
                // reserved.
                if (logo != null) {
                    imageView.setImageBitmap(logo);
                    imageView.setLayoutParams(new LinearLayoutCompat.LayoutParams(200, 93));
                    fragment.addView(imageView);
                    container.addView(fragment);
                }

                break;
            // SUNMI prints the bitmap at once and feeds two lines. SOLRALIO, CHD and STAR get no
            // logo.
            case SUNMI:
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
        if (text == null) {
            return this;
        }

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            TextView merchantTitleTextView = createTextView(context, text, PrintUtils.marginSmall, false);
            // The view is capped at the print width so long text wraps inside the receipt.
            merchantTitleTextView.setMaxWidth(PrintUtils.PRINT_WIDTH);
            container.addView(merchantTitleTextView);
        }

        switch (printerType) {
            case STAR:
                if (printer == null) {
                    return this;
                }

                // STAR gets the text unchanged followed by a line feed, with no centring and no
                // paper-width check.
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

                // CHD queues the text bytes plus one trailing line feed as a single entry. No
                // length cap is applied.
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
            // Bold, small and centred in the view. The byte and direct printers take the same
            // string resource.
            TextView merchantTitleTextView = createTextView(context, context.getString(R.string.receipt_merchant_receipt_title), PrintUtils.marginSmall, true);
            merchantTitleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            container.addView(merchantTitleTextView);
        }

        switch (printerType) {

            case SOLRALIO:
                // SOLRALIO centres the title with the normal text bytes and false flags.
                pendingBytes = Utilities.PrinterTextLineAppend(context.getString(R.string.receipt_merchant_receipt_title), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Center);
                commands.add(pendingBytes);
                pendingBytes = null;
                break;
            case CHD:
                // CHD switches to double size for the title. The sections that follow set font,
                // size and alignment themselves.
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
                    // STAR centres the title within paperWidth / 12 characters and upper-cases it
                    // with Locale.ROOT, so the case change does not depend on the device language.
                    String text = PrintUtils.alignText(context.getString(R.string.receipt_merchant_receipt_title), PrintUtils.Alignment.Center, paperWidth / columnWidthFor(PrinterCommands.FontType.A));
                    printer.sendQrData(TextBytes.toBytes(text.toUpperCase(Locale.ROOT)));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                } else {
                    //Not supported paper width.
                }

                break;
            case SUNMI:
                SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                sunmiService.setAlignment(Alignment.CENTER);
                // SUNMI prints the title centred, passing true as the third printText argument.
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
        // Only STAR and graphic printers turned into BITMAP have a command builder. Every other
        // type gets an empty array here, and SOLRALIO output is taken from buildMessages instead.
        if (printer == null) {
            return new byte[0];
        }
        if (openCashDrawers) {
            // When requested, both drawer ports are kicked.
            printer.kickDrawer(PrinterCommands.DrawerPort.No1);
            printer.kickDrawer(PrinterCommands.DrawerPort.No2);
        }

        // Line spacing, the cut with feed and initialize are appended after all content, so
        // initialize is the last command in the returned buffer.
        printer.setLineSpacing(3);
        printer.cut(PrinterCommands.CutType.PartialCutWithFeed);

        printer.initialize();
        return printer.getCommandBuffer();
    }

    /**
     * Adds a label and the order number in large type. -1 means there is no order number and adds
     * nothing. The view stacks both texts centred with 30 pixels of top padding, and the number
     * uses marginXXLarge, 100 pixels by default. CHD prints the number at double size followed by
     * two single-space entries. SUNMI feeds one line between label and number and prints the
     * number at marginXLarge size.
     */
    public ReceiptPrinter appendOrderNumber(final int orderNumber){
        if(orderNumber == -1){
            return this;
        }
        // Order number
        if(printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            LinearLayout orderNumberLayout = new LinearLayout(context);
            orderNumberLayout.setOrientation(LinearLayout.VERTICAL);
            // The padding separates the order block from the section above, and the minimum width
            // makes centring span the whole print width.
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
                // The number line passes true for both flags, unlike the label line above it.
                commands.add(
                        Utilities.PrinterTextLineAppend(
                                Integer.toString(orderNumber),
                                Utilities.RECEIPT_TEXT_BYTES,
                                true,
                                true,
                                Utilities.PrinterJustification.Center));
                break;
            case CHD:
                // Bytes 48 and 49 are the same values as the 0x30 and 0x31 used in other CHD
                // branches.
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

                if (paperWidth==384||paperWidth==576||paperWidth==832) {
                    // Your order number
                    String yourOrderNumberText = PrintUtils.alignText(context.getString(R.string.receipt_order_number_label), PrintUtils.Alignment.Center, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
                    printer.sendQrData(TextBytes.toBytes(yourOrderNumberText));
                    printer.sendQrData(TextBytes.toBytes("\n"));

                    String orderNumberText = Integer.toString(orderNumber);
                    // Upper-casing a number leaves it unchanged. On STAR the number is sent
                    // uncentred, while the label is centred.
                    printer.sendQrData(TextBytes.toBytes(orderNumberText.toUpperCase(Locale.ROOT)));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            case SUNMI:
                // Your order number
                SunmiPrinter.instance.setAlignment(Alignment.CENTER);
                // The label uses the current font size; the number below uses the marginXLarge
                // pixel value as its size.
                SunmiPrinter.instance.printText(context.getString(R.string.receipt_order_number_label), SunmiPrinter.instance.getFontSize(), false, false);
                SunmiPrinter.instance.feedLines(1);
                SunmiPrinter.instance.printText(Integer.toString(orderNumber), PrintUtils.marginXLarge, false, false);
                break;
        }
        return this;
    }

    /**
     * Builds the SOLRALIO receipt messages from the shared commands list. It also changes that
     * list, because it appends the blank lines first.
     */
    public List<byte[]> buildMessages(){
        // arrayOfBufs holds the chunks as boxed byte arrays, and arr is the flattened stream that
        // gets cut into them.
        List<Object[]> arrayOfBufs = new ArrayList<>();
        List<Byte> arr = new ArrayList<>();

        // Five empty lines are appended to the shared list itself, so a second call adds five more
        // and sends all earlier content again.
        for (int i = 0; i < 5; i++) {
            commands.add(Utilities.PrinterEmptyLineAppend(Utilities.RECEIPT_TEXT_BYTES, false, false));
        }

        // All queued entries are flattened into one byte list, skipping null entries. Byte order
        // follows the order in which the add methods were called.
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
        // While more than MAX_BYTES remain, the chunk ends just after the last 0x1C within the
        // first 3980 bytes, so each chunk ends on a separator. Example: 5000 bytes with the last
        // separator at index 3900 give a first chunk of 3901 bytes and leave 1099.
        while(arr.size() > 0){
            if(arr.size() > MAX_BYTES) {
                int cutIndex = arr.subList(0, MAX_BYTES).lastIndexOf((byte) 0x1C);
                from = cutIndex+1;
                arrayOfBufs.add(arr.subList(0, from).toArray());
            } else {
                // For the last piece the whole remainder becomes one chunk, then the bytes up to
                // and including its last separator are cleared from arr.
                from = arr.lastIndexOf((byte) 0x1C) + 1;
                arrayOfBufs.add(arr.toArray());
            }
            arr.subList(0, from).clear();
        }

        ArrayList<byte[]> messages = new ArrayList<>();
        for(Object[] elem : arrayOfBufs) {
            // Frame layout: STX at 0, message type at 1, ten ECR receipt bytes at 2 to 11, a 0x1C
            // separator at 12, the payload from 13, then ETX and a checksum byte, hence 15 extra
            // bytes. A 100-byte chunk gives a 115-byte message with ETX at index 113 and the
            // checksum at 114.
            byte[] data = new byte[15 + elem.length];
            // STX
            data[0] = 2;
            data[1] = Utilities.DecodeToByte(Utilities.MessageType.getChar(Utilities.MessageType.TVSMessage));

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

            data[12] = 0x1C;

            int k = 13;
            for (Object elem1 : elem) {
                data[k] = (Byte) elem1;
                k++;
            }
            // ETX
            data[k] = 3;

            // CalCheckSum is given data.length - 1 as its length, which leaves out the final
            // checksum slot. Only the low eight bits of the result are stored.
            int checkSum = Utilities.CalCheckSum(data, data.length - 1);
            data[k + 1] = (byte)checkSum;

            messages.add(data);
        }

        return messages;
    }

    /**
     * Prints each stored payment as a payment line with no paid amount, so the recorded payment
     * amount is shown. With showNegative every amount gets a leading minus.
     */
    public ReceiptPrinter addHistoryPayments(List<HistoryPaymentItem> payments, String currencyCode, boolean showNegative){
        for(HistoryPaymentItem payment : payments){
            addPaymentLine(payment.tender_name, payment.payment_amount, currencyCode, showNegative, null);
        }
        return this;
    }

    /**
     * Prints one row with the payment name and amount. Every printer type picks the amount text
     * the same way: showNegative gives '-payment'; otherwise a non-null, non-zero paidAmount
     * replaces the payment; otherwise the payment itself. For payment 20.00, paidAmount 50 and
     * currency 'EUR' the row shows '50.00 EUR'. The third parameter is the currency text placed
     * after the number.
     */
    public ReceiptPrinter addPaymentLine(String paymentName, BigDecimal payment, String amountTimesCurrency, boolean showNegative, BigDecimal paidAmount) {
        // Nothing is added when any of the values is missing.
        if (paymentName == null || payment == null || amountTimesCurrency == null) {
            return this;
        }
        if(printerType == ReceiptPrinter.PrinterType.BITMAP || printerType == ReceiptPrinter.PrinterType.CHD){
            TextView paymentNameText = createTextView(context, paymentName, PrintUtils.marginSmall, false);
            TextView amountText;
            if (showNegative) {
                // The view row splits name and amount evenly through createTwoColumnRow.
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
                // SOLRALIO line: the name from column 0 and the amount ending at column 39 of a
                // 40-character line. The name is copied without a limit, so it has to fit.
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

                // CHD line of 31 spaces and a line feed. The name is copied in full and the amount
                // is written backwards from index 31.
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

                byte[] contents = content.getBytes(Charset.forName("windows-1252"));

                // Right-align the amount before the line feed
                int j = 31;
                // The amount text, such as '50.00 EUR', takes the last nine bytes, 23 to 31.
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

                // STAR selects font A before the row and follows it with two line feeds, which
                // leaves a blank line after each payment.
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

                // Two columns weighted 2:1 across paperWidth / 12 characters. Unlike most STAR
                // output, this row is sent without a paper-width check.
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
                // SUNMI row weighted 2:1 with the amount right-aligned. The amount choice above is
                // written out as a nested conditional.
                int[] weights = {2, 1};
                Alignment[] alignment = {Alignment.LEFT, Alignment.RIGHT};
                SunmiPrinter.instance.setFontSize(SunmiPrinter.instance.getFontSize());
                SunmiPrinter.instance.printColumns(list, weights, alignment);
                break;
            case BITMAP: {
                break;
            }
        }
        return this;
    }

    /**
     * Lets the caller decide how to collect the output: getView for BITMAP, finish for STAR, or
     * buildMessages for SOLRALIO.
     */
    public PrinterType getPrinterType(){
        return printerType;
    }

    /**
     * Adds a payment line per payment and notes whether any of them was cash. paidAmount goes only
     * to cash payments, and only when it is positive; every other payment prints its recorded
     * amount.
     */
    public ReceiptPrinter addPayments(List<Payment> payments, String currencyCode, boolean showNegative, BigDecimal paidAmount){
        boolean hasCashPayment = false;
        for(Payment payment : payments) {
            hasCashPayment = payment.isCashPayment || hasCashPayment;

            // getIsCashPayment decides who gets the paid amount here, while the flag above reads
            // the isCashPayment field directly.
            if(payment.getIsCashPayment()&& paidAmount != null && paidAmount.compareTo(BigDecimal.ZERO)>0)
            {
                addPaymentLine(payment.tenderName, payment.payment_amount, currencyCode, showNegative, paidAmount);
            }
            else {
                addPaymentLine(payment.tenderName, payment.payment_amount, currencyCode, showNegative, null);
            }
        }
        // Once a cash payment has been seen the flag stays true; later calls without cash do not
        // reset it.
        if(!finished){
            finished = hasCashPayment;
        }
        return this;
    }


    /**
     * Returns false until addPayments has processed a cash payment.
     */
    public boolean getHasCashPayment(){
        return finished;
    }

    /**
     * Prints the receipt_pos string resource, used as a format pattern with value filled in,
     * centred on every type. The view uses medium text, CHD half size, and STAR centres within
     * paperWidth / 12 characters on supported widths only.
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
                SunmiPrinter.instance.setAlignment(Alignment.CENTER);
                SunmiPrinter.instance.printText(String.format(content, value), SunmiPrinter.instance.getFontSize(), false, false);
                break;
        }
        return this;
    }

    public ReceiptPrinter addPrintedDate(Date date){
        // SimpleDateFormat without a locale formats in the device's default locale and time zone,
        // giving 'dd.MM.yyyy HH:mm'.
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
                SunmiPrinter.instance.setAlignment(Alignment.CENTER);
                SunmiPrinter.instance.printText(formattedDate, SunmiPrinter.instance.getFontSize(), false, false);
                break;
        }
        return this;
    }

    /**
     * Replaces the static list for every instance, which drops any SOLRALIO or CHD lines queued so
     * far by any ReceiptPrinter. The constructor calls it only on the CHD model.
     */
    public void resetCommands(){
        commands = new ArrayList<>();
    }

    /**
     * Formats '  name x amount = price' followed directly by the currency text and adds it through
     * addText(String, float) at medium size. The quantity uses BigDecimal.toString, so 2.50 stays
     * '2.50', while values with large scale can come out in exponent form such as '1E-7'. The
     * price has two decimals in Locale.US.
     */
    public ReceiptPrinter addItemLine(String productName, BigDecimal amount, BigDecimal price, String amountTimesCurrency){
        addText(String.format("  %s x %s = %s%s", productName, amount.toString(), String.format(Locale.US, "%.2f",price), amountTimesCurrency), PrintUtils.marginMedium);
        return this;
    }

    /**
     * Same as addItemLine without the leading indent. A null amount prints as '0' and a null price
     * as '0.00'.
     */
    public ReceiptPrinter addItemDetail(String productName, BigDecimal amount, BigDecimal nettoPrice, String currencyCode){
        nettoPrice = nettoPrice == null?BigDecimal.ZERO:nettoPrice;
        amount = amount == null?BigDecimal.ZERO:amount;
        addText(String.format("%s x %s = %s%s", productName, amount.toString(), String.format(Locale.US, "%.2f", nettoPrice), currencyCode), PrintUtils.marginMedium);
        return this;
    }

    /**
     * Opens the cash drawer by whichever path the settings allow. With the standalone setting on,
     * a new command builder gets a feed, two drawer kicks and initialize, and the buffer is sent
     * raw over the service connection with a timeout argument of 30000; the result arrives in
     * handleOpenDrawerResult. Otherwise CHD only feeds two lines through a new EscPosPrinter,
     * SUNMI asks the device to open its drawer, and other types do nothing.
     */
    public void openCashDrawer() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean useStandalone = sharedPrefs.getBoolean(context.getString(R.string.settings_use_standalone_printer_key), false);
        if(useStandalone){
            // The preference is read at call time, not derived from printerType, and the builder
            // is separate from this receipt's own printer buffer.
            var apiPrinter = new PrinterSettingsStore(context);
            var settings = apiPrinter.getFirstSettings();
            var detected = PrinterAddressHelper.getPrinterType(settings.getModelIndex());
            PrinterCommands starPrinter = PrinterProtocols.createCommands(detected);
            starPrinter.feedPaper();
            starPrinter.kickDrawer(PrinterCommands.DrawerPort.No1);
            starPrinter.kickDrawer(PrinterCommands.DrawerPort.No2);
            starPrinter.initialize();
            Logger.debug("STAR: Command send start: openDrawer from ReceiptBuilder");
            PrinterHelper.printRaw(service, starPrinter.getCommandBuffer(), service.getConnection(), 30000, this::handleOpenDrawerResult);
            Logger.info("Printer: Signal to open cash drawer through StarMicronics sent");
            return;
        }

        switch (printerType){
            case CHD:
                new EscPosPrinter(context).feedPaper(2);
                break;
            case SUNMI:
                SunmiPrinter.instance.openDrawer();
                break;
            default:
                break;
        }
    }

    public ReceiptPrinter printHeader() {
        // The four column labels come from string resources, so their lengths depend on the
        // language, and the SOLRALIO and CHD layouts below copy them without length checks.
        final String columnItem = context.getString(R.string.receipt_item);
        final String columnQuantity = context.getString(R.string.receipt_qty);
        final String columnPrice = context.getString(R.string.receipt_price);
        final String columnSum = context.getString(R.string.receipt_total_abbreviation);

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            final TextView textItem = createTextView(context, columnItem, PrintUtils.marginSmall, false);
            final TextView textQuantity = createTextView(context, columnQuantity, PrintUtils.marginSmall, false);
            final TextView textPrice = createTextView(context, columnPrice, PrintUtils.marginSmall, false);
            final TextView textSum = createTextView(context, columnSum, PrintUtils.marginSmall, false);

            // The view row holds item, quantity and sum with weights 14, 8 and 10, matching the
            // item rows printed under it.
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
        // Starting end columns for the quantity and price labels, counted down while writing. Each
        // call runs a single case, so both start again from 17 and 24 every time.
        int quantityIndex = 17;
        switch (printerType) {
            case SOLRALIO: {
                // A fixed 40-character Solralio line. The item label starts at column 0, and the
                // other labels end at columns 17, 24 and 39. When labels are long enough to meet,
                // the later write overwrites the earlier one. With "Qty", the quantity label fills
                // columns 15 to 17.
                char[] emptyLine = new char[40];
                Arrays.fill(emptyLine, ' ');
                // The item label is copied from column 0 without a length check, so it must be at
                // most 40 characters.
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
                commands.add(EscPosPrinter.selectFont((byte)0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte)0x30));

                // CHD uses the same layout in 32 bytes: quantity label ending at index 17, price
                // at 24 and sum at 31.
                byte[] bytesArray = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, (byte)0xa};
                byte[] quantity = columnQuantity.getBytes(Charset.forName("windows-1252"));
                byte[] price = columnPrice.getBytes(Charset.forName("windows-1252"));
                byte[] summa = columnSum.getBytes(Charset.forName("windows-1252"));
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
                if (printer == null) {
                    break;
                }
                // STAR and SUNMI print item, quantity and sum with no price column, unlike
                // SOLRALIO and CHD.
                String formattedLine = PrintUtils.formatThreeColumns(columnItem, columnQuantity, columnSum, 2, 1, 1, paperWidth / columnWidthFor(PrinterCommands.FontType.A));
                // STAR sends the header with the 2:1:1 weights its item rows use, so the header
                // lines up with them.
                printer.sendQrData(TextBytes.toBytes(formattedLine));
                printer.sendQrData(TextBytes.toBytes("\n"));
                break;
            }
            case SUNMI: {
                // SUNMI columns 4:3:3 match the item rows printed by addSingleLineItem.
                String[] text = {columnItem, columnQuantity, columnSum};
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
     * Prints each receipt product as an item line. Amount and percentage discount entries are
     * skipped; the discount pass of printReceipt prints them. The quantity goes through
     * ReceiptHelper.formatPrice first, and showOrderTag becomes the minus flag, so true prints
     * both quantity and total as negative.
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

    /**
     * Prints restaurant order items as positive item lines. A null list adds nothing.
     */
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

    /**
     * Walks the list from the last element to the first, so history items print in reverse of
     * their stored order. The description comes from the linked kiosk product when there is one,
     * otherwise from the item name. Quantities have trailing zeros stripped, so 2.000 prints as
     * '2' and 1.500 as '1.5'.
     */
    public ReceiptPrinter printHistoryItems(List<HistoryReceiptItem> items, boolean showOrderTag) {
        if (items == null) {
            return this;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            HistoryReceiptItem item = items.get(i);

            String description = (item.kiosk_product != null && item.kiosk_product.product != null)
                    ? item.kiosk_product.product.description
                    : item.name;
            BigDecimal quantity = item.quantity.stripTrailingZeros();
            BigDecimal unitPrice = item.unit_price;

            addAmountLine(description, unitPrice, quantity, showOrderTag);
        }
        return this;
    }

    /**
     * Prints plain receipt items with their stored quantity and unit price, without a minus.
     */
    public ReceiptPrinter printReceiptItems(List<fi.synemex.solmioqs.models.solmio.ReceiptItem> items) {
        if (items == null) {
            return this;
        }
        for (fi.synemex.solmioqs.models.solmio.ReceiptItem item : items) {
            String description = item.description;
            BigDecimal quantity = item.quantity;
            BigDecimal unitPrice = item.unit_price;

            addAmountLine(description, unitPrice, quantity, false);
        }
        return this;
    }

    /**
     * Same as printReceiptItems, but reversed makes every line negative.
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

    /**
     * Adds the copy marker, centred in large type in the view. CHD uses double size, STAR
     * upper-cases it on supported widths, and SOLRALIO sends it with RECEIPT_TEXT_BOLD_BYTES.
     */
    public ReceiptPrinter printCopyLabel() {
        final String text = context.getString(R.string.receipt_copy_label);

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            final TextView label = createTextView(context, text, PrintUtils.marginLarge, false);
            label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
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
                printer.sendQrData(TextBytes.toBytes(formattedLine));
                printer.sendQrData(TextBytes.toBytes("\n"));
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

    /**
     * The receipt_id resource is a format pattern with receiptId as its argument, so it needs a
     * placeholder that accepts an int.
     */
    public ReceiptPrinter printReceiptId(int receiptId) {
        final String text = context.getString(R.string.receipt_id);

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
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
                String formattedLine = PrintUtils.alignText(String.format(text, receiptId), PrintUtils.Alignment.Center, width);
                printer.sendQrData(TextBytes.toBytes(formattedLine));
                printer.sendQrData(TextBytes.toBytes("\n"));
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

    /**
     * Unlike the other titles, the refund title view keeps the default alignment instead of being
     * centred. SOLRALIO, CHD, STAR and SUNMI centre it.
     */
    public ReceiptPrinter printRefundTitle() {
        final String text = context.getString(R.string.receipt_transaction_refund);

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
                printer.sendQrData(TextBytes.toBytes(formattedLine));
                printer.sendQrData(TextBytes.toBytes("\n"));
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

    /**
     * Builds 'label x quantity = price' plus the currency, using the refund label in place of a
     * product name, and adds it at medium size. The price uses Locale.US with two decimals.
     */
    public ReceiptPrinter printRefundItem(int quantity, BigDecimal unitPrice, String currency) {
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

    /**
     * Adds 'label = total' with the currency text placed right after the number, with no space
     * between them. A null total adds nothing.
     */
    public ReceiptPrinter printNetTotal(BigDecimal netTotal, String currency) {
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

    /**
     * Prints one tender's name and total in the same 'name = amount' form, with the currency
     * placed directly after the amount.
     */
    public ReceiptPrinter printTenderTotal(ReportTender tender, String currency) {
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

    /**
     * Reads tenderName and purchaseTotal from the version 2 record and prints them in the same
     * form.
     */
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

    /**
     * Adds vertical space. The view version is a 1-pixel view with 10 pixels of padding above and
     * below and no background colour, so it shows as a gap; addSeparator paints the same shape
     * black.
     */
    public ReceiptPrinter feedLine() {
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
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
                // SOLRALIO queues an empty line, and CHD queues a one-line feed command.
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
                printer.sendQrData(TextBytes.toBytes("\n"));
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
            // Centred large text in the view; CHD uses double size and STAR upper-cases it on
            // supported widths.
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
                printer.sendQrData(TextBytes.toBytes(formattedLine));
                printer.sendQrData(TextBytes.toBytes("\n"));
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

    /**
     * Prints the change row: the cash_payment_change label next to the amount with currency. A
     * null amount or currency adds nothing. In the view both sides are bold.
     */
    public ReceiptPrinter printChange(BigDecimal amount, String currency) {
        if (amount == null || currency == null) {
            return this;
        }

        final String column1 = context.getString(R.string.cash_payment_change);

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            final TextView col1 = createTextView(context, column1, PrintUtils.marginSmall, true);
            final TextView col2 = createTextView(context, String.format(Locale.US, "%.2f %s", amount, currency), PrintUtils.marginSmall, true);

            LinearLayout line = createTwoColumnRow(context, col1, col2);
            container.addView(line);
        }

        switch (printerType) {
            case SOLRALIO: {
                // SOLRALIO: 40-character line with the label from column 0 and the amount ending
                // at column 39, sent with the bold bytes and centre justification.
                final char ch = ' ';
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

                byte[] array = {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, (byte)0xa};
                String column2 = String.format(Locale.US, "%.2f %s", amount, currency);
                byte[] bytes1 = column1.getBytes(Charset.forName("windows-1252"));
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
                printer.setFont(fontType);
                lineSpacing = 12;
                int dotsPerColumn = paperWidth / 4 / 12;
                // STAR: two columns weighted 2:1 across paperWidth / 12 characters, with no
                // paper-width check.
                String encodedLine = PrintUtils.formatTwoColumns(column1, String.format(Locale.US, "%.2f %s", amount, currency), 2, 1, paperWidth / columnWidthFor(fontType));
                printer.sendQrData(TextBytes.toBytes(encodedLine));
                printer.sendQrData(TextBytes.toBytes("\n"));
                break;
            }
            case SUNMI: {
                // SUNMI splits the row 2:1 with the amount right-aligned.
                String[] text = {column1, String.format(Locale.US, "%.2f %s", amount, currency)};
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

    /**
     * Adds the report title for a cashier or a point-of-sale report.
     */
    public ReceiptPrinter addTitle(boolean isCashier) {
        String title;
        if (isCashier) {
            // The resource chosen decides between the cashier report and the point-of-sale report
            // title.
            title = context.getString(R.string.report_title_type_cashier);
        } else {
            title = context.getString(R.string.report_title_type_pos);
        }

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            TextView tv = createTextView(context, title, PrintUtils.marginLarge, false);
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            container.addView(tv);
        }

        switch (printerType) {
            case SOLRALIO:
                pendingBytes = Utilities.PrinterTextLineAppend(title, Utilities.RECEIPT_TEXT_BYTES,
                        true, false, Utilities.PrinterJustification.Center);
                commands.add(pendingBytes);
                pendingBytes = null;
                break;
            case STAR:
                if (printer == null) {
                    break;
                }
                // STAR upper-cases the title and centres it; unsupported paper widths print
                // nothing.
                if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                    title = title.toUpperCase(Locale.ROOT);
                    int linePadding = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                    String aligned = PrintUtils.alignText(title, PrintUtils.Alignment.Center, linePadding);
                    printer.sendQrData(TextBytes.toBytes(aligned));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.DOUBLE));
                commands.add(EscPosPrinter.setAlignment((byte) 0x31));
                commands.add(EscPosPrinter.toPrinterBytes(title));
                break;
            case SUNMI:
                SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                sunmiPrinterService.setAlignment(Alignment.CENTER);
                sunmiPrinterService.printText(title, sunmiPrinterService.getFontSize(), false, false);

                break;
        }
        return this;
    }

    /**
     * Prints the company name with the business id in parentheses, such as 'Name (123)'. Nothing
     * is printed when company is null, and the business id never prints on its own. The view wraps
     * the text at 30 characters; the other types get it unwrapped.
     */
    public ReceiptPrinter addCompany(KioskModel kiosk) {
        if (kiosk.company != null) {
            String text = kiosk.company;
            if (kiosk.businessId != null) {
                text = String.format("%s (%s)", text, kiosk.businessId);
            }
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                text = TextWrapper.wrap(text, 30);
                TextView tv = createTextView(context, text, PrintUtils.marginSmall, false);
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                container.addView(tv);

            }
            switch (printerType) {
                case SOLRALIO:
                    pendingBytes = Utilities.PrinterTextLineAppend(text, Utilities.RECEIPT_TEXT_BYTES,
                            false, false, Utilities.PrinterJustification.Center);
                    commands.add(pendingBytes);
                    pendingBytes = null;
                    break;
                case STAR:
                    if (printer == null) {
                        break;
                    }
                    if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                        int linePadding = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                        String aligned = PrintUtils.alignText(text, PrintUtils.Alignment.Center, linePadding);
                        printer.sendQrData(TextBytes.toBytes(aligned));
                        printer.sendQrData(TextBytes.toBytes("\n"));
                    }
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 0x31)); //select font b (0x31)
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                    commands.add(EscPosPrinter.setAlignment((byte) 0x31));
                    commands.add(EscPosPrinter.toPrinterBytes(text));
                    break;
                case SUNMI:
                    SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                    sunmiPrinterService.setAlignment(Alignment.CENTER);
                    sunmiPrinterService.printText(text, sunmiPrinterService.getFontSize(), false, false);
                    break;
            }
        }
        return this;
    }

    /**
     * Prints 'total label = amount' with the currency text appended without a space, the amount
     * with two decimals, through addText at medium size.
     */
    public ReceiptPrinter addTotal(BigDecimal total, String currency) {
        if (total == null) {
            return this;
        }
        String totalLine = String.format("%s = %s%s", context.getString(R.string.report_total),
                String.format(Locale.US, "%.2f", total), currency);
        addText(totalLine, PrintUtils.marginMedium);
        return this;
    }

    /**
     * Prints a heading; null adds nothing. The view wraps it at 20 characters in large type,
     * SOLRALIO uses the bold bytes with both flags true, CHD uses normal size, and SUNMI uses the
     * bold font size.
     */
    public ReceiptPrinter addHeading(String title) {
        if (title != null) {
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                title = TextWrapper.wrap(title, 20);
                TextView tv = createTextView(context, title, PrintUtils.marginLarge, false);
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                container.addView(tv);
            }
            switch (printerType) {
                case SOLRALIO:
                    pendingBytes = Utilities.PrinterTextLineAppend(title, Utilities.RECEIPT_TEXT_BOLD_BYTES,
                            true, true, Utilities.PrinterJustification.Center);
                    commands.add(pendingBytes);
                    pendingBytes = null;
                    break;
                case STAR:
                    if (printer == null) {
                        break;
                    }
                    if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                        int linePadding = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                        String aligned = PrintUtils.alignText(title, PrintUtils.Alignment.Center, linePadding);
                        printer.sendQrData(TextBytes.toBytes(aligned));
                        printer.sendQrData(TextBytes.toBytes("\n"));
                    }
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 0x30)); //select font a (0x30)
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.NORMAL));
                    commands.add(EscPosPrinter.setAlignment((byte) 0x31));
                    commands.add(EscPosPrinter.toPrinterBytes(title));
                    break;
                case SUNMI:
                    SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                    sunmiPrinterService.setAlignment(Alignment.CENTER);
                    sunmiPrinterService.printText(title, sunmiPrinterService.getFontSizeBold(), true, false);
                    break;
            }
        }
        return this;
    }

    public ReceiptPrinter addVatLine(ReportVat vatLine, String currency) {
        if (vatLine == null) {
            return this;
        }
        // The report_vat_format resource is filled with the plain VAT rate, then 'label =
        // total_vat' and the currency are added at medium size. For example, a total of 12.5
        // prints as '12.50'.
        String text = String.format("%s = %s%s",
                String.format(Locale.US, context.getString(R.string.report_vat_format), vatLine.vat_rate.toPlainString()),
                String.format(Locale.US, "%.2f", vatLine.total_vat),
                currency);
        addText(text, PrintUtils.marginMedium);
        return this;
    }

    public ReceiptPrinter addCustomerFooter(KioskModel kiosk) {
        if (kiosk == null) {
            return this;
        }
        String footer1 = "";
        if (kiosk.customerFooterLine1 != null && !kiosk.customerFooterLine1.isEmpty()) {
            footer1 = kiosk.customerFooterLine1;

            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                TextView fLine1 = createTextView(context, footer1, PrintUtils.marginMedium, false);
                fLine1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                container.addView(fLine1);
            }

            switch (printerType) {
                case SOLRALIO:
                    pendingBytes = Utilities.PrinterTextLineAppend(footer1, Utilities.RECEIPT_TEXT_BYTES,
                            true, false, Utilities.PrinterJustification.Center);
                    commands.add(pendingBytes);
                    pendingBytes = null;
                    break;
                case STAR:
                    if (printer == null) {
                        break;
                    }
                    if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                        int linePadding = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                        footer1 = PrintUtils.alignText(footer1, PrintUtils.Alignment.Center, linePadding);
                        printer.sendQrData(TextBytes.toBytes(footer1));
                        printer.sendQrData(TextBytes.toBytes("\n"));
                    }
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 0x31)); //select font b (0x31)
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                    commands.add(EscPosPrinter.setAlignment((byte) 0x31));
                    commands.add(EscPosPrinter.toPrinterBytes(footer1));
                    break;
                case SUNMI:
                    SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                    sunmiPrinterService.setAlignment(Alignment.CENTER);
                    sunmiPrinterService.printText(footer1, sunmiPrinterService.getFontSize(), false, false);
                    break;

            }
        }
        // the second footer line is printed only together with the first one
        if (kiosk.customerFooterLine2 != null && !footer1.isEmpty() && !kiosk.customerFooterLine2.isEmpty()) {
            String footer2 = kiosk.customerFooterLine2;
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                TextView fLine2 = createTextView(context, footer2, PrintUtils.marginMedium, false);
                fLine2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                container.addView(fLine2);
            }

            switch (printerType) {
                case SOLRALIO:
                    pendingBytes = Utilities.PrinterTextLineAppend(footer2, Utilities.RECEIPT_TEXT_BYTES,
                            true, false, Utilities.PrinterJustification.Center);
                    commands.add(pendingBytes);
                    pendingBytes = null;
                    break;
                case STAR:
                    if (printer == null) {
                        break;
                    }
                    if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                        int linePadding = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                        footer2 = PrintUtils.alignText(footer2, PrintUtils.Alignment.Center, linePadding);
                        printer.sendQrData(TextBytes.toBytes(footer2));
                        printer.sendQrData(TextBytes.toBytes("\n"));
                    }
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 0x31)); //select font b (0x31)
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                    commands.add(EscPosPrinter.setAlignment((byte) 0x31));
                    commands.add(EscPosPrinter.toPrinterBytes(footer2));
                    break;
                case SUNMI:
                    SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                    sunmiPrinterService.setAlignment(Alignment.CENTER);
                    sunmiPrinterService.printText(footer2, sunmiPrinterService.getFontSize(), false, false);
                    break;
            }
        }

        return this;
    }

    /**
     * Passes an empty last name, so addSalespersonName prints clerk.name unchanged.
     */
    public ReceiptPrinter addClerk(Clerk clerk) {
        if (clerk == null) {
            return this;
        }
        return addSalespersonName(clerk.name, "");
    }

    /**
     * Adds a free text line. A null or empty value adds nothing for any type.
     */
    public ReceiptPrinter addLine(String value) {
        if (value != null && !value.isEmpty()) {
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                TextView tv = createTextView(context, value, PrintUtils.marginSmall, false);
                tv.setMaxWidth(PrintUtils.PRINT_WIDTH);
                container.addView(tv);
            }
            switch (printerType) {
                case SOLRALIO:
                    // A whitespace-only value adds no SOLRALIO command, while BITMAP and CHD still
                    // get a view for it above.
                    if (!value.trim().isEmpty()) {
                        commands.add(Utilities.PrinterAddPaymentTerminalReceiptText(value));
                    }
                    break;
                case STAR:
                    if (printer == null) {
                        break;
                    }
                    printer.sendQrData(TextBytes.toBytes(value));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 0x31));
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                    commands.add(EscPosPrinter.setAlignment((byte) 0x30));
                    // CHD queues the text bytes with one line feed appended, after font, half-size
                    // and alignment commands.
                    byte[] toAdd = new byte[value.getBytes(Charset.forName("windows-1252")).length + 1];
                    System.arraycopy(value.getBytes(Charset.forName("windows-1252")), 0, toAdd, 0, value.getBytes(Charset.forName("windows-1252")).length);
                    byte[] nlByte = { '\n' };
                    toAdd[value.getBytes(Charset.forName("windows-1252")).length] = nlByte[0];
                    commands.add(toAdd);
                    break;
                case SUNMI:
                    // SUNMI splits the value into pairs with PrintUtils. When the raw split
                    // returns null or nothing, the whole text prints left-aligned. Otherwise each
                    // leftPart[i] is printed with rightPart[i] as a 1:1 two-column row, so
                    // rightPart needs at least as many entries as leftPart.
                    String[] leftPart = PrintUtils.splitPairs(value);

                    String[] rightPart = PrintUtils.splitPairsRaw(value);
                    if (rightPart == null || rightPart.length == 0) {
                        SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                        sunmiPrinterService.setAlignment(Alignment.LEFT);
                        sunmiPrinterService.printText(value, sunmiPrinterService.getFontSize(), false, false);
                    } else {
                        int[] widths = {1, 1};
                        Alignment[] align = {Alignment.LEFT, Alignment.RIGHT};
                        SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                        sunmiPrinterService.setFontSize(sunmiPrinterService.getFontSize());
                        for (int i = 0; i < leftPart.length; i++) {
                            SunmiPrinter.instance.printColumns(new String[]{leftPart[i], rightPart[i]}, widths, align);
                        }
                        SunmiPrinter.instance.setAlignment(Alignment.LEFT);
                    }
                    break;
            }
        }
        return this;
    }

    /**
     * Delegates with first and last name; a null salesperson adds nothing.
     */
    public ReceiptPrinter addSalesperson(User salesperson) {
        if (salesperson == null) {
            return this;
        }
        return addSalespersonName(salesperson.first_name, salesperson.last_name);
    }

    /**
     * Prints the date with hours and minutes through addTimestamp.
     */
    public ReceiptPrinter addDate(Date date) {
        return addTimestamp(date, true);
    }

    /**
     * Shortens the last name to its initial: '%.1s' keeps one character, so first name 'X' and
     * last name 'Yz' give 'X Y.'. A null first name adds nothing, and a null or empty last name
     * prints the first name alone. The result fills the receipt_salesperson format pattern.
     */
    public ReceiptPrinter addSalespersonName(String firstname, String lastname) {
        if (firstname == null) {
            return this;
        }
        String name;
        if (lastname != null && lastname.length() > 0) {
            name = String.format("%s %.1s.", firstname, lastname);
        } else {
            name = firstname;
        }
        String clerkLine = context.getString(R.string.receipt_salesperson);

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            TextView tvClerk = createTextView(context, String.format(clerkLine, name), PrintUtils.marginMedium, false);
            tvClerk.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            container.addView(tvClerk);
        }

        switch (printerType) {
            case SOLRALIO:
                pendingBytes = Utilities.PrinterTextLineAppend(String.format(clerkLine, name), Utilities.RECEIPT_TEXT_BYTES,
                        true, false, Utilities.PrinterJustification.Center);
                commands.add(pendingBytes);
                pendingBytes = null;
                break;
            case STAR:
                if (printer == null) {
                    break;
                }
                if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                    clerkLine = String.format(clerkLine, name);
                    int linePadding = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                    clerkLine = PrintUtils.alignText(clerkLine, PrintUtils.Alignment.Center, linePadding);
                    printer.sendQrData(TextBytes.toBytes(clerkLine));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 0x31)); //select font b (0x31)
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 0x31));
                commands.add(EscPosPrinter.toPrinterBytes(String.format(clerkLine, name)));
                break;
            case SUNMI:
                SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                sunmiPrinterService.setAlignment(Alignment.CENTER);
                sunmiPrinterService.printText(String.format(clerkLine, name), sunmiPrinterService.getFontSize(), false, false);
                break;
        }
        return this;
    }

    /**
     * withTime chooses 'dd.MM.yyyy HH:mm' or 'dd.MM.yyyy'. The formatter uses the default locale
     * and time zone. The line is centred on all types, and SOLRALIO sends it with the bold bytes.
     */
    public ReceiptPrinter addTimestamp(Date date, boolean withTime) {
        DateFormat dateFormat;
        if (withTime) {
            dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        } else {
            dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        }

        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            TextView tvDateLine = createTextView(context, dateFormat.format(date), PrintUtils.marginMedium, false);
            tvDateLine.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            container.addView(tvDateLine);
        }
        switch (printerType) {
            case SOLRALIO:
                pendingBytes = Utilities.PrinterTextLineAppend(dateFormat.format(date), Utilities.RECEIPT_TEXT_BOLD_BYTES,
                        false, false, Utilities.PrinterJustification.Center);
                commands.add(pendingBytes);
                pendingBytes = null;
                break;
            case STAR:
                if (printer == null) {
                    break;
                }
                if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                    int linePadding = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                    String dateFormatted = PrintUtils.alignText(dateFormat.format(date), PrintUtils.Alignment.Center, linePadding);
                    printer.sendQrData(TextBytes.toBytes(dateFormatted));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 0x31));
                commands.add(EscPosPrinter.toPrinterBytes(dateFormat.format(date)));
                break;
            case SUNMI:
                SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                sunmiPrinterService.setAlignment(Alignment.CENTER);
                sunmiPrinterService.printText(dateFormat.format(date), sunmiPrinterService.getFontSize(), false, false);
                break;
        }
        return this;
    }

    /**
     * Draws a rule. The view gets a 1-pixel black line across PRINT_WIDTH with 10 pixels of
     * padding, SOLRALIO an underline line, CHD a fixed run of underscores, and STAR paperWidth /
     * 12 underscores, which is 48 on 576-dot paper. SUNMI uses a longer underscore run on 80 mm
     * paper than otherwise.
     */
    public ReceiptPrinter addSeparator() {
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            RelativeLayout rlSeparator = new RelativeLayout(context);
            rlSeparator.setPadding(0, 10, 0, 10);
            View rlineSeparator = new View(context);
            rlineSeparator.setMinimumWidth(PrintUtils.PRINT_WIDTH);
            rlineSeparator.setMinimumHeight(1);
            rlineSeparator.setBackgroundColor(Color.rgb(0x00, 0x00, 0x00));
            rlSeparator.addView(rlineSeparator);
            container.addView(rlSeparator);
        }

        switch (printerType) {
            case SOLRALIO:
                commands.add(Utilities.PrinterUnderLineAppend(Utilities.RECEIPT_TEXT_BYTES));
                break;
            case STAR:
                if (printer == null) {
                    break;
                }
                if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                    String separator = StringUtils.repeat("_", paperWidth / columnWidthFor(PrinterCommands.FontType.A));
                    printer.sendQrData(TextBytes.toBytes(separator));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 0x30)); //select font a (0x30)
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 0x30));
                commands.add(EscPosPrinter.toPrinterBytes("________________________________"));
                break;
            case SUNMI:
                SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                String separatorLine = "";
                if (sunmiPrinterService.getPaperWidth() == PaperWidth.MM_80) {
                    separatorLine = "_______________________________________";
                } else {
                    separatorLine = "________________________________";
                }
                sunmiPrinterService.setAlignment(Alignment.CENTER);
                sunmiPrinterService.printText(separatorLine, sunmiPrinterService.getFontSize(), false, false);
                break;

        }

        return this;
    }

    /**
     * Only SUNMI prints the sales location and point of sale. Both lines are left-aligned and
     * followed by a three-line feed and a flush of the service. The labels are read from the
     * application context, not from this instance's context. Other types add nothing.
     */
    public ReceiptPrinter addSalesLocation(String salesLocation, String pointOfSale) {
        if (printerType.equals(PrinterType.SUNMI)) {
            String printSalesLocationLine = SolmioApplication.getAppContext().getString(R.string.saleslocation) + ": " + salesLocation;
            String printPointOfSaleLine = SolmioApplication.getAppContext().getString(R.string.pointofsale) + ": " + pointOfSale;

            SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
            sunmiPrinterService.setAlignment(Alignment.LEFT);
            sunmiPrinterService.printText(printSalesLocationLine, sunmiPrinterService.getFontSize(), false, false);
            sunmiPrinterService.printText(printPointOfSaleLine, sunmiPrinterService.getFontSize(), false, false);
            sunmiPrinterService.feedLines(3);
            sunmiPrinterService.flush();
        }

        return this;
    }

    /**
     * Centred signature label; SUNMI passes true as the third printText argument.
     */
    public ReceiptPrinter addSignatureLabel() {
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            TextView tvSignatureLine = createTextView(context, context.getString(R.string.receipt_signature_label), PrintUtils.marginSmall, false);
            tvSignatureLine.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            container.addView(tvSignatureLine);
        }

        switch (printerType) {
            case SOLRALIO:
                pendingBytes = Utilities.PrinterTextLineAppend(context.getString(R.string.receipt_signature_label), Utilities.RECEIPT_TEXT_BYTES,
                        false, false, Utilities.PrinterJustification.Center);
                commands.add(pendingBytes);
                pendingBytes = null;
                break;
            case STAR:
                if (printer == null) {
                    break;
                }
                if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                    int linePadding = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                    String signatureLine = PrintUtils.alignText(context.getString(R.string.receipt_signature_label), PrintUtils.Alignment.Center, linePadding);
                    printer.sendQrData(TextBytes.toBytes(signatureLine));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 0x31)); //select font b (0x31)
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 0x31));
                commands.add(EscPosPrinter.toPrinterBytes(context.getString(R.string.receipt_signature_label)));
                break;
            case SUNMI:
                SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                sunmiPrinterService.setAlignment(Alignment.CENTER);
                sunmiPrinterService.printText(context.getString(R.string.receipt_signature_label), sunmiPrinterService.getFontSize(), true, false);
                break;
        }
        return this;
    }

    /**
     * Prints the discount section of a receipt: per-product discounts, other non-product entries,
     * and the receipt-wide percentage discount with its computed amount. The first pass only sums
     * the values the percentage needs. The second pass prints rows in product order. A separator
     * follows when the loop ran at least once.
     */
    public ReceiptPrinter printReceipt(ReceiptModel receipt, boolean taxIsIncluded) {
        if (receipt == null || receipt.products == null)
            return this;

        BigDecimal subtotal = BigDecimal.ZERO;
        BigDecimal amountDiscount = BigDecimal.ZERO;
        BigDecimal percentageDiscount = BigDecimal.ZERO;

        /*
         * Get separate amount and percentage values for summary.
         */
        for (ReceiptItem item : receipt.products) {
            // Totals for the percentage discount. Undiscounted products add price × quantity to
            // subtotal, and discounted products add their net line value to amountDiscount. Amount
            // discounts reduce subtotal, and the last percent discount item sets the rate. For a
            // price of 10.00 × 3 with a linked discount price of 2.00, 30.00 − 6.00 = 24.00 goes
            // to amountDiscount.
            switch (item.getType()) {
                case PRODUCT:
                    if (item.getDiscountReceiptItem() == null) {
                        subtotal = subtotal.add(item.getPrice().multiply(item.getQuantity()));
                    } else {
                        amountDiscount = amountDiscount.add(item.getPrice().multiply(item.getQuantity()))
                                .subtract(item.getDiscountReceiptItem().getPrice().multiply(item.getQuantity()));
                    }
                    break;
                case AMOUNT_DISCOUNT:
                    subtotal = subtotal.subtract(item.getPrice().multiply(item.getQuantity()));
                    break;
                case PERCENT_DISCOUNT:
                    percentageDiscount = item.getPrice();
                    break;
            }
        }

        boolean addSeparator = false;
        for (ReceiptItem receiptItem : receipt.products) {
            BaseProductModel productModel = receiptItem.product;

            ProductDiscountModel discountModel = null;

            /*
             * Print all discounts
             */
            if (productModel instanceof ProductModel) {
                // A product's own discount is printed when its price is non-zero.
                if (((ProductModel) receiptItem.product).discount.price != null &&
                        ((ProductModel) receiptItem.product).discount.price.compareTo(BigDecimal.ZERO) != 0) {
                    discountModel = ((ProductModel) receiptItem.product).discount;
                    if (receiptItem.getDiscountReceiptItem() != null) {
                        // A copy takes the line's discount (the unit discount times quantity), so
                        // the product keeps its unit discount for the VAT summary.
                        discountModel = new ProductDiscountModel(discountModel);
                        discountModel.price = receiptItem.getDiscountReceiptItem().getPrice().multiply(receiptItem.getQuantity());
                        discountModel.description = receiptItem.getDiscountReceiptItem().getDescription();
                        discountModel.name = receiptItem.getDiscountReceiptItem().product.name;
                    }
                } else if(receiptItem.getDiscountReceiptItem() != null) {
                    // With no own discount but a linked discount item, the product's discount
                    // object receives the linked item's unit price, description and name. No copy
                    // is made, and the price is not multiplied by the quantity.
                    discountModel = ((ProductModel) receiptItem.product).discount;
                    discountModel.price = receiptItem.getDiscountReceiptItem().getPrice();
                    discountModel.description = receiptItem.getDiscountReceiptItem().getDescription();
                    discountModel.name = receiptItem.getDiscountReceiptItem().product.name;
                }
            }

            Build.MODEL.equals("CHD6800");

            if (discountModel != null) {
                // *** Discounts for products
                switch (printerType) {
                    // View row for BITMAP and CHD: '- description', '-percentage%' and '-price
                    // currency' in a 6:3:4 row.
                    case BITMAP:
                    case CHD:
                        // Discount description
                        TextView discountDescriptionView = ReceiptPrinter.createTextView(
                                context,
                                "- " + discountModel.productDescription,
                                PrintUtils.marginSmall,
                                false);

                        // Discount percentage
                        TextView discountPercentageView = ReceiptPrinter.createTextView(
                                context,
                                String.format(Locale.US, "-%s%s", discountModel.percentage.toPlainString(), "%"),
                                PrintUtils.marginSmall,
                                false);

                        // Discount price
                        TextView discountPriceView = ReceiptPrinter.createTextView(
                                context,
                                String.format(Locale.US, "-%.2f %s", discountModel.price, receipt.currencySymbol),
                                PrintUtils.marginSmall,
                                false);

                        LinearLayout discountRow = ReceiptPrinter.buildThreeColumnRow(context, discountDescriptionView, discountPercentageView, discountPriceView);
                        container.addView(discountRow);
                }
                switch (printerType) {
                    case SOLRALIO:
                        // SOLRALIO row: '- ' plus the ASCII-only description and ' -pct%', padded
                        // and cut to 25 characters, so at most 23 description characters remain.
                        // The price follows right-aligned in 13 characters, then a space and the
                        // currency symbol, which makes 40 characters for a one-character symbol.
                        // The inner '-%.2f' has no Locale.US, so its decimal separator follows the
                        // default locale; a price of 1.5 gives 8 spaces and '-1.50'.
                        String discountDescription = String.format(Locale.US, "- %-25s", discountModel.productDescription.replaceAll("[^\\x20-\\x7e]", "") + " -" + discountModel.percentage.toPlainString() + "%").substring(0, 25)
                                + String.format(Locale.US, "%13s", String.format("-%.2f", discountModel.price)).substring(0, 13);

                        discountDescription += String.format(Locale.US, " %s", receipt.currencySymbol);
                        Logger.log(discountDescription);

                        commands.add(Utilities.PrinterTextLineAppend(discountDescription, Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                        break;
                    case CHD:
                        String productName = "- " + discountModel.productDescription;
                        // CHD row in 32 bytes: the name from the left, the percentage ending at
                        // index 17, and the price with currency ending at 31. The name is copied
                        // in full, so it has to fit.
                        byte[] ptr = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                0x20, 0x20, 0x0A};

                        //Set the font
                        commands.add(EscPosPrinter.selectFont((byte) 0x31));
                        //Set the size
                        commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                        //Reset Justification(left justification)
                        commands.add(EscPosPrinter.setAlignment((byte) 0x30));

                        //Copy product name to bytes
                        System.arraycopy(productName.getBytes(Charset.forName("windows-1252")), 0, ptr, 0, productName.getBytes(Charset.forName("windows-1252")).length);

                        byte[] prcnt = String.format(Locale.US, "-%s%s", discountModel.percentage.toPlainString(), "%").getBytes(Charset.forName("windows-1252"));
                        byte[] prc = String.format(Locale.US, "-%.2f %s", discountModel.price, receipt.currencySymbol).getBytes(Charset.forName("windows-1252"));

                        //Reverse loop to add the percentage
                        int j = 17;
                        for (int i = prcnt.length - 1; i >= 0; i--) {
                            ptr[j--] = prcnt[i];
                        }

                        //Reverse loop to add the price
                        int l = 31;
                        for (int i = prc.length - 1; i >= 0; i--) {
                            ptr[l--] = prc[i];
                        }
                        commands.add(ptr);
                        break;
                    case STAR:
                        if (printer != null) {
                            final String STAR_NEW_LINE = "\n";

                            final String COL_A = "- " + discountModel.productDescription;
                            // STAR and SUNMI put a space before the percent sign, as in '-10 %',
                            // while the view, SOLRALIO and CHD print '-10%'.
                            final String COL_B = String.format(Locale.US, "-%s%s", discountModel.percentage.toPlainString(), " %");
                            final String COL_C = String.format(Locale.US, "-%.2f %s", discountModel.price, receipt.currencySymbol);

                            final String text = PrintUtils.formatThreeColumns(
                                    COL_A, COL_B, COL_C,
                                    4,
                                    3,
                                    3,
                                    paperWidth / columnWidthFor(PrinterCommands.FontType.A));

                            printer.sendQrData(TextBytes.toBytes(text));
                            printer.sendQrData(TextBytes.toBytes(STAR_NEW_LINE));
                        }
                        break;
                    case SUNMI:
                        // Create columns
                        String col1 = "- " + discountModel.productDescription;
                        String col2 = String.format(Locale.US, "-%s%s", discountModel.percentage.toPlainString(), " %");
                        String col3 = String.format(Locale.US, "-%.2f %s", discountModel.price, receipt.currencySymbol);

                        String[] columnTexts = new String[]{col1, col2, col3};
                        int[] columnWidths = new int[]{4, 3, 3};
                        Alignment[] columnAlignments = new Alignment[]{
                                Alignment.LEFT,
                                Alignment.RIGHT,
                                Alignment.RIGHT
                        };

                        SunmiPrinter.instance.setFontSize(SunmiPrinter.instance.getFontSize());
                        SunmiPrinter.instance.printColumns(columnTexts, columnWidths, columnAlignments);
                        break;
                }
            } else if (!(productModel instanceof PercentageDiscountModel) && !(productModel instanceof ProductModel)) {
                switch (printerType) {
                    case BITMAP:
                    case CHD:
                        // Product description
                        TextView productNameView = createTextView(
                                context,
                                "- " + productModel.description,
                                PrintUtils.marginSmall,
                                false);

                        // Product price
                        TextView productNamePriceView = createTextView(
                                context,
                                String.format(Locale.US, "-%.2f %s", productModel.price, receipt.currencySymbol),
                                PrintUtils.marginSmall,
                                false);

                        LinearLayout productRow = createTwoColumnRow(context, productNameView, productNamePriceView);
                        container.addView(productRow);
                }
                switch (printerType) {
                    case SOLRALIO:
                        String discountDescription = String.format(Locale.US, "- %-25s", productModel.description.replaceAll("[^\\x20-\\x7e]", "")).substring(0, 25)
                                + String.format(Locale.US, "%13s", String.format("-%.2f", productModel.price)).substring(0, 13);

                        discountDescription += String.format(Locale.US, " %s", receipt.currencySymbol);
                        Logger.log(discountDescription);

                        commands.add(Utilities.PrinterTextLineAppend(discountDescription, Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                        break;
                    case CHD:
                        String productName = "- " + productModel.description;
                        byte[] ptr = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                0x20, 0x20, 0x0A};

                        //Copy product name to bytes
                        System.arraycopy(productName.getBytes(Charset.forName("windows-1252")), 0, ptr, 0, productName.getBytes(Charset.forName("windows-1252")).length);

                        byte[] prc = String.format(Locale.US, "-%.2f %s", productModel.price, receipt.currencySymbol).getBytes(Charset.forName("windows-1252"));

                        //Reverse loop to add the price
                        int l = 31;
                        for (int i = prc.length - 1; i >= 0; i--) {
                            ptr[l--] = prc[i];
                        }
                        commands.add(ptr);
                        break;
                    case STAR:
                        if (printer != null) {
                            final String STAR_NEW_LINE = "\n";

                            // STAR leaves out the '- ' prefix here and keeps the middle column
                            // empty.
                            final String COL_A = "" + productModel.description;
                            final String COL_B = "";
                            final String COL_C = String.format(Locale.US, "-%.2f %s", productModel.price, receipt.currencySymbol);

                            final String text = PrintUtils.formatThreeColumns(
                                    COL_A, COL_B, COL_C,
                                    4,
                                    3,
                                    3,
                                    paperWidth / columnWidthFor(PrinterCommands.FontType.A));

                            printer.sendQrData(TextBytes.toBytes(text));
                            printer.sendQrData(TextBytes.toBytes(STAR_NEW_LINE));
                        }
                        break;
                    case SUNMI:
                        // Create columns
                        String col01 = "- " + productModel.description;
                        String col12 = "";
                        String col13 = String.format(Locale.US, "-%.2f %s", productModel.price, receipt.currencySymbol);

                        String[] columnTexts1 = new String[]{col01, col12, col13};
                        int[] columnWidths1 = new int[]{4, 3, 3};
                        Alignment[] columnAlignments1 = new Alignment[]{
                                Alignment.LEFT,
                                Alignment.RIGHT,
                                Alignment.RIGHT
                        };

                        SunmiPrinter.instance.setFontSize(SunmiPrinter.instance.getFontSize());
                        SunmiPrinter.instance.printColumns(columnTexts1, columnWidths1, columnAlignments1);
                }
            }
            // Set on every pass, so any non-empty product list ends with a separator even when
            // nothing was discounted.
            addSeparator = true;
        }

        BaseProductModel _percentageDiscount;

        /*
         * Percentage discount for the whole receipt
         */
        if (receipt.percentageDiscount != null &&
                (_percentageDiscount = receipt.percentageDiscount.product) != null &&
                !(_percentageDiscount.price.compareTo(BigDecimal.ZERO) <= 0)) {

            // The receipt-wide discount prints only when its product price is above zero. Its
            // amount is the first-pass percentage applied to subtotal when taxIsIncluded, or to
            // subtotal plus amountDiscount otherwise, rounded half-up to cents. With subtotal 50,
            // amountDiscount 30 and 10 %, that gives 5.00 or 8.00.
            BigDecimal discountPrice = BigDecimal.ZERO;

            if (percentageDiscount.compareTo(BigDecimal.ZERO) != 0) {
                if (taxIsIncluded) {
                    discountPrice = subtotal.multiply(percentageDiscount.multiply(new BigDecimal("0.01"))).setScale(2, RoundingMode.HALF_UP);
                } else {
                    discountPrice = subtotal.add(amountDiscount).multiply(percentageDiscount.multiply(new BigDecimal("0.01"))).setScale(2, RoundingMode.HALF_UP);
                }
            }

            // Print
            switch (printerType) {
                case BITMAP:
                case CHD:
                    // Discount description
                    TextView discountDescriptionView = ReceiptPrinter.createTextView(
                            context,
                            "- " + receipt.percentageDiscount.product.description,
                            PrintUtils.marginSmall,
                            false);

                    // Discount percentage
                    TextView discountPercentageView = ReceiptPrinter.createTextView(
                            context,
                            String.format(Locale.US, "-%s%s", percentageDiscount.toPlainString(), "%"),
                            PrintUtils.marginSmall,
                            false);

                    // Discount price
                    TextView discountPriceView = ReceiptPrinter.createTextView(
                            context,
                            String.format(Locale.US, "-%.2f %s", discountPrice, receipt.currencySymbol),
                            PrintUtils.marginSmall,
                            false);

                    LinearLayout discountRow = ReceiptPrinter.buildThreeColumnRow(context, discountDescriptionView, discountPercentageView, discountPriceView);
                    container.addView(discountRow);
            }
            switch (printerType) {
                case SOLRALIO:
                    // Same 25 + 13 + currency SOLRALIO layout as the per-product discount, with
                    // the computed discountPrice as the amount.
                    String discountDescription = String.format(Locale.US, "- %-25s", receipt.percentageDiscount.product.description.replaceAll("[^\\x20-\\x7e]", "") + " -" + percentageDiscount.toPlainString() + "%").substring(0, 25)
                            + String.format(Locale.US, "%13s", String.format("-%.2f", discountPrice)).substring(0, 13);

                    discountDescription += String.format(Locale.US, " %s", receipt.currencySymbol);
                    Logger.log(discountDescription);

                    commands.add(Utilities.PrinterTextLineAppend(discountDescription, Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 0x31));
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                    commands.add(EscPosPrinter.setAlignment((byte) 0x30));
                    byte[] ptr = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                            0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                            0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                            0x20, 0x20, 0x0A};

                    //Copy product name to bytes
                    byte[] productName = ("- " + _percentageDiscount.description).getBytes(Charset.forName("windows-1252"));
                    System.arraycopy(productName, 0, ptr, 0, productName.length);

                    byte[] prcnt = String.format(Locale.US, "-%s%s", percentageDiscount.toPlainString(), "%").getBytes(Charset.forName("windows-1252"));
                    byte[] prc = String.format(Locale.US, "-%.2f %s", discountPrice, receipt.currencySymbol).getBytes(Charset.forName("windows-1252"));

                    //Reverse loop to add the percentage
                    int j = 17;
                    for (int i = prcnt.length - 1; i >= 0; i--) {
                        ptr[j--] = prcnt[i];
                    }

                    //Reverse loop to add the price
                    int l = 31;
                    for (int i = prc.length - 1; i >= 0; i--) {
                        ptr[l--] = prc[i];
                    }
                    commands.add(ptr);
                    break;
                case STAR:
                    if (printer != null) {
                        final String STAR_NEW_LINE = "\n";

                        final String COL_A = "- " + receipt.percentageDiscount.product.description;
                        final String COL_B = String.format(Locale.US, "-%s%s", percentageDiscount.toPlainString(), " %");
                        final String COL_C = String.format(Locale.US, "-%.2f %s", discountPrice, receipt.currencySymbol);

                        final String text = PrintUtils.formatThreeColumns(
                                COL_A, COL_B, COL_C,
                                4,
                                3,
                                3,
                                paperWidth / columnWidthFor(PrinterCommands.FontType.A));

                        printer.sendQrData(TextBytes.toBytes(text));
                        printer.sendQrData(TextBytes.toBytes(STAR_NEW_LINE));
                    }
                    break;
                case SUNMI:
                    // Create columns
                    String col1 = "- " + receipt.percentageDiscount.product.description;
                    String col2 = String.format(Locale.US, "-%s%s", percentageDiscount.toPlainString(), " %");
                    String col3 = String.format(Locale.US, "-%.2f %s", discountPrice, receipt.currencySymbol);

                    String[] columnTexts = new String[]{col1, col2, col3};
                    int[] columnWidths = new int[]{4, 3, 3};
                    Alignment[] columnAlignments = new Alignment[]{
                            Alignment.LEFT,
                            Alignment.RIGHT,
                            Alignment.RIGHT
                    };

                    SunmiPrinter.instance.setFontSize(SunmiPrinter.instance.getFontSize());
                    SunmiPrinter.instance.printColumns(columnTexts, columnWidths, columnAlignments);
                    break;
            }

            addSeparator = true;
        }

        if (addSeparator) {
            addSeparator();
        }
        return this;
    }
    /**
     * receipt_table is a format pattern filled with the table text. It is centred on every type,
     * and STAR prints it only on supported widths.
     */
    public ReceiptPrinter printTitle(String table) {
        String fillPattern = context.getString(R.string.receipt_table);
        switch (printerType) {
            case BITMAP:
            case CHD:
                // Set table text.
                TextView tableView = ReceiptPrinter.createTextView(
                        context,
                        String.format(fillPattern, table),
                        PrintUtils.marginMedium,
                        false);
                tableView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                container.addView(tableView);
        }
        switch (printerType) {
            case SOLRALIO:
                String tableNo = String.format(fillPattern, table);


                byte[] arr = Utilities.PrinterTextLineAppend(tableNo, Utilities.RECEIPT_TEXT_BYTES, true, false, Utilities.PrinterJustification.Center);
                pendingBytes = arr;
                commands.add(arr);
                pendingBytes = null;
                break;
            case CHD:
                //Set the font
                commands.add(EscPosPrinter.selectFont((byte) 0x31));
                //Set the size
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                //Set Center Justification
                commands.add(EscPosPrinter.setAlignment((byte) 0x31));
                commands.add(EscPosPrinter.toPrinterBytes(String.format(fillPattern, table)));
                break;
            case STAR:
                if (printer != null) {
                    if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                        String tableString = String.format(fillPattern, table);
                        byte[] bytes = TextBytes.toBytes(PrintUtils.alignText(tableString, PrintUtils.Alignment.Center, paperWidth / columnWidthFor(PrinterCommands.FontType.A)));

                        printer.sendQrData(bytes);
                        printer.sendQrData(TextBytes.toBytes("\n"));
                        break;
                    }
                }
                break;
            case SUNMI:
                // Set table text
                SunmiPrinter.instance.setAlignment(Alignment.CENTER);
                SunmiPrinter.instance.printText(String.format(fillPattern, table), SunmiPrinter.instance.getFontSize(), false, false);
                break;
        }

        return this;
    }

    /**
     * Adds left-aligned text where size matters only for the view and for CHD. SOLRALIO removes
     * everything outside printable ASCII, so 'Café' becomes 'Caf', and cuts the result to 40
     * characters. STAR and SUNMI send the text unchanged.
     */
    public ReceiptPrinter addText(String text, float size) {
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
                String pattern = "[^\\x20-\\x7E]";
                formattedText = formattedText.replaceAll(pattern, "");
                if (formattedText.length() > 40) {
                    formattedText = formattedText.substring(0, 40);
                }

                commands.add(Utilities.PrinterTextLineAppend(formattedText, Utilities.RECEIPT_TEXT_BYTES, true, false,
                        Utilities.PrinterJustification.Left));
                break;
            case STAR:
                if(printer == null){
                    break;
                }
                printer.sendQrData(TextBytes.toBytes(text));
                printer.sendQrData(TextBytes.toBytes("\n"));
                break;
            case CHD:
                // CHD maps size to font settings by exact float comparison with the margins:
                // marginSmall gives half size, marginMedium normal size, and any other size the
                // other font at double size. A size of 22.0 matches marginMedium only while that
                // margin is 22.
                if (size == PrintUtils.marginMedium || size == PrintUtils.marginSmall) {
                    commands.add(EscPosPrinter.selectFont((byte) 0x31));
                } else {
                    commands.add(EscPosPrinter.selectFont((byte) 0x30));
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.DOUBLE));
                }
                if (size == PrintUtils.marginMedium) {
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.NORMAL));
                }
                if (size == PrintUtils.marginSmall) {
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                }
                commands.add(EscPosPrinter.setAlignment((byte) 0x30));

                byte[] textArray = {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                        0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                        0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                        0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x0A};

                // Text shorter than 32 bytes is copied whole, and longer text keeps its first 31
                // bytes, so the line feed at index 31 stays in place. A 40-byte text loses its
                // last 9 bytes.
                if (text.getBytes(Charset.forName("windows-1252")).length < 32) {
                    System.arraycopy(text.getBytes(Charset.forName("windows-1252")), 0, textArray, 0,
                            text.getBytes(Charset.forName("windows-1252")).length);
                } else {
                    System.arraycopy(text.getBytes(Charset.forName("windows-1252")), 0, textArray, 0,
                            31);
                }
                commands.add(textArray);
                break;
            case SUNMI:
                SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                sunmiService.setAlignment(Alignment.LEFT);
                sunmiService.printText(text, sunmiService.getFontSize(), false,
                        false);
                break;
        }
        return this;
    }

    /**
     * Prints transaction discounts against receipt items. Amount discounts print one row each and
     * are summed. The last 'PD' discount is held back and printed after them, with its amount
     * computed from the item totals. A separator follows when any row was printed. A null discount
     * list adds nothing.
     */
    public ReceiptPrinter addDiscounts(List<Discount> discounts, List<fi.synemex.solmioqs.models.solmio.ReceiptItem> items, String currency) {
        if (discounts == null) {
            return this;
        }
        Discount percentageDiscount = null;
        BigDecimal basePriceSum = BigDecimal.ZERO;
        BigDecimal discountSum = BigDecimal.ZERO;
        boolean discountPrinted = false;
        // The base sum is unit_price × quantity over all items, before any discount.
        for (fi.synemex.solmioqs.models.solmio.ReceiptItem item : items) {
            basePriceSum = basePriceSum.add(item.unit_price.multiply(item.quantity));
        }

        if (!discounts.isEmpty()) {
            for (Discount discount : discounts) {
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

                            // SOLRALIO row layout as in printReceipt: 25 characters of '-
                            // description', 13 for the amount, then a space and the currency.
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
                            // STAR row: the description without prefix, an empty middle column,
                            // and the amount on the right, weighted 4:3:3.
                            String formatThreeColumns = PrintUtils.formatThreeColumns(discount.description, "", String.format(Locale.US, "-%.2f %s", discount.discount, currency),
                                    4, 3, 3, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
                            printer.sendQrData(TextBytes.toBytes(formatThreeColumns));
                            printer.sendQrData(TextBytes.toBytes("\n"));
                            break;
                        case CHD:
                            commands.add(EscPosPrinter.selectFont((byte) 0x31));
                            commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                            commands.add(EscPosPrinter.setAlignment((byte) 0x30));

                            byte[] byteArray =
                                    {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x0A};

                            // CHD: '- description' is cut to 31 bytes, and the amount is written
                            // backwards from index 31 over it.
                            System.arraycopy(("- " + discount.description).getBytes(Charset.forName("windows-1252")), 0, byteArray, 0,
                                    Math.min(("- " + discount.description).getBytes(Charset.forName("windows-1252")).length, 31));

                            byte[] discountByteArray = String.format(Locale.US, "-%.2f %s", discount.discount, currency).getBytes(Charset.forName("windows-1252"));
                            int j = 31;
                            for (int i = discountByteArray.length - 1; i >= 0; i--) {
                                byteArray[j] = discountByteArray[i];
                                j--;
                            }

                            commands.add(byteArray);
                            break;
                        case SUNMI:
                            // SUNMI puts the description without prefix in a 4:3:3 row with an
                            // empty middle column.
                            String[] leftRightAlign = new String[]{discount.description, "",
                                    String.format(Locale.US, "-%.2f %s", discount.discount,
                                            currency)};
                            int[] colsWidths = { 4, 3, 3 };
                            Alignment[] aligns = { Alignment.LEFT, Alignment.RIGHT, Alignment.RIGHT };
                            SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                            sunmiService.setFontSize(sunmiService.getFontSize());
                            sunmiService.printColumns(leftRightAlign, colsWidths, aligns);
                            break;
                    }
                }
            }
        }
        if (percentageDiscount != null && percentageDiscount.discount.compareTo(BigDecimal.ZERO) > 0) {
            // Percentage amount = (base − amount discounts) × rate, where the rate is divided by
            // 100 at two decimals before multiplying. Base 100, discounts 10 and 15 % give 90 ×
            // 0.15 = 13.50; 12.5 % rounds to 0.13 and gives 11.70.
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

                    // SOLRALIO puts the percentage inside the 25-character description field, so a
                    // long description hides it.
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
                    commands.add(EscPosPrinter.selectFont((byte) 0x31));
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                    commands.add(EscPosPrinter.setAlignment((byte) 0x30));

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

                    // The percentage text ends at index 17 and the amount at index 31 of the
                    // 32-byte line.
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
                    sunmiService.setFontSize(sunmiService.getFontSize());
                    sunmiService.printColumns(leftRightAlign, colsWidths, aligns);
                    break;
            }
            discountPrinted = true;
        }
        if (discountPrinted) {
            addSeparator();
        }
        return this;
    }

    /**
     * History version of addDiscounts, with the same base sum, held-back 'PD' discount and
     * percentage formula. Here STAR and SUNMI print amount discounts as two 1:1 columns instead of
     * three.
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
                            String formatThreeColumns = PrintUtils.formatTwoColumns(discount.description, String.format(Locale.US, "-%.2f %s", discount.discount, currency),
                                    1, 1, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
                            printer.sendQrData(TextBytes.toBytes(formatThreeColumns));
                            printer.sendQrData(TextBytes.toBytes("\n"));
                            break;
                        case CHD:
                            commands.add(EscPosPrinter.selectFont((byte) 0x31));
                            commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                            commands.add(EscPosPrinter.setAlignment((byte) 0x30));

                            byte[] byteArray =
                                    {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x20,
                                            0x20, 0x20, 0x20, 0x0A};

                            System.arraycopy(("- " + discount.description).getBytes(Charset.forName("windows-1252")), 0, byteArray, 0,
                                    Math.min(("- " + discount.description).getBytes(Charset.forName("windows-1252")).length, 31));

                            byte[] discountByteArray = String.format(Locale.US, "-%.2f %s", discount.discount, currency).getBytes(Charset.forName("windows-1252"));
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
                            int[] colsWidths = { 1, 1 };
                            Alignment[] aligns = { Alignment.LEFT, Alignment.RIGHT };
                            SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                            sunmiService.setFontSize(sunmiService.getFontSize());
                            sunmiService.printColumns(leftRightAlign, colsWidths, aligns);
                            break;
                    }
                }
            }
        }
        if (percentageDiscount != null && percentageDiscount.discount.compareTo(BigDecimal.ZERO) > 0) {
            // Same rounding as addDiscounts: the rate is cut to two decimals before it is applied
            // to base minus amount discounts.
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
                    commands.add(EscPosPrinter.selectFont((byte) 0x31));
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                    commands.add(EscPosPrinter.setAlignment((byte) 0x30));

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
                    sunmiService.setFontSize(sunmiService.getFontSize());
                    sunmiService.printColumns(leftRightAlign, colsWidths, aligns);
                    break;
            }
            discountPrinted = true;
        }
        if (discountPrinted) {
            addSeparator();
        }
        return this;
    }

	/**
	 * Prints start and end timestamps with seconds, as 'dd.MM.yyyy HH:mm:ss', in the default
	 * locale and time zone. The view and SUNMI get one string with a line break inside it. CHD and
	 * SOLRALIO queue two lines. STAR uses two lines on 384-dot paper and one line on 576 or 832.
	 */
	public ReceiptPrinter printDateRange(Date start, Date end) {
		DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		// The two spaces after the end time are kept in the view, SUNMI, CHD and SOLRALIO text.
		String dateRangeStr = dateFormat.format(start) + " -\n" + dateFormat.format(end) + "  ";

		if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
			TextView dateRangeView = createTextView(context, dateRangeStr, PrintUtils.marginMedium, false);
			dateRangeView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
			container.addView(dateRangeView);
		}
		switch (printerType) {
		case CHD:
			commands.add(EscPosPrinter.selectFont((byte) (0x31)));
			commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.NORMAL));
			commands.add(EscPosPrinter.setAlignment((byte) (0x31)));
			commands.add(EscPosPrinter.toPrinterBytes(dateFormat.format(start) + " -\n"));
			commands.add(EscPosPrinter.selectFont((byte) (0x31)));
			commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.NORMAL));
			commands.add(EscPosPrinter.setAlignment((byte) (0x31)));
			commands.add(EscPosPrinter.toPrinterBytes(dateFormat.format(end) + "  \n"));
			break;
		case SOLRALIO:
			String dateStart = dateFormat.format(start) + " -";
			pendingBytes = Utilities.PrinterTextLineAppend(dateStart, Utilities.RECEIPT_TEXT_BOLD_BYTES, false, false, Utilities.PrinterJustification.Center);
			commands.add(pendingBytes);
			pendingBytes = null;
			String dateEnd = dateFormat.format(end) + "  ";
			pendingBytes = Utilities.PrinterTextLineAppend(dateEnd, Utilities.RECEIPT_TEXT_BOLD_BYTES, false, false, Utilities.PrinterJustification.Center);
			commands.add(pendingBytes);
			pendingBytes = null;
			break;
		case STAR:
			if (printer != null) {
				// Narrow paper prints the range on two lines, wider paper on one
				switch (paperWidth) {
					case 384:
						// On 384-dot paper each timestamp is centred on its own line of 32
						// characters.
						String line1 = PrintUtils.alignText(dateFormat.format(start)+" -",
							PrintUtils.Alignment.Center, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
						String line2 = PrintUtils.alignText(dateFormat.format(end)+"  ",
							PrintUtils.Alignment.Center, paperWidth/columnWidthFor(PrinterCommands.FontType.A));

						printer.sendQrData(TextBytes.toBytes(line1 + "\n"));
						printer.sendQrData(TextBytes.toBytes(line2));
						printer.sendQrData(TextBytes.toBytes("\n"));
						break;
					case 576:
					// On wider paper both timestamps fit one centred line, joined by ' - '.
					case 832:
						String line = PrintUtils.alignText(dateFormat.format(start) + " - " + dateFormat.format(end),
							PrintUtils.Alignment.Center, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
						printer.sendQrData(TextBytes.toBytes(line));
						printer.sendQrData(TextBytes.toBytes("\n"));
						break;
					default:
						break;
				}
			}
			break;
		case SUNMI:
			SunmiPrinter.instance.setAlignment(Alignment.CENTER);
			SunmiPrinter.instance.printText(dateRangeStr, SunmiPrinter.instance.getFontSize(), false, false);
			break;
		default:
			break;
		}
		return this;
	}

	/**
	 * Prints discounts stored in a transaction record by the same rules as addDiscounts. Amount
	 * discounts come first, then the last 'PD' discount, computed from gross item totals minus the
	 * amount discounts. A null or empty discount list adds nothing.
	 */
	public ReceiptPrinter printDiscounts(BigDecimal amountNet, TransactionRecord rec, String currencySymbol) {
		if (rec.transaction.discounts == null) {
			return this;
		}
		if (rec.transaction.discounts.isEmpty()) {
			return this;
		}

		boolean discounted = false;
		Discount percentualDiscount = null;
		BigDecimal sumItemDiscounts = BigDecimal.ZERO;
		BigDecimal amountGross = BigDecimal.ZERO;
		for (fi.synemex.solmioqs.models.solmio.ReceiptItem item : rec.transaction.receipt_items) {
			amountGross = amountGross.add(item.unit_price.multiply(item.quantity));
		}
		if (!rec.transaction.discounts.isEmpty()) {
			for (Discount disc : rec.transaction.discounts) {
				if (disc.discount_type.equals("PD")) {
					percentualDiscount = disc; // Do proportional discounts after item discounts
				} else {
					discounted = true;
					sumItemDiscounts = sumItemDiscounts.add(disc.discount);
					if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
						TextView discDescView = createTextView(context,
								"- " + disc.description, PrintUtils.marginSmall, false);
						TextView discAmountView = createTextView(context,
								String.format(Locale.US, "-%.2f %s", disc.discount, currencySymbol),
								PrintUtils.marginSmall, false);
						LinearLayout discountLayout = createTwoColumnRow(context, discDescView, discAmountView);
						container.addView(discountLayout);
					}
					switch (printerType) {
					case CHD:
						// Description from the left, amount right-aligned ending at the last byte
						byte[] byteResult = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x0A	};
						commands.add(EscPosPrinter.selectFont((byte) (0x31)));
						commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
						commands.add(EscPosPrinter.setAlignment((byte) (0x30)));
						// The description is copied in full, so it has to fit before the amount
						// written backwards from index 31.
						System.arraycopy(("- " + disc.description).getBytes(Charset.forName("windows-1252")), 0, byteResult, 0, ("- " + disc.description).getBytes(Charset.forName("windows-1252")).length);
						byte[] temar = String.format(Locale.US, "-%.2f %s", disc.discount, currencySymbol).getBytes(Charset.forName("windows-1252"));
						int count = 31;
						for (int i = temar.length-1; i >= 0; i--) {
							byteResult[count] = temar[i];
							count--;
						}
						commands.add(byteResult);
						break;
					case SOLRALIO:
						String dLine = "";
						// Solralio lines keep only printable ASCII (0x20–0x7e). Other characters
						// are dropped, not replaced.
						String descriptionStringReplaced = disc.description.replaceAll("[^\\x20-\\x7e]", "");
						dLine += String.format(Locale.US, "- %-25s", descriptionStringReplaced).substring(0, 25);
						dLine += String.format(Locale.US, "%13s", String.format("-%.2f", disc.discount)).substring(0, 13);
						dLine += String.format(Locale.US, " %s", currencySymbol);
						Logger.log(dLine);
						commands.add(Utilities.PrinterTextLineAppend(dLine, Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
						break;
					case STAR:
						if (printer != null) {
							String line = PrintUtils.formatTwoColumns(disc.description, String.format(Locale.US, "-%.2f %s", disc.discount, currencySymbol),
									1,1, paperWidth/columnWidthFor(PrinterCommands.FontType.A));

							printer.sendQrData(TextBytes.toBytes(line));
							printer.sendQrData(TextBytes.toBytes("\n"));
						}
						break;
					case SUNMI:
						String[] texts = {"- " + disc.description, String.format(Locale.US, "-%.2f %s", disc.discount, currencySymbol)};
						int[] width = {1, 1};
						Alignment[] aligns = {Alignment.LEFT, Alignment.RIGHT};
						SunmiPrinter.instance.setFontSize(SunmiPrinter.instance.getFontSize());
						SunmiPrinter.instance.printColumns(texts, width, aligns);
						break;
					default:
						break;
					}
				}
			}
		}
		if (percentualDiscount != null) {
			if (percentualDiscount.discount.compareTo(BigDecimal.ZERO) > 0) {
				// The rate is divided by 100 with two decimals before multiplying: gross 80, item
				// discounts 20 and rate 10 give 60 × 0.10 = 6.00.
				BigDecimal percentualDiscountAmount = amountGross.subtract(sumItemDiscounts)
						.multiply(percentualDiscount.discount.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP))
						.setScale(2, BigDecimal.ROUND_HALF_UP);
				discounted = true;
				if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
					TextView percentDiscDescView = createTextView(context,
							"- " + percentualDiscount.description, PrintUtils.marginSmall, false);
					TextView percentDiscPercentView = createTextView(context,
							String.format(Locale.US, "-%s%s", percentualDiscount.discount.stripTrailingZeros().toPlainString(), "%"),
							PrintUtils.marginSmall, false);
					TextView percentDiscAmountView = createTextView(context,
							String.format(Locale.US, "-%.2f %s", percentualDiscountAmount, currencySymbol),
							PrintUtils.marginSmall, false);
					LinearLayout percentDiscountLayout = buildThreeColumnRow(context, percentDiscDescView,
							percentDiscPercentView, percentDiscAmountView);
					container.addView(percentDiscountLayout);
				}
				switch (printerType) {
				case CHD:
					// Description from the left, percentage ending at byte 17, amount ending at the last byte
					byte[] byteResult = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x0A};
					commands.add(EscPosPrinter.selectFont((byte) (0x31)));
					commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
					commands.add(EscPosPrinter.setAlignment((byte) (0x30)));
					System.arraycopy(("- " + percentualDiscount.description).getBytes(Charset.forName("windows-1252")), 0, byteResult, 0, ("- " + percentualDiscount.description).getBytes(Charset.forName("windows-1252")).length);
					byte[] stringDigitsPercent = String.format(Locale.US, "-%s%s", percentualDiscount.discount.stripTrailingZeros().toPlainString(),"%").getBytes(Charset.forName("windows-1252"));
					byte[] stringDigitsPercentAmount = String.format(Locale.US, "-%.2f %s", percentualDiscountAmount, currencySymbol).getBytes(Charset.forName("windows-1252"));
					int num = 17;
					for (int i = stringDigitsPercent.length-1; i >= 0; i--) {
						byteResult[num] = stringDigitsPercent[i];
						num--;
					}
					int n = 31;
					for (int i = stringDigitsPercentAmount.length-1; i >= 0; i--) {
						byteResult[n] = stringDigitsPercentAmount[i];
						n--;
					}
					commands.add(byteResult);
					break;
				case SOLRALIO:
					String dLine = "";
					// SOLRALIO keeps the percentage in the description column, for example 'Promo
					// -10%' inside the 25-character field.
					String description = percentualDiscount.description + " -" + percentualDiscount.discount.toPlainString() + "%";
					String descriptionStringReplaced = description.replaceAll("[^\\x20-\\x7e]", "");
					dLine += String.format(Locale.US, "- %-25s", descriptionStringReplaced).substring(0, 25);
					dLine += String.format(Locale.US, "%13s", String.format("-%.2f", percentualDiscountAmount)).substring(0, 13);
					dLine += String.format(Locale.US, " %s", currencySymbol);

					Logger.log(dLine);
					commands.add(Utilities.PrinterTextLineAppend(dLine, Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
					break;
				case STAR:
					if (printer != null) {
						String line = PrintUtils.formatThreeColumns("- " + percentualDiscount.description,
								String.format(Locale.US, "-%s%s", percentualDiscount.discount.stripTrailingZeros().toPlainString(), "%"),
								String.format(Locale.US, "-%.2f %s", percentualDiscountAmount, currencySymbol),
								4, 3,3, paperWidth/columnWidthFor(PrinterCommands.FontType.A));

						printer.sendQrData(TextBytes.toBytes(line));
						printer.sendQrData(TextBytes.toBytes("\n"));
					}
					break;
				case SUNMI:
					String[] percentDiscountTexts = {"- " + percentualDiscount.description,
							String.format(Locale.US, "-%s%s", percentualDiscount.discount.stripTrailingZeros().toPlainString(),"%"),
							String.format(Locale.US, "-%.2f %s", percentualDiscountAmount, currencySymbol)};
					int[] percentDiscountWidths = {4, 3, 3};
					Alignment[] percentDiscountAligns = {Alignment.LEFT, Alignment.RIGHT, Alignment.RIGHT};
					SunmiPrinter.instance.setFontSize(SunmiPrinter.instance.getFontSize());
					SunmiPrinter.instance.printColumns(percentDiscountTexts, percentDiscountWidths, percentDiscountAligns);
					break;
				default:
					break;
				}
			}
		}
		if (discounted) {
			addSeparator();
		}
		return this;
	}

	/**
	 * Delegates to printTotalAmount with the model's total and currency symbol; refund prints the
	 * amount as negative. A null model adds nothing.
	 */
	public ReceiptPrinter printReceiptTotal(ReceiptModel rm, boolean refund) {
		if (rm == null) {
			return this;
		}
		return printTotalAmount(rm.totalAmount, rm.currencySymbol, refund);
	}
	
	/**
	 * Centred inventory title. SUNMI uses its large text size, STAR upper-cases it on supported
	 * widths, CHD uses double size, and SOLRALIO uses the bold bytes.
	 */
	public ReceiptPrinter printInventoryTitle() {
		String title = context.getString(R.string.receipt_end_inventory_title);
		
		if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
			TextView titleView = createTextView(context, title, PrintUtils.marginLarge, false);
			titleView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
			container.addView(titleView);
		}
		switch(printerType) {
		case CHD:
			commands.add(EscPosPrinter.selectFont((byte) (0x31)));
			commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.DOUBLE));
			commands.add(EscPosPrinter.setAlignment((byte) (0x31)));
			commands.add(EscPosPrinter.toPrinterBytes(title));
			break;
		case SOLRALIO:
			pendingBytes = Utilities.PrinterTextLineAppend(title, Utilities.RECEIPT_TEXT_BOLD_BYTES, true, false, Utilities.PrinterJustification.Center);
			commands.add(pendingBytes);
			pendingBytes = null;
			break;
		case STAR:
			if (printer != null) {
				switch (paperWidth) {
					case 384:
					case 576:
					case 832:
						String line = PrintUtils.alignText(title.toUpperCase(Locale.ROOT),
							PrintUtils.Alignment.Center, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
						printer.sendQrData(TextBytes.toBytes(line));
						printer.sendQrData(TextBytes.toBytes("\n"));
						break;
					default:
						break;
				}
			}
			break;
		case SUNMI:
			SunmiPrinter.instance.setAlignment(Alignment.CENTER);
			SunmiPrinter.instance.printText(title, SunmiPrinter.instance.largeTextSize(), false, false);
			break;
		default:
			break;
		}
		return this;
	}
	
	/**
	 * Prints the total row: label and amount with currency, negative when refund is true. A null
	 * total or currency adds nothing. The view uses medium text for the label and large text for
	 * the amount.
	 */
	public ReceiptPrinter printTotalAmount(BigDecimal total, String currency, boolean refund) {
		if(total == null || currency == null) {
			return this;
		}
		
		String totalLabel = context.getString(R.string.receipt_total_amount);
		
		if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
			TextView totalLabelView = createTextView(context, totalLabel,
					PrintUtils.marginMedium, false);
			TextView totalAmountView;
			if (refund) {
				totalAmountView = createTextView(context,
						String.format(Locale.US, "-%.2f %s", total, currency), PrintUtils.marginLarge, false);
			} else {
				totalAmountView = createTextView(context,
						String.format(Locale.US, "%.2f %s", total, currency), PrintUtils.marginLarge, false);
			}
			LinearLayout totalLayout = createTwoColumnRow(context, totalLabelView, totalAmountView);
			container.addView(totalLayout);
		}
		switch(printerType) {
		case CHD:
			commands.add(EscPosPrinter.selectFont((byte) (0x30)));
			commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.NORMAL));
			commands.add(EscPosPrinter.setAlignment((byte) (0x30)));
			byte[] byteResult = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20,
				0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x0A};

			String totalAmountS;
			if (refund) {
			totalAmountS = String.format(Locale.US, "-%.2f %s", total, currency);
			} else {
				totalAmountS = String.format(Locale.US, "%.2f %s", total, currency);
			}
			// CHD uses font 0x30 at normal size. The label is copied whole, and the amount ends at
			// index 31.
			System.arraycopy(((totalLabel).getBytes(Charset.forName("windows-1252"))), 0, byteResult, 0, ((totalLabel).getBytes(Charset.forName("windows-1252"))).length);
			byte[] temar = totalAmountS.getBytes(Charset.forName("windows-1252"));
			int i = 31;
			for (int idx = temar.length-1; idx >= 0; idx--) {
				byteResult[i] = temar[idx];
				i--;
			}
			commands.add(byteResult);
			break;
		case SOLRALIO:
			// Label from the left, amount right-aligned in a 40 character line
			char[] dLine = new char[40];
			Arrays.fill(dLine, ' ');
			String totalAmount;
			if (refund) {
				totalAmount = String.format(Locale.US, "-%.2f %s", total, currency);
			} else {
				totalAmount = String.format(Locale.US, "%.2f %s", total, currency);
			}
			char[] temp = totalLabel.toCharArray();
			System.arraycopy(temp, 0, dLine, 0, temp.length);
			temp = totalAmount.toCharArray();
			int j = 39;
			for (int i2 = temp.length-1; i2 >= 0; i2--) {
				dLine[j] = temp[i2];
				j--;
			}
			pendingBytes = Utilities.PrinterTextLineAppend(new String(dLine), Utilities.RECEIPT_TEXT_BOLD_BYTES, true, false, Utilities.PrinterJustification.Center);
			commands.add(pendingBytes);
			pendingBytes = null;
			break;
		case STAR:
			if (printer != null) {
				printer.setFont(PrinterCommands.FontType.A);
				lineSpacing = 12;

				String line = PrintUtils.formatTwoColumns(totalLabel,
					String.format(Locale.US, refund ? "-%.2f %s" : "%.2f %s", total, currency),
					2, 1, paperWidth/columnWidthFor(PrinterCommands.FontType.A));

				// STAR upper-cases the whole formatted row, currency text included, and sends it
				// without a paper-width check.
				printer.sendQrData(TextBytes.toBytes(line.toUpperCase(Locale.ROOT)));
				printer.sendQrData(TextBytes.toBytes("\n"));
			}
			break;
		case SUNMI:
			String[] texts = {totalLabel, String.format(Locale.US, refund ? "-%.2f %s" : "%.2f %s", total, currency)};
			int[] width = {2, 1};
			Alignment[] aligns = {Alignment.LEFT, Alignment.RIGHT};
			SunmiPrinter.instance.setFontSize(SunmiPrinter.instance.getFontSize());
			SunmiPrinter.instance.printColumns(texts, width, aligns);
			break;
		default:
			break;
		}
		return this;
	}
	
	/**
	 * Adds wrapped free text; null or empty text adds nothing. Wrapping differs by type: 30
	 * characters for the view and SUNMI, 38 for SOLRALIO lines, and none for CHD and STAR.
	 */
	public ReceiptPrinter printText(String text) {
		if(text == null || text.isEmpty()) {
			return this;
		}
		
		if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
			String wrappedText = TextWrapper.wrap(text, 30);
			TextView textView = createTextView(context, wrappedText, PrintUtils.marginMedium, false);
			textView.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			container.addView(textView);
		}
		switch(printerType) {
		case CHD:
			commands.add(EscPosPrinter.selectFont((byte) (0x31)));
			commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
			commands.add(EscPosPrinter.setAlignment((byte) (0x30)));
			commands.add(EscPosPrinter.toPrinterBytes(text));
			break;
		case SOLRALIO:
			// Each wrapped line is queued as its own left-justified Solralio line.
			String[] lines = wrapText(text);
			for (String line : lines) {
				pendingBytes = Utilities.PrinterTextLineAppend(line, Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
				commands.add(pendingBytes);
				pendingBytes = null;
			}
			break;
		case STAR:
			if (printer != null) {
				switch (paperWidth) {
					case 384:
					case 576:
					case 832:
						printer.sendQrData(TextBytes.toBytes(text));
						printer.sendQrData(TextBytes.toBytes("\n"));
						break;
					default:
						break;
				}
			}
			break;
		case SUNMI:
			SunmiPrinter.instance.setAlignment(Alignment.LEFT);
			SunmiPrinter.instance.printText(TextWrapper.wrap(text, 30), SunmiPrinter.instance.getFontSize(), false, false);
			break;
		default:
			break;
		}
		return this;
	}

    /**
     * Prints the net and gross totals of an inventory sheet, each as caption and value. The view
     * stacks caption over value in bold monospace with 360-pixel captions. The byte printers put
     * caption and value on one line and move long captions partly onto a line of their own. A null
     * totals or type adds nothing.
     */
    public ReceiptPrinter addInventoryTotals(BigDecimal totals, BigDecimal grossTotals, String type) {
        if (totals == null || type == null) {
            return this; // Bail out if totals or type are null
        }

        String totalCaption = context.getString(R.string.end_inventory_total_title);
        String totalGrossCaption = context.getString(R.string.end_inventory_total_gross_title);

        switch (printerType) {
            case BITMAP:
            case CHD:
                TextView labelTotal = createTextView(context, totalCaption, PrintUtils.marginMedium, false);
                TextView valueTotal = createTextView(context, ReceiptHelper.formatNumber(totals, "###,###.##"), PrintUtils.marginLarge, false);
                TextView labelTotalGross = createTextView(context, totalGrossCaption, PrintUtils.marginMedium, false);
                TextView valueTotalGross = createTextView(context, ReceiptHelper.formatNumber(grossTotals, "###,###.##"), PrintUtils.marginLarge, false);

                labelTotal.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                valueTotal.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                labelTotalGross.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                valueTotalGross.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);

                labelTotal.setLayoutParams(new ViewGroup.LayoutParams(360, ViewGroup.LayoutParams.WRAP_CONTENT));
                labelTotalGross.setLayoutParams(new ViewGroup.LayoutParams(360, ViewGroup.LayoutParams.WRAP_CONTENT));
                valueTotal.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                valueTotalGross.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

                LinearLayout totalLayout = new LinearLayout(context);
                LinearLayout.LayoutParams totalParam = new LinearLayout.LayoutParams(360, ViewGroup.LayoutParams.WRAP_CONTENT);
                totalLayout.setOrientation(LinearLayout.VERTICAL);
                totalLayout.setLayoutParams(totalParam);
                totalLayout.addView(labelTotal);
                totalLayout.addView(valueTotal);

                LinearLayout totalGrossLayout = new LinearLayout(context);
                totalGrossLayout.setOrientation(LinearLayout.VERTICAL);
                totalGrossLayout.addView(labelTotalGross);
                totalGrossLayout.addView(valueTotalGross);

                container.addView(totalLayout);
                container.addView(totalGrossLayout);
                break;
        }

        // SOLRALIO and CHD queue bytes in the shared commands; STAR and SUNMI send to the
        // device immediately.
        switch (printerType) {
            case SOLRALIO:
                char[] printStringTotal = new char[40];
                Arrays.fill(printStringTotal, ' ');

                String valueTotalStr = ReceiptHelper.formatNumber(totals, "###,###.##");
                // Captions over 30 characters are split: the first 29 plus a hyphen go on their
                // own line, and the rest shares the value line. A 35-character caption gives 29
                // characters and '-', then 6 characters.
                if (totalCaption.length() > 30) {
                    String tempString = totalCaption.substring(0, 29) + "-";
                    char[] tempCharArray = tempString.toCharArray();
                    commands.add(Utilities.PrinterTextLineAppend(new String(tempCharArray), Utilities.RECEIPT_TEXT_BYTES, true, false, Utilities.PrinterJustification.Left));
                    totalCaption = totalCaption.substring(29);
                }
                char[] totalCharArray = totalCaption.toCharArray();
                System.arraycopy(totalCharArray, 0, printStringTotal, 0, totalCharArray.length);
                char[] valueCharArray = valueTotalStr.toCharArray();
                int valueIndex = valueCharArray.length - 1;
                int totalIndex = printStringTotal.length - 1;
                // Right-align the value at the end of the line
                for (; valueIndex >= 0; valueIndex--, totalIndex--) {
                    printStringTotal[totalIndex] = valueCharArray[valueIndex];
                }
                pendingBytes = Utilities.PrinterTextLineAppend(new String(printStringTotal), Utilities.RECEIPT_TEXT_BOLD_BYTES, true, false, Utilities.PrinterJustification.Center);
                commands.add(pendingBytes);
                pendingBytes = null;

                // Total Gross
                char[] printStringTotalGross = new char[40];
                Arrays.fill(printStringTotalGross, ' ');

                String valueTotalGrossStr = ReceiptHelper.formatNumber(grossTotals, "###,###.##");
                if (totalGrossCaption.length() > 30) {
                    String tempString = totalGrossCaption.substring(0, 29) + "-";
                    char[] tempCharArray = tempString.toCharArray();
                    commands.add(Utilities.PrinterTextLineAppend(new String(tempCharArray), Utilities.RECEIPT_TEXT_BYTES, true, false, Utilities.PrinterJustification.Left));
                    totalGrossCaption = totalGrossCaption.substring(29);
                }
                char[] totalGrossCharArray = totalGrossCaption.toCharArray();
                System.arraycopy(totalGrossCharArray, 0, printStringTotalGross, 0, totalGrossCharArray.length);
                char[] valueTotalGrossCharArray = valueTotalGrossStr.toCharArray();
                valueIndex = valueTotalGrossCharArray.length - 1;
                totalIndex = printStringTotalGross.length - 1;
                for (; valueIndex >= 0; valueIndex--, totalIndex--) {
                    printStringTotalGross[totalIndex] = valueTotalGrossCharArray[valueIndex];
                }
                pendingBytes = Utilities.PrinterTextLineAppend(new String(printStringTotalGross), Utilities.RECEIPT_TEXT_BOLD_BYTES, true, false, Utilities.PrinterJustification.Center);
                commands.add(pendingBytes);
                pendingBytes = null;
                break;

            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 0x30));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.NORMAL));
                commands.add(EscPosPrinter.setAlignment((byte) 0x30));

                // Total: 31 blank columns followed by a line feed
                byte[] totalLine = {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0xa};
                String valueTotalFormatted = ReceiptHelper.formatNumber(totals, "###,###.##");
                // CHD splits the total caption at 21 bytes when it is over 22 characters, and the
                // gross caption at 18 when it is over 20. A 25-character gross caption gives 18
                // characters, then 7.
                if (totalCaption.length() > 22) {
                    String tempString = totalCaption.substring(0, 21);
                    System.arraycopy(tempString.getBytes(Charset.forName("windows-1252")), 0, totalLine, 0, tempString.getBytes(Charset.forName("windows-1252")).length);
                    commands.add(totalLine);
                    totalCaption = totalCaption.substring(21);
                }
                // A fresh array is needed here: the overflow branch already queued the previous
                // array in commands, so writing the rest of the caption into it would change
                // that queued line.
                totalLine = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0xa};
                System.arraycopy(totalCaption.getBytes(Charset.forName("windows-1252")), 0, totalLine, 0, totalCaption.getBytes(Charset.forName("windows-1252")).length);
                byte[] valueTotalBytes = valueTotalFormatted.getBytes(Charset.forName("windows-1252"));
                for (int m = valueTotalBytes.length - 1, n = 31; m >= 0; --m, --n) {
                    totalLine[n] = valueTotalBytes[m];
                }
                // Arrays.copyOf queues a separate copy of the 32-byte line.
                commands.add(Arrays.copyOf(totalLine, 32));

                // Total Gross
                byte[] totalGrossLine = {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0xa};
                String valueTotalGrossFormatted = ReceiptHelper.formatNumber(grossTotals, "###,###.##");
                if (totalGrossCaption.length() > 20) {
                    String tempString = totalGrossCaption.substring(0, 18);
                    System.arraycopy(tempString.getBytes(Charset.forName("windows-1252")), 0, totalGrossLine, 0, tempString.getBytes(Charset.forName("windows-1252")).length);
                    commands.add(totalGrossLine);
                    totalGrossCaption = totalGrossCaption.substring(18);
                }
                totalGrossLine = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0xa};
                System.arraycopy(totalGrossCaption.getBytes(Charset.forName("windows-1252")), 0, totalGrossLine, 0, totalGrossCaption.getBytes(Charset.forName("windows-1252")).length);
                byte[] valueTotalGrossBytes = valueTotalGrossFormatted.getBytes(Charset.forName("windows-1252"));
                for (int m = valueTotalGrossBytes.length - 1, n = 31; m >= 0; --m, --n) {
                    totalGrossLine[n] = valueTotalGrossBytes[m];
                }
                commands.add(totalGrossLine);
                break;

            case STAR:
                if (this.printer == null) {
                    return this;
                }

                if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                    // STAR prints raw toPlainString values, not the grouped '###,###.##' format
                    // used by the other types.
                    String totalText = PrintUtils.formatTwoColumns(totalCaption, totals.toPlainString(), 2, 1, paperWidth / columnWidthFor((PrinterCommands.FontType.A)));
                    String totalGrossText = PrintUtils.formatTwoColumns(totalGrossCaption, grossTotals.toPlainString(), 2, 1, paperWidth / columnWidthFor((PrinterCommands.FontType.A)));

                    // Total
                    printer.sendQrData(TextBytes.toBytes(totalText));
                    printer.sendQrData(TextBytes.toBytes("\n"));

                    // Total Gross
                    printer.sendQrData(TextBytes.toBytes(totalGrossText));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;

            case SUNMI:
                SunmiPrinter.SunmiPrinterService printerService = SunmiPrinter.instance;

                int[] weight = {1, 1};

                String[] productValues = new String[2];
                productValues[0] = totalCaption;
                productValues[1] = ReceiptHelper.formatNumber(totals, "###,###.##");
                printerService.setAlignment(Alignment.LEFT);
                Alignment[] productAlignment = {Alignment.LEFT, Alignment.RIGHT};
                // Font size is reset to the current size before each column row.
                printerService.setFontSize(printerService.getFontSize());
                printerService.printColumns(productValues, weight, productAlignment);

                String[] VatValues = new String[2];
                VatValues[0] = totalGrossCaption;
                VatValues[1] = ReceiptHelper.formatNumber(grossTotals, "###,###.##");
                printerService.setFontSize(printerService.getFontSize());
                printerService.printColumns(VatValues, weight, productAlignment);

                break;

            default:
                break;
        }

        return this;
    }

    /**
     * Adds identity check labels followed by blank lines. BITMAP gets nothing, and CHD gets no
     * view row here, only queued bytes.
     */
    public ReceiptPrinter addIdentityCheck() {
        switch (printerType) {
            case SOLRALIO:
                pendingBytes = Utilities.PrinterTextLineAppend(context.getString(R.string.receipt_identity_checked_label), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                commands.add(pendingBytes);
                // A single-space line separates the labels, and two of them end the block.
                pendingBytes = Utilities.PrinterTextLineAppend(" ", Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                commands.add(pendingBytes);
                pendingBytes = Utilities.PrinterTextLineAppend(context.getString(R.string.receipt_passport_label), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                commands.add(pendingBytes);
                pendingBytes = Utilities.PrinterTextLineAppend(" ", Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                commands.add(pendingBytes);
                pendingBytes = Utilities.PrinterTextLineAppend(context.getString(R.string.receipt_idcard_label), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                commands.add(pendingBytes);
                pendingBytes = Utilities.PrinterTextLineAppend(" ", Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                commands.add(pendingBytes);
                pendingBytes = Utilities.PrinterTextLineAppend(" ", Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                commands.add(pendingBytes);
                pendingBytes = null;
                break;

            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 0x30));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 0x30));
                commands.add(EscPosPrinter.toPrinterBytes(context.getString(R.string.receipt_identity_checked_label)));
                // On CHD, separate line feed entries give the line breaks between labels and the
                // three at the end.
                commands.add(EscPosPrinter.toPrinterBytes("\n"));
                commands.add(EscPosPrinter.toPrinterBytes(context.getString(R.string.receipt_passport_label)));
                commands.add(EscPosPrinter.toPrinterBytes("\n"));
                commands.add(EscPosPrinter.toPrinterBytes(context.getString(R.string.receipt_idcard_label)));
                commands.add(EscPosPrinter.toPrinterBytes("\n"));
                commands.add(EscPosPrinter.toPrinterBytes("\n"));
                commands.add(EscPosPrinter.toPrinterBytes("\n"));
                break;

            case STAR:
                if (this.printer == null) {
                    return this;
                }

                // Only the identity-checked and ID card labels are sent on STAR and SUNMI; the
                // passport label is printed only for SOLRALIO and CHD.
                if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                    printer.sendQrData(TextBytes.toBytes(context.getString(R.string.receipt_identity_checked_label)));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    printer.sendQrData(TextBytes.toBytes(context.getString(R.string.receipt_idcard_label)));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;

            case SUNMI:
                SunmiPrinter.SunmiPrinterService printerService = SunmiPrinter.instance;

                printerService.setAlignment(Alignment.LEFT);
                printerService.printText(context.getString(R.string.receipt_identity_checked_label), printerService.getFontSize(), true, false);
                printerService.feedLines(1);
                printerService.printText(context.getString(R.string.receipt_idcard_label), printerService.getFontSize(), true, false);
                printerService.feedLines(3);
                break;

            default:
                break;
        }
        return this;
    }

    /**
     * Builds the VAT summary for a receipt model. Products are grouped by VAT rate at their value
     * after product discounts. The total discount, amount discounts plus the percentage discount,
     * is taken from the highest rates first by applyDiscount. A blank line and the summary follow.
     * hasDiscount is passed on as inverseSummary, so true prints every figure with a minus.
     */
    public ReceiptPrinter addReceipt(ReceiptModel receiptModel, boolean hasDiscount, boolean addBeforeTax) {
        if (null == receiptModel || null == receiptModel.products) {
            return this; // Bail out if receiptModel or products are null
        }

        TreeMap<BigDecimal, BigDecimal> subTotalsMap = new TreeMap<>();
        BigDecimal discountTotal = BigDecimal.ZERO;
        BigDecimal discountedProductTotal = BigDecimal.ZERO;
        BigDecimal productTotal = BigDecimal.ZERO;
        BigDecimal percentDiscount = BigDecimal.ZERO;

        for (ReceiptItem receiptItem : receiptModel.products) {
            // Same first pass as printReceipt: undiscounted totals, net discounted totals, amount
            // discounts subtracted, and the last percent rate.
            switch (receiptItem.getType()) {
                case PRODUCT:
                    if (null == receiptItem.getDiscountReceiptItem()) productTotal = productTotal.add(receiptItem.getPrice().multiply(receiptItem.getQuantity()));
                    else {
                        discountedProductTotal = discountedProductTotal.add(receiptItem.getPrice().multiply(receiptItem.getQuantity()));
                        discountedProductTotal = discountedProductTotal.subtract(receiptItem.getDiscountReceiptItem().getPrice().multiply(receiptItem.getQuantity()));
                    }
                    break;
                case AMOUNT_DISCOUNT:
                    productTotal = productTotal.subtract(receiptItem.getPrice().multiply(receiptItem.getQuantity()));
                    break;
                case PERCENT_DISCOUNT:
                    percentDiscount = receiptItem.getPrice();
                    break;
                default:
                    break;
            }
        }

        // Collects each product's non-zero discount and stamps it with the product object's hash
        // code. The next loop then subtracts a discount only from the product that owns it when
        // several items share a kiosk product id, unless their hash codes coincide.
        List productDiscountList = new ArrayList<>();

        for (ReceiptItem receiptItem : receiptModel.products) {
            if (null != receiptItem.product && receiptItem.product instanceof ProductModel) {
                ProductModel pm = (ProductModel) receiptItem.product;
                if (null != pm.discount && null != pm.discount.price && pm.discount.price.compareTo(BigDecimal.ZERO) != 0) {
                    BaseProductModel discount = ((ProductModel) receiptItem.product).discount;
                    discount.stamp = String.valueOf(pm.hashCode());
                    productDiscountList.add(discount);
                }
            }
        }

        for (ReceiptItem receiptItem : receiptModel.products) {
            // Receipt-level discount models that are not product discounts are summed into
            // discountTotal. Product lines subtract their matching unit discount times quantity
            // and accumulate per VAT rate.
            if (null != receiptItem.product && receiptItem.product instanceof DiscountModel && !(receiptItem.product instanceof ProductDiscountModel)) {
                discountTotal = discountTotal.add(receiptItem.product.price);
            } else if (null != receiptItem.product && receiptItem.product instanceof ProductModel) {
                ProductModel product = (ProductModel) receiptItem.product;
                BigDecimal vatRate = product.vatRate;
                BigDecimal price = receiptItem.product.price.multiply(receiptItem.getQuantity());

                for (ProductDiscountModel pdm : (List<ProductDiscountModel>) productDiscountList) {
                    if (pdm.kioskProductId.equals(receiptItem.product.id) && pdm.stamp.equals(String.valueOf(product.hashCode()))) {
                        // Example: 2 × 10.00 with a unit discount of 1.50 adds 17.00 to its VAT
                        // rate.
                        price = price.subtract(pdm.price.multiply(receiptItem.getQuantity()));
                    }
                }

                if (subTotalsMap.containsKey(vatRate)) {
                    price = price.add(subTotalsMap.get(vatRate));
                }

                subTotalsMap.put(vatRate, price);
            }
        }

        BigDecimal totalDiscount;
        // addBeforeTax applies the percentage to productTotal alone; otherwise discounted product
        // lines are included too. With productTotal 80, discountedProductTotal 17 and 10 %, that
        // gives 8.00 or 9.70, before discountTotal is added.
        if (addBeforeTax) {
            totalDiscount = (productTotal.multiply(percentDiscount.multiply(new BigDecimal("0.01")))).setScale(2, RoundingMode.HALF_UP);
        } else {
            totalDiscount = ((productTotal.add(discountedProductTotal)).multiply(percentDiscount.multiply(new BigDecimal("0.01")))).setScale(2, RoundingMode.HALF_UP);
        }

        totalDiscount = discountTotal.add(totalDiscount);

        applyDiscount(subTotalsMap, totalDiscount);

        // A blank line separates the item section from the VAT summary.
        feedLine();

        addVatSummary(subTotalsMap, hasDiscount);

        return this;
    }

    /**
     * Rounds the price half-up to cents and picks the wide two-line layout when the amount text is
     * over 13 characters or the label over 27; a 30-character label goes wide. The method returns
     * nothing, so it cannot be chained.
     */
    public void addLine(String type, BigDecimal price) {
        BigDecimal newPrice = price.setScale(2, RoundingMode.HALF_UP);

        if (newPrice.toPlainString().length() > 13 || type.length() > 27) {
            addWideAmountLine(type, newPrice);
        } else {
            addAmountLine(type, newPrice);
        }
    }

    /**
     * VAT summary for history receipts. Item totals, minus the discounts linked to them by
     * receipt_item id, are grouped by rate. Receipt-level amount discounts plus the percentage
     * discount are then removed through applyDiscount: with a full total of 200, amount discounts
     * of 20 and a rate of 10, that removes 180 × 0.10 + 20 = 38.
     */
    public ReceiptPrinter addHistoryReceipt(List productList, List receiptDiscountList, boolean hasDiscount) {
        if (productList == null) {
            return this;
        }

        BigDecimal fullTotal = BigDecimal.ZERO;
        TreeMap<BigDecimal, BigDecimal> subTotalsMap = new TreeMap<>();

        for (Object obj : productList) {
            HistoryReceiptItem item = (HistoryReceiptItem) obj;
            BigDecimal vatRate = item.vat_rate;

            BigDecimal total = item.unit_price.multiply(item.quantity);
            for (Object discountObj : receiptDiscountList != null ? receiptDiscountList : new ArrayList<>()) {
                Discount discount = (Discount) discountObj;
                // The discount's receipt_item is compared as a long value with the item id.
                if (discount.receipt_item != null && discount.receipt_item.longValue() == item.id) {
                    total = total.subtract(discount.discount);
                }
            }
            fullTotal = fullTotal.add(total);

            if (subTotalsMap.containsKey(vatRate)) {
                total = total.add(subTotalsMap.get(vatRate));
            }
            subTotalsMap.put(vatRate, total);
        }

        if (receiptDiscountList != null) {
            BigDecimal amountDiscount = BigDecimal.ZERO;
            BigDecimal percentageDiscount = BigDecimal.ZERO;
            for (Object discountObj : receiptDiscountList) {
                Discount discount1 = (Discount) discountObj;

                // Only amount discounts that are not tied to an item count here, because
                // item-linked ones were already subtracted above. The last 'PD' entry sets the
                // rate.
                if (discount1.discount_type.equals("AD") && discount1.receipt_item == null) {
                    amountDiscount = amountDiscount.add(discount1.discount);
                } else if (discount1.discount_type.equals("PD")) {
                    percentageDiscount = discount1.discount;
                }
            }

            // Dividing by 100 always gives a terminating decimal, so the divide without a scale
            // cannot throw.
            applyDiscount(subTotalsMap, ((fullTotal.subtract(amountDiscount)).multiply(percentageDiscount.divide(new BigDecimal(100)))).add(amountDiscount));
        }

        addVatSummary(subTotalsMap, hasDiscount);

        return this;
    }

    /**
     * VAT summary for order items without discounts. Rates pass through
     * ReceiptHelper.formatPriceWithScale with scale 1 before being used as keys, totals are unit
     * price × quantity, and a blank line comes before the summary.
     */
    public ReceiptPrinter addOrder(List productList, boolean hasDiscount, boolean includeTax) {
        if (productList == null)
            return this;

        TreeMap<BigDecimal, BigDecimal> subTotalsMap = new TreeMap<>();
        BigDecimal fullTotal = BigDecimal.ZERO;

        for (Object obj : productList) {
            OrderItemModel product = (OrderItemModel) obj;
            BigDecimal vatRate = ReceiptHelper.formatPriceWithScale(product.getVatRate(), 1);
            BigDecimal total = product.getUnitPrice().multiply(product.getQuantity());
            fullTotal = fullTotal.add(total);
            if (subTotalsMap.containsKey(vatRate)) {
                total = total.add(subTotalsMap.get(vatRate));
            }
            subTotalsMap.put(vatRate, total);
        }
        feedLine();

        addVatSummary(subTotalsMap, hasDiscount);

        return this;
    }

    /**
     * VAT summary for receipt items with the same receipt-level discount handling as
     * addHistoryReceipt. Item discounts are matched when receipt_item equals the item's
     * kiosk_product. The flag named addVatSummary becomes inverseSummary, so true negates the
     * printed figures. An empty list adds nothing.
     */
    public ReceiptPrinter addSolmioReceipt(List receiptItem, List solmioDiscountList, boolean addVatSummary) {
        if (receiptItem == null || receiptItem.isEmpty()) {
            return this;
        }

        BigDecimal fullTotal = BigDecimal.ZERO;
        TreeMap<BigDecimal, BigDecimal> subTotalsMap = new TreeMap<>();

        for (Object object : receiptItem) {
            fi.synemex.solmioqs.models.solmio.ReceiptItem item = (fi.synemex.solmioqs.models.solmio.ReceiptItem) object;
            BigDecimal vatRate = item.vat_rate;

            BigDecimal total = item.unit_price.multiply(item.quantity);
            for (Object discountObject : solmioDiscountList != null ? solmioDiscountList : new ArrayList<>()) {
                Discount discount = (Discount) discountObject;
                if (discount.receipt_item != null && discount.receipt_item.equals(item.kiosk_product)) {
                    total = total.subtract(discount.discount);
                }
            }
            fullTotal = fullTotal.add(total);

            if (subTotalsMap.containsKey(vatRate)) {
                total = total.add(subTotalsMap.get(ReceiptHelper.formatPrice(vatRate)));
            }
            subTotalsMap.put(vatRate, total);
        }
        if (solmioDiscountList != null) {
            BigDecimal amountDiscount = BigDecimal.ZERO;
            BigDecimal percentageDiscount = BigDecimal.ZERO;
            for (Object discountObject : solmioDiscountList) {
                Discount discount1 = (Discount) discountObject;

                if (discount1.discount_type.equals("AD") && discount1.receipt_item == null) {
                    amountDiscount = amountDiscount.add(discount1.discount);
                } else if (discount1.discount_type.equals("PD")) {
                    percentageDiscount = discount1.discount;
                }
            }

            applyDiscount(subTotalsMap, ((fullTotal.subtract(amountDiscount)).multiply(percentageDiscount.divide(new BigDecimal(100)))).add(amountDiscount));
        }

        addVatSummary(subTotalsMap, addVatSummary);

        return this;
    }

    ///////////////////////////////////////////////////////////////////////////
    /// \brief Add an inventory sheet total line to the receipt.
    ///
    /// \return This ReceiptPrinter object. Allows method call stringing.
    ///////////////////////////////////////////////////////////////////////////
    public ReceiptPrinter addInventoryTotalLine() {

        String               productTitle = context.getString(R.string.receipt_inventory_item_title);
        String               totalTitle   = context.getString(R.string.receipt_inventory_totalTitle);

        if ((printerType == PrinterType.BITMAP) || (printerType == PrinterType.CHD)) {

            TextView             product  = createTextView(context, productTitle, PrintUtils.marginSmall, false);
            TextView             total    = createTextView(context, totalTitle  , PrintUtils.marginSmall, false);
            total.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

            LinearLayout.LayoutParams  productLayout =
                new LinearLayout.LayoutParams (
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );

            // View weights 25:7 give the item title about 78 % of the width.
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

            // SOLRALIO and CHD: the item title from the left and the total title right-aligned at
            // the line end, column 39 or index 31. The item title is copied without a length
            // check.
            case SOLRALIO: {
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
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 48));

                byte []     line         = new byte[] {
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ','\n'};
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
                if (printer == null) return this;

                // STAR: two 1:1 columns with no paper-width check.
                String    inventoryLine = PrintUtils.formatTwoColumns(productTitle, totalTitle, 1, 1, paperWidth/columnWidthFor(PrinterCommands.FontType.A));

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

                width[0]      = 1;
                width[1]      = 1;

                alignments[0] = Alignment.LEFT;
                alignments[1] = Alignment.RIGHT;

                SunmiPrinter.SunmiPrinterService printerService = SunmiPrinter.instance;

                printerService.setFontSize(printerService.getFontSize());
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

        // A null or empty item list adds nothing, and a null discount list skips both discount
        // steps.
        if (transaction.transaction.receipt_items == null) return this;
        if (transaction.transaction.receipt_items.isEmpty()) return this;

        BigDecimal                  totalPrice    = BigDecimal.ZERO;
        TreeMap<BigDecimal,BigDecimal> rateToTotalMap = new TreeMap<BigDecimal,BigDecimal>();

        for (fi.synemex.solmioqs.models.solmio.ReceiptItem receiptItem: transaction.transaction.receipt_items) {

            BigDecimal    vatRate       = receiptItem.vat_rate;
            BigDecimal    afterDiscount = receiptItem.unit_price.multiply(receiptItem.quantity);

            if (transaction.transaction.discounts != null) {
                for (Discount discount: transaction.transaction.discounts) {

                    if ((discount.receipt_item != null) && (discount.receipt_item == receiptItem.kiosk_product)) {

                        afterDiscount = afterDiscount.subtract(discount.discount);
                    }
                }
            }

            totalPrice = totalPrice.add(afterDiscount);

            if (rateToTotalMap.containsKey(vatRate)) {

                afterDiscount = rateToTotalMap.get(vatRate).add(afterDiscount);
            }

            rateToTotalMap.put(vatRate, afterDiscount);
        }

        if (transaction.transaction.discounts != null) {
            BigDecimal    admin       = BigDecimal.ZERO;
            BigDecimal    perccent    = BigDecimal.ZERO;
            for (Discount discount: transaction.transaction.discounts) {
                if (discount.discount_type.equals("AD") && (discount.receipt_item == null)) {
                    admin = admin.add(discount.discount);
                }
                else
                if (discount.discount_type.equals("PD")) {
                    perccent = discount.discount;
                }
            }

            // Receipt-level reduction: (total − amount discounts) × rate / 100 + amount discounts.
            // For example, (150 − 10) × 5 / 100 + 10 = 17.
            BigDecimal    discounted = (totalPrice.subtract(admin).multiply(perccent.divide(new BigDecimal(100)))).add(admin);

            applyDiscount(rateToTotalMap, discounted);
        }

        // duplicate is passed as inverseSummary, so true prints the figures with a minus.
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

            // Same 25:7 row as addInventoryTotalLine, with the weight title on the right.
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
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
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

                if ((paperWidth == 384) || (paperWidth == 576) || (paperWidth == 832)) {


                    // Unlike the view and the other types, STAR prints the weight title first and
                    // the item title on the next line.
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

                printerService.setFontSize(printerService.getFontSize());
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

            // View weights 3:4:4:4. The first column is start-aligned and the others end-aligned.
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
                char []      line           = new char[40];
                Arrays.fill (line, ' ');

                char[]       field1Chars   = column1.toCharArray();
                // SOLRALIO columns start at 0, 9, 19 and 29 and take up to 10 characters each, so
                // a full column loses its last character to the next column's first. 'ABCDEFGHIJ'
                // in the first column shows 'ABCDEFGHI' when the second column is non-empty.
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
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 48));

                byte []     line         = new byte[] {
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ',' ',' ',' ',' ',' ',' ',' ',' ',' ',
                        ' ','\n'};
                
                // CHD columns start at 0, 7, 15 and 23, with limits of 7, 8, 8 and 9 bytes, which
                // together cover the whole 32-byte line.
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

                // STAR: four equal columns across paperWidth / 12 characters.
                String       twoColumns = PrintUtils.formatFourColumns(column1, column2, column3, column4, 1, 1, 1, 1, paperWidth / columnWidthFor(PrinterCommands.FontType.A));

                printer.sendQrData(TextBytes.toBytes(twoColumns));
                printer.sendQrData(TextBytes.toBytes("\n"));

                break;
            }
            

            case SUNMI: {
                final String []     model      = new String[4];
                // SUNMI column widths 6, 10, 8 and 10, first column left-aligned and the rest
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

                printerService.setFontSize(printerService.getFontSize());
                printerService.printColumns(model, width, alignment);
                // Unlike the two-column rows, the font size is set a second time after the
                // columns as well.
                printerService.setFontSize(printerService.getFontSize());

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

            // Centred medium text. SOLRALIO passes true as the third argument, and STAR prints
            // only on supported widths.
            TextView invoiceIndicationTextView = createTextView(context, invoiceIndication, PrintUtils.marginMedium, false);
                     invoiceIndicationTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                     container.addView(invoiceIndicationTextView);

        }


        switch (printerType) {
            case BITMAP:

                break;

            case SOLRALIO:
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
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 49));
                commands.add(EscPosPrinter.toPrinterBytes(invoiceIndication));

                break;

            case STAR:
                if (printer == null) return this;

                if ((paperWidth == 384) || (paperWidth == 576) || (paperWidth == 832)) {

                    String invoiceIndicationAligned = PrintUtils.alignText(invoiceIndication, PrintUtils.Alignment.Center, paperWidth/columnWidthFor(PrinterCommands.FontType.A));

                    printer.sendQrData(TextBytes.toBytes(invoiceIndicationAligned));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }

                break;

            case SUNMI:
                SunmiPrinter.SunmiPrinterService printerService = SunmiPrinter.instance;

                printerService.setAlignment(Alignment.CENTER);
                printerService.printText(invoiceIndication, printerService.getFontSize(), false, false);

                break;
        }

        return this;
    }
////////////////////////////////////////////////////////////////////////

    // =============================================================================================
    // Public Methods
    // =============================================================================================
    public ReceiptPrinter printReceipt(KioskModel kioskModel) {
        // Prints the shop header: the receipt name, or the shop name when there is none, then
        // address, telephone and website, then the company line through addCompany. A null kiosk
        // adds nothing.
        if (kioskModel == null) return this;
        String receiptName = "";

        if (kioskModel.receiptName != null &&
                !kioskModel.receiptName.isEmpty()) {
            receiptName = kioskModel.receiptName;
            // Only the on-screen copy is cut to 23 characters. SOLRALIO wraps the full name into
            // 23-column lines, and STAR and SUNMI print it uncut. For example, a 30-character name
            // becomes two SOLRALIO lines of at most 23 each.
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                // Limit to 23 characters
                receiptName = TextWrapper.truncate(receiptName, 23);
                TextView receiptNameTextView = createTextView(context, receiptName, PrintUtils.marginLarge, false);
                receiptNameTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                container.addView(receiptNameTextView);
            }

            switch (printerType) {
                case BITMAP:
                    break;
                case SOLRALIO:
                    // SOLRALIO wraps at 23 with the wrapper's fourth argument true and sends each
                    // line with the bold bytes and both flags true.
                    String[] lineArray = TextWrapper.wrap(receiptName, 23, "\n", true).split("\n");
                    for (String line : lineArray) {
                        pendingBytes = Utilities.PrinterTextLineAppend(line,
                                Utilities.RECEIPT_TEXT_BOLD_BYTES, true, true, Utilities.PrinterJustification.Center);
                        commands.add(pendingBytes);
                        pendingBytes = null;
                    }
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 48));
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.DOUBLE));
                    commands.add(EscPosPrinter.setAlignment((byte) 49));
                    commands.add(EscPosPrinter.toPrinterBytes(receiptName));
                    break;
                case STAR:
                    if (printer == null) break;
                    if (paperWidth != 384 &&
                            paperWidth != 576 &&
                            paperWidth != 832
                    ) break;

                    receiptName = PrintUtils.alignText(receiptName,
                            PrintUtils.Alignment.Center,
                            paperWidth / columnWidthFor(PrinterCommands.FontType.A)
                    );

                    printer.sendQrData(TextBytes.toBytes(receiptName.toUpperCase(Locale.ROOT)));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    break;
                case SUNMI:
                    SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                    sunmiService.setAlignment(Alignment.CENTER);
                    // SUNMI passes getFont() as the size here, where most other text uses
                    // getFontSize().
                    sunmiService.printText(receiptName, sunmiService.getFont(), false, false);
                    break;
            }
        }

        // The shop name is used only when no receipt name was printed.
        if (kioskModel.name != null && receiptName.isEmpty()) {
            receiptName = kioskModel.name;
            // Only the view gets this truncated copy. The SOLRALIO, CHD, STAR and SUNMI branches
            // below print kioskModel.name at full length.
            receiptName = TextWrapper.truncate(receiptName, 23);
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                TextView receiptNameTextView = createTextView(context, receiptName, PrintUtils.marginLarge, false);
                receiptNameTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                container.addView(receiptNameTextView);
            }

            switch (printerType) {
                case BITMAP:
                    break;
                case SOLRALIO:
                    pendingBytes = Utilities.PrinterTextLineAppend(kioskModel.name,
                            Utilities.RECEIPT_TEXT_BOLD_BYTES, true, true, Utilities.PrinterJustification.Center);
                    commands.add(pendingBytes);
                    pendingBytes = null;
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 49));
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                    commands.add(EscPosPrinter.setAlignment((byte) 49));
                    commands.add(EscPosPrinter.toPrinterBytes(kioskModel.name));
                    break;
                case STAR:
                    if (printer == null) break;
                    if (paperWidth != 384 &&
                            paperWidth != 576 &&
                            paperWidth != 832
                    ) break;

                    String shopName = PrintUtils.alignText(kioskModel.name,
                            PrintUtils.Alignment.Center,
                            paperWidth / columnWidthFor(PrinterCommands.FontType.A)
                    );

                    printer.sendQrData(TextBytes.toBytes(shopName));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    break;
                case SUNMI:
                    SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                    sunmiService.setAlignment(Alignment.CENTER);
                    sunmiService.printText(kioskModel.name, sunmiService.getFont(), false, false);
                    break;
            }
        }

        if (kioskModel.address != null) {
            String address = kioskModel.address;
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                address = TextWrapper.truncate(address, 30);

                TextView addressTextView = createTextView(context, address, PrintUtils.marginSmall, false);
                addressTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                container.addView(addressTextView);
            }

            // This 30-character cut is used only by CHD and SUNMI. SOLRALIO re-wraps the full
            // address and STAR re-aligns the full address, so neither sees the cut.
            address = TextWrapper.truncate(kioskModel.address, 30);
            switch (printerType) {
                case BITMAP:
                    break;
                case SOLRALIO:
                    address = TextWrapper.wrap(kioskModel.address, 30, "\n", true);
                    String[] lineArray = address.split("\n");
                    for (String line : lineArray) {
                        pendingBytes = Utilities.PrinterTextLineAppend(line,
                                Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Center);
                        commands.add(pendingBytes);
                        pendingBytes = null;
                    }
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 49));
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                    commands.add(EscPosPrinter.setAlignment((byte) 49));
                    // CHD appends its own line feed to the 30-character address.
                    commands.add(EscPosPrinter.toPrinterBytes(address + "\n"));
                    break;
                case STAR:
                    if (printer == null) break;
                    if (paperWidth != 384 &&
                            paperWidth != 576 &&
                            paperWidth != 832
                    ) break;

                    address = PrintUtils.alignText(kioskModel.address,
                            PrintUtils.Alignment.Center,
                            paperWidth / columnWidthFor(PrinterCommands.FontType.A)
                    );

                    printer.sendQrData(TextBytes.toBytes(address));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    break;
                case SUNMI:
                    SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                    sunmiService.setAlignment(Alignment.CENTER);
                    sunmiService.printText(address, sunmiService.getFontSize(), false, false);
                    break;
            }
        }

        // The telephone is printed without truncation on every type.
        if (kioskModel.telephone != null) {
            String telephone = kioskModel.telephone;
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                TextView telephoneTextView = createTextView(context, telephone, PrintUtils.marginSmall, false);
                telephoneTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                container.addView(telephoneTextView);
            }

            switch (printerType) {
                case BITMAP:
                    break;
                case SOLRALIO:
                    pendingBytes = Utilities.PrinterTextLineAppend(kioskModel.telephone,
                            Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Center);
                    commands.add(pendingBytes);
                    pendingBytes = null;
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 49));
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                    commands.add(EscPosPrinter.setAlignment((byte) 49));
                    commands.add(EscPosPrinter.toPrinterBytes(kioskModel.telephone));
                    break;
                case STAR:
                    if (printer == null) break;
                    if (paperWidth != 384 &&
                            paperWidth != 576 &&
                            paperWidth != 832
                    ) break;

                    String tel = PrintUtils.alignText(kioskModel.telephone,
                            PrintUtils.Alignment.Center,
                            paperWidth / columnWidthFor(PrinterCommands.FontType.A)
                    );

                    printer.sendQrData(TextBytes.toBytes(tel));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    break;
                case SUNMI:
                    SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                    sunmiService.setAlignment(Alignment.CENTER);
                    sunmiService.printText(kioskModel.telephone, sunmiService.getFontSize(), false, false);
                    break;
            }
        }

        if (kioskModel.website != null) {
            String website = kioskModel.website;
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                // The website is cut at 30 characters for the view only; the byte and direct
                // printers get the full text.
                website = TextWrapper.truncate(website, 30);
                TextView websiteTextView = createTextView(context, website, PrintUtils.marginSmall, false);
                websiteTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                container.addView(websiteTextView);
            }

            switch (printerType) {
                case BITMAP:
                    break;
                case SOLRALIO:
                    pendingBytes = Utilities.PrinterTextLineAppend(kioskModel.website,
                            Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Center);
                    commands.add(pendingBytes);
                    pendingBytes = null;
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 49));
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                    commands.add(EscPosPrinter.setAlignment((byte) 49));
                    commands.add(EscPosPrinter.toPrinterBytes(kioskModel.website));
                    break;
                case STAR:
                    if (printer == null) break;
                    if (paperWidth != 384 &&
                            paperWidth != 576 &&
                            paperWidth != 832
                    ) break;

                    String website2 = PrintUtils.alignText(kioskModel.website,
                            PrintUtils.Alignment.Center,
                            paperWidth / columnWidthFor(PrinterCommands.FontType.A)
                    );

                    printer.sendQrData(TextBytes.toBytes(website2));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    break;
                case SUNMI:
                    SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                    sunmiService.setAlignment(Alignment.CENTER);
                    sunmiService.printText(kioskModel.website, sunmiService.getFontSize(), false, false);
                    break;
            }
        }

        addCompany(kioskModel);
        return this;
    }

    public ReceiptPrinter printName(KioskModel kioskModel) {
        // Prints only the kiosk name, centred: cut to 23 characters in large type in the view,
        // normal size on CHD, and with the bold flag on SOLRALIO and SUNMI. A null kiosk or name
        // adds nothing. STAR returns at once on unsupported widths.
        if (kioskModel == null) return this;
        String name = "";

        if (kioskModel.name != null) {
            name = kioskModel.name;

            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                // Limit to 23 characters
                name = TextWrapper.truncate(name, 23);

                TextView nameTextView = createTextView(context, name, PrintUtils.marginLarge, false);
                nameTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                container.addView(nameTextView);
            }

            switch (printerType) {
                case BITMAP:
                    break;
                case SOLRALIO:
                    pendingBytes = Utilities.PrinterTextLineAppend(kioskModel.name,
                            Utilities.RECEIPT_TEXT_BOLD_BYTES, true, true, Utilities.PrinterJustification.Center);
                    commands.add(pendingBytes);
                    pendingBytes = null;
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 48));
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.NORMAL));
                    commands.add(EscPosPrinter.setAlignment((byte) 49));
                    commands.add(EscPosPrinter.toPrinterBytes(kioskModel.name));
                    break;
                case STAR:
                    if (printer == null) return this;
                    if (paperWidth != 384 &&
                            paperWidth != 576 &&
                            paperWidth != 832
                    ) return this;

                    String shopName = PrintUtils.alignText(kioskModel.name,
                            PrintUtils.Alignment.Center,
                            paperWidth / columnWidthFor(PrinterCommands.FontType.A));

                    printer.sendQrData(TextBytes.toBytes(shopName));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    break;
                case SUNMI:
                    SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                    sunmiService.setAlignment(Alignment.CENTER);
                    sunmiService.printText(kioskModel.name, sunmiService.getFont(), true, false);
                    break;
            }
        }
        return this;
    }

    /**
     * Returns the live container rather than a copy, so views added later still appear in it.
     */
    public View getView() {
        return this.container;
    }

    public ReceiptPrinter printReceiptName(KioskModel kioskModel) {
        // Prints the receipt name, falling back to a non-empty shop name, and nothing when both
        // are empty. Only the view copy is cut to 23 characters.
        if (kioskModel == null) return this;
        String receiptName = "";

        if (kioskModel.receiptName != null &&
                !kioskModel.receiptName.isEmpty()) {
            receiptName = kioskModel.receiptName;
        }

        if (kioskModel.name != null && receiptName.isEmpty() && !kioskModel.name.isEmpty()) {
            receiptName = kioskModel.name;
        }

        if (!receiptName.isEmpty()) {
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                // Limit to 23 characters
                receiptName = TextWrapper.truncate(receiptName, 23);
                TextView receiptNameTextView = createTextView(context, receiptName, PrintUtils.marginLarge, false);
                receiptNameTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                container.addView(receiptNameTextView);
            }

            switch (printerType) {
                case BITMAP:
                    break;
                // Unlike printReceipt, SOLRALIO sends the title as one line without wrapping.
                case SOLRALIO:
                    pendingBytes = Utilities.PrinterTextLineAppend(receiptName,
                            Utilities.RECEIPT_TEXT_BOLD_BYTES, false, false, Utilities.PrinterJustification.Center);
                    commands.add(pendingBytes);
                    pendingBytes = null;
                    break;
                case CHD:
                    commands.add(EscPosPrinter.selectFont((byte) 48));
                    commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.NORMAL));
                    commands.add(EscPosPrinter.setAlignment((byte) 49));
                    commands.add(EscPosPrinter.toPrinterBytes(receiptName));
                    break;
                case STAR:
                    if (printer == null) return this;
                    if (paperWidth != 384 &&
                            paperWidth != 576 &&
                            paperWidth != 832
                    ) return this;

                    String shopName = PrintUtils.alignText(receiptName,
                            PrintUtils.Alignment.Center,
                            paperWidth / columnWidthFor(PrinterCommands.FontType.A)
                    );

                    printer.sendQrData(TextBytes.toBytes(shopName));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    break;
                case SUNMI:
                    SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                    sunmiService.setAlignment(Alignment.CENTER);
                    sunmiService.printText(receiptName, sunmiService.getFont(), true, false);
                    break;
            }
        }
        return this;
    }

    //region Sub-classes, enums & interfaces

    /**
     * Enumeration of available printers.
     * <p>
     * BITMAP only adds views; CHD adds views and queues ESC/POS bytes; SOLRALIO queues text
     * lines; STAR sends to the open printer; SUNMI prints each row at once.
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

//endregion
}
