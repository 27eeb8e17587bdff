/*
 * Builds the test print's printer bytes with the command set that matches the printer's emulation.
 * One call creates one command buffer: initialize, then content, then a partial cut, and
 * getCommandBuffer returns the whole sequence. Text samples set a code page and encode each line
 * with the matching charset. Coupons are drawn on a bitmap and sent as a raster image.
 */
package receipt;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import escpos.PrinterCommands;
import escpos.PrinterProtocols;

import fi.solmiokassa.restaurant.R;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Printer bytes of the printer test print's samples (fragments/printing/PrinterFragment), built
 * with the command set of the printer's emulation.
 */
public final class ReceiptDataFactory {

    private ReceiptDataFactory() {
    }

    /**
     * The layout's text lines, then a cut. utf8 selects the UTF-8 code page (else windows-1252);
     * kickDrawer also opens both cash drawer ports.
     */
    public static byte[] createTextReceiptData(PrinterProtocols.PrinterType emulation, ReceiptLayout layout, boolean utf8, boolean kickDrawer) {
        // A fresh command builder per call keeps one print's bytes separate from the next.
        PrinterCommands commands = PrinterProtocols.createCommands(emulation);
        // The charset must match the code page chosen below, or non-ASCII characters print as the
        // wrong glyphs.
        Charset charset = utf8 ? StandardCharsets.UTF_8 : Charset.forName("windows-1252");
        // initialize comes first, ahead of the code page and font settings.
        commands.initialize();
        commands.setCodePage(utf8 ? PrinterCommands.CodePage.UTF8 : PrinterCommands.CodePage.CP1252);
        commands.setFont(PrinterCommands.FontType.A);
        for (String line : layout.getLines()) {
            commands.sendQrData((line + "\n").getBytes(charset));
        }
        // The drawer kicks go before the cut, so both drawers open as part of this one print.
        if (kickDrawer) {
            commands.kickDrawer(PrinterCommands.DrawerPort.No1);
            commands.kickDrawer(PrinterCommands.DrawerPort.No2);
        }
        // The cut is the last command; getCommandBuffer then returns everything queued since
        // initialize.
        commands.cut(PrinterCommands.CutType.PartialCutWithFeed);
        return commands.getCommandBuffer();
    }

    /**
     * A coupon drawn as a raster image width dots wide (after rotation), then a cut.
     */
    public static byte[] createCouponData(PrinterProtocols.PrinterType emulation, ReceiptLayout layout, Resources resources, int width, PrinterCommands.Rotation rotation) {
        // The bitmap is drawn at the requested width before any rotation is applied by printImage.
        Bitmap coupon = drawCoupon(resources.getString(R.string.printing_sample_raster_coupon), layout.getName(), width);
        PrinterCommands commands = PrinterProtocols.createCommands(emulation);
        commands.initialize();
        commands.printImage(coupon, false, width, true, rotation);
        commands.cut(PrinterCommands.CutType.PartialCutWithFeed);
        return commands.getCommandBuffer();
    }

    private static Bitmap drawCoupon(String title, String subtitle, int width) {
        // The coupon is half as tall as it is wide. For width 576 it is 288 high, with a border
        // from 4 to 572 by 4 to 284, title text 48 at baseline 129.6 and subtitle 36 at baseline
        // 216, both centred at x 288.
        int height = width / 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling the canvas with white first gives an opaque background under the black drawing.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(4, 4, width - 4, height - 4, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(height / 6f);
        canvas.drawText(title, width / 2f, height * 0.45f, paint);
        paint.setTextSize(height / 8f);
        canvas.drawText(subtitle, width / 2f, height * 0.75f, paint);
        return bitmap;
    }
}
