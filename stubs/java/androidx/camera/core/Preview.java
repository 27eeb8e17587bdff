// A stand-in for CameraX (androidx.camera:camera-core is not served here).
package androidx.camera.core;

/** The camera preview; it only keeps the surface provider it is given (null stops it). */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Where preview frames are drawn (a PreviewView hands one out). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
