package app.receipt;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.printer.commands.EscPosPrinter;
import app.printer.commands.PrinterBase;
import encoding.TextBytes;
import escpos.PrinterCommands;
import escpos.PrinterSettings;
import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.KioskModel;
import fi.synemex.solmioqs.models.zalrobex.Clerk;
import fi.synemex.solmioqs.models.solmio.ReportVat;
import fi.synemex.solmioqs.models.solmio.User;
import fi.synemex.solmioqs.models.solralio.Utilities;
import fi.solmiokassa.restaurant.R;
import sdk.Alignment;
import app.printer.sdk.PaperWidth;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.SunmiPrinter;
import strings.StringUtils;
import text.TextWrapper;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Builds a receipt line by line for the configured printer type: a view layout for bitmap
 * and CHD printers, command bytes for Solralio and CHD printers, and direct output for
 * Star and Sunmi printers.
 */
public class ReceiptPrinter {
    /**
     * Static and shared by all instances. The STAR paths print only when it is exactly 384, 576 or
     * 832. Any other value makes them skip their line without an error.
     */
    private static int paperWidth;
    /**
     * Static, so every instance appends to the same list, and lines stay in call order across all
     * builders in the process.
     */
    public static ArrayList commands;
    private PrinterCommands printer;
    private final PrinterManager service;
    private final Context context;
    private PrinterType printerType;
    PrinterSettings.Mode settingsMode;
    public enum PrinterType {
        BITMAP,
        SOLRALIO,
        CHD,
        STAR,
        SUNMI
    }
    private byte[] pendingBytes;
    private final LinearLayout container;
    private int lineSpacing;

    private boolean finished = false;

    /**
     * Adds the report title for a cashier or a point-of-sale report.
     */
    public ReceiptPrinter addTitle(boolean isCashier) {
        String title;
        if (isCashier) {
            title = context.getString(R.string.report_title_type_cashier);
        } else {
            title = context.getString(R.string.report_title_type_pos);
        }

        // BITMAP and CHD both lay the line out as a view. CHD also queues commands in the switch
        // below, while BITMAP has no case there and gets only the view.
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            TextView tv = createTextView(context, title, PrintUtils.marginLarge, false);
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            container.addView(tv);
        }

