package app.receipt;

import android.content.Context;
import android.text.InputType;
import android.widget.LinearLayout;
import android.widget.TextView;
import encoding.TextBytes;
import app.printer.commands.EscPosPrinter;
import app.printer.commands.PrinterBase;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.solmio.Discount;
import fi.synemex.solmioqs.models.solmio.ReceiptItem;
import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.synemex.solmioqs.models.solralio.Utilities;
import fi.solmiokassa.restaurant.R;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import logging.Logger;
import escpos.PrinterCommands;
import escpos.PrinterProtocols;
import sunmi.Alignment;
import app.printer.sdk.PrinterManager;
import app.printer.sdk.SunmiPrinter;
import textwrap.TextWrapper;

/**
 * Collects one receipt for the printer type held in printerType. Each print method renders its
 * part for that type and returns this so calls can be chained. BITMAP and CHD both add views to
 * container, so CHD output is built as views and also as ESC/POS bytes.
 */
public class ReceiptPrinter {
	/**
	 * Static, so every instance shares one width. The Star branches only print for 384, 576 or 832
	 * and skip anything else.
	 */
	private static int paperWidth;
    PrinterProtocols.PrinterType listener;
    public enum PrinterType { BITMAP, SOLRALIO, CHD, STAR, SUNMI };
    private PrinterType printerType;
    private final Context context;
    private final LinearLayout container; // Bitmap container
    private final PrinterManager service;
    private PrinterCommands printer; // Star printer
    /**
     * Static, so all instances append to the same list. Entries are byte arrays that are queued in
     * the order the print methods are called.
     */
    public static ArrayList commands; // Solralio & CHD printer (ESC/POS) byte-array
    private byte[] pendingBytes; // Solralio
    private int lineSpacing; // Star printer
	
