/*
 * Immutable wrapper that holds one Android Bitmap reference and returns it unchanged from its
 * getter.
 */
package payment.model;

import android.graphics.Bitmap;

public final class BitmapHolder {
    private final Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }
}
