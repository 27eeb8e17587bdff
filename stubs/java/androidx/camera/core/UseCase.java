// A stand-in for CameraX (androidx.camera:camera-core is not served here).
package androidx.camera.core;

/** What can be bound to the camera: a Preview or an ImageAnalysis. */
public abstract class UseCase {
    UseCase() {
    }
}
