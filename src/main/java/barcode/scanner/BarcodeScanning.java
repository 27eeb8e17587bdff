package barcode.scanner;

import app.mlkit.MlKitContext;

/**
 * Entry point for obtaining a {@link BarcodeScanner}.
 */
public abstract class BarcodeScanning {

  /**
   * Create a generic {@link BarcodeScanner} for decoding Barcodes
   *
   * @return a {@link BarcodeScanner} instance
   */
  public static BarcodeScanner getScanner() {
    // The class passed to get also fixes the cast type, so change both together.
    return ((com.google.mlkit.vision.barcode.internal.e_2)
            MlKitContext.getInstance().get(com.google.mlkit.vision.barcode.internal.e_2.class))
        .a();
  }
}
