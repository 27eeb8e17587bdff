/*
 * Turns sales, history entries, reports, inventory counts and order tickets into printed output.
 * Each public method makes a fresh app.receipt.ReceiptPrinter builder from the current session
 * provider and the shared printer connection, chains section calls on it in a fixed order, then
 * hands it to printBuiltReceipt. printBuiltReceipt picks the output path from a stored preference,
 * the device model, the builder's printer type and the provider captured at construction. Within
 * this class only the standalone Star path reports completion through eventSink, via
 * handleStarResult. The nested PendingPrint class keeps the last job in static fields so
 * reprintLastReceipt can rebuild it through the matching print method.
 */
package printing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import app.events.AlertEvent;

import printer.bluetooth.BasePrinter;

import app.printer.commands.EscPosPrinter;

import escpos.PrinterProtocols;

import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.zalrobex.Clerk;
import fi.synemex.solmioqs.models.restaurant.BucketModel;
import fi.synemex.solmioqs.models.restaurant.Order;
import fi.synemex.solmioqs.models.restaurant.OrderItemModel;
import fi.synemex.solmioqs.models.si.IEndInventing;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.solmio.HistoryPaymentItem;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;
import fi.synemex.solmioqs.models.solmio.ProductGroupReport;
import fi.synemex.solmioqs.models.solmio.ProductGroupReportV2;
import fi.synemex.solmioqs.models.solmio.Report;
import fi.synemex.solmioqs.models.solmio.ReportTender;
import fi.synemex.solmioqs.models.solmio.ReportTenderV2;
import fi.synemex.solmioqs.models.solmio.ReportV2;
import fi.synemex.solmioqs.models.solmio.ReportVat;
import fi.synemex.solmioqs.models.solmio.User;
import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.solmiokassa.restaurant.R;

import logging.Logger;

import app.printer.sdk.PrinterHelper;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.PrinterSettingsStore;
import app.printer.sdk.SunmiPrinter;


import app.receipt.DateUtils;
import app.receipt.MainThreadLogger;
import app.receipt.PrintUtils;
import app.receipt.SettingsPrefs;

import app.state.Phase;
import app.state.PhaseResult;
import app.state.Result;

import thermal.EscPosBuilder;

import app.transaction.SolmioManager;

import payment.CptConnectionManager;

import receipt.ReceiptComposeViewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Builds each receipt, report and ticket type with app.receipt.ReceiptPrinter, then sends the result to the
 * printer chosen in printBuiltReceipt.
 */
public class ReceiptPrinter {

    /**
     * Used for preferences, string resources and toasts, and passed to every builder this class
     * creates.
     */
    private final Context context;
    /**
     * Supplies kiosk, user, clerk, currency symbol, configuration and provider; every method reads
     * it at call time, except for the provider copy held in printerProvider.
     */
    private final SolmioManager session;
    private final MainThreadLogger eventSink;
    /**
     * Read once in the constructor and used only by the provider switch at the end of
     * printBuiltReceipt.
     */
    private final PaymentTerminalType.Provider printerProvider;
    /**
     * Passed to every builder and to PrinterHelper.printRaw; its getConnection() result is the
     * target device on the standalone path.
     */
    private final PrinterManager connection;
    /**
     * Receives PNG chunks or builder messages for the Poplatek and Solralio providers.
     */
    private final CptConnectionManager imageSender;
    /**
     * Non-null only when the constructor ran on a CHD6800 device; the CHD6800 branch of
     * printBuiltReceipt dereferences it without a check.
     */
    private EscPosPrinter devicePrinter = null;

    /**
     * Stores the collaborators and reads session.getProvider() once, so a later provider change on
     * the session does not reach printerProvider, while builders created later do see it.
     */
    public ReceiptPrinter(Context context,
                          CptConnectionManager imageSender,
                          SolmioManager session,
                          MainThreadLogger eventSink,
                          PrinterManager printerConnection) {
        this.context = context;
        this.imageSender = imageSender;
        this.session = session;
        this.printerProvider = session.getProvider();
        this.eventSink = eventSink;

        this.connection = printerConnection;

        // Build.MODEL is compared exactly and case-sensitively, so only this exact model string
        // gets the built-in ESC/POS printer object.
        if (Build.MODEL.equals("CHD6800")) {
            devicePrinter = new EscPosPrinter(context);
        }
    }

    /**
     * Hands a finished byte array to PrinterHelper.printRaw for the given device, with 10000 as
     * its timeout argument; the outcome is delivered to handleStarResult rather than returned
     * here.
     */
    private void sendStarCommands(final byte[] commands, BasePrinter device) {
        Logger.log("STAR: Command send start: attemptToSendCommandsToStarPrinter from Printer");

        PrinterHelper.printRaw(
                connection,
                commands,
                device,
                10000,
                this::handleStarResult
        );
    }

    /**
     * Turns a print result into events. Any code other than Success posts an alert built from the
     * localized error message and then an Ended phase with Failure; Success posts only the Ended
     * phase with Success and logs it.
     */
    private void handleStarResult(PrinterHelper.PrintResult result) {
        if (result.getErrorCode() != PrinterHelper.ErrorCode.Success) {
            String reason = PrinterHelper.getErrorMessage(context, result);

            eventSink.post(new AlertEvent(
                    context.getString(R.string.printing_communication_result_label),
                    reason,
                    false
            ));

            eventSink.post(new PhaseResult(Phase.Ended, Result.Failure));
            return;
        }

        eventSink.post(new PhaseResult(Phase.Ended, Result.Success));
        Logger.log("Star - Printing successful");
    }

