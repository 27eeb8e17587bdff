/*
 * Drives a serial link to a supported USB device: it finds the device, gets USB permission through
 * a broadcast, opens the first port that accepts 19200 baud 8N1, and starts the library's read
 * loop plus a send thread. The send thread takes byte arrays from outgoingQueue and writes them.
 * Single ENQ, ACK or NAK bytes go out alone, and other messages are retried up to three times
 * until an ACK arrives. Incoming bytes reach onNewData on the read thread, which records ACK/NAK
 * in lastControlByte and assembles STX…ETX frames before passing them to handleBytes. The threads
 * coordinate only through the volatile flags and lastControlByte, which the send thread polls
 * every 100 ms and resets to 0x00 once consumed.
 */
package app.solralio

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.Handler
import app.transaction.UsbPermissionHelper
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import fi.synemex.solmioqs.models.solralio.DeviceControlRequest
import fi.synemex.solmioqs.models.solralio.Utilities
import text.TextBytes
import logging.Logger
import com.hoho.android.usbserial.util.SerialInputOutputManager
import java.io.IOException
import java.util.Calendar

/**
 * run() must be called to scan for a device and keep the client alive, and stop() ends both the
 * send thread and the read loop; status is reported by posting numbered messages to the handler.
 */
class SolralioUsbClient(
    context: Context,
    handler: Handler,
    listener: BaseConnectionThread.MessageListener
) : ProtocolBase(handler, listener), SerialInputOutputManager.Listener {
    /**
     * Set when an ENQ is written and cleared by onNewData when an ACK arrives, so further ENQs are
     * skipped while one is still unanswered.
     */
    @Volatile
    private var enqSent: Boolean = false
    private var enqPending: Boolean = false
    /**
     * Written from the read thread through setLastControlByte and polled from the send thread;
     * 0x00 means nothing has arrived since the last reset.
     */
    @Volatile
    private var lastControlByte: Byte = 0x00
    /**
     * Set before message 7 is posted, so the send thread's finally block posts it only once.
     */
    private var disconnected: Boolean = false
    /**
     * Result of the latest send attempt, read after the retry loop to choose handler message 10 or
     * 11.
     */
    @Volatile
    private var ackReceived: Boolean = false
    private var connected: Boolean = false
    private var hexBuffer = StringBuilder()

    private val appContext: Context = context
    private val handler2 = handler
    private val listener = listener

    private var usbConnection: UsbDeviceConnection? = null
    /**
     * Guards registration so the permission receiver is registered at most once and stop()
     * unregisters it only if it was registered.
     */
    @Volatile
    private var receiverRegistered: Boolean = false
    private var serialPort: UsbSerialPort? = null
    /**
     * Action of the PendingIntent built in requestPermission; onReceive ignores any broadcast
     * whose action differs, including the attach and detach actions also in the filter.
     */
    private val permissionAction: String = "com.android.usb.USB_PERMISSION"
    private var ioManager: SerialInputOutputManager? = null
    private var readPort: UsbSerialPort? = null
    private var readPacketSize = 0
    private val readBufferSize = 4096
    /**
     * Shared with UsbPermissionHelper in init, so the helper works on the same manager instance.
     */
    private val usbManager: UsbManager = context.applicationContext.getSystemService(Context.USB_SERVICE) as UsbManager
    init {
        UsbPermissionHelper.setUsbManager(usbManager)
    }
    /**
     * Timeouts in milliseconds, passed to each serial write.
     */
    private val writeTimeout: Int = 2000
    private val readTimeout: Int = 2000
    private val baudRate = 19200

    /**
     * Receives the reply to usbManager.requestPermission: stores Granted or Denied for the device
     * and, on a grant, connects to it immediately on the broadcast thread.
     */
    private var permissionReceiver: BroadcastReceiver = object  : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(permissionAction == intent.action) {
                val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                if (usbDevice == null) {
                    Logger.e("SolralioUSBClient: onReceive: Device not found from Intent")
                }
                else {
                    // A missing extra counts as denied.
                    val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                    UsbPermissionHelper.getPermissionMap()[usbDevice] = if(granted) UsbPermissionHelper.PermissionState.Granted else UsbPermissionHelper.PermissionState.Denied
                    if (granted) {
                        connect(usbDevice)
                    }
                }
            }
        }
    }

    private var readBuffer = ByteArray(readBufferSize)

    private var receiveBuffer = ArrayList<Byte>()

    /**
     * Returns an empty list when the prober has no driver for the device, so callers can loop over
     * the result without a null check.
     */
    private fun findPorts(device: UsbDevice): List<UsbSerialPort> {
        val driver: UsbSerialDriver = UsbProberHolder.defaultFactory.createProber().probeDevice(device) ?: return emptyList()
        return driver.ports
    }



    /**
     * Combines two hex digits into one byte, high nibble first; "ff" gives (15 shl 4) + 15 = 255,
     * which toByte turns into -1.
     */
    private fun hexPairToByte(hexPair: String): Byte {
        val firstDigit = hexDigitValue(hexPair[0])
        val secondDigit = hexDigitValue(hexPair[1])
        return ((firstDigit shl 4) + secondDigit).toByte()
    }

    private fun hexDigitValue(hexChar: Char): Int {
        // Character.digit accepts upper- and lower-case digits and returns -1 for anything else,
        // which is turned into an exception.
        val digit = Character.digit(hexChar, 16)

        if (digit == -1) {
            throw IllegalArgumentException("Invalid Hexadecimal Character: $hexChar")
        }

        return digit
    }

    @Throws(IOException::class)
    fun hexStringToBytes(hexString: String): ByteArray {
        val strippedString = StringBuilder()

        for (character in hexString) {
            if (!character.isWhitespace()) {
                strippedString.append(character)
            }
        }

        val filteredData = strippedString.toString()
        val len: Int = filteredData.length

        if (len % 2 == 1) {
            throw IllegalArgumentException("Invalid hexadecimal String supplied.")
        }

        val bytes = ByteArray(len / 2)

        var i = 0
        // Steps two characters at a time, so byte k comes from characters 2k and 2k+1.
        while (i < len) {
            val byteIndex = i / 2
            val byteHex = filteredData.substring(i, i + 2)
            bytes[byteIndex] = hexPairToByte(byteHex)
            i += 2
        }

        return bytes
    }


    private fun requestPermission(device: UsbDevice) {
        // FLAG_MUTABLE lets the system add the device and grant-result extras that
        // permissionReceiver reads; setPackage restricts delivery to this app.
        val permissionIntent = PendingIntent.getBroadcast(appContext.applicationContext, 0, Intent(permissionAction).setPackage(appContext.packageName), PendingIntent.FLAG_MUTABLE)

        val intentFilter = IntentFilter(permissionAction).apply {
            addAction("com.android.example.USB_PERMISSION")
        }.apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }

        // The receiver is registered before the request is made, so the reply broadcast has a
        // listener.
        if (!receiverRegistered) {
            appContext.applicationContext.registerReceiver(permissionReceiver, intentFilter)
            receiverRegistered = true
        }
        usbManager.requestPermission(device, permissionIntent)

        // Marks the device as Requested right after the request; the receiver later overwrites
        // this with Granted or Denied.
        UsbPermissionHelper.getPermissionMap()[device] =  UsbPermissionHelper.PermissionState.Requested
    }

    /**
     * Walks every attached device the lookup supports: the first one with permission is connected
     * and the scan stops, while supported devices without permission met before it each get a
     * permission request.
     */
    private fun scanDevices() {
        for(device in usbManager.deviceList.values) {
            if(PowerFragment.LOOKUP.isDeviceSupported(device.vendorId, device.productId)) {
                when(UsbPermissionHelper.hasPermission(device)) {
                    true -> {
                        connect(device)
                        break
                    }
                    false -> {
                        requestPermission(device)
                    }
                }
            }
        }
    }



    /**
     * Synchronized setter shared by the read and send threads; reads of the field go straight to
     * the volatile value.
     */
    @Synchronized
    private fun setLastControlByte(byte: Byte) {
        lastControlByte = byte
    }

    /**
     * Closes the port, stops the read loop and closes the device connection in that order;
     * exceptions are logged, never thrown.
     */
    private fun closeConnection() {
        try {
            serialPort?.close()
            ioManager?.stop()
            usbConnection?.close()
        } catch (e: Exception) {
            Logger.e("SolralioUSBClient: Connection close exception: ${e.message}")
        }
    }

    /**
     * Opens the device and tries its ports in order; the first port that opens, configures and
     * accepts the initial status request becomes serialPort, and later ports are not touched.
     */
    private fun connect(device: UsbDevice) {
        val ports = findPorts(device)

        if( UsbProberHolder.defaultFactory.createProber().probeDevice(device) == null ) {
            Logger.e("SolralioUSBClient: Connection failed: No driver for device.")
            return
        }
        if( ports.isEmpty() ) {
            Logger.e("SolralioUSBClient: Connection failed: No ports for device")
        }
        usbConnection = usbManager.openDevice(device)
        // A null connection without permission sends the device back through the permission flow,
        // and the receiver calls connect again once it is granted.
        if( usbConnection == null && !usbManager.hasPermission(device) ) {
            requestPermission(device)
            return
        }

        for(p in 0 until ports.size) {
            try {
                serialPort = ports[p]
                // Any exception from open, setParameters, start or write is caught below and the
                // loop moves on to the next port.
                serialPort?.open(usbConnection)
                serialPort?.setParameters(baudRate, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)

                // Start reading loop
                ioManager = SerialInputOutputManager(serialPort, this)
                ioManager?.start()
                Logger.debug("SolralioUSBClient: Connection successful")
                connected = true
                readPort = ports[p]
                readPacketSize = readPort?.readEndpoint?.maxPacketSize ?: 0
                // Message 4 is posted one second after a successful open.
                handler2.sendEmptyMessageDelayed(4, 1000)

                // A status request is sent right after the port opens.
                val devCtrl = DeviceControlRequest(Utilities.MessageType.DeviceControl, Utilities.DeviceControlOption.ReturnStatusInformation.string, null)
                serialPort?.write(devCtrl.GetRequestData(), writeTimeout)

                // The send thread starts only after the port is ready, so it never writes before
                // the port opens.
                thread = Thread(createSendRunnable(),"S_VF-Send")
                thread.start()
                break
            } catch (e: Exception) {
                Logger.e(e.toString())
            }
        }
    }

    companion object {
        /**
         * XOR of all bytes, so the order does not matter and an empty array gives 0x00; for
         * example 0x41 xor 0x42 = 0x03.
         */
        fun computeChecksum(bytes: ByteArray): Byte {
            var checksum: Byte = 0x00
            for (b in bytes) {
                checksum = (checksum.toInt() xor b.toInt()).toByte()
            }
            return checksum
        }
    }

    /**
     * Runs on its own thread until running is false or a 0x13 marker is dequeued, then always
     * closes the connection in finally and posts disconnection message 7 if none was sent yet.
     */
    override fun createSendRunnable(): Runnable {
        val runnable = Runnable {
            try {
                Logger.i("SolralioUSBClient: SendRunnable started.")

                while(running) {
                    if (outgoingQueue.isEmpty()) {
                        continue
                    }
                    val outgoingBytes: ByteArray = outgoingQueue.take() as ByteArray

                    Logger.log("Sending HEX: ${TextBytes.toHex(outgoingBytes)}")
                    // Copies at most 20 bytes into a zero-filled array, so a 3-byte message is
                    // logged as its 3 bytes followed by 17 bytes of 0x00.
                    val debugBytes = ByteArray(20)
                    System.arraycopy(outgoingBytes, 0, debugBytes, 0, minOf(outgoingBytes.size, 20))
                    hexBuffer = StringBuilder()
                    for( ix in 0..<20) {
                        hexBuffer.append(String.format("0x%02x ", debugBytes[ix]))
                    }
                    Logger.debugFormat("SENT BYTES: %s", hexBuffer)

                    // 0x13 in the queue ends the send loop
                    if (outgoingBytes[0] == 0x13.toByte()) {
                        break
                    }
                    // An ENQ is dropped while isEnqAllowed is set, or while an earlier ENQ still
                    // waits for its ACK.
                    if (isEnqAllowed && outgoingBytes[0] == 0x05.toByte() || enqSent && outgoingBytes[0] == 0x05.toByte()) {
                        continue
                    }
                    if (outgoingBytes.isEmpty()) {
                        Logger.e("SolralioUSBClient: Send runnable received null or empty message")
                        throw IllegalStateException("Null or empty message from sendQueue")
                    }

                    // ENQ, ACK and NAK are written as a single byte, and any bytes after the first
                    // are ignored; the 100 ms pause follows each such write.
                    if (outgoingBytes[0] == 0x05.toByte() || outgoingBytes[0] == 0x06.toByte() || outgoingBytes[0] == 0x15.toByte()) {
                        serialPort?.write(byteArrayOf(outgoingBytes[0]), writeTimeout)
                        Thread.sleep(100)
                        if (outgoingBytes[0] == 0x24.toByte()) {
                            Logger.debug("SolralioUSBClient: SOCK_AUX_A found")
                        }
                        if (outgoingBytes[0] == 0x05.toByte()) {
                            Logger.debugFormat("ENQ sent. Time: %s", Calendar.getInstance().time.toString())
                            enqSent = true
                            // Shorter ACK wait while a request is pending
                            if(enqPending) {
                                // Up to 30 polls of 100 ms, about 3 seconds; an ACK posts message
                                // 4 and is consumed by the reset.
                                for (ix in 1..30) {
                                    Thread.sleep(100)
                                    if (lastControlByte == 0x06.toByte()) {
                                        handler.sendEmptyMessageDelayed(4, 1000)
                                        setLastControlByte(0x00)
                                        break
                                    }
                                }
                                enqPending = false
                            } else {
                                // Up to 100 polls of 100 ms, about 10 seconds, waiting for the ACK
                                // to the ENQ.
                                for (ix in 1..100) {
                                    Thread.sleep(100)
                                    if (lastControlByte == 0x06.toByte()) {
                                        break
                                    }
                                }

                                // Only a value still at 0x00 counts as no answer; a NAK or any
                                // other control byte recorded in the meantime keeps the link up.
                                if (lastControlByte == 0.toByte())
                                {
                                    Logger.d("lastControlByte == 0x00")
                                    running = false
                                    disconnected = true
                                    Logger.warn("SolralioClient: Handler notified of disconnection")
                                    handler.sendEmptyMessageDelayed(7, 1000)
                                }
                                setLastControlByte(0x00)
                            }
                        }
                    } else {
                        val encResp =
                            "02 78 32 30 30 30 30 31 30 30 30 30 30 30 30 30 30 30 30 30 35 34 30 30 30 20 20 20 20 20 20 20 32 31 31 31 30 39 31 39 32 37 30 30 42 53 2D 35 33 44 39 44 46 20 20 30 30 30 20 20 20 20 20 20 20 03 00"

                        // The checksum written into encBytes covers the bytes between the first
                        // and the last, which fits a frame of STX, body and ETX followed by one
                        // check byte.
                        val encBytes = hexStringToBytes(encResp)
                        val tmpBytes =
                            encBytes.copyOfRange(1, encBytes.size - 1)
                        val msgChk = computeChecksum(tmpBytes)
                        encBytes[encBytes.size - 1] = msgChk
                        ackReceived = false
                        // Up to three writes of the whole message, each followed by up to 48 polls
                        // of 100 ms (about 4.8 seconds). An ACK ends the retries and a NAK ends
                        // only the current wait, so the message is sent again.
                        for (ix in 1..3) {
                            serialPort?.write(outgoingBytes, writeTimeout)

                            for (iy in 1..48) {
                                Thread.sleep(100)
                                if (lastControlByte == 0x06.toByte()) {
                                    ackReceived = true
                                    if (outgoingBytes.size > 1 && outgoingBytes[0] == 0x02.toByte()) {
                                        // An acknowledged STX frame whose second byte is 'x' or
                                        // 'y' sets isEnqAllowed, after which queued ENQs are
                                        // skipped.
                                        if (outgoingBytes[1] == 'x'.code.toByte() || outgoingBytes[1] == 'y'.code.toByte()) {
                                            Logger.log("Stop sending enq: ${Calendar.getInstance().time}")
                                            isEnqAllowed = true
                                        }
                                    }
                                    setLastControlByte(0x00)
                                    break
                                } else if (lastControlByte == 0x15.toByte()) {
                                    ackReceived = false
                                    setLastControlByte(0x00)
                                    break
                                }
                            }
                            if (ackReceived) {
                                break
                            }
                        }
                        if (ackReceived) {
                            // ACK (0x06) received from terminal
                            handler.sendEmptyMessageDelayed(10, 100)
                        } else {
                            // No ACK received from terminal
                            handler.sendEmptyMessageDelayed(11, 100)
                        }
                    }
                }
                Logger.i("SolralioUSBClient: Send runnable exiting")
            }
            catch(e: Exception) {
                Logger.e("SolralioUSBClient: Send runnable: Exception ${e.message}")
            }
            finally {
                // Runs on normal exit and on any exception, so the port is closed whenever the
                // send thread ends.
                closeConnection()
                if(!disconnected) {
                    disconnected = true
                    handler.sendEmptyMessageDelayed(7, 1000)
                    Logger.warn("SolralioUSBClient: Send runnable: Handler notified of disconnection")
                }
                running = false
            }
            Logger.i("SolralioUSBClient: Send runnable exiting")
        }

        return runnable
    }

    /**
     * Called by SerialInputOutputManager on its read thread with each chunk read from the port; a
     * chunk may hold a partial frame, several bytes, or a control byte followed by a frame.
     */
    override fun onNewData(received: ByteArray) {

        run {
            // Logs the first 10 bytes into shared.hexLog; a shorter chunk is padded with 0x00.
            val debugBytes = ByteArray(10)
            System.arraycopy(received, 0, debugBytes, 0, minOf(received.size, 10))
            shared.hexLog = StringBuilder()
            for( ix in 0..<10) {
                val debugStr = String.format("0x%02x ", debugBytes[ix])
                shared.hexLog.append(debugStr)
            }
            Logger.log("Received HEX: ${TextBytes.toHex(received)}")
        }

        sendNull()


        // Byte is signed, so 0x80..0xFF are negative and fall to the control-byte branch unless a
        // frame is open. Printable bytes or STX start a frame, any byte extends an open frame, and
        // an ACK or NAK directly before STX is taken as a control byte first.
        val frameOpen = receiveBuffer.contains(0x02)
        val ctrlThenFrame = !frameOpen && received.size > 1 && received[1] == 0x02.toByte() &&
            (received[0] == 0x06.toByte() || received[0] == 0x15.toByte())
        if (frameOpen || ctrlThenFrame || received[0] >= 0x20 || received[0] == 0x02.toByte()) {
            if (ctrlThenFrame) {
                if (received[0] == 0x06.toByte()) {
                    enqSent = false
                }
                setLastControlByte(received[0])
                receiveBuffer.addAll(received.drop(1))
            } else {
                receiveBuffer.addAll(received.toList())
            }

            Logger.log("READ BUFFER: ${receiveBuffer.joinToString(" ")}")
            // Extracts one frame only when both STX and ETX are buffered; any later frame stays in
            // the buffer until the next chunk arrives.
            if(receiveBuffer.contains(0x02) && receiveBuffer.contains(3)) {

                val stx = receiveBuffer.indexOf(0x02)
                val end = receiveBuffer.indexOf(0x03)

                // The byte after ETX must already be buffered. For buffer [02 41 03] end is 2 and
                // size-1 is 2, so the method returns and waits; with [02 41 03 7C] the message is
                // bytes 0 to 3.
                if(end >= receiveBuffer.size - 1)
                    return
                val message: ByteArray = receiveBuffer.subList(stx, end + 2).toByteArray()

                Logger.debug("Parsed Message: HEX: ${TextBytes.toHex(message)}")


                // Removes from the highest index down so earlier indices stay valid while elements
                // shift; bytes before STX are left in the buffer.
                for(ix in end + 1 downTo stx) {
                    receiveBuffer.removeAt(ix)
                }


                Logger.log("READ BUFFER AFTER REMOVAL: ${receiveBuffer.joinToString(" ")}")

                // The message is passed on only if ETX is second to last, i.e. the single byte
                // after ETX is present.
                if(message.size > 1 &&  message[message.lastIndex - 1] == 3.toByte()) {
                    handleBytes(message, message.size)
                }
            }
        }
        else{
            // Bytes here start below 0x20 and are not STX while no frame is open, so the first
            // byte is treated as a control byte. ACK and NAK are only recorded for the send
            // thread, while any other byte passes the whole chunk to handleBytes.
            setLastControlByte(received[0])
            if (lastControlByte == 0x06.toByte() || lastControlByte == 0x15.toByte()) {

                if (lastControlByte == 0x06.toByte()) {
                    if (enqSent) {
                        enqSent = false
                    }
                    Logger.debug("ACK received. Time: ${Calendar.getInstance().time}")
                }
                if (lastControlByte == 0x15.toByte()) {
                    Logger.debug("NAK received. Time: ${Calendar.getInstance().time}")
                }
            } else {
                handleBytes(received, received.size)
            }
        }
    }

    /**
     * Called by the read loop when it fails: it posts disconnection message 7, replaces readBuffer
     * and stops the loop, leaving the send thread to notice through running or the queue.
     */
    override fun onRunError(e: Exception) {
        Logger.e("Error on USB serial connection: ${e.message} \n\n ${e.stackTraceToString()}")
        handler.sendEmptyMessageDelayed(7, 1000)
        readBuffer = ByteArray(readBufferSize)
        ioManager?.stop()
    }


    override fun stop() {
        running = false
        ioManager?.stop()
        // Queues the 0x13 marker that makes the send loop break if it dequeues it; the loop also
        // ends once it sees running is false.
        outgoingQueue?.add(byteArrayOf(19))
        if (receiverRegistered) {
            receiverRegistered = false
            appContext.applicationContext.unregisterReceiver(permissionReceiver)
        }
    }

    /**
     * Entry point of the client: scans only if no connection exists yet, then spins until stop()
     * or the send thread clears running, and closes the connection on the way out.
     */
    override fun run() {
        running = true
        if(!connected) {
            scanDevices()
        }

        while(running) {

        }
        closeConnection()
        Logger.i("SolralioUSBClient: run exits")
    }
}
