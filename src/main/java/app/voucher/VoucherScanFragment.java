/*
 * When the view is created, the fragment either starts the camera or asks for camera permission
 * and starts it once permission is granted. Starting the camera fetches a ProcessCameraProvider
 * asynchronously, then binds a preview and an image analysis stage to the back camera. Each frame
 * goes to ML Kit, and the first barcode text found is passed to loadVoucher, which stops the
 * camera and fetches the voucher. The response fills the detail views and sets the validity
 * banner, and the claim button posts a claim using the stored voucher's id. Network callbacks
 * share the binding, cameraProvider and voucher fields, and they check binding for null because it
 * is cleared in onDestroyView.
 */
package app.voucher;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.Image;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import app.dialog.BaseDialogFragment;

import app.databinding.ScannerBinding;

import app.transaction.SolmioManager;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import fi.synemex.solmioqs.models.voucher.VoucherModel;
import fi.solmiokassa.restaurant.R;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//Uses ML Kit to scan voucher QR codes from the camera preview
//Requests camera access confirmation from user
//Fetches the scanned voucher through SolmioManager and lets the cashier claim it
//Updates the dialog with ticket status information such as ticket claimed;
//invalid ticket; ticket is valid.
//Has close button for dismissing the dialog.
//Extends app.dialog.BaseDialogFragment
public final class VoucherScanFragment extends BaseDialogFragment {

    public static final int STABILITY = 8;
    /**
     * Registered in the constructor, during initialization, as the activity result API requires;
     * the grant result goes to onPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher;

    /**
     * Non-null only between onCreateView and onDestroyView; every network callback returns early
     * when it is null, so a response that arrives after the view is gone is dropped.
     */
    private ScannerBinding binding;
    /**
     * Set once the provider future completes and used by loadVoucher to stop the camera; it stays
     * null if the camera never started, so each use checks for null.
     */
    private ProcessCameraProvider cameraProvider;
    /**
     * The last fetched voucher, taken from the response body, which may be null; onClaimClicked
     * reads its id and throws if it is null.
     */
    private VoucherModel voucher;

