// A stand-in for CameraX (androidx.camera:camera-core is not served here). There is no camera on
// this host; see androidx.camera.lifecycle.ProcessCameraProvider for how a picture reaches the code.
package androidx.camera.core;

/** Which camera to bind; the stand-in has one camera, the back one. */
public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
