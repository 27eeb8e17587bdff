/*
 * Maps each of three alignments to the fixed integer returned by getValue.
 */
package app.printer.sdk;

public enum Alignment {
    LEFT(0),
    CENTER(1),
    RIGHT(2);

    private final int value;

    Alignment(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
