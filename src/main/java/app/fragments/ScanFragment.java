/*
 * Hosts an embedded barcode view driven by a CaptureManager bound to the host activity, and on
 * view creation also launches a separate scan through IntentIntegrator. That scan's result returns
 * in onActivityResult. A cancel queues a message. A hit stores the text in
 * ReceiptHelper.cachedLabel, tints the torch button as active and queues a message showing the
 * text. Either message is then shown as a long toast.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;

import app.receipt.ReceiptHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import fi.solmiokassa.restaurant.R;

public class ScanFragment extends InjectedFragment {

  private AppCompatImageButton torchButton;
  private Activity hostActivity;
  /**
   * Message waiting to be shown; it is cleared once displayed and kept while no activity is
   * attached.
   */
  private String pendingToast;

  private void showPendingToast() {
    if (getActivity() != null && pendingToast != null) {
      Toast.makeText(getActivity(), pendingToast, Toast.LENGTH_LONG).show();
      pendingToast = null;
    }
  }

  public static ScanFragment newInstance() {
    return new ScanFragment();
  }

  private void setTorchTint(boolean active) {
    // No torch button is bound from the layout, so there may be nothing to tint.
    if (torchButton == null) {
      return;
    }
    if(active) {
      torchButton.setColorFilter(getResources().getColor(R.color.white_two));
      torchButton.getBackground().setColorFilter(getResources().getColor(R.color.solmio_red_actual), PorterDuff.Mode.SRC);
    } else {
      torchButton.setColorFilter(getResources().getColor(R.color.black));
      torchButton.getBackground().setColorFilter(getResources().getColor(R.color.solmioGreyLight), PorterDuff.Mode.SRC);
    }
  }

  public void startScanner() {
    IntentIntegrator.forSupportFragment(this).initiateScan();
  }

  @Override
  public void onActivityResult(int requestCode, int result, Intent data) {
    // Returns null for request codes that are not the scanner's, and such results are ignored.
    IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, result, data);

    if (scanResult != null) {
      // Null contents means the scan was cancelled.
      if (scanResult.getContents() == null) {
        pendingToast = "Cancelled from fragment";
      } else {
        ReceiptHelper.cachedLabel = scanResult.getContents();
        setTorchTint(true);
        pendingToast = "Scanned from fragment: " + scanResult.getContents();
      }

      showPendingToast();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Taken before super.onCreate; onCreateView needs this activity for the CaptureManager and its
    // intent.
    hostActivity = getActivity();
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_scan, container, false);
    DecoratedBarcodeView barcodeScannerView = view.findViewById(R.id.zxing_barcode_scanner);
    CaptureManager capture = new CaptureManager(hostActivity, barcodeScannerView);
    // The capture settings come from the activity's launch intent, and decode() starts decoding in
    // the embedded view.
    capture.initializeFromIntent(hostActivity.getIntent(), savedInstanceState);
    capture.decode();

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Resets the tint to inactive before launching the scan.
    setTorchTint(false);
    startScanner();
  }
}
