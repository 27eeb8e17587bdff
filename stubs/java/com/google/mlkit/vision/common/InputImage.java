// A stand-in for ML Kit's InputImage (ML Kit's barcode scanner decodes in a native library built
// for Android devices, so it cannot run on this host; see BarcodeScanning).
package com.google.mlkit.vision.common;

import android.media.Image;

/** An image to scan: a camera frame and how far it must be turned clockwise to stand upright. */
public final class InputImage {
    private final Image mediaImage;
    private final int rotationDegrees;

    private InputImage(Image mediaImage, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    /** A YUV_420_888 camera frame; rotationDegrees is 0, 90, 180 or 270. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        if (rotationDegrees % 90 != 0) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        }
        return new InputImage(image, rotationDegrees);
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
