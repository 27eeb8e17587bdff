package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.util.Arrays;

/**
 * Stand-in for usb-serial-for-android's SerialInputOutputManager (not served here): reads the port
 * on a thread of its own and hands each read to the listener until stopped or a read fails.
 */
public class SerialInputOutputManager implements Runnable {

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private volatile boolean running;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public void start() {
        running = true;
        new Thread(this, "S_usb_serial_io").start();
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        try {
            while (running) {
                int count = port.read(buffer, 200);
                if (count > 0) {
                    listener.onNewData(Arrays.copyOf(buffer, count));
                }
            }
        } catch (Exception e) {
            if (running) {
                running = false;
                listener.onRunError(e);
            }
        }
    }
}