    /**
     * Routes a finished builder to hardware by checking, in order, the standalone-printer
     * preference, device model CHD6800, device model CS50, a builder whose printer type is SUNMI,
     * and finally the provider. The first match wins, so a standalone printer configured on a CS50
     * still takes the standalone path.
     */
    private void printBuiltReceipt(app.receipt.ReceiptPrinter builder) {
        // The builder's rendered view; it is turned into a bitmap on the StarGraphic, CHD6800,
        // CS50 and Poplatek paths, and is not used on the other paths.
        View printView = builder.getView();

        // The preference defaults to false, so without a stored value the device's own printer
        // paths are used.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean standaloneExternalPrinter =
                defaultSharedPreferences.getBoolean(context.getString(R.string.settings_use_standalone_printer_key), false);

        if (standaloneExternalPrinter) {
            PrinterSettingsStore repository = new PrinterSettingsStore(context);
            // Only the first stored printer setting is consulted; its model index decides the
            // protocol type.
            PrinterConfig printerSettings = repository.getFirstSettings();
            PrinterProtocols.PrinterType type =
                    PrinterAddressHelper.getPrinterType(printerSettings.getModelIndex());

            // StarGraphic printers get a raster image of the view scaled to the configured paper
            // width; every other type gets the builder's own command stream from finish. The cash
            // flag reaches both paths.
            byte[] commands = type == PrinterProtocols.PrinterType.StarGraphic
                    ? PrintUtils.toPrintBytes(
                    PrintUtils.viewToBitmapWidth(printView, printerSettings.getPaperWidth()),
                    printerSettings,
                    builder.getHasCashPayment()
            )
                    : builder.finish(builder.getHasCashPayment());

            // Logs the whole byte array as text, so large raster jobs produce long log lines.
            Logger.log("PRINTER DATA: " + Arrays.toString(commands));

            // Returns right after handing off; success or failure is reported later through
            // handleStarResult.
            sendStarCommands(commands, connection.getConnection());
            return;
        }

        String model = Build.MODEL;

        if (model.equals("CHD6800")) {
            PrintUtils.splitBitmapIntoStrips(
                    PrintUtils.viewToBitmap(printView),
                    48,
                    48
            );

            // This relies on devicePrinter being non-null, which the constructor guarantees for
            // this model only. The buffer is cleared before the static app.receipt.ReceiptPrinter.commands is
            // set, then flushed in one step.
            devicePrinter.clearBuffer();
            devicePrinter.setBuffer(app.receipt.ReceiptPrinter.commands);
            devicePrinter.flushBuffer();
        } else if (model.equals("CS50")) {
            // CS50 path: the view is scaled to 384 pixels wide, cut into strips, and each strip is
            // appended as an image before one flush.
            EscPosBuilder escPosBuilder = EscPosBuilder.create();

            // Bitmap mode and line spacing are set before any image is added, so they apply to
            // every strip.
            escPosBuilder.setBitmapMode(1, 24, 24, 51);
            escPosBuilder.setLineSpacing(5);

            // The strip splitter gets 48 and 62 here, while the CHD6800 branch passes 48 and 48.
            Bitmap[] bitmaps = PrintUtils.splitBitmapIntoStrips(
                    PrintUtils.viewToBitmapWidth(printView, 384),
                    48,
                    62
            );

            // Strips are added in array order, which keeps the top of the receipt first.
            for (Bitmap bitmap : bitmaps) {
                escPosBuilder.addImage(bitmap);
            }

            // Four newlines feed blank paper after the last strip, before flush sends the buffer.
            escPosBuilder.addText("\n\n\n\n");
            escPosBuilder.flush();
        } else if (builder.getPrinterType() == app.receipt.ReceiptPrinter.PrinterType.SUNMI) {
            // Sunmi path: this branch passes no builder data itself; it feeds three lines on the
            // shared static service instance and flushes it.
            SunmiPrinter.SunmiPrinterService service = SunmiPrinter.instance;
            service.feedLines(3);
            service.flush();
        } else {
            // This switch uses the provider captured in the constructor, while each app.receipt.ReceiptPrinter
            // reads session.getProvider() when it is created. A provider change after construction
            // is seen by the builders but not here. Providers other than Poplatek and Solralio
            // print nothing and post no result.
            switch (printerProvider) {
                // Poplatek path: the view bitmap is split into encoded chunks, and each chunk goes
                // out in its own callPrint2 call as a one-element list tagged png, in list order.
                case Poplatek: {
                    List<String> chunks = PrintUtils.encodeBitmapChunks(
                            PrintUtils.viewToBitmap(printView)
                    );

                    for (String chunk : chunks) {
                        // Each call wraps the chunk's bytes in a new mutable list;
                        // String.getBytes() here uses the platform default charset.
                        imageSender.callPrint2(
                                true,
                                "png",
                                new ArrayList<>(Collections.singletonList(chunk.getBytes()))
                        );
                    }

                    break;
                }
                case Solralio: {
                    // Solralio gets all of the builder's messages in a single call.
                    imageSender.callPrint2(true, "png", builder.buildMessages());
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Lays out a refund-style history receipt for printHistoryNumbered. The sections are an
     * optional copy label, kiosk header, refund title, items, discounts, total, payments, customer
     * text, history summary, free text, date, receipt id, POS line, clerk or salesperson, footer
     * and logo. Every history section call here gets true as its flag, as in the other
     * refund-titled layouts.
     */
    private void printHistoryReceipt(
            HistoryItem transaction,
            String customerReceipt,
            Date transactionDate,
            int receiptNumber,
            String firstName,
            String lastName,
            Clerk clerk,
            boolean printCopyHeader
    ) {
        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        // When requested, the copy label goes first, above the kiosk header.
        if (printCopyHeader) {
            builder.printCopyLabel()
                    .feedLine();
        }

        builder.printReceipt(session.getKiosk())
                .feedLine()
                .printRefundTitle()
                .printHeader()
                .addSeparator()
                .printHistoryItems(transaction.receiptitem_set, true)
                .addSeparator()
                .addHistoryDiscounts(
                        transaction.total_amount,
                        transaction.receiptitem_set,
                        transaction.discount_set,
                        session.getCurrencySymbol()
                )
                .printTotalAmount(transaction.total_amount, session.getCurrencySymbol(), true)
                .feedLine();

        // The payment section is skipped when payment_set is null or empty, but the item, discount
        // and summary calls still read receiptitem_set and discount_set without such a test.
        if (transaction.payment_set != null && !transaction.payment_set.isEmpty()) {
            builder.addHistoryPayments(
                    transaction.payment_set,
                    session.getCurrencySymbol(),
                    true
            );
        }

        // A null or empty customer text skips the framed block; printHistoryNumbered passes ""
        // when the entry has no payments.
        if (customerReceipt != null && !customerReceipt.isEmpty()) {
            builder.addSeparator()
                    .addLine(customerReceipt)
                    .addSeparator();
        }

        builder.feedLine()
                .addHistoryReceipt(
                        transaction.receiptitem_set,
                        transaction.discount_set,
                        true
                )
                .addSeparator()
                .printText(transaction.free_text)
                .addSeparator()
                .addDate(transactionDate)
                .printReceiptId(receiptNumber)
                .addPosLine(session.getConfigurationName());

        // A clerk object takes priority over the plain first and last name strings.
        if (clerk != null) {
            builder.addClerk(clerk);
        } else {
            builder.addSalespersonName(firstName, lastName);
        }

        builder.addSeparator()
                .addCustomerFooter(session.getKiosk())
                .feedLine()
                .addLogo();

        printBuiltReceipt(builder);
    }

    /**
     * Like printHistoryReceipt, but always prints the copy label, and caller-supplied lists can
     * replace the history item and discount sets. A non-empty receiptItemLines selects the
     * flagged-item and list-discount calls; otherwise the transaction's receiptitem_set is used
     * when present. If neither source has entries, the item and discount sections are left out.
     * totalAmount comes from the caller, not from the transaction.
     */
    private void printHistoryReceiptWithLists(
            HistoryItem transaction,
            String customerReceipt,
            Date transactionDate,
            int receiptNumber,
            String firstName,
            String lastName,
            BigDecimal totalAmount,
            List receiptItemLines,
            List payments,
            List receiptDiscounts,
            Clerk clerk
    ) {
        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        builder.printCopyLabel()
                .feedLine()
                .printReceipt(session.getKiosk())
                .feedLine()
                .printRefundTitle()
                .printHeader()
                .addSeparator();

        // Item source priority is the caller's lines first, then the transaction's items; an empty
        // list counts as absent.
        if (receiptItemLines != null && !receiptItemLines.isEmpty()) {
            builder.printReceiptItemsFlagged(receiptItemLines, true);
        } else if (transaction != null
                && transaction.receiptitem_set != null
                && !transaction.receiptitem_set.isEmpty()) {
            builder.printHistoryItems(transaction.receiptitem_set, true);
        }

        builder.addSeparator();

        // Uses the same priority test as the item section, so items and discounts always come from
        // the same source.
        if (receiptItemLines != null && !receiptItemLines.isEmpty()) {
            builder.addDiscounts(receiptDiscounts, receiptItemLines, session.getCurrencySymbol());
        } else if (transaction != null
                && transaction.receiptitem_set != null
                && !transaction.receiptitem_set.isEmpty()) {
            // The caller's totalAmount, not transaction.total_amount, is the base for the history
            // discount lines here.
            builder.addHistoryDiscounts(
                    totalAmount,
                    transaction.receiptitem_set,
                    transaction.discount_set,
                    session.getCurrencySymbol()
            );
        }

        builder.printTotalAmount(totalAmount, session.getCurrencySymbol(), true)
                .feedLine();

        // addPayments takes the caller's flat payments list rather than transaction.payment_set; a
        // null or empty list skips the section.
        if (payments != null && !payments.isEmpty()) {
            builder.addPayments(payments, session.getCurrencySymbol(), true, null);
        }

        // A null or empty customer text skips the framed block.
        if (customerReceipt != null && !customerReceipt.isEmpty()) {
            builder.addSeparator()
                    .addLine(customerReceipt)
                    .addSeparator();
        }

        builder.feedLine();

        if (receiptItemLines != null && !receiptItemLines.isEmpty()) {
            builder.addHistoryReceipt(
                    transaction.receiptitem_set,
                    transaction.discount_set,
                    true
            );
        } else if (transaction != null
                && transaction.receiptitem_set != null
                && !transaction.receiptitem_set.isEmpty()) {
            builder.addHistoryReceipt(
                    transaction.receiptitem_set,
                    transaction.discount_set,
                    true
            );
        }

        // transaction is dereferenced here without a null test, so callers must pass a non-null
        // history item even when they supply their own lines.
        builder.printText(transaction.free_text)
                .addSeparator();

        builder.addSeparator()
                .addDate(transactionDate)
                .printReceiptId(receiptNumber)
                .addPosLine(session.getConfigurationName());

        // A clerk object takes priority over the names passed in.
        if (clerk != null) {
            builder.addClerk(clerk);
        } else {
            builder.addSalespersonName(firstName, lastName);
        }

        builder.addSeparator()
                .addCustomerFooter(session.getKiosk())
                .feedLine()
                .addLogo();

        printBuiltReceipt(builder);
    }

    /**
     * Prints the merchant copy of a sale from a ReceiptModel. Nothing prints unless the session
     * wants merchant receipts or the sale had cash, and a cash sale adds identity-check and
     * signature lines at the bottom. The date arrives as text and is parsed by
     * DateUtils.parseDate.
     */
    public void printReceiptModel(
            ReceiptModel receiptModel,
            boolean hasCashPayment,
            String customerReceipt,
            String extraText,
            String freeText,
            List payments,
            String date,
            int receiptNumber,
            boolean displayIndividual
    ) {
        // Returns silently, posting no phase result, when merchant receipts are off and there was
        // no cash payment.
        if (!(session.shouldPrintMerchantReceipt() || hasCashPayment)) {
            return;
        }

        // The payment-terminal text wins, and extraText is the fallback when it is null or empty.
        // Example: customerReceipt "" with extraText "X" prints "X".
        String receiptText = customerReceipt == null || customerReceipt.isEmpty()
                ? extraText
                : customerReceipt;

        User user = session.getUser();

        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        )
                .printName(session.getKiosk())
                .addMerchantTitle()
                .addSeparator()
                .printHeader()
                .addSeparator()
                .printProducts(receiptModel, false)
                .addSeparator()
                .printReceipt(receiptModel, displayIndividual)
                .printReceiptTotal(receiptModel, false)
                .feedLine()
                .addPayments(payments, session.getCurrencySymbol(), false, null)
                .addSeparator()
                .addText(receiptText)
                .feedLine()
                .addReceipt(receiptModel, false, session.getConfiguration().noDoubleDiscounts)
                .addSeparator()
                .printText(freeText)
                .addSeparator()
                .addDate(DateUtils.parseDate(date))
                .printReceiptId(receiptNumber)
                .addPosLine(session.getConfigurationName());

        // findCurrentClerk is called twice, and the second call supplies the printed clerk.
        // Without a clerk, the session user is printed as salesperson.
        if (session.findCurrentClerk() != null) {
            builder.addClerk(session.findCurrentClerk());
        } else {
            builder.addSalesperson(user);
        }

        builder.addSeparator()
                .feedLine()
                .feedLine();

        // On cash sales, the extra feed lines leave room above the identity check and below the
        // signature label.
        if (hasCashPayment) {
            builder.feedLine()
                    .feedLine()
                    .feedLine()
                    .addIdentityCheck()
                    .addSeparator()
                    .addSignatureLabel()
                    .feedLine()
                    .feedLine();
        }

        printBuiltReceipt(builder);
    }

    /**
     * Merchant copy for the items of one bucket of a restaurant order. It uses the same gate, text
     * fallback, clerk choice and cash signature block as printReceiptModel. The bucket's items and
     * total are computed here from the order's item list.
     */
    public void printBucketOrder(
            Order bucketOrder,
            BucketModel targetBucket,
            boolean hasCashPayment,
            String customerReceipt,
            String extraText,
            String freeText,
            List payments,
            String date,
            int receiptNumber,
            boolean displayIndividual
    ) {
        // Returns with nothing printed and no phase result under the same condition as
        // printReceiptModel.
        if (!(session.shouldPrintMerchantReceipt() || hasCashPayment)) {
            return;
        }

        String receiptText = customerReceipt == null || customerReceipt.isEmpty()
                ? extraText
                : customerReceipt;

        List<OrderItemModel> itemsInBucket = new ArrayList<>();

        // Keeps order items whose bucket equals targetBucket.getId(). Items with a null bucket are
        // never kept, and targetBucket must be non-null. A null item list yields an empty body and
        // a zero total.
        if (bucketOrder.getOrderItems() != null) {
            for (OrderItemModel item : bucketOrder.getOrderItems()) {
                if (item.getBucket() != null
                        && item.getBucket().equals(targetBucket.getId())) {
                    itemsInBucket.add(item);
                }
            }
        }

        BigDecimal totalAmount = BigDecimal.ZERO;

        // The running total is cut to two decimals with RoundingMode.DOWN after every addition,
        // not once at the end. Example: two items of 1.005 × 1 give 1.00 after the first and 2.005
        // cut to 2.00 after the second, whereas cutting once would give 2.01. Unit price and
        // quantity must be non-null.
        for (OrderItemModel orderItem : itemsInBucket) {
            totalAmount = totalAmount.add(orderItem.getUnitPrice()
                            .multiply(orderItem.getQuantity()))
                    .setScale(2, RoundingMode.DOWN);
        }

        User user = session.getUser();

        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        )
                .printName(session.getKiosk())
                .addMerchantTitle()
                .addSeparator()
                .printHeader()
                .addSeparator()
                .printOrderItems(itemsInBucket)
                .addSeparator()
                .printTotalAmount(totalAmount, session.getCurrencySymbol(), false)
                .feedLine()
                .addPayments(payments, session.getCurrencySymbol(), false, null)
                .addSeparator()
                .addText(receiptText)
                .feedLine()
                .addOrder(
                        itemsInBucket,
                        false,
                        session.getConfiguration().noDoubleDiscounts
                )
                .addSeparator()
                .printText(freeText)
                .addSeparator()
                .addDate(DateUtils.parseDate(date))
                .printReceiptId(receiptNumber)
                .addPosLine(session.getConfigurationName());

        // The second findCurrentClerk call supplies the clerk; without one, the session user is
        // printed.
        if (session.findCurrentClerk() != null) {
            builder.addClerk(session.findCurrentClerk());
        } else {
            builder.addSalesperson(user);
        }

        builder.addSeparator()
                .feedLine()
                .feedLine();

        // Cash sales get the same spacing, identity-check and signature block as
        // printReceiptModel.
        if (hasCashPayment) {
            builder.feedLine()
                    .feedLine()
                    .feedLine()
                    .addIdentityCheck()
                    .addSeparator()
                    .addSignatureLabel()
                    .feedLine()
                    .feedLine();
        }

        printBuiltReceipt(builder);
    }

    /**
     * Merchant copy of a history entry with a copy label and refund title. It uses the same gate
     * and text fallback as printReceiptModel. Items, discounts, total and summary come from
     * copyTarget, while payments come from the caller's list and are flagged true.
     */
    public void printHistoryCopy(
            HistoryItem copyTarget,
            boolean hasCashPayment,
            String customerReceipt,
            String extraText,
            String freeText,
            List payments,
            String date,
            int receiptNumber
    ) {
        // Returns with nothing printed when merchant receipts are off and there was no cash
        // payment.
        if (!(session.shouldPrintMerchantReceipt() || hasCashPayment)) {
            return;
        }

        // The terminal text wins over extraText unless it is null or empty.
        String receiptText = customerReceipt == null || customerReceipt.isEmpty()
                ? extraText
                : customerReceipt;

        User user = session.getUser();

        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        builder.printCopyLabel()
                .feedLine()
                .printName(session.getKiosk())
                .addMerchantTitle()
                .addSeparator()
                .printRefundTitle()
                .printHeader()
                .addSeparator()
                .printHistoryItems(copyTarget != null ? copyTarget.receiptitem_set : null, true)
                .addSeparator()
                .addHistoryDiscounts(
                        copyTarget.total_amount,
                        copyTarget.receiptitem_set,
                        copyTarget.discount_set,
                        session.getCurrencySymbol()
                )
                .printTotalAmount(copyTarget.total_amount, session.getCurrencySymbol(), true)
                .feedLine()
                .addPayments(payments, session.getCurrencySymbol(), true, null)
                .addSeparator()
                .addText(receiptText)
                .feedLine()
                .addSeparator()
                .addHistoryReceipt(
                        copyTarget.receiptitem_set,
                        copyTarget.discount_set,
                        true
                )
                .addSeparator()
                .printText(freeText)
                .addSeparator()
                .addDate(DateUtils.parseDate(date))
                .printReceiptId(receiptNumber)
                .addPosLine(session.getConfigurationName());

        // The clerk found at call time is printed, not a clerk stored on the history entry;
        // without one, the session user is printed.
        if (session.findCurrentClerk() != null) {
            builder.addClerk(session.findCurrentClerk());
        } else {
            builder.addSalesperson(user);
        }

        builder.addSeparator()
                .feedLine()
                .feedLine();

        // Cash copies get the identity-check and signature block.
        if (hasCashPayment) {
            builder.feedLine()
                    .feedLine()
                    .feedLine()
                    .addIdentityCheck()
                    .addSeparator()
                    .addSignatureLabel()
                    .feedLine()
                    .feedLine();
        }

        printBuiltReceipt(builder);
    }

    /**
     * Customer receipt for a completed sale: an optional copy label on cash sales, then products
     * and totals from the ReceiptModel, payments with tip, optional change, each payment's
     * terminal text, the summary, and a footer with the order number appended last. It is also the
     * target of reprintLastReceipt when the stored job came from storeReceiptCopy.
     */
    public void printPaymentsReceipt(
            ReceiptModel receiptModel,
            List payments,
            String freeText,
            String date,
            int receiptNumber,
            int registerNumber,
            BigDecimal change,
            BigDecimal tip,
            Clerk clerk,
            boolean displayIndividual,
            boolean hasCashPayment
    ) {
        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        User user = session.getUser();

        // The copy label is tied to hasCashPayment here, since this method has no separate reprint
        // flag.
        if (hasCashPayment) {
            builder.printCopyLabel()
                    .feedLine();
        }

        builder.printReceipt(session.getKiosk())
                .feedLine()
                .printHeader()
                .addSeparator()
                .printProducts(receiptModel, false)
                .addSeparator()
                .printReceipt(receiptModel, displayIndividual)
                .printReceiptTotal(receiptModel, false)
                .feedLine()
                .addPayments(payments, session.getCurrencySymbol(), false, tip);

        // The change line appears whenever change is non-null, so a zero value still prints.
        if (change != null) {
            builder.printChange(change, session.getCurrencySymbol());
        }

        // payments must be non-null and every element must be a Payment, or the cast throws. Each
        // non-empty customer_receipt gets its own framed block, in list order.
        for (Object paymentObject : payments) {
            Payment payment = (Payment) paymentObject;

            if (payment.customer_receipt != null && !payment.customer_receipt.isEmpty()) {
                builder.addSeparator()
                        .addLine(payment.customer_receipt)
                        .addSeparator();
            }
        }

        builder.feedLine()
                .addReceipt(receiptModel, false, session.getConfiguration().noDoubleDiscounts)
                .addSeparator()
                .printText(freeText)
                .addSeparator()
                .addDate(DateUtils.parseDate(date))
                .printReceiptId(receiptNumber)
                .addPosLine(session.getConfigurationName());

        // A passed clerk takes priority; otherwise the session user is printed.
        if (clerk != null) {
            builder.addClerk(clerk);
        } else {
            builder.addSalesperson(user);
        }

        // appendOrderNumber runs last, after the logo, with registerNumber as its value.
        builder.addSeparator()
                .addCustomerFooter(session.getKiosk())
                .feedLine()
                .addLogo()
                .appendOrderNumber(registerNumber);

        printBuiltReceipt(builder);
    }

    /**
     * Copy of a history entry laid out as a normal sale, with no refund title and false flags. It
     * prints every payment's terminal text, takes the date and receipt number from the entry, and
     * appends the entry's order number at the end.
     */
    public void printHistoryWithPayments(HistoryItem transaction, Clerk clerk) {
        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        builder.printCopyLabel()
                .feedLine();

        builder.printReceipt(session.getKiosk())
                .feedLine()
                .printHeader()
                .addSeparator()
                .printHistoryItems(transaction.receiptitem_set, false)
                .addSeparator()
                .addHistoryDiscounts(
                        transaction.total_amount,
                        transaction.receiptitem_set,
                        transaction.discount_set,
                        session.getCurrencySymbol()
                )
                .printTotalAmount(transaction.total_amount, session.getCurrencySymbol(), false)
                .feedLine()
                .addHistoryPayments(transaction.payment_set, session.getCurrencySymbol(), false);

        // payment_set is iterated without a null test; addHistoryPayments just above also receives
        // it first.
        for (HistoryPaymentItem paymentItem : transaction.payment_set) {
            if (paymentItem.customer_receipt != null && !paymentItem.customer_receipt.isEmpty()) {
                builder.addSeparator()
                        .addLine(paymentItem.customer_receipt)
                        .addSeparator();
            }
        }

        builder.feedLine()
                .addHistoryReceipt(
                        transaction.receiptitem_set,
                        transaction.discount_set,
                        false
                )
                .addSeparator()
                .printText(transaction.free_text)
                .addSeparator()
                .addDate(DateUtils.parseDate(transaction.date))
                .printReceiptId(transaction.receipt_number)
                .addPosLine(session.getConfigurationName());

        // Without a clerk, the first and last names stored on the entry are printed.
        if (clerk != null) {
            builder.addClerk(clerk);
        } else {
            builder.addSalespersonName(transaction.user_first_name, transaction.user_last_name);
        }

        builder.addSeparator()
                .addCustomerFooter(session.getKiosk())
                .feedLine()
                .addLogo()
                .appendOrderNumber(transaction.order_number);

        printBuiltReceipt(builder);
    }

    /**
     * Refund-style copy of a history entry, where the caller supplies the date and may override
     * the receipt number. The clerk is looked up from the id stored on the entry.
     */
    public void printHistoryAgain(
            HistoryItem transaction,
            String date,
            int receiptNumber
    ) {
        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        builder.printCopyLabel()
                .feedLine();

        builder.printReceipt(session.getKiosk())
                .feedLine()
                .printRefundTitle()
                .printHeader()
                .addSeparator()
                .printHistoryItems(transaction.receiptitem_set, true)
                .addSeparator()
                .addHistoryDiscounts(
                        transaction.total_amount,
                        transaction.receiptitem_set,
                        transaction.discount_set,
                        session.getCurrencySymbol()
                )
                .addSeparator()
                .printTotalAmount(transaction.total_amount, session.getCurrencySymbol(), true)
                .feedLine()
                .addHistoryPayments(
                        transaction.payment_set,
                        session.getCurrencySymbol(),
                        true
                );

        // Every non-empty customer_receipt in payment_set gets its own framed block; payment_set
        // must be non-null.
        for (HistoryPaymentItem paymentItem : transaction.payment_set) {
            if (paymentItem.customer_receipt != null && !paymentItem.customer_receipt.isEmpty()) {
                builder.addSeparator()
                        .addLine(paymentItem.customer_receipt)
                        .addSeparator();
            }
        }

        // 0 means no override. Example: with a stored receipt_number of 57, passing 0 prints 57
        // and passing 12 prints 12.
        int receiptToPrint = receiptNumber == 0
                ? transaction.receipt_number
                : receiptNumber;

        builder.feedLine()
                .addHistoryReceipt(
                        transaction.receiptitem_set,
                        transaction.discount_set,
                        true
                )
                .addSeparator()
                .printText(transaction.free_text)
                .addSeparator()
                .addDate(DateUtils.parseDate(date))
                .printReceiptId(receiptToPrint)
                .addPosLine(session.getConfigurationName());

        // Looks up a clerk by the entry's clerk field; a null result falls back to the names
        // stored on the entry.
        Clerk clerk = session.findClerkById(transaction.clerk);

        if (clerk != null) {
            builder.addClerk(clerk);
        } else {
            builder.addSalespersonName(transaction.user_first_name, transaction.user_last_name);
        }

        builder.addSeparator()
                .addCustomerFooter(session.getKiosk())
                .feedLine()
                .addLogo();

        printBuiltReceipt(builder);
    }

    /**
     * Receipt for part of a sale built from explicit lines: flagged items, discounts computed
     * against those items, a caller-supplied total, payments and their terminal texts. The item,
     * total and payment calls get true, and addSolmioReceipt builds the summary from the same item
     * and discount lists.
     */
    public void printPartialReceipt(
            List receiptItemLines,
            List discountLines,
            List paymentLines,
            BigDecimal total,
            String freeText,
            String date,
            int receiptNumber,
            int registerNumber,
            Clerk clerk
    ) {
        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        User user = session.getUser();

        builder.printReceipt(session.getKiosk())
                .feedLine()
                .printHeader()
                .addSeparator()
                .printReceiptItemsFlagged(receiptItemLines, true)
                .addSeparator()
                .addDiscounts(discountLines, receiptItemLines, session.getCurrencySymbol())
                .printTotalAmount(total, session.getCurrencySymbol(), true)
                .feedLine()
                .addPayments(paymentLines, session.getCurrencySymbol(), true, null);

        // Same rule as printPaymentsReceipt: paymentLines must be non-null and hold only Payment
        // objects.
        for (Object paymentObject : paymentLines) {
            Payment payment = (Payment) paymentObject;

            if (payment.customer_receipt != null && !payment.customer_receipt.isEmpty()) {
                builder.addSeparator()
                        .addLine(payment.customer_receipt)
                        .addSeparator();
            }
        }

        builder.feedLine()
                .addSolmioReceipt(receiptItemLines, discountLines, true)
                .addSeparator()
                .printText(freeText)
                .addSeparator()
                .addDate(DateUtils.parseDate(date))
                .printReceiptId(receiptNumber)
                .addPosLine(session.getConfigurationName());

        // A passed clerk takes priority; otherwise the session user is printed.
        if (clerk != null) {
            builder.addClerk(clerk);
        } else {
            builder.addSalesperson(user);
        }

        builder.addSeparator()
                .addCustomerFooter(session.getKiosk())
                .feedLine()
                .addLogo()
                .appendOrderNumber(registerNumber);

        printBuiltReceipt(builder);
    }

    /**
     * Prints a sales report, or returns with nothing printed when the group list is null or empty,
     * or the report or its currency is null. Product lines come either from every group or only
     * from the last one, depending on a setting. Then follow tenders, totals and VAT lines (or a
     * no-sales note), the refund summary, and print details.
     */
    public void printReport(
            Report report,
            List productGroupReports,
            Date periodStart,
            Date periodEnd,
            boolean skipTitle
    ) {
        if (productGroupReports == null
                || productGroupReports.size() < 1
                || report == null
                || report.currency == null) {
            return;
        }

        // addTitle receives skipTitle before the report title is printed.
        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        )
                .addTitle(skipTitle)
                .printReportTitle()
                .feedLine()
                .addHeading(session.getCompany())
                .printReceiptName(session.getKiosk())
                .feedLine()
                .printDateRange(periodStart, periodEnd)
                .addSeparator()
                .feedLine();

        // The setting is read on every call, so changing it takes effect on the next report.
        boolean isGroupedProductReport = SettingsPrefs.getUseProductGroupsInReport(context);

        if (isGroupedProductReport) {
            int groupCount = productGroupReports.size();

            // Grouped mode: each group prints a detail line with its totals, then one line per
            // product using receipt_name, then a blank line.
            for (int i = 0; i < groupCount; i++) {
                ProductGroupReport productGroup = (ProductGroupReport) productGroupReports.get(i);

                builder.addItemDetail(
                        productGroup.product_group_name,
                        productGroup.total_quantity,
                        productGroup.total_including_vat,
                        report.currency.symbol
                );

                for (int j = 0; j < productGroup.products.size(); j++) {
                    builder.addItemLine(
                            productGroup.products.get(j).receipt_name,
                            productGroup.products.get(j).quantity,
                            productGroup.products.get(j).total_including_vat,
                            report.currency.symbol
                    );
                }

                builder.feedLine();
            }
        } else {
            // Ungrouped mode prints only the last list element, and its products use product_name
            // instead of receipt_name. Example: with three groups, only index 2 prints.
            ProductGroupReport productGroup =
                    (ProductGroupReport) productGroupReports.get(productGroupReports.size() - 1);

            builder.addItemDetail(
                    productGroup.product_group_name,
                    productGroup.total_quantity,
                    productGroup.total_including_vat,
                    report.currency.symbol
            );

            for (int i = 0; i < productGroup.products.size(); i++) {
                builder.addItemLine(
                        productGroup.products.get(i).product_name,
                        productGroup.products.get(i).quantity,
                        productGroup.products.get(i).total_including_vat,
                        report.currency.symbol
                );
            }
        }

        // Tender, total and VAT lines print only when tenders exist; otherwise a localized
        // no-sales note, indented by marginMedium, replaces all of them.
        if (report.tenders != null && !report.tenders.isEmpty()) {
            builder.feedLine();

            for (ReportTender tender : report.tenders) {
                builder.printTenderTotal(tender, report.currency.symbol);
            }

            builder.feedLine()
                    .addTotal(report.total_including_vat, report.currency.symbol)
                    .printNetTotal(report.total_excluding_vat, report.currency.symbol);

            if (report.vats != null && !report.vats.isEmpty()) {
                // Sorts report.vats in place, so the caller's report keeps the ascending order
                // afterwards. Example: rates 24, 10, 14 print as 10, 14, 24. vat_rate must be
                // non-null.
                Collections.sort(
                        report.vats,
                        (leftVat, rightVat) -> leftVat.vat_rate.compareTo(rightVat.vat_rate)
                );

                for (ReportVat vat : report.vats) {
                    builder.addVatLine(vat, report.currency.symbol);
                }
            }

            builder.feedLine();
        } else {
            builder.feedLine()
                    .addText(context.getString(R.string.report_no_sales), PrintUtils.marginMedium)
                    .feedLine();
        }

        // The refund count and total print in both cases, followed by the period end as printed
        // date, the POS name and the session user.
        builder.feedLine()
                .printRefundItem(
                        report.reimbursed_transactions,
                        report.reimbursed_total,
                        report.currency.symbol
                )
                .feedLine()
                .addSeparator()
                .addPrintedDate(periodEnd)
                .addPosLine(session.getConfigurationName())
                .addSalesperson(session.getUser())
                .feedLine()
                .feedLine();

        printBuiltReceipt(builder);
    }

    /**
     * Same layout as printReport, but for ReportV2 and ProductGroupReportV2 data with camel-case
     * field names. Tender selection differs, as described at the filter below.
     */
    public void printReportV2(
            ReportV2 report,
            List productGroupReports,
            Date periodStart,
            Date periodEnd,
            boolean skipTitle
    ) {
        // Returns with nothing printed on a null or empty group list, a null report or a null
        // reportCurrency.
        if (productGroupReports == null
                || productGroupReports.size() < 1
                || report == null
                || report.reportCurrency == null) {
            return;
        }

        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        )
                .addTitle(skipTitle)
                .printReportTitle()
                .feedLine()
                .addHeading(session.getCompany())
                .printReceiptName(session.getKiosk())
                .feedLine()
                .printDateRange(periodStart, periodEnd)
                .addSeparator()
                .feedLine();

        boolean isGroupedProductReport = SettingsPrefs.getUseProductGroupsInReport(context);

        // Grouped mode prints every group with receipt_name lines; ungrouped mode prints only the
        // last group with product_name lines.
        if (isGroupedProductReport) {
            int groupCount = productGroupReports.size();

            for (int i = 0; i < groupCount; i++) {
                ProductGroupReportV2 productGroup =
                        (ProductGroupReportV2) productGroupReports.get(i);

                builder.addItemDetail(
                        productGroup.productGroupName,
                        productGroup.totalQuantity,
                        productGroup.totalIncludingVat,
                        report.reportCurrency.symbol
                );

                for (int j = 0; j < productGroup.products.size(); j++) {
                    builder.addItemLine(
                            productGroup.products.get(j).receipt_name,
                            productGroup.products.get(j).quantity,
                            productGroup.products.get(j).total_including_vat,
                            report.reportCurrency.symbol
                    );
                }

                builder.feedLine();
            }
        } else {
            ProductGroupReportV2 productGroup =
                    (ProductGroupReportV2) productGroupReports.get(productGroupReports.size() - 1);

            builder.addItemDetail(
                    productGroup.productGroupName,
                    productGroup.totalQuantity,
                    productGroup.totalIncludingVat,
                    report.reportCurrency.symbol
            );

            for (int i = 0; i < productGroup.products.size(); i++) {
                builder.addItemLine(
                        productGroup.products.get(i).product_name,
                        productGroup.products.get(i).quantity,
                        productGroup.products.get(i).total_including_vat,
                        report.reportCurrency.symbol
                );
            }
        }

        if (report.tenders != null && !report.tenders.isEmpty()) {
            builder.feedLine();

            // Keeps tenders whose purchaseTotal is not zero by compareTo, so 0.00 also counts as
            // zero, then drops the last kept entry before printing. Example: purchase totals 10,
            // 0, 5 keep 10 and 5, and only 10 prints. purchaseTotal must be non-null.
            List<ReportTenderV2> purchaseTenders =
                    report.tenders .stream()
                            .filter(tender -> tender.purchaseTotal.compareTo(BigDecimal.ZERO) != 0)
                            .collect(Collectors.toList());

            if (purchaseTenders.size() > 0) {
                purchaseTenders.remove(purchaseTenders.size() - 1);
            }

            for (ReportTenderV2 tender : purchaseTenders) {
                builder.printTenderTotalV2(tender, report.reportCurrency.symbol);
            }

            builder.feedLine()
                    .addTotal(report.totalIncludingVat, report.reportCurrency.symbol)
                    .printNetTotal(report.totalExcludingVat, report.reportCurrency.symbol);

            if (report.vats != null && !report.vats.isEmpty()) {
                // Sorts report.vats in place by ascending vat_rate, as in printReport.
                Collections.sort(
                        report.vats,
                        (leftVat, rightVat) -> leftVat.vat_rate.compareTo(rightVat.vat_rate)
                );

                for (ReportVat vat : report.vats) {
                    builder.addVatLine(vat, report.reportCurrency.symbol);
                }
            }

            builder.feedLine();
        } else {
            builder.feedLine()
                    .addText(context.getString(R.string.report_no_sales), PrintUtils.marginMedium)
                    .feedLine();
        }

        // The refund summary uses reimbursedCount and reimbursedTotal and prints whether or not
        // there were sales.
        builder.feedLine()
                .printRefundItem(
                        report.reimbursedCount,
                        report.reimbursedTotal,
                        report.reportCurrency.symbol
                )
                .feedLine()
                .addSeparator()
                .addPrintedDate(periodEnd)
                .addPosLine(session.getConfigurationName())
                .addSalesperson(session.getUser())
                .feedLine()
                .feedLine();

        printBuiltReceipt(builder);
    }

