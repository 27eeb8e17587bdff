// A stand-in for CameraX (androidx.camera:camera-core is not served here).
package androidx.camera.core;

import android.graphics.Bitmap;

import java.util.concurrent.Executor;

/**
 * Hands camera frames to an analyzer on the analyzer's executor. As with CameraX's default
 * strategy, a frame that arrives while the analyzer still holds the last one open is dropped.
 */
public final class ImageAnalysis extends UseCase {
    private Executor executor;
    private Analyzer analyzer;
    private FrameImage openFrame;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /**
     * Stand-in only, called by ProcessCameraProvider for a bound analysis: turns the picture into a
     * YUV_420_888 frame and hands it to the analyzer. Returns false when the frame was dropped.
     */
    public boolean deliver(Bitmap picture) {
        final Analyzer target = analyzer;
        if (target == null || executor == null || (openFrame != null && !openFrame.isClosed())) {
            return false;
        }
        final FrameImage frame = FrameImage.fromBitmap(picture);
        openFrame = frame;
        executor.execute(() -> target.analyze(frame));
        return true;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
