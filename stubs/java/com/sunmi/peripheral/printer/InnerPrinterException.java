/*
 * Stand-in for the Sunmi inner printer SDK: raised when the printer service cannot be bound.
 */
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {
    public InnerPrinterException(String message) {
        super(message);
    }
}
