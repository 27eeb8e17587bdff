package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Opens an RFCOMM (serial port profile) socket to a paired Bluetooth device on a thread of its
 * own; the future gives the connected socket or fails with the connect error.
 */
public class SocketConnector {
    /** The well-known serial port profile service id. */
    private static final UUID SERIAL_PORT_PROFILE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public Future connect(final String address) {
        final CompletableFuture<BluetoothSocket> result = new CompletableFuture<>();
        new Thread(() -> {
            BluetoothSocket socket = null;
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null) {
                    throw new IOException("Bluetooth is not supported");
                }
                // Discovery slows a connect down, so it is stopped first.
                adapter.cancelDiscovery();
                BluetoothDevice device = adapter.getRemoteDevice(address);
                socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE);
                socket.connect();
                result.complete(socket);
            } catch (Exception e) {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
                result.completeExceptionally(e);
            }
        }, "S_BT_connect").start();
        return result;
    }
}