	/**
	 * Prints the start and end of a period, centered. Every branch formats both dates with the
	 * same dd.MM.yyyy HH:mm:ss pattern.
	 */
	public ReceiptPrinter printDateRange(Date start, Date end) {
		DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		String dateRangeStr = dateFormat.format(start) + " -\n" + dateFormat.format(end) + "  ";

		// CHD also gets a view here in addition to the byte commands added below.
		if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
			TextView dateRangeView = createTextView(context, dateRangeStr, PrintUtils.marginMedium, false);
			dateRangeView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
			container.addView(dateRangeView);
		}
		switch (printerType) {
		case CHD:
			// ESC/POS alignment 0x31 centers the line and 0x30 left-aligns it.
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
			// pendingBytes is set to null after each add, so between calls it never holds a line
			// that is already queued.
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
						String line1 = PrintUtils.alignText(dateFormat.format(start)+" -",
							PrintUtils.Alignment.Center, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
						String line2 = PrintUtils.alignText(dateFormat.format(end)+"  ",
							PrintUtils.Alignment.Center, paperWidth/columnWidthFor(PrinterCommands.FontType.A));

						printer.appendData(TextBytes.toBytes(line1 + "\n"));
						printer.appendData(TextBytes.toBytes(line2));
						printer.appendData(TextBytes.toBytes("\n"));
						break;
					case 576:
					case 832:
						String line = PrintUtils.alignText(dateFormat.format(start) + " - " + dateFormat.format(end),
							PrintUtils.Alignment.Center, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
						printer.appendData(TextBytes.toBytes(line));
						printer.appendData(TextBytes.toBytes("\n"));
						break;
					// Other widths print nothing for the date range.
					default:
						break;
				}
			}
			break;
		case SUNMI:
			SunmiPrinter.sunmiService.setAlignment(Alignment.CENTER);
			SunmiPrinter.sunmiService.printText(dateRangeStr, SunmiPrinter.sunmiService.normalTextSize(), false, false);
			break;
		default:
			break;
		}
		return this;
	}

	/**
	 * Prints the item discounts first and then at most one proportional ("PD") discount. amountNet
	 * is not read. A null or empty discount list prints nothing and adds no separator.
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
		// receipt_items is iterated without a null check. For example, 2 × 12.50 + 1 × 25.00 gives
		// a gross of 50.00.
		for (ReceiptItem item : rec.transaction.receipt_items) {
			amountGross = amountGross.add(item.unit_price.multiply(item.quantity));
		}
		if (!rec.transaction.discounts.isEmpty()) {
			for (Discount disc : rec.transaction.discounts) {
				// If several discounts have type PD, only the last one is kept and printed.
				if (disc.discount_type.equals("PD")) {
					percentualDiscount = disc; // Do proportional discounts after item discounts
				} else {
					discounted = true;
					// Only non-PD discounts are summed here, so the percentage is applied to the
					// gross after these amounts.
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
						// Description bytes are placed from index 0. windows-1252 encodes one byte
						// per character, so the byte offsets match column positions.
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
						// "- " plus the description is padded and then cut to exactly 25
						// characters. This leaves at most 23 characters of the description itself.
						dLine += String.format(Locale.US, "- %-25s", descriptionStringReplaced).substring(0, 25);
						// The amount is right-aligned in 13 characters, and substring keeps the
						// first 13 if it is longer. The currency follows after one space.
						dLine += String.format(Locale.US, "%13s", String.format("-%.2f", disc.discount)).substring(0, 13);
						dLine += String.format(Locale.US, " %s", currencySymbol);
						Logger.log(dLine);
						commands.add(Utilities.PrinterTextLineAppend(dLine, Utilities.RECEIPT_TEXT_BYTES, false, false, Utilities.PrinterJustification.Left));
						break;
					case STAR:
						if (printer != null) {
							String line = PrintUtils.formatTwoColumns(disc.description, String.format(Locale.US, "-%.2f %s", disc.discount, currencySymbol),
									1,1, paperWidth/columnWidthFor(PrinterCommands.FontType.A));

							printer.appendData(TextBytes.toBytes(line));
							printer.appendData(TextBytes.toBytes("\n"));
						}
						break;
					case SUNMI:
						String[] texts = {"- " + disc.description, String.format(Locale.US, "-%.2f %s", disc.discount, currencySymbol)};
						int[] width = {1, 1};
						Alignment[] aligns = {Alignment.LEFT, Alignment.RIGHT};
						SunmiPrinter.sunmiService.setFontSize(SunmiPrinter.sunmiService.normalTextSize());
						SunmiPrinter.sunmiService.printColumns(texts, width, aligns);
						break;
					default:
						break;
					}
				}
			}
		}
		if (percentualDiscount != null) {
			// A zero or negative percentage prints nothing and does not count as discounted.
			if (percentualDiscount.discount.compareTo(BigDecimal.ZERO) > 0) {
				// The percentage is rounded to two decimals as a fraction before multiplying.
				// Example: gross 50.00, item discounts 5.00 and 10% give 45.00 × 0.10 = 4.50. A
				// 12.5% discount becomes 0.13 and gives 5.85.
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
					// Unlike the other printers, the percentage is not stripped of trailing zeros
					// here, so 10.00 prints as "-10.00%".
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
						// Weights 4:3:3 match the Sunmi column widths below.
						String line = PrintUtils.formatThreeColumns("- " + percentualDiscount.description,
								String.format(Locale.US, "-%s%s", percentualDiscount.discount.stripTrailingZeros().toPlainString(), "%"),
								String.format(Locale.US, "-%.2f %s", percentualDiscountAmount, currencySymbol),
								4, 3,3, paperWidth/columnWidthFor(PrinterCommands.FontType.A));

						printer.appendData(TextBytes.toBytes(line));
						printer.appendData(TextBytes.toBytes("\n"));
					}
					break;
				case SUNMI:
					String[] percentDiscountTexts = {"- " + percentualDiscount.description,
							String.format(Locale.US, "-%s%s", percentualDiscount.discount.stripTrailingZeros().toPlainString(),"%"),
							String.format(Locale.US, "-%.2f %s", percentualDiscountAmount, currencySymbol)};
					int[] percentDiscountWidths = {4, 3, 3};
					Alignment[] percentDiscountAligns = {Alignment.LEFT, Alignment.RIGHT, Alignment.RIGHT};
					SunmiPrinter.sunmiService.setFontSize(SunmiPrinter.sunmiService.normalTextSize());
					SunmiPrinter.sunmiService.printColumns(percentDiscountTexts, percentDiscountWidths, percentDiscountAligns);
					break;
				default:
					break;
				}
			}
		}
		// The separator is printed only if at least one discount line was printed.
		if (discounted) {
			addSeparator();
		}
		return this;
	}

	public ReceiptPrinter printReceiptTotal(ReceiptModel rm, boolean refund) {
		// A null model prints nothing.
		if (rm == null) {
			return this;
		}
		return printTotalAmount(rm.totalAmount, rm.currencySymbol, refund);
	}
	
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
						// Locale.ROOT keeps the uppercasing independent of the device language.
						String line = PrintUtils.alignText(title.toUpperCase(Locale.ROOT),
							PrintUtils.Alignment.Center, paperWidth/columnWidthFor(PrinterCommands.FontType.A));
						printer.appendData(TextBytes.toBytes(line));
						printer.appendData(TextBytes.toBytes("\n"));
						break;
					default:
						break;
				}
			}
			break;
		case SUNMI:
			SunmiPrinter.sunmiService.setAlignment(Alignment.CENTER);
			SunmiPrinter.sunmiService.printText(title, SunmiPrinter.sunmiService.largeTextSize(), false, false);
			break;
		default:
			break;
		}
		return this;
	}
	
	public ReceiptPrinter printTotalAmount(BigDecimal total, String currency, boolean refund) {
		// A missing total or currency prints nothing at all, not even the label.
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

				// The label column gets twice the weight of the amount column. The whole line is
				// uppercased with Locale.ROOT.
				String line = PrintUtils.formatTwoColumns(totalLabel,
					String.format(Locale.US, "%.2f %s", total, currency),
					2, 1, paperWidth/columnWidthFor(PrinterCommands.FontType.A));

				printer.appendData(TextBytes.toBytes(line.toUpperCase(Locale.ROOT)));
				printer.appendData(TextBytes.toBytes("\n"));
			}
			break;
		case SUNMI:
			String[] texts = {totalLabel, String.format(Locale.US, "%.2f %s", total, currency)};
			int[] width = {2, 1};
			Alignment[] aligns = {Alignment.LEFT, Alignment.RIGHT};
			SunmiPrinter.sunmiService.setFontSize(SunmiPrinter.sunmiService.normalTextSize());
			SunmiPrinter.sunmiService.printColumns(texts, width, aligns);
			break;
		default:
			break;
		}
		return this;
	}
	
	public ReceiptPrinter printText(String text) {
		if(text == null || text.isEmpty()) {
			return this;
		}
		
		if (printerType == PrinterType.BITMAP || printerType == PrinterType.CHD) {
			// The view text is wrapped at 30 characters. The Sunmi branch uses the same width.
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
			// CHD receives the text unwrapped; only its view above is wrapped.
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
						// Star prints the text as given, with no wrapping, and only for the three
						// known widths.
						printer.appendData(TextBytes.toBytes(text));
						printer.appendData(TextBytes.toBytes("\n"));
						break;
					default:
						break;
				}
			}
			break;
		case SUNMI:
			SunmiPrinter.sunmiService.setAlignment(Alignment.LEFT);
			SunmiPrinter.sunmiService.printText(TextWrapper.wrap(text, 30), SunmiPrinter.sunmiService.normalTextSize(), false, false);
			break;
		default:
			break;
		}
		return this;
	}

}
