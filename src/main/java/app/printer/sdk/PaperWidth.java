/*
 * Pairs each paper width with a numeric label string, kept private.
 */
package app.printer.sdk;

public enum PaperWidth {
    MM_58("58"),
    MM_80("80");

    private final String label;

    PaperWidth(String label) {
        this.label = label;
    }
}
