/*
 * Wraps a serial device file for byte-level reading and writing through a native layer. The
 * constructor only stores the path and line settings. open() must run first, since it obtains the
 * file descriptor that read and write2 wrap; both throw IOException until it succeeds. If the
 * device is not readable and writable, open first tries to make it so through a root shell.
 */
package com.belvinia.rs232lib.Peripherals.Ports;

import android.system.ErrnoException;
import android.system.OsConstants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.Logger;

public class SerialPort {

    private FileDescriptor fileDescriptor;
    private BufferedInputStream input;
    private FileOutputStream output;
    private File device;
    private int baudRate;
    private int dataBits;
    private int parity;
    private int stopBits;
    private int openFlags;
    private int timeout;

    /**
     * Nothing is checked or opened here; the settings are passed unchanged to the native open.
     */
    public SerialPort(String deviceFile, int baudrate, int paramDataBits, int paramParity, int paramStopBits, int flags, int paramTimeout) {
        device = new File(deviceFile);
        baudRate = baudrate;
        dataBits = paramDataBits;
        parity = paramParity;
        stopBits = paramStopBits;
        openFlags = flags;
        timeout = paramTimeout;
    }

    public void close() {
        closeJni();
    }

    public void open() throws IOException {
        if (!device.canRead() || !device.canWrite()) {
            try {
                Process process = Runtime.getRuntime().exec("/system/bin/su");
                // the path is single-quoted so the root shell treats it as one literal argument
                String command = "chmod 666 '" + device.getAbsolutePath().replace("'", "'\\''") + "'\nexit\n";
                process.getOutputStream().write(command.getBytes());
                // A nonzero exit status, or permissions still missing after chmod, counts as
                // failure. The SecurityException thrown here is caught just below and replaced, so
                // every failure, including one starting su, surfaces as a SecurityException.
                if ((process.waitFor() != 0) || !device.canRead() || !device.canWrite()) {
                    throw new SecurityException();
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new SecurityException();
            }
        }

        fileDescriptor = openJni(device.getAbsolutePath(), baudRate, dataBits, parity, stopBits, openFlags, timeout);
        // A null descriptor is the native failure signal; the streams are created only after this
        // check.
        if (fileDescriptor == null) {
            Logger.e("native open returns null");
            throw new IOException();
        }
        // Input and output share one descriptor; reads are buffered while writes go straight
        // through.
        input = new BufferedInputStream(new FileInputStream(fileDescriptor));
        output = new FileOutputStream(fileDescriptor);
    }


    public int read(byte[] b) throws IOException {
        if (input == null)
            throw new IOException();
        return input.read(b);
    }

    public void write2(byte[] bytes) throws IOException {
        if (output == null)
            throw new IOException();
        for (int i = 0; i < bytes.length; ) {
            // Each byte gets its own 4000 ms deadline, reset for the next byte. For example, a
            // byte stuck on EAGAIN is retried about every 100 ms, roughly 40 times, before the
            // timeout.
            long time = System.currentTimeMillis() + 4000L;
            while (true) {
                // gives up with an IOException when a byte could not be written before the deadline
                if (System.currentTimeMillis() > time)
                    throw new IOException("serial write timed out");
                try {
                    output.write(bytes[i]);
                    i++;
                    break;
                } catch (IOException e) {
                    // only a full non-blocking buffer (EAGAIN) is retried
                    if (!((e.getCause() instanceof ErrnoException) && ((ErrnoException) e.getCause()).errno == OsConstants.EAGAIN))
                        throw e;
                    try {
                        // An interrupt is printed and swallowed, so retrying continues until the
                        // byte is written or the deadline passes.
                        Thread.sleep(100);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    private native FileDescriptor openJni(String deviceFile, int baudrate, int paramDataBits, int paramParity,
                                          int paramStopBits, int flags, int paramTimeout);

    public native void closeJni();

}
