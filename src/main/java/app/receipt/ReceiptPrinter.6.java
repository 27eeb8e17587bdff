package app.receipt;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.printer.commands.EscPosPrinter;
import app.printer.commands.PrinterBase;
import escpos.PrinterCommands;
import escpos.PrinterProtocols;
import fi.synemex.solmioqs.models.BaseProductModel;
import fi.synemex.solmioqs.models.PercentageDiscountModel;
import fi.synemex.solmioqs.models.ProductDiscountModel;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.synemex.solmioqs.models.solralio.Utilities;
import fi.solmiokassa.restaurant.R;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;
import logging.Logger;
import sunmi.Alignment;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.SunmiPrinter;
import text.TextBytes;

/**
 * Builds receipt sections for five printer kinds. BITMAP and CHD add views to container. SOLRALIO
 * and CHD queue bytes in commands. STAR writes through printer and is skipped when printer is
 * null. SUNMI prints directly through the shared instance. Each method returns this for chaining.
 */
public class ReceiptPrinter {

    /**
     * Shared by all instances. SOLRALIO and CHD output is queued here as byte arrays in print
     * order.
     */
    public static ArrayList commands;
    /**
     * Width in printer dots. STAR layouts divide it by a character width to get columns per line.
     */
    private static int paperWidth; // Supported 384, 576, 832
    private byte[] pendingBytes;
    private final Context context;
    private final PrinterManager printerManager;
    private PrinterType printerType;
    PrinterProtocols.Protocol protocol;
    private PrinterCommands printer;
    private final LinearLayout container;

    public enum PrinterType {
        BITMAP,
        SOLRALIO,
        CHD,
        STAR,
        SUNMI
    }

