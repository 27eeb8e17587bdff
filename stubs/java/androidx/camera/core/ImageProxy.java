// A stand-in for CameraX (androidx.camera:camera-core is not served here).
package androidx.camera.core;

import android.media.Image;

/** One camera frame handed to an analyzer; the analyzer closes it when done. */
public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
