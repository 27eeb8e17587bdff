package app.receipt;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.printer.commands.EscPosPrinter;
import app.printer.commands.PrinterBase;
import app.printer.sdk.Alignment;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.SunmiPrinter;
import escpos.PrinterCommands;
import escpos.PrinterProtocols;
import text.TextBytes;
import fi.synemex.solmioqs.models.BaseProductModel;
import fi.synemex.solmioqs.models.DiscountModel;
import fi.synemex.solmioqs.models.ProductDiscountModel;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.synemex.solmioqs.models.restaurant.OrderItemModel;
import fi.synemex.solmioqs.models.solmio.Discount;
import fi.synemex.solmioqs.models.solmio.HistoryReceiptItem;
import fi.synemex.solmioqs.models.solralio.Utilities;
import fi.solmiokassa.restaurant.R;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * Builds receipt sections for the selected printer type, either as Android views, as queued byte
 * lines, or by direct device calls. Each add method returns this so sections can be chained.
 */
public class ReceiptPrinter {
    /**
     * Shared by all instances: queued byte arrays for SOLRALIO and CHD output accumulate here
     * until something else sends them.
     */
    public static ArrayList printBuffer;
    private PrinterType printerType;
    private PrinterCommands printer;
    /**
     * Static, so the paper width set for one instance applies to every ReceiptPrinter.
     */
    private static int paperWidth;
    PrinterProtocols.PrinterType listener;
    private final Context context;
    private final LinearLayout container;
    private final PrinterManager printerManager;
    private byte[] pendingBytes;

    public enum PrinterType {
        BITMAP,
        SOLRALIO,
        CHD,
        STAR,
        SUNMI
    }

