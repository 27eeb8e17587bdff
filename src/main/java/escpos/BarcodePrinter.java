package escpos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Draws a one-dimensional barcode as a single raster line of dots, and its human-readable text
 * (HRI) as a 24-dot-high raster image of the same width. Subclasses encode the data into a module
 * pattern and pass it to drawBars ('1' bar, '0' space) or drawNarrowWide (upper case bar, lower
 * case space, N/n narrow, W/w wide), then set the text with setHriData.
 */
abstract class BarcodePrinter {
    private static final int HRI_HEIGHT = 24;

    /**
     * Blank dots before the first bar.
     */
    private final int leftMargin;
    private boolean[] dots;
    private int[] hriData;

    BarcodePrinter(int leftMargin) {
        this.leftMargin = Math.max(0, leftMargin);
    }

    public abstract void encode(byte[] data, PrinterCommands.BarcodeMode mode);

    protected void drawBars(String pattern, Integer moduleWidth) {
        int module = moduleWidth;
        dots = new boolean[leftMargin + pattern.length() * module];
        int pos = leftMargin;
        for (int i = 0; i < pattern.length(); i++) {
            boolean bar = pattern.charAt(i) == '1';
            for (int k = 0; k < module; k++) {
                dots[pos++] = bar;
            }
        }
    }

    protected void drawNarrowWide(String pattern, Integer wideWidth, Integer narrowWidth) {
        int wide = wideWidth;
        int narrow = narrowWidth;
        int total = leftMargin;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            total += (c == 'W' || c == 'w') ? wide : narrow;
        }
        dots = new boolean[total];
        int pos = leftMargin;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            int w = (c == 'W' || c == 'w') ? wide : narrow;
            boolean bar = Character.isUpperCase(c);
            for (int k = 0; k < w; k++) {
                dots[pos++] = bar;
            }
        }
    }

    /**
     * Characters of the text line; negative values (function codes) are not shown.
     */
    protected void setHriData(int[] data) {
        this.hriData = data;
    }

    int getWidth() {
        return dots == null ? 0 : dots.length;
    }

    /**
     * One raster line, most significant bit first, a set bit printing a dot; null before drawing.
     */
    byte[] getImageData() {
        if (dots == null) {
            return null;
        }
        byte[] line = new byte[(dots.length + 7) / 8];
        for (int i = 0; i < dots.length; i++) {
            if (dots[i]) {
                line[i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
        return line;
    }

    /**
     * The text centred under the bars as 24 raster lines of getImageData's width; null without
     * bars or text.
     */
    byte[] getHriImageData() {
        if (dots == null || hriData == null || dots.length == 0) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int c : hriData) {
            if (c >= 0) {
                text.append((char) c);
            }
        }
        int width = dots.length;
        int bytesPerLine = (width + 7) / 8;
        Bitmap bitmap = Bitmap.createBitmap(width, HRI_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(20);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text.toString(), width / 2f, HRI_HEIGHT - 4, paint);

        byte[] image = new byte[bytesPerLine * HRI_HEIGHT];
        for (int y = 0; y < HRI_HEIGHT; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int gray = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
                if (gray < 127) {
                    image[y * bytesPerLine + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return image;
    }

    static final class Factory {
        private Factory() {
        }

        /**
         * The drawer for a symbology. Code93 and NW7 have none here: their barcode draws nothing.
         */
        static BarcodePrinter create(PrinterCommands.BarcodeSymbology symbology, int leftMargin) {
            switch (symbology) {
                case UPCE:
                    return new UpcAPrinter(leftMargin);
                case UPCA:
                    return new Ean13Encoder(leftMargin);
                case JAN8:
                    return new Ean8Printer(leftMargin);
                case JAN13:
                    return new Ean13Writer(leftMargin);
                case Code39:
                    return new Code93Printer(leftMargin);
                case ITF:
                    return new StarLineBarcodeEncoder(leftMargin);
                case Code128:
                    return new Code128Writer(leftMargin);
                default:
                    return new BarcodePrinter(leftMargin) {
                        @Override
                        public void encode(byte[] data, PrinterCommands.BarcodeMode mode) {
                        }
                    };
            }
        }
    }
}
