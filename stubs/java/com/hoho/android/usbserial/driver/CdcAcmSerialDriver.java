/*
 * Open claims only the first CDC data interface and keeps its last bulk in and bulk out endpoints;
 * the library also claims the control interface. Every later call uses the connection that open
 * stored.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for usb-serial-for-android's CdcAcmSerialDriver (not served here): one port over the
 * device's CDC data interface (bulk in and out endpoints); line coding is set with the CDC
 * SET_LINE_CODING class request.
 */
public class CdcAcmSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final UsbSerialPort port;

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
        this.port = new Port();
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    private final class Port implements UsbSerialPort {
        private UsbDeviceConnection connection;
        private UsbInterface controlInterface;
        private UsbInterface dataInterface;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (connection == null) {
                throw new IOException("No connection to the device");
            }
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && controlInterface == null) {
                    controlInterface = usbInterface;
                }
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA && dataInterface == null) {
                    dataInterface = usbInterface;
                }
            }
            if (dataInterface == null) {
                throw new IOException("No CDC data interface");
            }
            if (!connection.claimInterface(dataInterface, true)) {
                throw new IOException("Could not claim the data interface");
            }
            for (int i = 0; i < dataInterface.getEndpointCount(); i++) {
                UsbEndpoint endpoint = dataInterface.getEndpoint(i);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    readEndpoint = endpoint;
                } else {
                    writeEndpoint = endpoint;
                }
            }
            this.connection = connection;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // Only 2 gives the two-stop-bit code; any other value gives the one-stop-bit code. The
            // library sends code 1 for its 1.5-stop-bit constant (3) and rejects a baud rate below
            // 1.
            byte stopBitsCode = (byte) (stopBits == 2 ? 2 : 0);
            byte[] lineCoding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    stopBitsCode, (byte) parity, (byte) dataBits};
            int index = controlInterface != null ? controlInterface.getId() : 0;
            // SET_LINE_CODING, host to device, class request to the interface
            if (connection.controlTransfer(0x21, 0x20, 0, index, lineCoding, lineCoding.length, 5000) < 0) {
                throw new IOException("Setting the line coding failed");
            }
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            if (connection == null || writeEndpoint == null) {
                throw new IOException("Port not open");
            }
            if (connection.bulkTransfer(writeEndpoint, src, src.length, timeout) < 0) {
                throw new IOException("Write failed");
            }
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            if (connection == null || readEndpoint == null) {
                throw new IOException("Port not open");
            }
            int count = connection.bulkTransfer(readEndpoint, dest, dest.length, timeout);
            return Math.max(count, 0);
        }

        @Override
        public UsbEndpoint getReadEndpoint() {
            return readEndpoint;
        }

        @Override
        public void close() throws IOException {
            if (connection != null && dataInterface != null) {
                connection.releaseInterface(dataInterface);
            }
            // Closing a port that is not open does nothing here; the library throws an
            // IOException.
            connection = null;
        }
    }
}