    /**
     * Rebuilds the last stored job from PendingPrint. A stored copy job goes to
     * printPaymentsReceipt; otherwise a stored receipt goes to reprintReceipt, and a stored order
     * with a bucket goes to reprintBucketOrder, both with hasCashPayment and isReprint set true.
     * Without a stored job it posts Failure and shows a toast.
     */
    public void reprintLastReceipt() {
        if (PendingPrint.hasPending) {
            if (PendingPrint.isOrderJob) {
                // Stored fields map by position: orderNumber fills registerNumber, discount fills
                // change, showHeader fills displayIndividual, and hasCashPayment is true.
                printPaymentsReceipt(
                        PendingPrint.receipt,
                        PendingPrint.items,
                        PendingPrint.freeText,
                        PendingPrint.dateText,
                        PendingPrint.receiptNumber,
                        PendingPrint.orderNumber,
                        PendingPrint.discount,
                        PendingPrint.tip,
                        PendingPrint.clerk,
                        PendingPrint.showHeader,
                        true
                );
            } else if (PendingPrint.receipt != null) {
                // extraText goes in as customerReceipt, and the true hasCashPayment argument
                // passes reprintReceipt's gate.
                reprintReceipt(
                        PendingPrint.receipt,
                        PendingPrint.extraText,
                        true,
                        PendingPrint.items,
                        PendingPrint.freeText,
                        PendingPrint.dateText,
                        PendingPrint.receiptNumber,
                        PendingPrint.orderNumber,
                        PendingPrint.discount,
                        PendingPrint.tip,
                        PendingPrint.clerk,
                        PendingPrint.showHeader,
                        true
                );
            } else if (PendingPrint.order != null && PendingPrint.bucket != null) {
                // Reached only when no receipt is stored, and needs both order and bucket.
                reprintBucketOrder(
                        PendingPrint.order,
                        PendingPrint.bucket,
                        PendingPrint.extraText,
                        true,
                        PendingPrint.items,
                        PendingPrint.freeText,
                        PendingPrint.dateText,
                        PendingPrint.receiptNumber,
                        PendingPrint.orderNumber,
                        PendingPrint.discount,
                        PendingPrint.tip,
                        PendingPrint.clerk,
                        PendingPrint.showHeader,
                        true
                );
            }

            // Returns after whichever branch ran; when none matched, nothing prints and no phase
            // result is posted.
            return;
        }

        // With no stored job, Failure is posted before the toast. Toast.makeText needs a thread
        // with a Looper, normally the main thread.
        eventSink.post(new PhaseResult(
                Phase.Ended,
                Result.Failure
        ));

        Toast.makeText(
                context,
                context.getString(R.string.reprint_last_receipt_no_previous_receipt_toast_message),
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Creates a fresh builder used only for the drawer command; nothing goes through
     * printBuiltReceipt.
     */
    public void openDrawer() {
        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        builder.openCashDrawer();
    }

    /**
     * Same as openDrawer, but does nothing when the standalone-printer preference is on; it checks
     * the same key as printBuiltReceipt.
     */
    public void openDrawerUnlessStandalone() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean standaloneExternalPrinter =
                defaultSharedPreferences.getBoolean(
                        context.getString(R.string.settings_use_standalone_printer_key),
                        false
                );

        if (standaloneExternalPrinter) {
            return;
        }

        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        builder.openCashDrawer();
    }

    /**
     * Customer receipt rebuilt from a ReceiptModel that prints only when hasCashPayment is true.
     * Unlike printPaymentsReceipt, it takes one customer text instead of per-payment texts, stamps
     * addTimestamp instead of addDate, and feeds one extra line after the order number.
     */
    public void reprintReceipt(
            ReceiptModel receiptModel,
            String customerReceipt,
            boolean hasCashPayment,
            List payments,
            String freeText,
            String date,
            int receiptNumber,
            int registerNumber,
            BigDecimal change,
            BigDecimal tip,
            Clerk clerk,
            boolean displayIndividual,
            boolean isReprint
    ) {
        // Returns with nothing printed and no phase result when there was no cash payment.
        if (!hasCashPayment) {
            return;
        }

        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        User user = session.getUser();

        // The copy label is controlled only by isReprint here.
        if (isReprint) {
            builder.printCopyLabel()
                    .feedLine();
        }

        builder.printReceipt(session.getKiosk())
                .feedLine()
                .printHeader()
                .addSeparator()
                .printProducts(receiptModel, false)
                .addSeparator()
                .printReceipt(receiptModel, displayIndividual)
                .printReceiptTotal(receiptModel, false)
                .feedLine()
                .addPayments(payments, session.getCurrencySymbol(), false, tip);

        // Any non-null change prints, including zero.
        if (change != null) {
            builder.printChange(change, session.getCurrencySymbol());
        }

        // Only null skips the framed block; an empty string still prints two separators around an
        // empty line.
        if (customerReceipt != null) {
            builder.addSeparator()
                    .addLine(customerReceipt)
                    .addSeparator();
        }

        builder.feedLine()
                .addReceipt(receiptModel, false, session.getConfiguration().noDoubleDiscounts)
                .addSeparator()
                .printText(freeText)
                .addSeparator()
                .addTimestamp(DateUtils.parseDate(date), true)
                .printReceiptId(receiptNumber)
                .addPosLine(session.getConfigurationName());

        // A passed clerk takes priority; otherwise the session user is printed.
        if (clerk != null) {
            builder.addClerk(clerk);
        } else {
            builder.addSalesperson(user);
        }

        builder.addSeparator()
                .addCustomerFooter(session.getKiosk())
                .feedLine()
                .addLogo()
                .appendOrderNumber(registerNumber)
                .feedLine();

        printBuiltReceipt(builder);
    }

    /**
     * Bucket version of reprintReceipt. It selects the bucket's items, totals them with the same
     * per-step truncation as printBucketOrder, then lays them out like reprintReceipt.
     */
    public void reprintBucketOrder(
            Order bucketOrder,
            BucketModel targetBucket,
            String customerReceipt,
            boolean hasCashPayment,
            List payments,
            String freeText,
            String date,
            int receiptNumber,
            int registerNumber,
            BigDecimal change,
            BigDecimal tip,
            Clerk clerk,
            boolean displayIndividual,
            boolean isReprint
    ) {
        // Prints only for cash payments, like reprintReceipt.
        if (!hasCashPayment) {
            return;
        }

        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        User user = session.getUser();

        // The copy label is added before the item filtering so it lands at the top.
        if (isReprint) {
            builder.printCopyLabel()
                    .feedLine();
        }

        List<OrderItemModel> itemsInBucket = new ArrayList<>();

        // Same filter as printBucketOrder: the bucket id must equal targetBucket.getId(), and a
        // null bucket is never kept.
        if (bucketOrder.getOrderItems() != null) {
            for (OrderItemModel item : bucketOrder.getOrderItems()) {
                if (item.getBucket() != null
                        && item.getBucket().equals(targetBucket.getId())) {
                    itemsInBucket.add(item);
                }
            }
        }

        BigDecimal totalAmount = BigDecimal.ZERO;

        // Truncates to two decimals with RoundingMode.DOWN after every addition, as in
        // printBucketOrder.
        for (OrderItemModel orderItem : itemsInBucket) {
            totalAmount = totalAmount.add(orderItem.getUnitPrice()
                            .multiply(orderItem.getQuantity()))
                    .setScale(2, RoundingMode.DOWN);
        }

        builder.printReceipt(session.getKiosk())
                .feedLine()
                .printHeader()
                .addSeparator()
                .printOrderItems(itemsInBucket)
                .addSeparator()
                .printTotalAmount(totalAmount, session.getCurrencySymbol(), false)
                .feedLine()
                .addPayments(payments, session.getCurrencySymbol(), false, tip);

        if (change != null) {
            builder.printChange(change, session.getCurrencySymbol());
        }

        // Only null skips the customer text block; an empty string still prints the separators.
        if (customerReceipt != null) {
            builder.addSeparator()
                    .addLine(customerReceipt)
                    .addSeparator();
        }

        builder.feedLine()
                .addOrder(itemsInBucket, false, session.getConfiguration().noDoubleDiscounts)
                .addSeparator()
                .printText(freeText)
                .addSeparator()
                .addTimestamp(DateUtils.parseDate(date), true)
                .printReceiptId(receiptNumber)
                .addPosLine(session.getConfigurationName());

        if (clerk != null) {
            builder.addClerk(clerk);
        } else {
            builder.addSalesperson(user);
        }

        builder.addSeparator()
                .addCustomerFooter(session.getKiosk())
                .feedLine()
                .addLogo()
                .appendOrderNumber(registerNumber)
                .feedLine();

        printBuiltReceipt(builder);
    }

    /**
     * Copy of a history entry laid out as a normal sale, like printHistoryWithPayments. It prints
     * only the first payment's terminal text and takes the POS line from the entry's
     * pos_device_name instead of the session configuration name.
     */
    public void printHistoryPlain(HistoryItem transaction, Clerk clerk) {
        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        builder.printCopyLabel()
                .feedLine();

        builder.printReceipt(session.getKiosk())
                .feedLine()
                .printHeader()
                .addSeparator()
                .printHistoryItems(transaction.receiptitem_set, false)
                .addSeparator()
                .addHistoryDiscounts(
                        transaction.total_amount,
                        transaction.receiptitem_set,
                        transaction.discount_set,
                        session.getCurrencySymbol()
                )
                .printTotalAmount(transaction.total_amount, session.getCurrencySymbol(), false)
                .feedLine()
                .addHistoryPayments(transaction.payment_set, session.getCurrencySymbol(), false);

        // Only index 0 is read; an empty but non-null string still prints the framed block.
        if (transaction.payment_set != null
                && transaction.payment_set.size() > 0
                && transaction.payment_set.get(0).customer_receipt != null) {
            builder.addSeparator()
                    .addLine(transaction.payment_set.get(0).customer_receipt)
                    .addSeparator();
        }

        builder.feedLine()
                .addHistoryReceipt(
                        transaction.receiptitem_set,
                        transaction.discount_set,
                        false
                )
                .addSeparator()
                .printText(transaction.free_text)
                .addSeparator()
                .addDate(DateUtils.parseDate(transaction.date))
                .printReceiptId(transaction.receipt_number)
                .addPosLine(transaction.pos_device_name);

        // Without a clerk, the names stored on the entry are printed.
        if (clerk != null) {
            builder.addClerk(clerk);
        } else {
            builder.addSalespersonName(transaction.user_first_name, transaction.user_last_name);
        }

        builder.addSeparator()
                .addCustomerFooter(session.getKiosk())
                .feedLine()
                .addLogo()
                .appendOrderNumber(transaction.order_number);

        printBuiltReceipt(builder);
    }

    /**
     * Parses the date and forwards to printHistoryReceiptWithLists, using the session user's first
     * and last name as the fallback salesperson rather than the names stored on the entry.
     */
    public void printHistoryForUser(
            String customerReceipt,
            HistoryItem transaction,
            String date,
            int receiptNumber,
            BigDecimal totalAmount,
            List receiptItemLines,
            List payments,
            List receiptDiscounts,
            Clerk clerk
    ) {
        // session.getUser() must be non-null, since its name fields are read directly.
        User user = session.getUser();

        Date transactionDate = DateUtils.parseDate(date);

        printHistoryReceiptWithLists(
                transaction,
                customerReceipt,
                transactionDate,
                receiptNumber,
                user.first_name,
                user.last_name,
                totalAmount,
                receiptItemLines,
                payments,
                receiptDiscounts,
                clerk
        );
    }

    /**
     * Works out the receipt number and customer text for a history entry, then prints it through
     * printHistoryReceipt with the entry's own user names. showcaseItemNotPrinted is passed on as
     * printCopyHeader.
     */
    public void printHistoryNumbered(
            HistoryItem transaction,
            String date,
            int receiptNumber,
            Clerk clerk,
            boolean showcaseItemNotPrinted
    ) {
        Date transactionDate = DateUtils.parseDate(date);

        // 0 means no override: 0 prints transaction.receipt_number, and any other value prints as
        // given.
        int receiptNumberToPrint = receiptNumber == 0
                ? transaction.receipt_number
                : receiptNumber;

        // Takes the first payment's customer_receipt, or "" when there are no payments; the callee
        // skips both null and empty, so no framed block prints in those cases.
        String customerReceipt =
                transaction.payment_set != null && transaction.payment_set.size() > 0
                        ? transaction.payment_set.get(0).customer_receipt
                        : "";

        printHistoryReceipt(
                transaction,
                customerReceipt,
                transactionDate,
                receiptNumberToPrint,
                transaction.user_first_name,
                transaction.user_last_name,
                clerk,
                showcaseItemNotPrinted
        );
    }

    /**
     * Prints a single key-value line built by addSalesLocation, sent through the normal output
     * route.
     */
    public void printKeyValue(String key, String value) {
        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        printBuiltReceipt(builder.addSalesLocation(key, value));
    }

    /**
     * Splits inventoryPeriods by position: all but the last incomingInventorySize entries are
     * listed under the total line, and the last incomingInventorySize entries under the weight
     * line. Example: 5 entries with incomingInventorySize 2 print indices 0–2 first and 3–4
     * second. Each element must implement IEndInventing.
     */
    public void printInventoryReport(
            List inventoryPeriods,
            int incomingInventorySize,
            float totalWeight,
            float totalValue
    ) {
        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        )
                .printInventoryTitle()
                .feedLine()
                .addHeading(session.getCompany())
                .printReceiptName(session.getKiosk())
                .feedLine()
                .addSeparator()
                .feedLine()
                .addInventoryTotalLine()
                .feedLine();

        // incomingInventorySize must lie between 0 and the list size; a larger value makes the
        // second loop start at a negative index.
        for (int i = 0; i < inventoryPeriods.size() - incomingInventorySize; i++) {
            IEndInventing inventing = (IEndInventing) inventoryPeriods.get(i);

            builder.addLine(
                    inventing.getName(),
                    BigDecimal.valueOf(inventing.getValue())
            );
        }

        builder.addSeparator()
                .feedLine()
                .addInventoryWeightLine()
                .feedLine();

        for (int i = inventoryPeriods.size() - incomingInventorySize;
             i < inventoryPeriods.size();
             i++) {
            IEndInventing inventing = (IEndInventing) inventoryPeriods.get(i);

            builder.addLine(
                    inventing.getName(),
                    BigDecimal.valueOf(inventing.getValue())
            );
        }

        // The float totals go through BigDecimal.valueOf, which widens them to double, then
        // HALF_UP to two decimals. Example: a weight of 3.456 prints as 3.46 with the localized
        // kilogram unit. The printed date is the current time.
        builder.addSeparator()
                .feedLine()
                .addInventoryTotals(
                        BigDecimal.valueOf(totalWeight).setScale(2, RoundingMode.HALF_UP),
                        BigDecimal.valueOf(totalValue).setScale(2, RoundingMode.HALF_UP),
                        context.getString(R.string.unit_kilogram)
                )
                .addSeparator()
                .addPrintedDate(new Date())
                .addPosLine(session.getConfigurationName())
                .addSalesperson(session.getUser());

        builder.feedLine()
                .feedLine();

        printBuiltReceipt(builder);
    }

