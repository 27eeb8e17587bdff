/*
 * Holds the command list shared by printer subclasses and builds the public PrinterCommands
 * operations from abstract hooks such as sendRaw, drawRaster and setDoubleStrike. Data, text,
 * segment and barcode sends wrap the raw bytes between a mode-on and a mode-off call, so the
 * chunks land in that order. getCommandBuffer joins every chunk appended so far.
 */
package escpos;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

abstract class PrinterBase implements PrinterCommands {

    /**
     * Raw list of byte[] chunks filled by subclasses; nothing here clears it, so each
     * getCommandBuffer call returns everything appended since creation.
     */
    List commandBuffer = new ArrayList();

    @Override
    public void kickDrawer(PrinterCommands.DrawerPort port) {
        // Uses a fixed duration of 200 for the subclass's timed opener.
        openCashDrawerTimed(port, 200);
    }

    @Override
    public void printImage(Bitmap bitmap, boolean dither, int feedLines,
                           boolean scaleByHalf, PrinterCommands.Rotation rotation) {
        // The caller's dither, feedLines, scaleByHalf and rotation shape only the RasterImage;
        // drawRaster always gets 0 feed lines, no halving and auto-feed on.
        RasterImage image = new RasterImage(bitmap, dither, feedLines, scaleByHalf, rotation);
        drawRaster(image, 0, false, true);
    }

    @Override
    public void sendData(byte[] transmitData) {
        setDoubleStrike(true);
        sendRaw(transmitData);
        setDoubleStrike(false);
    }

    @Override
    public void sendText(byte[] text) {
        setUnderlineThick(true);
        sendRaw(text);
        setUnderlineThick(false);
    }

    @Override
    public void sendSegment(byte[] segment, int heightMultiplier, int widthMultiplier) {
        setPrintArea(heightMultiplier, widthMultiplier);
        sendRaw(segment);
        // Restores the print area to 1, 1 after the segment.
        setPrintArea(1, 1);
    }

    @Override
    public void sendBarcodeData(byte[] barcodeData) {
        setBarcodeMode(true);
        sendRaw(barcodeData);
        setBarcodeMode(false);
    }

    @Override
    public byte[] getCommandBuffer() {
        // Sums the chunk lengths, then copies each at a running offset; chunks of 3 and 2 bytes
        // give 5 bytes with the second at offset 3, and an empty buffer gives a zero-length array.
        int totalLen = 0;
        for (byte[] bs : (List<byte[]>) commandBuffer) {
            totalLen += bs.length;
        }
        byte[] arr = new byte[totalLen];
        int offset = 0;
        for (byte[] bs : (List<byte[]>) commandBuffer) {
            System.arraycopy(bs, 0, arr, offset, bs.length);
            offset += bs.length;
        }
        return arr;
    }

    @Override
    public void printBitmap(Bitmap bmp, boolean print_highspeed) {
        // print_highspeed becomes the dither flag, and -1 makes RasterImage use the bitmap width
        // as target width under Normal rotation, with height scaled since align is true.
        printImage(bmp, print_highspeed, -1, true, PrinterCommands.Rotation.Normal);
    }

    @Override
    public void sendQrData(byte[] qrData) {
        // Null QR data adds no chunk.
        ByteListAppender.addNonNull(commandBuffer, qrData);
    }

    @Override
    public abstract void sendRaw(byte[] data);

    protected abstract void drawRaster(RasterImage image, int feedLines, boolean scaleByHalf, boolean autoFeed);

    public abstract void setDoubleStrike(boolean on);

    public abstract void setBarcodeMode(boolean on);

    public abstract void setPrintArea(int widthMultiplier, int heightMultiplier);

    public abstract void openCashDrawerTimed(PrinterCommands.DrawerPort port, int duration);

    public abstract void setUnderlineThick(boolean thick);
}