    /**
     * Public so ManagerBinder can assign it; component injection in onCreate also fills it, and
     * all reads go through getSolmioManager.
     */
    public SolmioManager solmioManager;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any fetch or claim, because getSolmioManager throws while the field is
        // unset.
        getComponent().inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container; the returned root becomes the dialog's content.
        binding = ScannerBinding.inflate(inflater, container, false);
        if (binding != null && binding.buttonOne != null) {
            // Close dismisses the dialog; buttonTwo disables itself and claims the loaded voucher.
            binding.buttonOne.setOnClickListener(v -> onCloseClicked(this, v));
        }
        if (binding != null && binding.buttonTwo != null) {
            binding.buttonTwo.setOnClickListener(v -> onClaimClicked(this, v));
        }
        return requireBinding().getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Cleared so callbacks that are still pending see null and leave the destroyed views
        // alone.
        binding = null;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts the camera at once if permission is already granted; otherwise the launcher asks,
        // and onPermissionResult starts it on grant.
        if (hasCameraPermission()) {
            startCamera();
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * Returns the injected manager, or throws an uninitialized-property exception naming
     * solmioManager; the return null after the throw is never reached.
     */
    public final SolmioManager getSolmioManager() {
        SolmioManager solmioManager2 = this.solmioManager;
        if (solmioManager2 != null) return solmioManager2;
        Intrinsics.throwUninitializedPropertyAccessException("solmioManager");
        return null;
    }

    public static final Companion companion = new Companion();
    public VoucherScanFragment() {
        super();
        // Each permission result is routed to onPermissionResult with this fragment.
        ActivityResultLauncher<String> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onPermissionResult(this, granted));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul…)\n            }\n        }");
        this.permissionLauncher = registerForActivityResult;
    }

    /**
     * Runs on the main executor after the provider future completes. It stores the provider,
     * builds a preview that draws into scannerPreview and an analysis stage that sends each frame
     * to analyzeImage, and binds both to the back camera under the fragment's lifecycle. A failure
     * getting the provider is rethrown unchanged, while a failure binding only shows a toast.
     */
    private static final void onCameraProviderReady(VoucherScanFragment voucherScanFragment, ListenableFuture listenableFuture) {
        Intrinsics.checkNotNullParameter(voucherScanFragment, "this$0");
        Intrinsics.checkNotNullParameter(listenableFuture, "$cameraProviderFuture");
        try {
            // get() does not block here because the listener fires only after the future has
            // completed.
            voucherScanFragment.cameraProvider = (ProcessCameraProvider) listenableFuture.get();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

        Preview previewUseCase = new Preview.Builder().build();
        previewUseCase.setSurfaceProvider(voucherScanFragment.requireBinding().scannerPreview.getSurfaceProvider());
        Intrinsics.checkNotNullExpressionValue(previewUseCase, "Builder().build().also {…Finder.surfaceProvider) }");

        // With default settings, analysis keeps only the latest frame and delivers no new one
        // until the current ImageProxy is closed, so analyzeImage closes it on every path.
        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().build();
        // Analysis runs on the main thread, so the handlers can touch views and show toasts
        // directly.
        Executor mainExecutor = ContextCompat.getMainExecutor(voucherScanFragment.requireContext());
        ImageAnalysis.Analyzer lambdaFunction = imageProxy -> analyzeImage(voucherScanFragment, previewUseCase, imageProxy);
        imageAnalysis.setAnalyzer(mainExecutor, lambdaFunction);
        Intrinsics.checkNotNullExpressionValue(imageAnalysis, "Builder().build().also {…          }\n            }");

        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_BACK_CAMERA");
        try {
            ProcessCameraProvider processCameraProvider = voucherScanFragment.cameraProvider;
            if (processCameraProvider != null) {
                // Clears any earlier binding first, so a restart does not stack a second preview
                // and analysis on the camera.
                processCameraProvider.unbindAll();
            }
            if (processCameraProvider != null) {
                processCameraProvider.bindToLifecycle(voucherScanFragment, cameraSelector, previewUseCase, imageAnalysis);
            }
        } catch (Exception unused) {
            Toast.makeText(voucherScanFragment.getContext(), R.string.failed_to_start_camera, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns one camera frame into an ML Kit InputImage and scans it for barcodes asynchronously.
     * The first barcode with raw text is sent to fetchVoucher, and the preview surface is
     * detached. A new scanner client is created for each frame and closed when its task completes.
     */
    private static final void analyzeImage(final VoucherScanFragment voucherScanFragment, final Preview preview, final ImageProxy imageProxy) {
        Intrinsics.checkNotNullParameter(voucherScanFragment, "this$0");
        Intrinsics.checkNotNullParameter(preview, "$preview");
        Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");

        Image mediaImage = imageProxy.getImage();
        if (mediaImage != null) {
            // The rotation is passed so the scanner sees the frame upright whatever the device
            // orientation.
            InputImage inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
            Intrinsics.checkNotNullExpressionValue(inputImage, "fromMediaImage(mediaImag…mageInfo.rotationDegrees)");

            BarcodeScanner client = BarcodeScanning.getClient();
            Intrinsics.checkNotNullExpressionValue(client, "getClient()");
            // Processing is asynchronous, so the frame must stay open until the task's listeners
            // run.
            Task<List<Barcode>> task = client.process(inputImage);

            // Loads the voucher for the first barcode that has a raw value and stops the preview
            final Function1<List<Barcode>, Unit> barcodeHandler = (List<Barcode> barcodes) -> {
                // If the list is empty or no barcode has a raw value, nothing happens and the next
                // frame is scanned; for barcodes [A with null text, B with text "X"], B's "X" is
                // fetched and the loop stops.
                for (Barcode barcode : barcodes) {
                    String rawValue = barcode.getRawValue();
                    if (rawValue != null) {
                        VoucherScanFragment.fetchVoucher(voucherScanFragment,rawValue);
                        imageProxy.close();
                        // Detaching the surface freezes the preview; loadVoucher also hides the
                        // view and unbinds the camera, so no further frames are analysed.
                        preview.setSurfaceProvider(null);
                        break;
                    }
                }
                return Unit.INSTANCE;
            };
            task.addOnSuccessListener((List<Barcode> barcodes) -> {
                invokeCallback(barcodeHandler, barcodes);
            }).addOnFailureListener((Exception it) -> {
                VoucherScanFragment.showReadError(voucherScanFragment, imageProxy, it);
            }).addOnCompleteListener((Task<List<Barcode>> it) -> {
                // Runs after either success or failure, so every scanned frame is released and the
                // scanner client is closed.
                VoucherScanFragment.closeImageOnComplete(imageProxy, it);
                client.close();
            });
        } else {
            // A proxy with no image is closed right away so analysis can deliver the next frame.
            imageProxy.close();
        }
    }

    /**
     * Bridges the barcode handler to the success listener; the Unit it returns is discarded.
     */
    private static final void invokeCallback(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    /**
     * Shows a toast and releases the frame; the camera stays bound, so scanning goes on with later
     * frames.
     */
    private static final void showReadError(VoucherScanFragment voucherScanFragment, ImageProxy imageProxy, Exception it) {
        Intrinsics.checkNotNullParameter(voucherScanFragment, "this$0");
        Intrinsics.checkNotNullParameter(imageProxy, "$imageProxy");
        Intrinsics.checkNotNullParameter(it, "it");
        Toast.makeText(voucherScanFragment.getContext(), R.string.failed_to_read_qrcode, Toast.LENGTH_SHORT).show();
        imageProxy.close();
    }

    /**
     * Releases the frame whether the scan succeeded or failed.
     */
    private static final void closeImageOnComplete(ImageProxy imageProxy, Task it) {
        Intrinsics.checkNotNullParameter(imageProxy, "$imageProxy");
        Intrinsics.checkNotNullParameter(it, "it");
        imageProxy.close();
    }

    private final boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sends the claim for the given id asynchronously. On an HTTP success it shows a toast and
     * switches the textTwenty banner to the grey claimed state, as loadVoucher does for a used
     * voucher. On an HTTP error or a network failure it only shows a toast, so buttonTwo stays
     * disabled after onClaimClicked and the claim cannot be retried from this dialog.
     */
    private final void claimVoucher(int voucherId) {
        getSolmioManager().claimTicket(voucherId).enqueue(new Callback<Void>() {
            public void onResponse(Call<Void> call, Response<Void> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // The dialog's view is gone, so there is nothing to update.
                if (VoucherScanFragment.this.binding == null) return;
                if (response.isSuccessful()) {
                    Toast.makeText(VoucherScanFragment.this.requireContext(), R.string.voucher_claimed_toast, Toast.LENGTH_SHORT).show();
                    requireBinding().textTwenty.setBackgroundColor(ContextCompat.getColor(VoucherScanFragment.this.requireContext(), R.color.warm_grey));
                    requireBinding().textTwenty.setText(VoucherScanFragment.this.getString(R.string.ticket_claimed));
                    requireBinding().textTwenty.setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(VoucherScanFragment.this.requireContext(), R.string.failed_to_claim_voucher_toast, Toast.LENGTH_SHORT).show();
            }

            public void onFailure(Call<Void> call, Throwable th) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                if (VoucherScanFragment.this.binding == null) return;
                Toast.makeText(VoucherScanFragment.this.requireContext(), R.string.failed_to_claim_voucher_toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Throws when called before onCreateView or after onDestroyView; callbacks check binding first
     * to avoid that.
     */
    private final ScannerBinding requireBinding() {
        ScannerBinding scannerBinding = this.binding;
        Intrinsics.checkNotNull(scannerBinding);
        return scannerBinding;
    }


    /**
     * Hides the preview, shows containerThree and stops the camera, then fetches the voucher for
     * the scanned text. A successful response with a body fills the detail fields, switches to
     * containerFour and sets the banner and the claim button from the voucher's validity. An HTTP
     * error shows a toast and hides both views; a network failure shows a toast only and leaves
     * containerThree showing.
     */
    private final void loadVoucher(String qrCode) {
        requireBinding().scannerPreview.setVisibility(View.GONE);
        requireBinding().containerThree.setVisibility(View.VISIBLE);

        if (cameraProvider != null) {
            // Unbinding stops frames reaching analyzeImage, so one scan leads to one fetch; the
            // camera is not restarted here.
            cameraProvider.unbindAll();
        }
        getSolmioManager().fetchTicket(qrCode).enqueue(new Callback<VoucherModel>() {
            @Override
            public void onResponse(Call<VoucherModel> call, Response<VoucherModel> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (VoucherScanFragment.this.binding == null) return;
                if (response.isSuccessful()) {
                    // A successful response with no body stores null, and the method then returns
                    // with containerThree still showing.
                    setVoucher(VoucherScanFragment.this, response.body());
                    VoucherModel v = voucher;
                    if (v != null) {
                        DateTime createdAtDateTime = v.getCreatedAtAsDateTime();
                        DateTime expiresAtDateTime = v.getExpiresAtAsDateTime();
                        // A voucher is valid unless its expiry is in the past or it is used; with
                        // no expiry it counts as not expired. For example, an unused voucher that
                        // expired earlier gets isValid false and falls to the red invalid branch.
                        boolean isValid = true;
                        boolean expired = expiresAtDateTime != null ? expiresAtDateTime.isBeforeNow() : false;
                        if (expired) {
                            isValid = false;
                        }
                        if (v.getUsed()) {
                            isValid = false;
                        }

                        // Dates are shown as day.month.year hour:minute in the DateTime's own
                        // zone, and a missing date is shown as "-".
                        String createdDateFormatted = createdAtDateTime != null ?  createdAtDateTime.toString("dd.MM.yyyy HH:mm") : null;
                        if (createdDateFormatted == null) {
                            createdDateFormatted = "-";
                        }
                        String expiresDateFormatted = expiresAtDateTime != null ?  expiresAtDateTime.toString("dd.MM.yyyy HH:mm") : null;
                        if (expiresDateFormatted == null) {
                            expiresDateFormatted = "-";
                        }

                        // Each text field shows an empty string when the voucher value is null.
                        bindingOf(VoucherScanFragment.this).textEleven.setText(voucherOf(VoucherScanFragment.this).getEventName() != null ? voucherOf(VoucherScanFragment.this).getEventName() : "");
                        bindingOf(VoucherScanFragment.this).textFour.setText(createdDateFormatted);
                        bindingOf(VoucherScanFragment.this).textThirteen.setText(expiresDateFormatted);
                        bindingOf(VoucherScanFragment.this).textNine.setText(voucherOf(VoucherScanFragment.this).getEmail() != null ? voucherOf(VoucherScanFragment.this).getEmail() : "");
                        bindingOf(VoucherScanFragment.this).textTwentyTwo.setText(voucherOf(VoucherScanFragment.this).getUsed() ? getString(R.string.ticket_used) : getString(R.string.ticket_not_used));
                        bindingOf(VoucherScanFragment.this).textTwo.setText(voucherOf(VoucherScanFragment.this).getCompanyName() != null ? voucherOf(VoucherScanFragment.this).getCompanyName() : "");

                        bindingOf(VoucherScanFragment.this).textFifteen.setText(voucherOf(VoucherScanFragment.this).getKioskName() != null ? voucherOf(VoucherScanFragment.this).getKioskName() : "");
                        bindingOf(VoucherScanFragment.this).textSeventeen.setText(voucherOf(VoucherScanFragment.this).getPosDeviceName() != null ? voucherOf(VoucherScanFragment.this).getPosDeviceName() : "");
                        bindingOf(VoucherScanFragment.this).textSix.setText(voucherOf(VoucherScanFragment.this).getDescriptionCashier() != null ? voucherOf(VoucherScanFragment.this).getDescriptionCashier() : "");
                        bindingOf(VoucherScanFragment.this).textNineteen.setText(voucherOf(VoucherScanFragment.this).getProductDetailsString() != null ? voucherOf(VoucherScanFragment.this).getProductDetailsString() : "");

                        // Swaps containerThree for the detail view once every field is filled.
                        bindingOf(VoucherScanFragment.this).containerThree.setVisibility(View.GONE);
                        bindingOf(VoucherScanFragment.this).containerFour.setVisibility(View.VISIBLE);

                        // There are three banner states. Valid enables buttonTwo with colorEven. A
                        // used voucher shows warm_grey claimed, and it wins over expiry because it
                        // is checked first. Anything else, which here means expired and unused,
                        // shows colorNegative invalid. buttonTwo is enabled only in the first
                        // branch.
                        if (isValid) {
                            bindingOf(VoucherScanFragment.this).buttonTwo.setEnabled(true);
                            bindingOf(VoucherScanFragment.this).textTwenty.setBackgroundColor(ContextCompat.getColor(VoucherScanFragment.this.requireContext(), R.color.colorEven));
                            bindingOf(VoucherScanFragment.this).textTwenty.setText(getString(R.string.ticket_is_valid));
                            bindingOf(VoucherScanFragment.this).textTwenty.setVisibility(View.VISIBLE);
                        } else if ((voucherOf(VoucherScanFragment.this)).getUsed()) {
                            bindingOf(VoucherScanFragment.this).textTwenty.setBackgroundColor(ContextCompat.getColor(VoucherScanFragment.this.requireContext(), R.color.warm_grey));
                            bindingOf(VoucherScanFragment.this).textTwenty.setText(getString(R.string.ticket_claimed));
                            bindingOf(VoucherScanFragment.this).textTwenty.setVisibility(View.VISIBLE);
                        } else {
                            bindingOf(VoucherScanFragment.this).textTwenty.setBackgroundColor(ContextCompat.getColor(VoucherScanFragment.this.requireContext(), R.color.colorNegative));
                            bindingOf(VoucherScanFragment.this).textTwenty.setText(getString(R.string.ticket_is_invalid));
                            bindingOf(VoucherScanFragment.this).textTwenty.setVisibility(View.VISIBLE);
                        }

                        return;
                    }
                    return;
                }
                // HTTP error: shows a toast and hides both preview and containerThree; the camera
                // stays unbound, so the dialog must be reopened to scan again.
                Toast.makeText(VoucherScanFragment.this.requireContext(), R.string.failed_to_fetch_voucher_toast, Toast.LENGTH_SHORT).show();
                bindingOf(VoucherScanFragment.this).scannerPreview.setVisibility(View.GONE);
                bindingOf(VoucherScanFragment.this).containerThree.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<VoucherModel> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Network failure: shows a toast only, so containerThree stays visible and no
                // retry is made.
                if (VoucherScanFragment.this.binding == null) return;
                Toast.makeText(VoucherScanFragment.this.requireContext(), R.string.failed_to_fetch_voucher_toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static final void onCloseClicked(VoucherScanFragment voucherScanFragment, View view) {
        Intrinsics.checkNotNullParameter(voucherScanFragment, "this$0");
        voucherScanFragment.dismiss();
    }

    /**
     * Disables buttonTwo before the request so further taps cannot send more claims, then claims
     * the stored voucher's id; checkNotNull throws if no voucher has loaded.
     */
    private static final void onClaimClicked(VoucherScanFragment voucherScanFragment, View view) {
        Intrinsics.checkNotNullParameter(voucherScanFragment, "this$0");
        Toast.makeText(voucherScanFragment.getContext(), R.string.claiming_voucher_toast, Toast.LENGTH_SHORT).show();
        if (voucherScanFragment.binding != null) {
            ScannerBinding scannerBinding = voucherScanFragment.binding;
            View vv = scannerBinding != null ? scannerBinding.buttonTwo : null;
            if (vv != null) {
                vv.setEnabled(false);
            }
        }
        VoucherModel voucher = voucherScanFragment.voucher;
        Intrinsics.checkNotNull(voucher);
        voucherScanFragment.claimVoucher(voucher.getId());
    }

    /**
     * On denial the camera never starts, and only a toast tells the user why.
     */
    private static final void onPermissionResult(VoucherScanFragment voucherScanFragment, boolean z) {
        Intrinsics.checkNotNullParameter(voucherScanFragment, "this$0");
        if (z) {
            voucherScanFragment.startCamera();
        } else {
            Toast.makeText(voucherScanFragment.getContext(), R.string.camera_permission_is_required_toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gets the provider asynchronously and runs onCameraProviderReady on the main thread when it
     * is ready, which lets that method touch the fragment and its views.
     */
    private final void startCamera() {
        ListenableFuture listenableFuture =
                ProcessCameraProvider.getInstance(requireContext());
        Intrinsics.checkNotNullExpressionValue(listenableFuture, "getInstance(requireContext())");
        listenableFuture.addListener(new Runnable() {
                                         public void run() {
                                             VoucherScanFragment.onCameraProviderReady(VoucherScanFragment.this, listenableFuture);
                                         }
                                     },
                ContextCompat.getMainExecutor(requireContext()));
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so at runtime the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Has no members, and its private constructor allows only the single instance held in
     * companion.
     */
    public static final class Companion {
        private Companion() {
        }
    }
    /**
     * Used by the fetch callback; returns null if the last response had no body.
     */
    public static final VoucherModel voucherOf(VoucherScanFragment voucherScanFragment) {
        return voucherScanFragment.voucher;
    }

    /**
     * Entry from the barcode handler into loadVoucher.
     */
    public static final void fetchVoucher(VoucherScanFragment voucherScanFragment, String str) {
        voucherScanFragment.loadVoucher(str);
    }


    /**
     * May store null when the response body was empty.
     */
    public static final void setVoucher(VoucherScanFragment voucherScanFragment, VoucherModel voucherModel) {
        voucherScanFragment.voucher = voucherModel;
    }

    /**
     * Throws in the same cases as requireBinding; loadVoucher calls it only after checking that
     * binding is non-null.
     */
    public static final ScannerBinding bindingOf(VoucherScanFragment voucherScanFragment) {
        return voucherScanFragment.requireBinding();
    }
}