    /**
     * Objects.equals treats two nulls as equal, so an item with no bucket matches a bucket whose
     * id is null; the loops in printBucketOrder and reprintBucketOrder reject items with a null
     * bucket instead.
     */
    private static boolean isInBucket(BucketModel targetBucket, OrderItemModel orderItem) {
        return Objects.equals(orderItem.getBucket(), targetBucket.getId());
    }

    /**
     * Ticket for an open order, marked with the invoice indication. It prints items, total,
     * summary, POS line, the order name and the clerk if there is one. A null order returns with
     * nothing printed.
     */
    public void printOrderTicket(
            Order order,
            BucketModel targetBucket,
            List itemsToPrint
    ) {
        if (order == null) {
            return;
        }

        List<OrderItemModel> items = new ArrayList<>();
        BigDecimal totalAmount = BigDecimal.ZERO;

        // Three cases apply when the order has items. With no bucket and a given list, that list
        // prints with bucketTotal(null). With no bucket and no list, every item prints with
        // total(). With a bucket, its filtered items print with bucketTotal of its id. A null
        // order item list leaves items empty and the total zero, even when itemsToPrint is given.
        if (order.getOrderItems() != null) {
            if (targetBucket == null) {
                if (itemsToPrint != null) {
                    // itemsToPrint is used as is, without any bucket filtering.
                    items = itemsToPrint;
                    totalAmount = order.bucketTotal(null);
                } else {
                    items = order.getOrderItems();
                    totalAmount = order.total();
                }
            } else {
                items = order.getOrderItems().stream()
                        .filter(orderItem -> isInBucket(targetBucket, orderItem))
                        .collect(Collectors.toList());

                totalAmount = order.bucketTotal(targetBucket.getId());
            }
        }

        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        )
                .printReceipt(session.getKiosk())
                .feedLine()
                .addInvoiceIndication()
                .feedLine()
                .printHeader()
                .addSeparator()
                .printOrderItems(items);

