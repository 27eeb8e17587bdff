package app.receipt;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.bytes.TextBytes;
import app.printer.commands.EscPosPrinter;
import app.printer.commands.PrinterBase;
import app.printer.sdk.Alignment;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.SunmiPrinter;
import app.text.TextWrapper;
import escpos.PrinterCommands;
import escpos.PrinterProtocols;
import fi.synemex.solmioqs.models.KioskModel;
import fi.synemex.solmioqs.models.solralio.Utilities;
import java.util.ArrayList;
import java.util.Locale;

public class ReceiptPrinter {
    /**
     * The printer type picks the output path. BITMAP and CHD both add TextViews to the container.
     * CHD also queues ESC/POS commands. SOLRALIO queues bytes in commands. STAR streams straight
     * to the printer, and SUNMI prints through the shared service.
     */
    public enum PrinterType {
        BITMAP,
        SOLRALIO,
        CHD,
        STAR,
        SUNMI
    }

    PrinterProtocols.PrinterType listener;

    // Command list for the Solralio and CHD printers
    public static ArrayList commands;
    /**
     * This holds one line's bytes only between building them and queuing them. It is set back to
     * null right after each add.
     */
    private byte[] pendingBytes;
    private final Context context;
    private PrinterType printerType;
    private final LinearLayout container;
    /**
     * The paper width is static and shared by all instances. The STAR branches accept only 384,
     * 576 or 832.
     */
    private static int paperWidth;
    private final PrinterManager service;
    private PrinterCommands printer;

    // =============================================================================================
    // Public Methods
    // =============================================================================================
    public ReceiptPrinter printReceipt(KioskModel kioskModel) {
        // When the receipt name is set, it replaces the shop name in the header. Address,
        // telephone and website follow in that order, and the company block is added last. Each
        // field is skipped when it is null, so a model with no fields still reaches addCompany.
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
                // For BITMAP, the TextView added above is the whole output.
                case BITMAP:
                    break;
                case SOLRALIO:
                    // wrap breaks the name into lines of at most 23 columns, and each line is
                    // queued as its own bold, centered command.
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
                    // STAR output is sent only for these three paper widths. Any other width, or a
                    // missing printer, silently drops this one field. The other fields and
                    // addCompany still run.
                    if (paperWidth != 384 &&
                            paperWidth != 576 &&
                            paperWidth != 832
                    ) break;

                    // The column count is the integer quotient of the paper width in dots and the
                    // font-A column width, so any leftover dots are ignored when centering.
                    receiptName = PrintUtils.alignText(receiptName,
                            PrintUtils.Alignment.Center,
                            paperWidth / columnWidthFor(PrinterCommands.FontType.A)
                    );

                    // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
                    // Without it, a Turkish locale would map "i" to a dotted capital.
                    printer.sendQrData(TextBytes.toBytes(receiptName.toUpperCase(Locale.ROOT)));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                    break;
                case SUNMI:
                    // The alignment is set before every SUNMI line, so each block prints centered
                    // whatever alignment an earlier call left behind.
                    SunmiPrinter.SunmiPrinterService sunmiService = SunmiPrinter.instance;
                    sunmiService.setAlignment(Alignment.CENTER);
                    sunmiService.printTextWithFont(receiptName, sunmiService.getFont(), false, false);
                    break;
            }
        }

        // The shop name is used only when no receipt name was chosen above. An empty receipt name
        // counts as missing, but an empty shop name still prints a blank line.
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
                    sunmiService.printTextWithFont(kioskModel.name, sunmiService.getFont(), false, false);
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
                    // Of the CHD header fields, only the address gets a trailing newline here.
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
                    sunmiService.printTextWithFont(address, sunmiService.getDefaultFont(), false, false);
                    break;
            }
        }

        if (kioskModel.telephone != null) {
            String telephone = kioskModel.telephone;
            // The telephone view is not truncated, unlike the name, address and website views.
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
                    sunmiService.printTextWithFont(kioskModel.telephone, sunmiService.getDefaultFont(), false, false);
                    break;
            }
        }

        if (kioskModel.website != null) {
            String website = kioskModel.website;
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                // Only the view uses the 30-character cut. Every printer branch below sends the
                // full website.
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
                    sunmiService.printTextWithFont(kioskModel.website, sunmiService.getDefaultFont(), false, false);
                    break;
            }
        }

        addCompany(kioskModel);
        return this;
    }

    /**
     * Prints only the shop name, in the same per-printer way as the header of printReceipt. It
     * returns this so calls can be chained.
     */
    public ReceiptPrinter printName(KioskModel kioskModel) {
        if (kioskModel == null) return this;
        String name = "";

        // A non-null but empty name is not filtered out and still adds an empty view or line.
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
                    // Unlike printReceipt, a missing STAR printer or an unsupported width returns
                    // at once. This is harmless here because nothing else follows in this method.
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
                    sunmiService.printTextWithFont(kioskModel.name, sunmiService.getFont(), true, false);
                    break;
            }
        }
        return this;
    }

    /**
     * The container holds every TextView that BITMAP and CHD calls have added so far, in call
     * order.
     */
    public View getView() {
        return this.container;
    }

    /**
     * Prints a single title: the receipt name if it is non-empty, otherwise the shop name if it is
     * non-empty, otherwise nothing.
     */
    public ReceiptPrinter printReceiptName(KioskModel kioskModel) {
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
                    // A missing STAR printer or an unsupported paper width ends the call, since
                    // the title is the only output of this method.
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
                    sunmiService.printTextWithFont(receiptName, sunmiService.getFont(), true, false);
                    break;
            }
        }
        return this;
    }
}
