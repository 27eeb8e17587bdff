/*
 * Declares the printer status and character width enums used by the printer command classes.
 */
package app.printer.commands;

public abstract class PrinterBase {
    public enum PrinterStatus {
        DISCONNECTED,
        HEAD_UP,
        PAPER_END,
        ERROR,
        OK,
    }
    public enum CharacterWidth {
        HALF,
        NORMAL,
        DOUBLE,
    }



}