    public ReceiptPrinter addInventoryTotals(BigDecimal totals, BigDecimal grossTotals, String type) {
        if (totals == null || type == null) {
            return this; // Bail out if totals or type are null
        }

        String totalCaption = context.getString(R.string.end_inventory_total_title);
        String totalGrossCaption = context.getString(R.string.end_inventory_total_gross_title);

        // Only BITMAP and CHD build views. CHD also falls through to the byte output in the next
        // switch, so a CHD receipt gets both.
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

                // Labels and the total column are fixed at 360 px wide, so values aligned to the
                // text end sit at the right edge of that column.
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

        // SOLRALIO and CHD queue bytes in the shared printBuffer; STAR and SUNMI send to the
        // device immediately.
        switch (printerType) {
            case SOLRALIO:
                char[] printStringTotal = new char[40];
                Arrays.fill(printStringTotal, ' ');

                String valueTotalStr = ReceiptHelper.formatNumber(totals, "###,###.##");
                // A 40-column line holds at most 30 caption characters before wrapping: the first
                // 29 plus a hyphen go on their own line, and the rest continues on the value line.
                if (totalCaption.length() > 30) {
                    String tempString = totalCaption.substring(0, 29) + "-";
                    char[] tempCharArray = tempString.toCharArray();
                    printBuffer.add(Utilities.PrinterTextLineAppend(new String(tempCharArray), Utilities.RECEIPT_TEXT_BYTES, true, false, Utilities.PrinterJustification.Left));
                    totalCaption = totalCaption.substring(29);
                }
                char[] totalCharArray = totalCaption.toCharArray();
                System.arraycopy(totalCharArray, 0, printStringTotal, 0, totalCharArray.length);
                char[] valueCharArray = valueTotalStr.toCharArray();
                // The value is copied from its last character backwards into the last columns; a
                // 7-character value fills columns 33 to 39. The caption is copied first, so the
                // value overwrites any caption characters in those columns.
                int valueIndex = valueCharArray.length - 1;
                int totalIndex = printStringTotal.length - 1;
                // Right-align the value at the end of the line
                for (; valueIndex >= 0; valueIndex--, totalIndex--) {
                    printStringTotal[totalIndex] = valueCharArray[valueIndex];
                }
                pendingBytes = Utilities.PrinterTextLineAppend(new String(printStringTotal), Utilities.RECEIPT_TEXT_BOLD_BYTES, true, false, Utilities.PrinterJustification.Center);
                printBuffer.add(pendingBytes);
                pendingBytes = null;

                // Total Gross
                char[] printStringTotalGross = new char[40];
                Arrays.fill(printStringTotalGross, ' ');

                String valueTotalGrossStr = ReceiptHelper.formatNumber(grossTotals, "###,###.##");
                if (totalGrossCaption.length() > 30) {
                    String tempString = totalGrossCaption.substring(0, 29) + "-";
                    char[] tempCharArray = tempString.toCharArray();
                    printBuffer.add(Utilities.PrinterTextLineAppend(new String(tempCharArray), Utilities.RECEIPT_TEXT_BYTES, true, false, Utilities.PrinterJustification.Left));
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
                printBuffer.add(pendingBytes);
                pendingBytes = null;
                break;

            case CHD:
                printBuffer.add(EscPosPrinter.selectFont((byte) 0x30));
                printBuffer.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.NORMAL));
                printBuffer.add(EscPosPrinter.setAlignment((byte) 0x30));

                // Total: 31 blank columns followed by a line feed
                byte[] totalLine = {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0xa};
                String valueTotalFormatted = ReceiptHelper.formatNumber(totals, "###,###.##");
                // The CHD line is 32 bytes. A caption over 22 characters queues its first 21 on a
                // line of their own, and the remaining text goes before the value.
                if (totalCaption.length() > 22) {
                    String tempString = totalCaption.substring(0, 21);
                    // windows-1252 encodes each supported character as one byte, so the byte count
                    // matches the character count for the column maths.
                    System.arraycopy(tempString.getBytes(Charset.forName("windows-1252")), 0, totalLine, 0, tempString.getBytes(Charset.forName("windows-1252")).length);
                    printBuffer.add(totalLine);
                    totalCaption = totalCaption.substring(21);
                }
                // A fresh array is needed here: the overflow branch already queued the previous
                // array in printBuffer, so writing the rest of the caption into it would change
                // that queued line.
                totalLine = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0xa};
                System.arraycopy(totalCaption.getBytes(Charset.forName("windows-1252")), 0, totalLine, 0, totalCaption.getBytes(Charset.forName("windows-1252")).length);
                byte[] valueTotalBytes = valueTotalFormatted.getBytes(Charset.forName("windows-1252"));
                // The value is right-aligned by writing its bytes backwards from index 31, the
                // last slot of the 32-byte line.
                for (int m = valueTotalBytes.length - 1, n = 31; m >= 0; --m, --n) {
                    totalLine[n] = valueTotalBytes[m];
                }
                // A copy is queued, so the local array no longer aliases the buffered line.
                printBuffer.add(Arrays.copyOf(totalLine, 32));

                // Total Gross
                byte[] totalGrossLine = {0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0xa};
                String valueTotalGrossFormatted = ReceiptHelper.formatNumber(grossTotals, "###,###.##");
                // Gross caption wraps at a lower limit than the total: over 20 characters, the
                // first 18 go on their own line.
                if (totalGrossCaption.length() > 20) {
                    String tempString = totalGrossCaption.substring(0, 18);
                    System.arraycopy(tempString.getBytes(Charset.forName("windows-1252")), 0, totalGrossLine, 0, tempString.getBytes(Charset.forName("windows-1252")).length);
                    printBuffer.add(totalGrossLine);
                    totalGrossCaption = totalGrossCaption.substring(18);
                }
                totalGrossLine = new byte[]{0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0x20, 0xa};
                System.arraycopy(totalGrossCaption.getBytes(Charset.forName("windows-1252")), 0, totalGrossLine, 0, totalGrossCaption.getBytes(Charset.forName("windows-1252")).length);
                byte[] valueTotalGrossBytes = valueTotalGrossFormatted.getBytes(Charset.forName("windows-1252"));
                for (int m = valueTotalGrossBytes.length - 1, n = 31; m >= 0; --m, --n) {
                    totalGrossLine[n] = valueTotalGrossBytes[m];
                }
                printBuffer.add(totalGrossLine);
                break;