        switch (printerType) {
            case SOLRALIO:
                pendingBytes = Utilities.PrinterTextLineAppend(title, Utilities.RECEIPT_TEXT_BYTES,
                        true, false, Utilities.PrinterJustification.Center);
                // The list keeps the array itself. Clearing the field afterwards leaves no line
                // pending for the next call.
                commands.add(pendingBytes);
                pendingBytes = null;
                break;
            case STAR:
                // With no STAR command object, the line is dropped instead of failing. The SUNMI
                // branches read SunmiPrinter.instance directly.
                if (printer == null) {
                    break;
                }
                if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                    // Locale.ROOT keeps the uppercasing independent of the device language, so "i"
                    // always becomes "I".
                    title = title.toUpperCase(Locale.ROOT);
                    // The column count is the paper width divided by the width of one font A
                    // column. If that width were 12, a width of 576 would give 48 columns to
                    // centre within. Each STAR branch below repeats this calculation.
                    int linePadding = paperWidth / columnWidthFor(PrinterCommands.FontType.A);
                    String aligned = PrintUtils.alignText(title, PrintUtils.Alignment.Center, linePadding);
                    printer.sendQrData(TextBytes.toBytes(aligned));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            case CHD:
                // ESC/POS font, size and alignment settings stay in effect on the printer until
                // changed. Each CHD branch therefore sets all three before its text instead of
                // inheriting them from the previous line. The title is the only line sent at
                // DOUBLE width.
                commands.add(EscPosPrinter.selectFont((byte) 0x31));
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.DOUBLE));
                commands.add(EscPosPrinter.setAlignment((byte) 0x31));
                commands.add(EscPosPrinter.toPrinterBytes(title));
                break;
            case SUNMI:
                SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                sunmiPrinterService.setAlignment(Alignment.CENTER);
                sunmiPrinterService.printText(title, sunmiPrinterService.normalTextSize(), false, false);

                break;
        }
        return this;
    }

    public ReceiptPrinter addCompany(KioskModel kiosk) {
        // A null company skips the whole line even when a business id is present. Company "Shop"
        // with id "123" prints "Shop (123)".
        if (kiosk.company != null) {
            String text = kiosk.company;
            if (kiosk.businessId != null) {
                text = String.format("%s (%s)", text, kiosk.businessId);
            }
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                // The 30-character wrap applies to the view only. Command-based printer types
                // receive the unwrapped text.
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
                    sunmiPrinterService.printText(text, sunmiPrinterService.normalTextSize(), false, false);
                    break;
            }
        }
        return this;
    }

    public ReceiptPrinter addTotal(BigDecimal total, String currency) {
        if (total == null) {
            return this;
        }
        String totalLine = String.format("%s = %s%s", context.getString(R.string.report_total),
                String.format(Locale.US, "%.2f", total), currency);
        addText(totalLine, PrintUtils.marginMedium);
        return this;
    }

    public ReceiptPrinter addHeading(String title) {
        if (title != null) {
            if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
                // Headings wrap at 20 characters in the view only. Other printer types get the
                // title unwrapped.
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
                    // Headings are the bold lines on SUNMI and use the bold text size.
                    sunmiPrinterService.printText(title, sunmiPrinterService.boldTextSize(), true, false);
                    break;
            }
        }
        return this;
    }

    public ReceiptPrinter addVatLine(ReportVat vatLine, String currency) {
        if (vatLine == null) {
            return this;
        }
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
                    sunmiPrinterService.printText(footer1, sunmiPrinterService.normalTextSize(), false, false);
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
                    sunmiPrinterService.printText(footer2, sunmiPrinterService.normalTextSize(), false, false);
                    break;
            }
        }

        return this;
    }

    public ReceiptPrinter addClerk(Clerk clerk) {
        if (clerk == null) {
            return this;
        }
        // Passes an empty last name, so a clerk is printed by name only, with no initial.
        return addSalespersonName(clerk.name, "");
    }

    /**
     * Adds a left-aligned body line; a null or empty value adds nothing. On SUNMI the value may be
     * split into left and right column pairs.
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
                    // Encodes the value as windows-1252 and appends one newline byte. For "Sum 5",
                    // the five encoded bytes become a six-byte array ending in '\n'. Characters
                    // that windows-1252 cannot represent become the charset's replacement byte;
                    // the call does not fail. Unlike the other CHD paths, this one does not go
                    // through toPrinterBytes.
                    byte[] toAdd = new byte[value.getBytes(Charset.forName("windows-1252")).length + 1];
                    System.arraycopy(value.getBytes(Charset.forName("windows-1252")), 0, toAdd, 0, value.getBytes(Charset.forName("windows-1252")).length);
                    byte[] nlByte = { '\n' };
                    toAdd[value.getBytes(Charset.forName("windows-1252")).length] = nlByte[0];
                    commands.add(toAdd);
                    break;
                case SUNMI:
                    String[] leftPart = PrintUtils.splitPairs(value);

                    String[] rightPart = PrintUtils.splitPairsRaw(value);
                    // When splitPairsRaw finds no pair, the whole value prints as one left-aligned
                    // line instead of columns.
                    if (rightPart == null || rightPart.length == 0) {
                        SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                        sunmiPrinterService.setAlignment(Alignment.LEFT);
                        sunmiPrinterService.printText(value, sunmiPrinterService.normalTextSize(), false, false);
                    } else {
                        int[] widths = {1, 1};
                        Alignment[] align = {Alignment.LEFT, Alignment.RIGHT};
                        SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                        sunmiPrinterService.setTextSize(sunmiPrinterService.normalTextSize());
                        // Indexes rightPart by leftPart's positions, so splitPairsRaw must return
                        // at least as many entries as splitPairs. The two columns get equal shares
                        // (1:1), with the right one flush right.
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

    public ReceiptPrinter addSalesperson(User salesperson) {
        if (salesperson == null) {
            return this;
        }
        return addSalespersonName(salesperson.first_name, salesperson.last_name);
    }

    public ReceiptPrinter addDate(Date date) {
        // Always includes hours and minutes.
        return addTimestamp(date, true);
    }

    /**
     * Adds a centred salesperson line built from the receipt_salesperson format and the shortened
     * name.
     */
    public ReceiptPrinter addSalespersonName(String firstname, String lastname) {
        if (firstname == null) {
            return this;
        }
        String name;
        if (lastname != null && lastname.length() > 0) {
            // %.1s keeps only the first character of the last name, so "First" and "Last" give
            // "First L.". A null or empty last name prints the first name alone, and a null first
            // name prints nothing.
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
                    // Overwrites clerkLine with the formatted text; nothing later on this path
                    // needs the raw pattern.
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
                sunmiPrinterService.printText(String.format(clerkLine, name), sunmiPrinterService.normalTextSize(), false, false);
                break;
        }
        return this;
    }

    /**
     * Adds a centred date line, with hours and minutes only when withTime is set.
     */
    public ReceiptPrinter addTimestamp(Date date, boolean withTime) {
        DateFormat dateFormat;
        if (withTime) {
            // SimpleDateFormat without a locale or time zone uses the device defaults, so the
            // printed time is device local time. The pattern gives a two-digit day and month, a
            // four-digit year and a 24-hour clock.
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
                sunmiPrinterService.printText(dateFormat.format(date), sunmiPrinterService.normalTextSize(), false, false);
                break;
        }
        return this;
    }

    /**
     * Adds a horizontal rule sized for the current printer type.
     */
    public ReceiptPrinter addSeparator() {
        if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
            RelativeLayout rlSeparator = new RelativeLayout(context);
            // The view separator is a 1-pixel black rule across the print width, with 10 pixels of
            // padding above and below.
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
                    // One underscore per column, so the rule fills the width derived from the
                    // paper width.
                    String separator = StringUtils.repeat("_", paperWidth / columnWidthFor(PrinterCommands.FontType.A));
                    printer.sendQrData(TextBytes.toBytes(separator));
                    printer.sendQrData(TextBytes.toBytes("\n"));
                }
                break;
            case CHD:
                commands.add(EscPosPrinter.selectFont((byte) 0x30)); //select font a (0x30)
                commands.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                commands.add(EscPosPrinter.setAlignment((byte) 0x30));
                // CHD uses a fixed rule of 32 underscores rather than one derived from the paper
                // width.
                commands.add(EscPosPrinter.toPrinterBytes("________________________________"));
                break;
            case SUNMI:
                SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
                String separatorLine = "";
                // 39 underscores on 80 mm paper, 32 on any other width.
                if (sunmiPrinterService.getPaperWidth() == PaperWidth.MM_80) {
                    separatorLine = "_______________________________________";
                } else {
                    separatorLine = "________________________________";
                }
                sunmiPrinterService.setAlignment(Alignment.CENTER);
                sunmiPrinterService.printText(separatorLine, sunmiPrinterService.normalTextSize(), false, false);
                break;

        }

        return this;
    }

    public ReceiptPrinter addSalesLocation(String salesLocation, String pointOfSale) {
        // Only SUNMI prints anything here; every other printer type returns with no change.
        if (printerType.equals(PrinterType.SUNMI)) {
            // Uses the application context rather than the context this builder holds.
            String printSalesLocationLine = SolmioApplication.getAppContext().getString(R.string.saleslocation) + ": " + salesLocation;
            String printPointOfSaleLine = SolmioApplication.getAppContext().getString(R.string.pointofsale) + ": " + pointOfSale;

            SunmiPrinter.SunmiPrinterService sunmiPrinterService = SunmiPrinter.instance;
            sunmiPrinterService.setAlignment(Alignment.LEFT);
            sunmiPrinterService.printText(printSalesLocationLine, sunmiPrinterService.normalTextSize(), false, false);
            sunmiPrinterService.printText(printPointOfSaleLine, sunmiPrinterService.normalTextSize(), false, false);
            // Feeds three blank lines and flushes, so everything queued for SUNMI up to this call
            // is sent to the printer here.
            sunmiPrinterService.feedLines(3);
            sunmiPrinterService.flush();
        }

        return this;
    }

    /**
     * Adds the centred signature label in each printer's own style.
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
                // The signature label is the one normal-size SUNMI line printed bold.
                sunmiPrinterService.printText(context.getString(R.string.receipt_signature_label), sunmiPrinterService.normalTextSize(), true, false);
                break;
        }
        return this;
    }
}
