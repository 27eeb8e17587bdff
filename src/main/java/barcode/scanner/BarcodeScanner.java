package barcode.scanner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import java.io.Closeable;

import ma.ScanImage;

/**
 * Interface for a barcode detector. To get an instance of this interface, use {@link
 * BarcodeScanning#getScanner()}. {@link #close()} is also invoked on {@link
 * Lifecycle.Event#ON_DESTROY} of an observed lifecycle.
 */
public interface BarcodeScanner extends Closeable, LifecycleObserver, OptionalModuleApi {

  /**
   * Detects barcodes in the provided image.
   *
   * @param image the image to scan
   * @return a {@link Task} with the scan result
   */
  Task scanBarcodes(ScanImage image);

  /**
   * Closes the barcode detector and cleans up its resources.
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
