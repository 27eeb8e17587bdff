// A stand-in for CameraX (androidx.camera:camera-lifecycle is not served here). There is no camera
// on this host: the one provider keeps the use cases bound to a lifecycle, and a picture given to
// showToCamera (what is held in front of the camera) goes to every bound ImageAnalysis while that
// lifecycle is started.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();
    private LifecycleOwner owner;

    private ProcessCameraProvider() {
    }

    /** The provider, already available. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    /** Binds the use cases to the back camera until the owner is destroyed or unbindAll. */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        if (owner != null && owner != lifecycleOwner) {
            throw new IllegalStateException("The camera is bound to another lifecycle");
        }
        if (owner == null) {
            owner = lifecycleOwner;
            lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && owner == source) {
                    unbindAll();
                }
            });
        }
        for (UseCase useCase : useCases) {
            if (!bound.contains(useCase)) {
                bound.add(useCase);
            }
        }
    }

    public void unbindAll() {
        bound.clear();
        owner = null;
    }

    /**
     * Stand-in only: holds the picture in front of the camera for one frame. Returns how many
     * analyzers the frame was handed to (0 when nothing is bound or the camera is not started).
     */
    public int showToCamera(Bitmap picture) {
        if (owner == null || !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return 0;
        }
        int handed = 0;
        for (UseCase useCase : new ArrayList<>(bound)) {
            if (useCase instanceof ImageAnalysis && ((ImageAnalysis) useCase).deliver(picture)) {
                handed++;
            }
        }
        return handed;
    }
}
