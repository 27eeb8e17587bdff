/*
 * Converts an Android Bitmap into a padded grid of ARGB pixels for raster output. The constructor
 * scales the bitmap to a target size, copies its pixels into the grid in an order set by the
 * rotation, and can replace every cell with opaque black or white by error diffusion. isBlack then
 * classifies cells, and getWidth and getHeight give the grid's column and row counts.
 */
package escpos;

import android.graphics.Bitmap;
import android.graphics.Color;

class RasterImage {

    /**
     * Grid column and row counts; outside Right90 and Left90 they are the scaled bitmap's height
     * and width swapped.
     */
    private int width, height;
    /**
     * Indexed [row][col] with seven spare rows and columns left at 0; a 0 pixel has alpha 0, so
     * isBlack reports those cells as not black.
     */
    private int[][] pixels;

    public RasterImage(Bitmap bitmap, boolean highSpeed, int feedLines, boolean align, PrinterCommands.Rotation rotation) {
        Bitmap processed;
        switch (rotation) {
            case Right90:
            case Left90:
                // For quarter turns feedLines is the target height, defaulting to the bitmap
                // height; align keeps the aspect ratio, so 400x200 at 100 becomes 200x100.
                if (feedLines <= 0) {
                    feedLines = bitmap.getHeight();
                }
                int width2 = bitmap.getWidth();
                if (align) {
                    width2 = width2 * feedLines / bitmap.getHeight();
                }
                processed = Bitmap.createScaledBitmap(bitmap, width2, feedLines, false);
                break;
            default:
                // Otherwise feedLines is the target width; 600x300 at 384 with align becomes
                // 384x192, multiplying before dividing to keep integer precision.
                if (feedLines <= 0) {
                    feedLines = bitmap.getWidth();
                }
                int height = bitmap.getHeight();
                if (align) {
                    height = height * feedLines / bitmap.getWidth();
                }
                processed = Bitmap.createScaledBitmap(bitmap, feedLines, height, false);
        }
        switch (rotation) {
            case Right90:
            case Left90:
                width = processed.getWidth();
                height = processed.getHeight();
                break;
            default:
                width = processed.getHeight();
                height = processed.getWidth();
        }
        pixels = new int[height + 7][width + 7];
        // Receives every scaled pixel line by line with a stride of the scaled width; height times
        // width equals that count in both dimension branches.
        int[] pixelArray = new int[height * width];
        processed.getPixels(pixelArray, 0, processed.getWidth(), 0, 0, processed.getWidth(), processed.getHeight());
        int index;
        int row, col;
        switch (rotation) {
            case Right90:
                for (col = 0; col < width; col++) {
                    for (row = 0; row < height; row++) {
                        // Grid row r reads scaled line height-1-r, so rows run bottom to top while
                        // columns follow x.
                        index = (processed.getHeight() - row - 1) * processed.getWidth() + col;
                        pixels[row][col] = pixelArray[index];
                    }
                }
                break;
            case Left90:
                for (col = 0; col < width; col++) {
                    for (row = 0; row < height; row++) {
                        // Grid row r reads scaled line r with x mirrored, column c taking x =
                        // width-1-c.
                        index = row * processed.getWidth() + (processed.getWidth() - col - 1);
                        pixels[row][col] = pixelArray[index];
                    }
                }
                break;
            case Rotate180:
                // Walks the pixel array backwards while filling each grid column top to bottom, so
                // cell 0,0 gets the last scaled pixel.
                index = processed.getWidth() * processed.getHeight() - 1;
                for (col = 0; col < width; col++) {
                    for (row = 0; row < height; row++) {
                        pixels[row][col] = pixelArray[index--];
                    }
                }
                break;
            default:
                for (col = 0; col < width; col++) {
                    for (row = 0; row < height; row++) {
                        // height equals the scaled width here, so col*height+row addresses line
                        // col at x row and the grid holds the bitmap transposed.
                        index = col * height + row;
                        pixels[row][col] = pixelArray[index];
                    }
                }
        }
        // Dithering overwrites pixels in place, so it must follow the copy.
        if (highSpeed) {
            ditherFloydSteinberg();
        }
    }

    private int gray(int row, int col) {
        int pixel = pixels[row][col];
        // Transparent pixels count as white.
        if (Color.alpha(pixel) == 0) {
            return 0xFF;
        }
        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);
        // Channel mean brightened by 1.5 and capped at 255; grey 100 gives 150, grey 200 gives 300
        // and then 255.
        int average = (int) ((float) ((red + green + blue) / 3.0) * 1.5f);
        if (average > 255) {
            average = 255;
        }
        return average;
    }

    private void ditherFloydSteinberg() {
        // Accumulated darkness per cell, starting at 0; it never goes negative, since a cell
        // subtracts 255 only when it holds at least 255.
        int[][] error = new int[height][width];
        int row, col;

        for (col = 0; col < width; col++) {
            // Even columns run top to bottom and odd columns bottom to top, and the same-column
            // neighbour follows that direction.
            if ((col & 1) == 0) {
                for (row = 0; row < height; row++) {
                    error[row][col] += 255 - gray(row, col);
                    // The cell becomes opaque black once its darkness reaches 255 and keeps the
                    // remainder, otherwise opaque white keeping all of it.
                    if (error[row][col] >= 255) {
                        pixels[row][col] = 0xff000000;
                        error[row][col] -= 255;
                    } else {
                        pixels[row][col] = 0xffffffff;
                    }
                    // Integer sixteenths: darkness 127 gives 7, sending 49 down the column, 35
                    // across, 21 to the upper and 7 to the lower diagonal, and dropping 15.
                    int multiplier = error[row][col] / 16;
                    if (row < height - 1) {
                        error[row + 1][col] += 7 * multiplier;
                    }
                    if (col < width - 1) {
                        error[row][col + 1] += 5 * multiplier;
                        if (row > 0) {
                            error[row - 1][col + 1] += 3 * multiplier;
                        }
                        if (row < height - 1) {
                            error[row + 1][col + 1] += multiplier;
                        }
                    }
                }
            } else {
                for (row = height - 1; row >= 0; row--) {
                    // Mirrored pass: 7 sixteenths go to the row above, 3 to the lower diagonal and
                    // 1 to the upper one.
                    error[row][col] += 255 - gray(row, col);
                    if (error[row][col] >= 255) {
                        pixels[row][col] = 0xff000000;
                        error[row][col] -= 255;
                    } else {
                        pixels[row][col] = 0xffffffff;
                    }
                    int multiplier = error[row][col] / 16;
                    if (row > 0) {
                        error[row - 1][col] += 7 * multiplier;
                    }
                    if (col < width - 1) {
                        error[row][col + 1] += 5 * multiplier;
                        if (row < height - 1) {
                            error[row + 1][col + 1] += 3 * multiplier;
                        }
                        if (row > 0) {
                            error[row - 1][col + 1] += multiplier;
                        }
                    }
                }
            }
        }
    }

    public int getWidth() {
        return width;
    }

    boolean isBlack(int row, int col) {
        int pixel = pixels[row][col];
        // Transparent cells are never black; otherwise a plain channel mean below 127 is black,
        // without the 1.5 brightening, so mean 126 is black and 127 is not.
        if (Color.alpha(pixel) == 0) {
            return false;
        }
        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);
        return ((red + green + blue) / 3) < 127;
    }

    public int getHeight() {
        return height;
    }
}