            case STAR:
                // STAR writes straight to the printer, so without a connected printer the section
                // is skipped rather than buffered.
                if (this.printer == null) {
                    return this;
                }

                // STAR output is produced only for these three paper widths; any other width
                // prints nothing for this section.
                if (paperWidth == 384 || paperWidth == 576 || paperWidth == 832) {
                    // Column count is the paper width divided by the width of font A. Unlike the
                    // other printers, the amounts here are printed with toPlainString instead of
                    // formatNumber.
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
                SunmiPrinter.SunmiPrinterService printerService = SunmiPrinter.service;

                // Equal weights split the paper width in half, with the caption on the left and
                // the amount on the right.
                int[] weight = {1, 1};

                String[] productValues = new String[2];
                productValues[0] = totalCaption;
                productValues[1] = ReceiptHelper.formatNumber(totals, "###,###.##");
                printerService.setAlignment(Alignment.LEFT);
                Alignment[] productAlignment = {Alignment.LEFT, Alignment.RIGHT};
                // Print width is reset to the full paper width before each column row.
                printerService.setPrintWidth(printerService.getPaperWidth());
                printerService.printColumns(productValues, weight, productAlignment);

                String[] VatValues = new String[2];
                VatValues[0] = totalGrossCaption;
                VatValues[1] = ReceiptHelper.formatNumber(grossTotals, "###,###.##");
                printerService.setPrintWidth(printerService.getPaperWidth());
                printerService.printColumns(VatValues, weight, productAlignment);

                break;

            default:
                break;
        }

