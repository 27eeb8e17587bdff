/*
 * Stand-in for the CS50 terminal's printer SDK (not served here), written from its one caller,
 * printing.ReceiptPrinter: a job is built from image strips and text and printed on flush. This
 * machine has no CS50 printer, so flush sends the job nowhere.
 */
package thermal;

import android.graphics.Bitmap;

public class EscPosBuilder {
    private EscPosBuilder() {
    }

    public static EscPosBuilder create() {
        return new EscPosBuilder();
    }

    public EscPosBuilder setBitmapMode(int mode, int dotsX, int dotsY, int threshold) {
        return this;
    }

    public EscPosBuilder setLineSpacing(int spacing) {
        return this;
    }

    public EscPosBuilder addImage(Bitmap bitmap) {
        return this;
    }

    public EscPosBuilder addText(String text) {
        return this;
    }

    public void flush() {
    }
}
