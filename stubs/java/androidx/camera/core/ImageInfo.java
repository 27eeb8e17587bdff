// A stand-in for CameraX (androidx.camera:camera-core is not served here).
package androidx.camera.core;

/** Facts about a camera frame. */
public interface ImageInfo {
    /** How far the frame must be turned clockwise to stand upright. */
    int getRotationDegrees();
}
