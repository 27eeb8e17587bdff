/*
 * Turns receipt content into printer output. Text helpers cut and pad strings into fixed-width
 * columns for monospaced lines, and a white vertical layout holds receipt views. Views are
 * measured, laid out and drawn into bitmaps. A bitmap then becomes a PrinterCommands byte buffer,
 * or is cut into horizontal strips that stay bitmaps or become Base64 PNG strings. All members are
 * static, and the public width and margin fields are shared by every caller.
 */
package app.receipt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewKt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import escpos.PrinterCommands;
import escpos.PrinterProtocols;
import text.StringUtils;
import printing.PrinterAddressHelper;
import printing.PrinterConfig;

public abstract class PrintUtils {

	/**
	 * Public and not final, so any code can change it; viewToBitmap and encodeBitmapChunks write
	 * 383 directly and do not follow such a change.
	 */
	public static int PRINT_WIDTH = 383;
	/**
	 * Like PRINT_WIDTH, the margins are mutable statics, so a change made by one caller is seen by
	 * every later reader.
	 */
	public static float marginSmall = 26F;
	public static float marginMedium = 26F;
	public static float marginLarge = 26F;
	public static float marginXLarge = 50F;
	public static float marginXXLarge = 100F;


	/**
	 * Cuts text to width first, so alignment only pads and never widens past width. Left matches
	 * no case and returns the cut text unpadded, while Center and Right pad it to width through
	 * StringUtils.
	 */
	public static String alignText(String text, Alignment alignment, int width) {
		String output = StringUtils.substring(text, 0, width);

		switch (alignment) {
		case Center:
			output = StringUtils.center(output, width);
			break;
		case Right:
			output = StringUtils.leftPad(output, width);
			break;
		}
		return output;
	}

	public enum Alignment
	{
		Left,
		Center,
		Right
	}

	/**
	 * Splits totalWidth in the ratio col1Width:col2Width, and the left column takes what the
	 * integer division leaves. Example: totalWidth 32 with widths 2 and 1 gives 32 / 3 = 10, so
	 * the right column is 10 and the left is 21, and 21 + 1 space + 10 = 32. Only text1 is cut to
	 * its column; a text2 longer than its column widens the line.
	 */
	public static String formatTwoColumns(String text1, String text2, int col1Width, int col2Width, int totalWidth) {
		int column1 = totalWidth / (col1Width + col2Width) * col2Width; // right column
		int column0 = totalWidth - column1 - 1; // left column with 1 char paddings
		// %-Ns left-justifies text1 and %Ns right-justifies text2, so text2 ends flush with the
		// right edge.
		return String.format("%-" + column0 + "s %" + column1 + "s", StringUtils.left(text1, column0), text2);
	}

	/**
	 * The right column gets col3Width units. The middle gets only as many characters as text2 has,
	 * capped at col2Width units, and the left gets the rest, so a short middle text leaves more
	 * room for text1. Example: totalWidth 32, widths 4, 1, 2 and text2 "2" give oneUnit 4, right
	 * 8, middle 1 and left 23.
	 */
	public static String formatThreeColumns(String text1, String text2, String text3, int col1Width, int col2Width, int col3Width, int totalWidth) {
		int oneUnit = totalWidth / (col1Width + col2Width + col3Width);
		int column2 = oneUnit * col3Width; // right column
		int column1 = Math.min(text2.length(), oneUnit * col2Width); // middle column
		// An empty text2 would give width 0, and "%0s" reads as the 0 flag with no width, which
		// Formatter rejects; a width of 1 keeps the pattern valid.
		if (column1 <= 0) {
			column1 = 1;
		}
		// Takes the remainder so the row fills totalWidth: the patterns below spend column0 - 2 on
		// text1 plus two separating spaces.
		int column0 = totalWidth - column1 - column2; // left column

		StringBuilder builder = new StringBuilder(text1);
		// A left text wider than column0 - 2 is cut into lines of column0 - 2 characters. All lines
		// but the last go on rows of their own, and the last shares its row with the other two
		// columns. column0 must be greater than 2, because chunkString needs a positive line size.
		if (text1.length() > column0 - 2) {
			builder.delete(0, builder.length());
			int maxLengthLine = column0 - 2;
			List<String> lines = chunkString(text1, maxLengthLine);
			for (int i = 0; i < lines.size() - 1; i++) {
				builder.append(lines.get(i));
				builder.append("\n");
			}
			// The last chunk fits in maxLengthLine, so the cut to column0 never shortens it. It is
			// then padded to maxLengthLine so the right columns line up with short-text rows.
			// Example: a 50-character text1 with column0 23 gives chunks of 21, 21 and 8, and the
			// first two get rows of their own.
			String s0 =  StringUtils.left(lines.get(lines.size() - 1), column0);
			String s1 = text2;
			String s2 = text3;
			String s = String.format("%-" + maxLengthLine + "s %" + column1 + "s %" + column2 + "s", s0, s1, s2);
			builder.append(s);
		} else {
			// With the example widths this is "%-21s %1s %8s": 21 + 1 + 1 + 1 + 8 = 32 characters
			// when text2 and text3 fit.
			return String.format("%-" + (column0 - 2) + "s %" + column1 + "s %" + column2 + "s", StringUtils.left(text1, column0), text2, text3);
		}

		return builder.toString();
	}