    /**
     * Prints per-item discount lines, then an optional receipt-wide percentage discount computed
     * from the item totals, then a separator.
     */
    public ReceiptPrinter printReceipt(ReceiptModel receipt, boolean taxIsIncluded) {
        // With no receipt or no products, nothing is printed and the printer is returned for
        // chaining.
        if (receipt == null || receipt.products == null)
            return this;

        BigDecimal subtotal = BigDecimal.ZERO;
        BigDecimal amountDiscount = BigDecimal.ZERO;
        BigDecimal percentageDiscount = BigDecimal.ZERO;

        /*
         * Get separate amount and percentage values for summary.
         */
        for (ReceiptItem item : receipt.products) {
            switch (item.getType()) {
                case PRODUCT:
                    if (item.getDiscountReceiptItem() == null) {
                        subtotal = subtotal.add(item.getPrice().multiply(item.getQuantity()));
                    } else {
                        // A product with a discount item adds nothing to subtotal. Only the
                        // difference between the full and discounted line totals goes into
                        // amountDiscount. For example, price 10.00, discount price 8.00 and
                        // quantity 2 add 20.00 - 16.00 = 4.00.
                        amountDiscount = amountDiscount.add(item.getPrice().multiply(item.getQuantity()))
                                .subtract(item.getDiscountReceiptItem().getPrice().multiply(item.getQuantity()));
                    }
                    break;
                case AMOUNT_DISCOUNT:
                    subtotal = subtotal.subtract(item.getPrice().multiply(item.getQuantity()));
                    break;
                case PERCENT_DISCOUNT:
                    // This is an assignment, not a sum, so with several percentage items the last
                    // one's price is the percentage used below.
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
                // Assumes discount itself is non-null. Only its price is checked for null and
                // zero.
                if (((ProductModel) receiptItem.product).discount.price != null &&
                        ((ProductModel) receiptItem.product).discount.price.compareTo(BigDecimal.ZERO) != 0) {
                    discountModel = ((ProductModel) receiptItem.product).discount;
                    if (receiptItem.getDiscountReceiptItem() != null) {
                        // This writes into the product's own discount object, so the overridden
                        // price, description and name stay on the model after printing. Here the
                        // price is the discount item's unit price times quantity.
                        discountModel.price = receiptItem.getDiscountReceiptItem().getPrice().multiply(receiptItem.getQuantity());
                        discountModel.description = receiptItem.getDiscountReceiptItem().getDescription();
                        discountModel.name = receiptItem.getDiscountReceiptItem().product.name;
                    }
                } else if(receiptItem.getDiscountReceiptItem() != null) {
                    discountModel = ((ProductModel) receiptItem.product).discount;
                    // In this branch the discount item's price is taken as is, without multiplying
                    // by quantity.
                    discountModel.price = receiptItem.getDiscountReceiptItem().getPrice();
                    discountModel.description = receiptItem.getDiscountReceiptItem().getDescription();
                    discountModel.name = receiptItem.getDiscountReceiptItem().product.name;
                }
            }

            Build.MODEL.equals("CHD6800");

            // The first switch builds views for BITMAP and CHD. The second sends printer output,
            // so CHD gets both a view row and a byte row, while BITMAP gets only the view.
            if (discountModel != null) {
                // *** Discounts for products
                switch (printerType) {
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
                        // Non-printable and non-ASCII characters are removed. Name and percentage
                        // are padded and cut to exactly 25 columns, and the price is right-aligned
                        // in 13. The currency symbol follows after a space, so the line is 39
                        // characters plus the symbol's length. substring never throws, because the
                        // padding guarantees the minimum width.
                        String discountDescription = String.format(Locale.US, "- %-25s", discountModel.productDescription.replaceAll("[^\\x20-\\x7e]", "") + " -" + discountModel.percentage.toPlainString() + "%").substring(0, 25)
                                + String.format(Locale.US, "%13s", String.format("-%.2f", discountModel.price)).substring(0, 13);

                        discountDescription += String.format(Locale.US, " %s", receipt.currencySymbol);
                        Logger.log(discountDescription);

                        commands.add(Utilities.PrinterTextLineAppend(discountDescription, Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
                        break;
                    case CHD:
                        String productName = "- " + discountModel.productDescription;
                        // The CHD row is a fixed 32-byte buffer of 31 spaces and a line feed.
                        // Windows-1252 gives one byte per character, so byte index and print
                        // column match. The name is copied from index 0. A name that encodes to
                        // more than 32 bytes makes arraycopy throw.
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
                        // The percentage is right-aligned so that its last byte lands at index 17,
                        // overwriting any name bytes there. For example, "-10%" is 4 bytes and
                        // fills indices 14 to 17.
                        for (int i = prcnt.length - 1; i >= 0; i--) {
                            ptr[j--] = prcnt[i];
                        }

                        //Reverse loop to add the price
                        int l = 31;
                        // The price is right-aligned to end at index 31. For example, "-2.50 €" is
                        // 7 bytes in windows-1252 and fills indices 25 to 31.
                        for (int i = prc.length - 1; i >= 0; i--) {
                            ptr[l--] = prc[i];
                        }
                        commands.add(ptr);
                        break;
                    case STAR:
                        if (printer != null) {
                            final String STAR_NEW_LINE = "\n";

                            final String COL_A = "- " + discountModel.productDescription;
                            final String COL_B = String.format(Locale.US, "-%s%s", discountModel.percentage.toPlainString(), " %");
                            final String COL_C = String.format(Locale.US, "-%.2f %s", discountModel.price, receipt.currencySymbol);

                            // Paper width divided by the font A column width is the line length in
                            // characters. The 4:3:3 weights split that length across the three
                            // columns.
                            final String text = PrintUtils.formatThreeColumns(
                                    COL_A, COL_B, COL_C,
                                    4,
                                    3,
                                    3,
                                    paperWidth / columnWidthFor(PrinterCommands.FontType.A));

                            printer.sendQrData(TextBytes.encode(text));
                            printer.sendQrData(TextBytes.encode(STAR_NEW_LINE));
                        }
                        break;
                    case SUNMI:
                        // Create columns
                        String col1 = "- " + discountModel.productDescription;
                        String col2 = String.format(Locale.US, "-%s%s", discountModel.percentage.toPlainString(), " %");
                        String col3 = String.format(Locale.US, "-%.2f %s", discountModel.price, receipt.currencySymbol);

                        String[] columnTexts = new String[]{col1, col2, col3};
                        // Relative widths in the same 4:3:3 ratio as the STAR layout.
                        int[] columnWidths = new int[]{4, 3, 3};
                        Alignment[] columnAlignments = new Alignment[]{
                                Alignment.LEFT,
                                Alignment.RIGHT,
                                Alignment.RIGHT
                        };

                        // Re-applies the current text size before the column print, so the row
                        // uses the same size as surrounding text.
                        SunmiPrinter.instance.setTextSize(SunmiPrinter.instance.getTextSize());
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
                        // Same fixed 25 + 13 column layout as the discount line, without a
                        // percentage.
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

                            final String COL_A = "" + productModel.description;
                            final String COL_B = "";
                            final String COL_C = String.format(Locale.US, "-%.2f %s", productModel.price, receipt.currencySymbol);

                            final String text = PrintUtils.formatThreeColumns(
                                    COL_A, COL_B, COL_C,
                                    4,
                                    3,
                                    3,
                                    paperWidth / columnWidthFor(PrinterCommands.FontType.A));

                            printer.sendQrData(TextBytes.encode(text));
                            printer.sendQrData(TextBytes.encode(STAR_NEW_LINE));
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

                        SunmiPrinter.instance.setTextSize(SunmiPrinter.instance.getTextSize());
                        SunmiPrinter.instance.printColumns(columnTexts1, columnWidths1, columnAlignments1);
                }
            }
            // Set for every item, whether or not it printed a line, so any non-empty product list
            // ends with a separator.
            addSeparator = true;
        }

        BaseProductModel _percentageDiscount;

        /*
         * Percentage discount for the whole receipt
         */
        if (receipt.percentageDiscount != null &&
                (_percentageDiscount = receipt.percentageDiscount.product) != null &&
                !(_percentageDiscount.price.compareTo(BigDecimal.ZERO) <= 0)) {

            BigDecimal discountPrice = BigDecimal.ZERO;

            // If no PERCENT_DISCOUNT item was seen, the percentage stays zero and the printed
            // amount is 0.00.
            if (percentageDiscount.compareTo(BigDecimal.ZERO) != 0) {
                if (taxIsIncluded) {
                    // With tax included, the percentage applies to subtotal alone. For example,
                    // subtotal 45.50 at 10 gives 45.50 * 0.10 = 4.55, rounded half-up to two
                    // decimals.
                    discountPrice = subtotal.multiply(percentageDiscount.multiply(new BigDecimal("0.01"))).setScale(2, RoundingMode.HALF_UP);
                } else {
                    // Without tax included, amountDiscount is added back first. For example,
                    // (45.50 + 4.00) * 0.10 = 4.95.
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

                        printer.sendQrData(TextBytes.encode(text));
                        printer.sendQrData(TextBytes.encode(STAR_NEW_LINE));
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

                    SunmiPrinter.instance.setTextSize(SunmiPrinter.instance.getTextSize());
                    SunmiPrinter.instance.printColumns(columnTexts, columnWidths, columnAlignments);
                    break;
            }

            addSeparator = true;
        }

        // The separator is added only when at least one item or the receipt-wide discount was
        // handled. An empty product list leaves the output unchanged.
        if (addSeparator) {
            addSeparator();
        }
        return this;
    }
    /**
     * Prints the centered table title for the current printer type.
     */
    public ReceiptPrinter printTitle(String table) {
        // The table label is a format pattern filled with the table string for every printer type.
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
                // The earlier font, size and center-alignment commands must precede the text
                // bytes, because CHD applies them to what follows.
                commands.add(EscPosPrinter.toPrinterBytes(String.format(fillPattern, table)));
                break;
            case STAR:
                if (printer != null) {
                    // Only the three supported paper widths print the title. Any other width sends
                    // nothing.
                    if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                        String tableString = String.format(fillPattern, table);
                        byte[] bytes = TextBytes.encode(PrintUtils.alignText(tableString, PrintUtils.Alignment.Center, paperWidth / columnWidthFor(PrinterCommands.FontType.A)));

                        printer.sendQrData(bytes);
                        printer.sendQrData(TextBytes.encode("\n"));
                        break;
                    }
                }
                break;
            case SUNMI:
                // Set table text
                SunmiPrinter.instance.setAlignment(Alignment.CENTER);
                SunmiPrinter.instance.printText(String.format(fillPattern, table), SunmiPrinter.instance.getTextSize(), false, false);
                break;
        }

        return this;
    }

}
