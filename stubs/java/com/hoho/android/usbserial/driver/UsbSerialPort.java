package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.io.IOException;

/**
 * Stand-in for usb-serial-for-android's UsbSerialPort (the library is not served here): the
 * members the app calls on a serial port of a USB device.
 */
public interface UsbSerialPort {
    int STOPBITS_1 = 1;
    int PARITY_NONE = 0;

    void open(UsbDeviceConnection connection) throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    void write(byte[] src, int timeout) throws IOException;

    /** Reads what has arrived within timeout ms; returns the byte count (0 when nothing came). */
    int read(byte[] dest, int timeout) throws IOException;

    UsbEndpoint getReadEndpoint();

    void close() throws IOException;
}
