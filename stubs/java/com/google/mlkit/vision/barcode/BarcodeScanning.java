// A stand-in for ML Kit barcode scanning. com.google.mlkit:barcode-scanning 17.3.0 is served, but it
// decodes in a native library built for Android devices (libbarhopper) and starts through Play
// services, so it cannot run on this host. This replacement reads the luminance (Y) plane of the
// camera frame and decodes it with ZXing core.
package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    /** A scanner for all barcode formats. */
    public static BarcodeScanner getClient() {
        return BarcodeScanning::scan;
    }

    private static Task<List<Barcode>> scan(InputImage image) {
        try {
            Image frame = image.getMediaImage();
            Image.Plane luma = frame.getPlanes()[0];
            ByteBuffer buffer = luma.getBuffer();
            int rowStride = luma.getRowStride();
            // a device's last row may end short of the row stride
            byte[] data = new byte[Math.max(buffer.remaining(), rowStride * frame.getHeight())];
            buffer.get(data, 0, buffer.remaining());
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, rowStride,
                    frame.getHeight(), 0, 0, frame.getWidth(), frame.getHeight(), false);
            List<Barcode> barcodes = new ArrayList<>();
            try {
                Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                        .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)));
                for (Result result : results) {
                    barcodes.add(new Barcode(result.getText()));
                }
            } catch (NotFoundException none) {
                // no barcode in this frame
            }
            return Tasks.forResult(barcodes);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
