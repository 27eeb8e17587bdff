// A stand-in for ML Kit's Barcode (see com.google.mlkit.vision.barcode.BarcodeScanning).
package com.google.mlkit.vision.barcode.common;

/** A barcode found in an image. */
public class Barcode {
    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    /** The barcode's value as encoded, or null when it cannot be read as text. */
    public String getRawValue() {
        return rawValue;
    }
}
