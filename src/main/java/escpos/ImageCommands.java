package escpos;

import java.util.List;

/**
 * Image commands for each command set. A RasterImage is read line by line: line y (0 to
 * getWidth() - 1) holds getHeight() dots across the paper, isBlack(x, y). Each line is packed
 * most significant bit first, a set bit printing a dot.
 */
abstract class ImageCommands {

    private static byte[] packLine(RasterImage image, int y, boolean inverted) {
        int dots = image.getHeight();
        byte[] line = new byte[(dots + 7) / 8];
        for (int x = 0; x < dots; x++) {
            if (image.isBlack(x, y) != inverted) {
                line[x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return line;
    }

    /**
     * Star raster mode: enter (ESC * r A), one "b nL nH data" per line, quit (ESC * r B).
     */
    private static void addStarRaster(List commands, RasterImage image) {
        commands.add(new byte[]{0x1B, 0x2A, 0x72, 0x41});
        for (int y = 0; y < image.getWidth(); y++) {
            byte[] line = packLine(image, y, false);
            commands.add(new byte[]{0x62, (byte) (line.length % 256), (byte) (line.length / 256)});
            commands.add(line);
        }
        commands.add(new byte[]{0x1B, 0x2A, 0x72, 0x42});
    }

    /**
     * ESC/POS raster bit image: GS v 0 m xL xH yL yH, then the lines.
     */
    private static void addGsV0(List commands, RasterImage image, boolean inverted) {
        int bytesPerLine = (image.getHeight() + 7) / 8;
        int lines = image.getWidth();
        commands.add(new byte[]{0x1D, 0x76, 0x30, 0x00,
                (byte) (bytesPerLine % 256), (byte) (bytesPerLine / 256),
                (byte) (lines % 256), (byte) (lines / 256)});
        for (int y = 0; y < lines; y++) {
            commands.add(packLine(image, y, inverted));
        }
    }

    /**
     * StarPRNT image (ESC GS S 1 xL xH yL yH 0), the image already dithered by RasterImage.
     */
    static void writeDitheredRaster(List commands, RasterImage image, int feedLines, boolean scaleByHalf, boolean autoFeed) {
        int bytesPerLine = (image.getHeight() + 7) / 8;
        int lines = image.getWidth();
        commands.add(new byte[]{0x1B, 0x1D, 0x53, 0x01,
                (byte) (bytesPerLine % 256), (byte) (bytesPerLine / 256),
                (byte) (lines % 256), (byte) (lines / 256), 0x00});
        for (int y = 0; y < lines; y++) {
            commands.add(packLine(image, y, false));
        }
    }

    static void writeRaster(List commands, RasterImage image, int feedLines, boolean scaleByHalf, boolean autoFeed) {
        addStarRaster(commands, image);
    }

    /**
     * Star line mode.
     */
    static void writeImage(List commands, RasterImage image, int width, boolean isNormalMode, boolean alignLeft) {
        addStarRaster(commands, image);
    }

    /**
     * ESC/POS mobile printers.
     */
    static void writeImage(List commands, RasterImage image, int mode, boolean compression, boolean cut, boolean autoCut) {
        addGsV0(commands, image, false);
    }

    /**
     * Star graphic printers.
     */
    static void writeImage(List commands, RasterImage image, int bitWidth, boolean compress) {
        addStarRaster(commands, image);
    }

    static void writeImageNormal(List commands, RasterImage image, int bitsAtOnce, boolean p2, boolean doubleWidth) {
        addGsV0(commands, image, false);
    }

    static void writeImageReversed(List commands, RasterImage image, int bitsAtOnce, boolean p2, boolean doubleWidth) {
        addGsV0(commands, image, true);
    }

    /**
     * Star dot impact: 8-dot bands as bit image columns (ESC K nL nH, one byte per column, top dot
     * in the high bit), each band followed by a line feed.
     */
    static void writeImageExtended(List commands, RasterImage image, int bitWidth, boolean useThreshold, boolean compress) {
        int columns = image.getHeight();
        for (int band = 0; band < image.getWidth(); band += 8) {
            byte[] data = new byte[columns];
            for (int x = 0; x < columns; x++) {
                int b = 0;
                for (int k = 0; k < 8; k++) {
                    if (band + k < image.getWidth() && image.isBlack(x, band + k)) {
                        b |= 0x80 >> k;
                    }
                }
                data[x] = (byte) b;
            }
            commands.add(new byte[]{0x1B, 0x4B, (byte) (columns % 256), (byte) (columns / 256)});
            commands.add(data);
            commands.add(new byte[]{0x0A});
        }
    }
}
