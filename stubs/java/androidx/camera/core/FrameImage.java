// Part of the CameraX stand-in (not a CameraX class): the frame the stand-in camera hands out.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A YUV_420_888 camera frame made from a picture: the Y plane carries the picture's luminance and
 * the chroma planes are neutral (128). It is its own ImageProxy, upright (rotation 0).
 */
final class FrameImage extends Image implements ImageProxy, ImageInfo {
    private final int width;
    private final int height;
    private final Plane[] planes;
    private final long timestamp = System.nanoTime();
    private boolean closed;

    private FrameImage(int width, int height, byte[] luma) {
        this.width = width;
        this.height = height;
        byte[] chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
        Arrays.fill(chroma, (byte) 128);
        this.planes = new Plane[] {
                new FramePlane(luma, width, 1),
                new FramePlane(chroma.clone(), (width + 1) / 2, 1),
                new FramePlane(chroma, (width + 1) / 2, 1)
        };
    }

    static FrameImage fromBitmap(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] argb = new int[width * height];
        picture.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] luma = new byte[width * height];
        for (int i = 0; i < argb.length; i++) {
            int r = (argb[i] >> 16) & 0xff;
            int g = (argb[i] >> 8) & 0xff;
            int b = argb[i] & 0xff;
            luma[i] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
        }
        return new FrameImage(width, height, luma);
    }

    boolean isClosed() {
        return closed;
    }

    @Override
    public Image getImage() {
        return closed ? null : this;
    }

    @Override
    public ImageInfo getImageInfo() {
        return this;
    }

    @Override
    public int getRotationDegrees() {
        return 0;
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return planes;
    }

    /**
     * Closing only sets the flag, so getPlanes and the plane buffers still work afterwards.
     * android.media.Image instead throws IllegalStateException from its methods once closed.
     */
    @Override
    public void close() {
        closed = true;
    }

    private static final class FramePlane extends Plane {
        private final byte[] data;
        private final int rowStride;
        private final int pixelStride;

        FramePlane(byte[] data, int rowStride, int pixelStride) {
            this.data = data;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(data).asReadOnlyBuffer();
        }
    }
}
