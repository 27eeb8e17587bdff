/*
 * Wraps a serial port that is opened lazily. write opens it on first use from the stored name, the
 * SerialConfig codes and the timeout. read and drain do nothing while no port is open. An
 * IOException in read, drain or write closes the port and nulls it, so the next write reopens it.
 * read fills the caller's buffer until it is full or the time budget ends.
 */
package app.serial;

import com.belvinia.rs232lib.Peripherals.Ports.SerialPort;

import java.io.IOException;

import logging.Logger;

public class SerialPortConnection {
    private SerialPort port = null;
    private String portName;
    private SerialConfig config;
    private int timeout;

    public SerialPortConnection(String portName, SerialConfig config, int timeout) {
        this.portName = portName;
        this.config   = config;
        this.timeout  = timeout;
    }

    /**
     * If construction or open fails, port is reset to null. The connection then stays closed and
     * the error is not reported.
     */
    private void open() {
        if (this.port == null) {
            try {
                this.port = new SerialPort(
                        this.portName,
                        this.config.baudRate.getValue(),
                        this.config.dataBits.getValue(),
                        this.config.parity.getValue(),
                        this.config.stopBits.getValue(),
                        this.config.flowControl.getValue(),
                        this.timeout
                );
                // Open the port
                this.port.open();
            } catch (SecurityException | IOException e) {
                this.port = null;
            }
        }
    }

    public void drain() {
        if (this.port != null) {
            int numReadBytes;
            // Counts 64-byte reads. Draining stops at the first read that returns 0 bytes, or
            // after 100 non-empty reads, which is logged as continuous garbage.
            int timeoutMs = 0;

            try {
                byte[] readBuf = new byte[64];

                do {
                    // Read into the buffer, returns the number of bytes read
                    numReadBytes = this.port.read(readBuf);

                    if (numReadBytes == 0) {
                        break;
                    }

                    timeoutMs++;
                } while(timeoutMs < 100);

                if(timeoutMs >= 100) {
                    Logger.e("Garbage from printer constantly received");
                }

            } catch (IOException e) {
                this.close();
            }
        }
    }



    public int read(byte[] readBuf, int timeoutMs) {
        int numReadBytes         = 0;
        int numTotalReadBytes    = 0;
        int numBytesLeftToRead   = 0;
        long startTimeMs         = System.currentTimeMillis();

        // With no open port this returns 0 without opening one; only write opens the port.
        if (this.port == null) {
            return numReadBytes;
        }

        // The loop runs at least once, even with a timeout of 0, then repeats while time remains
        // and the buffer is not full. Example: a 10-byte buffer receiving 4 bytes and then 6 needs
        // two passes and returns 10.
        do {
            numBytesLeftToRead = readBuf.length - numTotalReadBytes;
            if (numBytesLeftToRead > 0) {
                // Each pass reads into a temporary array sized to the remaining space, so bytes
                // never land past the end of readBuf.
                byte[] tempReadBuf = new byte[numBytesLeftToRead];
                try {
                    numReadBytes = this.port.read(tempReadBuf);

                    // Copy extracted bytes to feed buf
                    for (int i = 0; i < numReadBytes; i++) {
                        readBuf[numTotalReadBytes] = tempReadBuf[i];
                        numTotalReadBytes++;
                    }

                } catch (IOException e) {
                    this.close();
                    // After an IOException the port is closed and the count of bytes gathered so
                    // far is returned.
                    break;
                }
            } else {
                break;
            }
        } while ((System.currentTimeMillis() < startTimeMs + timeoutMs) && (numTotalReadBytes < readBuf.length));

        return numTotalReadBytes;
    }

    public void write(byte[] writeBuf) {
        if(port == null) {
            // After an earlier error has closed the port, this builds and opens a new SerialPort
            // before sending.
            open();
        }

        if(port != null) {
            try {
                // Write the buffer to the port
                port.write2(writeBuf);
            } catch (IOException e) {
                this.close();
            }
        }
    }

    public void close() {
        if (this.port != null) {
            // Close the port
            this.port.close();
            this.port = null;
        }
    }
}