        builder.addSeparator()
                .printTotalAmount(totalAmount, session.getCurrencySymbol(), false)
                .feedLine()
                .addOrder(items, false, session.getConfiguration().noDoubleDiscounts)
                .addSeparator()
                .addPosLine(session.getConfigurationName())
                .printTitle(order.getName());

        // Without a current clerk, no salesperson line prints, unlike the sale receipts.
        if (session.findCurrentClerk() != null) {
            builder.addClerk(session.findCurrentClerk());
        }

        builder.addSeparator()
                .addLogo();

        printBuiltReceipt(builder);
    }

    /**
     * Prints the receipt being composed in viewModel, built once into a ReceiptModel. It carries
     * the invoice indication and has no payments, date, receipt number or free text.
     */
    public void printHeldReceipt(
            ReceiptComposeViewModel viewModel,
            boolean displayIndividual
    ) {
        ReceiptModel receiptModel = viewModel.buildReceiptModel();

        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        builder.printReceipt(session.getKiosk())
                .feedLine()
                .addInvoiceIndication()
                .feedLine()
                .printHeader()
                .addSeparator()
                .printProducts(receiptModel, false)
                .addSeparator()
                .printReceipt(receiptModel, displayIndividual)
                .printReceiptTotal(receiptModel, false)
                .feedLine();

        builder.feedLine()
                .addReceipt(receiptModel, false, session.getConfiguration().noDoubleDiscounts)
                .addSeparator()
                .addPosLine(session.getConfigurationName());

        // A clerk line prints only when a current clerk exists; otherwise nothing takes its place.
        if (session.findCurrentClerk() != null) {
            builder.addClerk(session.findCurrentClerk());
        }

        builder.addSeparator()
                .addLogo();

        printBuiltReceipt(builder);
    }

    /**
     * Prints a stored TransactionRecord. A transactionType of exactly "RD" marks a refund, adding
     * the refund title and passing true to the total, payment and tax summary calls. The
     * salesperson is always the current session user's name.
     */
    public void printTransaction(TransactionRecord transaction) {
        app.receipt.ReceiptPrinter builder = new app.receipt.ReceiptPrinter(
                context,
                session.getProvider(),
                connection
        );

        // equals is called on transactionType, so it must be non-null.
        boolean isRefund = transaction.transactionType.equals("RD");

        builder.printReceipt(session.getKiosk())
                .feedLine();

        if (isRefund) {
            builder.printRefundTitle();
        }

        builder.printHeader()
                .addSeparator()
                .printReceiptItems(transaction.transaction.receipt_items)
                .addSeparator()
                .printDiscounts(transaction.transaction.total_amount, transaction, session.getCurrencySymbol())
                .printTotalAmount(transaction.transaction.total_amount, session.getCurrencySymbol(), isRefund)
                .feedLine()
                .addPayments(transaction.transaction.payments, session.getCurrencySymbol(), isRefund, null);

        // The payments list must be non-null and hold only Payment objects; each non-empty
        // customer_receipt gets its own framed block.
        for (Object paymentObject : transaction.transaction.payments) {
            Payment payment = (Payment) paymentObject;

            if (payment.customer_receipt != null && !payment.customer_receipt.isEmpty()) {
                builder.addSeparator()
                        .addLine(payment.customer_receipt)
                        .addSeparator();
            }
        }

        builder.feedLine()
                .addTaxSummary(transaction, isRefund)
                .addSeparator()
                .printText(transaction.transaction.free_text)
                .addSeparator()
                .addDate(DateUtils.parseDate(transaction.transaction.date))
                .printReceiptId(transaction.transaction.receipt_number)
                .addPosLine(session.getConfigurationName())
                .addSalespersonName(
                        session.getUser().first_name,
                        session.getUser().last_name
                )
                .addSeparator()
                .addCustomerFooter(session.getKiosk())
                .feedLine()
                .addLogo();

        printBuiltReceipt(builder);
    }

    // Last print job, kept so that the last receipt can be reprinted.
    public abstract static class PendingPrint {
        public static ReceiptModel receipt;
        public static Order order;
        public static BucketModel bucket;
        public static String extraText;
        public static boolean isPrepared;
        public static BigDecimal discount;
        public static BigDecimal tip;
        /**
         * Set true by each store method and cleared nowhere in this class, so after the first
         * store every reprintLastReceipt call takes the reprint path.
         */
        public static boolean hasPending;
        public static List items;
        public static String freeText;
        public static String dateText;
        public static int receiptNumber;
        public static int orderNumber;
        /**
         * True only after storeReceiptCopy; it selects the printPaymentsReceipt branch of
         * reprintLastReceipt.
         */
        public static boolean isOrderJob;
        public static Clerk clerk;
        public static boolean showHeader;

        /**
         * Stores a new ReceiptModel made by its copy constructor rather than the caller's object;
         * items, clerk and the amounts are kept by reference. order and bucket are not assigned
         * and keep their earlier values.
         */
        public static void storeReceipt(
                ReceiptModel receiptModel,
                String extraText,
                boolean isPrepared,
                List items,
                String freeText,
                String dateText,
                int receiptNumber,
                int orderNumber,
                BigDecimal discount,
                BigDecimal tip,
                Clerk clerk,
                boolean showHeader
        ) {
            PendingPrint.receipt = new ReceiptModel(receiptModel);
            PendingPrint.extraText = extraText;
            PendingPrint.isPrepared = isPrepared;
            PendingPrint.discount = discount;
            PendingPrint.tip = tip;
            PendingPrint.hasPending = true;
            PendingPrint.items = items;
            PendingPrint.freeText = freeText;
            PendingPrint.dateText = dateText;
            PendingPrint.receiptNumber = receiptNumber;
            PendingPrint.orderNumber = orderNumber;
            // false sends the next reprint to the receipt or order branch rather than to
            // printPaymentsReceipt.
            PendingPrint.isOrderJob = false;
            PendingPrint.clerk = clerk;
            PendingPrint.showHeader = showHeader;
        }

        /**
         * Stores order and bucket by reference and leaves receipt unchanged. isOrderJob false
         * sends the next reprint to the non-copy branches of reprintLastReceipt.
         */
        public static void storeOrder(
                Order order,
                BucketModel bucket,
                String extraText,
                boolean isPrepared,
                List items,
                String freeText,
                String dateText,
                int receiptNumber,
                int orderNumber,
                BigDecimal discount,
                BigDecimal tip,
                Clerk clerk,
                boolean showHeader
        ) {
            PendingPrint.order = order;
            PendingPrint.bucket = bucket;
            PendingPrint.extraText = extraText;
            PendingPrint.isPrepared = isPrepared;
            PendingPrint.discount = discount;
            PendingPrint.tip = tip;
            PendingPrint.hasPending = true;
            PendingPrint.items = items;
            PendingPrint.freeText = freeText;
            PendingPrint.dateText = dateText;
            PendingPrint.receiptNumber = receiptNumber;
            PendingPrint.orderNumber = orderNumber;
            PendingPrint.isOrderJob = false;
            PendingPrint.clerk = clerk;
            PendingPrint.showHeader = showHeader;
        }

        /**
         * Like storeReceipt, but leaves extraText, order and bucket untouched and sets isOrderJob
         * true, so the next reprint goes through printPaymentsReceipt.
         */
        public static void storeReceiptCopy(
                ReceiptModel receiptModel,
                boolean isPrepared,
                List items,
                String freeText,
                String dateText,
                int receiptNumber,
                int orderNumber,
                BigDecimal discount,
                BigDecimal tip,
                Clerk clerk,
                boolean showHeader
        ) {
            PendingPrint.receipt = new ReceiptModel(receiptModel);
            PendingPrint.isPrepared = isPrepared;
            PendingPrint.discount = discount;
            PendingPrint.tip = tip;
            PendingPrint.hasPending = true;
            PendingPrint.items = items;
            PendingPrint.freeText = freeText;
            PendingPrint.dateText = dateText;
            PendingPrint.receiptNumber = receiptNumber;
            PendingPrint.orderNumber = orderNumber;
            PendingPrint.isOrderJob = true;
            PendingPrint.clerk = clerk;
            PendingPrint.showHeader = showHeader;
        }
    }
}
