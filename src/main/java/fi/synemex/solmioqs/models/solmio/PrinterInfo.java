/*
 * Plain holder for a printer's color setting and its maximum height and width.
 */
package fi.synemex.solmioqs.models.solmio;

public class PrinterInfo {
    public String color;
    public int max_height;
    public int max_width;
}