        return this;
    }

    public ReceiptPrinter addIdentityCheck() {
        switch (printerType) {
            case SOLRALIO:
                pendingBytes = Utilities.PrinterTextLineAppend(context.getString(R.string.receipt_identity_checked_label), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                printBuffer.add(pendingBytes);
                pendingBytes = Utilities.PrinterTextLineAppend(" ", Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                printBuffer.add(pendingBytes);
                pendingBytes = Utilities.PrinterTextLineAppend(context.getString(R.string.receipt_passport_label), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                printBuffer.add(pendingBytes);
                pendingBytes = Utilities.PrinterTextLineAppend(" ", Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                printBuffer.add(pendingBytes);
                pendingBytes = Utilities.PrinterTextLineAppend(context.getString(R.string.receipt_idcard_label), Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                printBuffer.add(pendingBytes);
                pendingBytes = Utilities.PrinterTextLineAppend(" ", Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                printBuffer.add(pendingBytes);
                pendingBytes = Utilities.PrinterTextLineAppend(" ", Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left);
                printBuffer.add(pendingBytes);
                pendingBytes = null;
                break;

            case CHD:
                printBuffer.add(EscPosPrinter.selectFont((byte) 0x30));
                printBuffer.add(EscPosPrinter.setCharacterSize(PrinterBase.CharacterWidth.HALF));
                printBuffer.add(EscPosPrinter.setAlignment((byte) 0x30));
                printBuffer.add(EscPosPrinter.toPrinterBytes(context.getString(R.string.receipt_identity_checked_label)));
                printBuffer.add(EscPosPrinter.toPrinterBytes("\n"));
                printBuffer.add(EscPosPrinter.toPrinterBytes(context.getString(R.string.receipt_passport_label)));
                printBuffer.add(EscPosPrinter.toPrinterBytes("\n"));
                printBuffer.add(EscPosPrinter.toPrinterBytes(context.getString(R.string.receipt_idcard_label)));
                printBuffer.add(EscPosPrinter.toPrinterBytes("\n"));
                printBuffer.add(EscPosPrinter.toPrinterBytes("\n"));
                printBuffer.add(EscPosPrinter.toPrinterBytes("\n"));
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
                SunmiPrinter.SunmiPrinterService printerService = SunmiPrinter.service;

                printerService.setAlignment(Alignment.LEFT);
                printerService.printText(context.getString(R.string.receipt_identity_checked_label), printerService.getPaperWidth(), true, false);
                printerService.feedLines(1);
                printerService.printText(context.getString(R.string.receipt_idcard_label), printerService.getPaperWidth(), true, false);
                printerService.feedLines(3);
                break;

            default:
                break;
        }
        return this;
    }

    /**
     * Groups product amounts by VAT rate after per-product discounts, spreads receipt-level
     * discounts over those groups, and then prints the VAT summary.
     */
    public ReceiptPrinter addReceipt(ReceiptModel receiptModel, boolean hasDiscount, boolean addBeforeTax) {
        // A null model or product list prints nothing and leaves the chain usable.
        if (null == receiptModel || null == receiptModel.products) {
            return this; // Bail out if receiptModel or products are null
        }

        // TreeMap compares keys with compareTo, so rates such as 24.0 and 24.00 fall into one
        // subtotal, and the VAT summary lists rates in ascending order.
        TreeMap<BigDecimal, BigDecimal> subTotalsMap = new TreeMap<>();
        BigDecimal discountTotal = BigDecimal.ZERO;
        BigDecimal discountedProductTotal = BigDecimal.ZERO;
        BigDecimal productTotal = BigDecimal.ZERO;
        BigDecimal percentDiscount = BigDecimal.ZERO;

        for (ReceiptItem receiptItem : receiptModel.products) {
            switch (receiptItem.getType()) {
                case PRODUCT:
                    // Undiscounted products and amount discounts go into productTotal; discounted
                    // products are kept net of their discount in a separate sum.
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
                    // Only the last percent discount on the receipt is used; earlier ones are
                    // overwritten.
                    percentDiscount = receiptItem.getPrice();
                    break;
                default:
                    break;
            }
        }

        List productDiscountList = new ArrayList<>();

        for (ReceiptItem receiptItem : receiptModel.products) {
            if (null != receiptItem.product && receiptItem.product instanceof ProductModel) {
                ProductModel pm = (ProductModel) receiptItem.product;
                // Discounts with a null or zero price are left out, so they never reduce a
                // subtotal.
                if (null != pm.discount && null != pm.discount.price && pm.discount.price.compareTo(BigDecimal.ZERO) != 0) {
                    BaseProductModel discount = ((ProductModel) receiptItem.product).discount;
                    // The stamp ties each discount to the product instance that owns it, so two
                    // lines with the same product id each subtract only their own discount in the
                    // matching loop below.
                    discount.stamp = String.valueOf(pm.hashCode());
                    productDiscountList.add(discount);
                }
            }
        }

        for (ReceiptItem receiptItem : receiptModel.products) {
            if (null != receiptItem.product && receiptItem.product instanceof DiscountModel && !(receiptItem.product instanceof ProductDiscountModel)) {
                // Receipt-wide discounts count once at their price, without quantity;
                // ProductDiscountModel is excluded because product discounts were already
                // subtracted from their product line.
                discountTotal = discountTotal.add(receiptItem.product.price);
            } else if (null != receiptItem.product && receiptItem.product instanceof ProductModel) {
                ProductModel product = (ProductModel) receiptItem.product;
                BigDecimal vatRate = product.vatRate;
                BigDecimal price = receiptItem.product.price.multiply(receiptItem.getQuantity());

                // The cast assumes every discount collected above is a ProductDiscountModel; any
                // other BaseProductModel subtype throws ClassCastException here.
                for (ProductDiscountModel pdm : (List<ProductDiscountModel>) productDiscountList) {
                    // Both the id and the stamp must match, so a discount is subtracted once per
                    // quantity of its own line only.
                    if (pdm.kioskProductId.equals(receiptItem.product.id) && pdm.stamp.equals(String.valueOf(product.hashCode()))) {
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
        // With addBeforeTax, the percentage applies only to undiscounted products minus amount
        // discounts. Example: productTotal 100, discountedProductTotal 50, 10 % gives 10.00 here
        // and 15.00 in the else branch.
        if (addBeforeTax) {
            totalDiscount = (productTotal.multiply(percentDiscount.multiply(new BigDecimal("0.01")))).setScale(2, RoundingMode.HALF_UP);
        } else {
            totalDiscount = ((productTotal.add(discountedProductTotal)).multiply(percentDiscount.multiply(new BigDecimal("0.01")))).setScale(2, RoundingMode.HALF_UP);
        }

        // Receipt-wide discount prices are added on top of the percentage part before it is spread
        // over the VAT groups.
        totalDiscount = discountTotal.add(totalDiscount);

        applyDiscount(subTotalsMap, totalDiscount);

        feedLine();

        addVatSummary(subTotalsMap, hasDiscount);

        return this;
    }

    public void addLine(String type, BigDecimal price) {
        // Rounded to two decimals first, so the length test sees the printed form.
        BigDecimal newPrice = price.setScale(2, RoundingMode.HALF_UP);

        // Amounts over 13 characters or labels over 27 use the wide layout. Example:
        // "1234567890.00" is 13 characters and stays normal, while "12345678901.00" switches, and
        // a minus sign counts toward the limit.
        if (newPrice.toPlainString().length() > 13 || type.length() > 27) {
            addWideAmountLine(type, newPrice);
        } else {
            addAmountLine(type, newPrice);
        }
    }

    /**
     * Same grouping as addSolmioReceipt, but item discounts match on the history item id.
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
            for (Object discountObj : receiptDiscountList) {
                Discount discount = (Discount) discountObj;
                // Item discounts are subtracted as a whole amount, not multiplied by quantity.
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

                // Only amount discounts without a receipt_item are receipt-level; item-level ones
                // were already subtracted per item above.
                if (discount1.discount_type.equals("AD") && discount1.receipt_item == null) {
                    amountDiscount = amountDiscount.add(discount1.discount);
                } else if (discount1.discount_type.equals("PD")) {
                    percentageDiscount = discount1.discount;
                }
            }

            // Percentage is taken after the receipt-level amount discount, then that amount is
            // added back. Example: fullTotal 200, AD 20, PD 10 gives 180 × 0.1 + 20 = 38. Dividing
            // by 100 always terminates, so divide() without a scale cannot throw here.
            applyDiscount(subTotalsMap, ((fullTotal.subtract(amountDiscount)).multiply(percentageDiscount.divide(new BigDecimal(100)))).add(amountDiscount));
        }

        addVatSummary(subTotalsMap, hasDiscount);

        return this;
    }

    public ReceiptPrinter addOrder(List productList, boolean hasDiscount, boolean includeTax) {
        if (productList == null)
            return this;

        TreeMap<BigDecimal, BigDecimal> subTotalsMap = new TreeMap<>();
        BigDecimal fullTotal = BigDecimal.ZERO;

        for (Object obj : productList) {
            OrderItemModel product = (OrderItemModel) obj;
            // VAT rates are normalised to one decimal before grouping. No discounts are applied to
            // orders.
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

    public ReceiptPrinter addSolmioReceipt(List receiptItem, List solmioDiscountList, boolean addVatSummary) {
        // Unlike the other add methods, an empty list also returns early.
        if (receiptItem == null || receiptItem.isEmpty()) {
            return this;
        }

        BigDecimal fullTotal = BigDecimal.ZERO;
        TreeMap<BigDecimal, BigDecimal> subTotalsMap = new TreeMap<>();

        for (Object object : receiptItem) {
            fi.synemex.solmioqs.models.solmio.ReceiptItem item = (fi.synemex.solmioqs.models.solmio.ReceiptItem) object;
            BigDecimal vatRate = item.vat_rate;

            BigDecimal total = item.unit_price.multiply(item.quantity);
            for (Object discountObject : solmioDiscountList) {
                Discount discount = (Discount) discountObject;
                // Item discounts are matched on the kiosk product, not on the item id as in
                // addHistoryReceipt.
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

}
