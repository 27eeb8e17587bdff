// A stand-in for ML Kit's BarcodeScanner (see BarcodeScanning).
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

/** Finds the barcodes in an image. */
public interface BarcodeScanner {
    /** Completes with the barcodes found (an empty list when there are none), or fails. */
    Task<List<Barcode>> process(InputImage image);

    /** Releases the scanner; this stand-in holds nothing to release. */
    default void close() {
    }
}
