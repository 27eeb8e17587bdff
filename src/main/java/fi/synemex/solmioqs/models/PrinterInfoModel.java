/*
 * Holds a printer's colour and maximum print size, filled from a PrinterInfo, from explicit
 * values, or left empty for Parcelable rebuilding. Its fields are package-private, so only code in
 * this package reads them.
 */
package fi.synemex.solmioqs.models;

import fi.synemex.solmioqs.models.solmio.PrinterInfo;

import org.parceler.Parcel;

@Parcel
public class PrinterInfoModel {
    String color;
    int maxWidth;
    int maxHeight;
    public PrinterInfoModel(PrinterInfo info) {
        color = info.color;
        maxWidth = info.max_width;
        maxHeight = info.max_height;
    }

    /**
     * Takes maxHeight before maxWidth, the reverse of the field declaration order.
     */
    public PrinterInfoModel(String color, int maxHeight, int maxWidth) {
        this.color = color;
        this.maxHeight = maxHeight;
        this.maxWidth = maxWidth;
    }

    public PrinterInfoModel() {

    }
}