	/**
	 * Each column is oneUnit times its weight, and the 3 taken from the left column pays for the
	 * three separating spaces. Example: totalWidth 48 with widths 3, 1, 1, 1 gives oneUnit 8 and
	 * columns 21, 8, 8, 8, which add to 48 with the spaces. The remainder of the division is
	 * dropped, so totalWidth 50 still gives a 48-character line.
	 */
	public static String formatFourColumns(String text1, String text2, String text3, String text4, int col1Width, int col2Width, int col3Width, int col4Width, int totalWidth) {
		int oneUnit = totalWidth / (col1Width + col2Width + col3Width + col4Width);
		int column2 = oneUnit * col3Width; // right column
		int column1 = oneUnit * col2Width; // middle column
		int column0 = oneUnit * col1Width - 3; // left column
		int column3 = col4Width * oneUnit;
		return String.format("%-" + column0 + "s %" + column1 + "s %" + column2 + "s %" + column3 + "s",
				StringUtils.left(text1, column0), text2, text3, text4);
	}

	/**
	 * Root container for a receipt view: a fixed width, a height that wraps its children, the same
	 * padding on all sides and an opaque white background, so a bitmap drawn from it is white
	 * rather than transparent behind the content.
	 */
	public static LinearLayout createReceiptLayout(Context context, int width, int padding) {
		LinearLayout layout = new LinearLayout(context);
		LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(width, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(layoutParams);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(Color.rgb(255, 255, 255));
		layout.setOrientation(LinearLayout.VERTICAL);
		return layout;
	}

	/**
	 * Picks the command set from the model index in printerConfig. It then queues feed, image,
	 * optional drawer kicks, partial cut and initialize in that order, and returns the buffered
	 * bytes without sending them. The cut follows the image and the kicks, and initialize is the
	 * last command in the buffer.
	 */
	public static byte[] toPrintBytes(Bitmap bitmap, PrinterConfig printerConfig, boolean kickDrawer2) {

		PrinterCommands commands = PrinterProtocols.createCommands(PrinterAddressHelper.getPrinterType(printerConfig.getModelIndex()));

		commands.feedPaper();
		commands.printBitmap(bitmap, false);

        // A true flag kicks both ports, No1 then No2; false kicks neither.
        if (kickDrawer2) {
            commands.kickDrawer(PrinterCommands.DrawerPort.No1);
            commands.kickDrawer(PrinterCommands.DrawerPort.No2);
        }

		commands.cut(PrinterCommands.CutType.PartialCutWithFeed);

		commands.initialize();
		return commands.getCommandBuffer();
	}

	/**
	 * Crops the given region from bm, compresses it as PNG (lossless, so quality 100 has no
	 * effect) and Base64-encodes it; Base64.DEFAULT inserts line breaks. Returns null only after
	 * an IOException. A region outside bm makes createBitmap throw IllegalArgumentException, which
	 * is not caught here.
	 */
	private static String encodeBitmapBase64(Bitmap bm, int x, int y, int width, int height) {
		Bitmap croppedBitmap = null;
		String jsonString = null;
		try {
			croppedBitmap = Bitmap.createBitmap(bm, x, y, width, height);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] byteArrayImage = baos.toByteArray();
			jsonString = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
			baos.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return jsonString;
	}


	/**
	 * Measures the view at an exact width of 383 px with unconstrained height and saves that size.
	 * It lays the view out at that saved size, so the second measure does not change the layout
	 * bounds, then draws it into an ARGB_8888 bitmap. drawToBitmap throws IllegalStateException
	 * for a view that was never laid out, which is why layout comes first.
	 */
	public static Bitmap viewToBitmap(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(383, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int width = view.getMeasuredWidth();
		final int height = view.getMeasuredHeight();
		view.measure(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
		view.layout(0, 0, width, height);
		return ViewKt.drawToBitmap(view, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Same steps as viewToBitmap, with the caller's width in place of 383.
	 */
	public static Bitmap viewToBitmapWidth(View view, int widthInPx) {
		view.measure(View.MeasureSpec.makeMeasureSpec(widthInPx, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int width = view.getMeasuredWidth();
		final int height = view.getMeasuredHeight();
		view.measure(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
		view.layout(0, 0, width, height);
		return ViewKt.drawToBitmap(view, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Splits the part of s before ';' on ':'. splitPairsRaw does the same with the part after ';',
	 * so one string can carry two ':'-separated lists.
	 */
	public static String[] splitPairs(String s) {
		return StringUtils.split(StringUtils.substringBefore(s, ";"), ":");
	}

    public static String[] splitPairsRaw(String s) {
        return StringUtils.split(StringUtils.substringAfter(s, ";"), ":");
    }

    /**
     * Cuts bmp into full-width horizontal strips 8 * imageHeight pixels tall, from top to bottom,
     * with the leftover rows in the last strip. Example: height 100 and imageHeight 3 give
     * 24-pixel strips: 4 full ones plus one 4-row strip starting at y 96. A height of 0 gives an
     * empty array, and imageHeight 0 throws ArithmeticException.
     */
    public static Bitmap[] splitBitmapIntoStrips(Bitmap bmp, int imageWidth, int imageHeight){

        int height = bmp.getHeight();
        int nY = height / (8 * imageHeight);
        int remainingPixels = height % (8 * imageHeight);
        if (remainingPixels > 0) {
            nY++;
        }

        Bitmap[] croppedBmp = new Bitmap[nY];

        int ny;
        for(ny = 0; ny < nY; ++ny) {
            int currentHeight = (ny + 1) * 8 * imageHeight;
            // Full strips are cropped here; only a last strip with leftover rows reaches the else
            // branch.
            if (currentHeight <= bmp.getHeight()) {
                croppedBmp[ny] = Bitmap.createBitmap(bmp, 0, ny * 8 * imageHeight, bmp.getWidth(), 8 * imageHeight);
            } else {
                // A bitmap shorter than one strip yields a single element that is bmp itself. An
                // exact fit never gets here, because it passes the check above.
                if (8 * imageHeight > height) {
                    croppedBmp[ny] = bmp;
                }
                if (currentHeight > height && 8 * imageHeight < height){
                    croppedBmp[ny] = Bitmap.createBitmap(bmp, 0, ny * 8 * imageHeight, bmp.getWidth(), height - ny * 8 * imageHeight);
                }

            }
        }

        return croppedBmp;

    }

    /**
     * Cuts msg into consecutive pieces of lineSize characters, the last holding the rest:
     * "abcdefg" with 3 gives "abc", "def", "g". An empty msg gives an empty list, and lineSize 0
     * throws ArithmeticException in the capacity division.
     */
    public static List<String> chunkString(String msg, int lineSize) {
		List<String> list = new ArrayList<>((msg.length() + lineSize - 1) / lineSize);
		for (int i = 0; i < msg.length(); i += lineSize) {
			list.add(msg.substring(i, Math.min(msg.length(), i + lineSize)));
		}
		return list;
	}

	/**
	 * Encodes the image in horizontal strips of at most 2400 px as Base64 PNG strings
	 * @param bitmap image for encode
	 * @return images encoded to string in chunks
	 */
	public static List<String> encodeBitmapChunks(Bitmap bitmap) {
		// Each pass encodes rows ys to ys + min(2400, rows left), always 383 px wide from x 0.
		// Example: height 5000 gives strips at 0, 2400 and 4800, of 2400, 2400 and 200 rows. The
		// body runs once before the test, so the bitmap needs a positive height and a width of at
		// least 383.
		int LINE_SIZE = 2400;
		int height = bitmap.getHeight();
		List<String> chunkedString = new ArrayList<>();

		int ys = 0;
		do {
			String encodeBase64 = encodeBitmapBase64(bitmap, 0, ys, 383, Math.min(LINE_SIZE, height));
			// A strip that failed to encode is skipped, so the list can be shorter than the number
			// of strips.
			if (encodeBase64 != null)
				chunkedString.add(encodeBase64);
			height = height - LINE_SIZE;
			ys += LINE_SIZE;
		} while (height > 0);

		return chunkedString;
	}

}
