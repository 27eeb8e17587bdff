package printer.bluetooth;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class version. (For Android accessories)
 */
class AccessoryPrinter extends BasePrinter {

    private Context context;

    private String accessoryName;

    private String model;

    private PortOpener statusSource;

    private LinkHandler transport;

    private boolean connected;

    private ParcelFileDescriptor accessoryDescriptor;

    private FileInputStream inStream;

    private FileOutputStream outStream;

    // Number of open retries (Android 9.0 or below).
    private final int retryCount = (Build.VERSION.SDK_INT <= 28)? 1 : 0;

    private int timeout;

    private int readTimeout;

    private int writeTimeout;

    private final Object lock = new Object();

    private final List receiveBuffer = new ArrayList();

    private Thread readerThread;

    private final Runnable reader = new Runnable() {
        @Override
        public void run() {
            while (connected) {
                try {
                    byte[] tempBuf = new byte[1024];
                    int readBytes = inStream.read(tempBuf, 0, tempBuf.length);
                    synchronized (lock){
                        for(int i = 0; i < readBytes; i++){
                            receiveBuffer.add(tempBuf[i]);
                        }
                    }
                } catch(Exception e) {
                }
                try{
                    Thread.sleep(10);
                } catch(InterruptedException e) {
                }
            }
        }
    };

    /***
     * Constructor.
     *
     * @param name The interface address.
     * @param model The model.
     * @param timeout The communication timeout (milliseconds).
     * @param context The Android Context.
     * @throws PrinterException
     */
    AccessoryPrinter(String name, String model, int timeout, Context context) throws PrinterException {
        this.accessoryName = name;
        this.model = model;
        this.timeout = timeout;
        this.readTimeout = timeout;
        this.writeTimeout = timeout;
        this.context = context;
        connect();
    }

    private void writeBytes(byte[] buf, int offset, int length) throws IOException {
        outStream.write(buf, offset, length);
    }

    /**
     * Connect to an accessory
     *
     * @throws PrinterException
     */
    public void connect() throws PrinterException {
        if(connected) {
            return;
        }

        UsbAccessory accessory;
        ParcelFileDescriptor accessoryDescriptor = null;

        accessory = new AccessoryScanner(context).findAccessory(this.accessoryName);
        if(null == accessory){
            throw new PrinterException("Device not found.");
        }

        AccessoryChecker checker = new AccessoryChecker(context);
        if(!checker.checkAccessory(accessory)){
            throw new PrinterException("Permission denied");
        }

        int retry =0;

        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            throw new PrinterException("Get system service failed.");
        }

        while (true) {
            accessoryDescriptor = usbManager.openAccessory(accessory);

            if (null != accessoryDescriptor || retry >= retryCount) {
                break;
            }

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            retry++;
        }

        if (null == accessoryDescriptor) {
            throw new PrinterException("Open failed.");
        }

        FileDescriptor fd = accessoryDescriptor.getFileDescriptor();
        FileInputStream inStream = new FileInputStream(fd);
        FileOutputStream outStream = new FileOutputStream(fd);

        StatusReader statusSource = new StatusReader(this);
        RawLinkHandler link = new RawLinkHolder(statusSource);

        this.connected = true;
        this.inStream = inStream;
        this.outStream = outStream;
        this.accessoryDescriptor = accessoryDescriptor;
        this.statusSource = statusSource;
        this.transport = link;
        readerThread = new Thread(reader);
        readerThread.start();
    }

    /**
     * Disconnect from an accessory.
     */
    @Override
    protected void close() {
        if (!this.connected) {
            return;
        }

        this.connected = false;

        if (Build.VERSION.SDK_INT <= 28) {
            try {
                writeBytes(new byte[]{}, 0, 3);
            } catch (Exception e) {
            }
        }

        // Resource release. (1/3)
        try{
            inStream.close();
        }catch(IOException e){
        }
        inStream = null;

        // Resource release. (2/3)
        try{
            outStream.close();
        }catch(IOException e){
        }
        outStream = null;

        // Resource release. (3/3)
        try{
            accessoryDescriptor.close();
        }catch(IOException e){
        }
        accessoryDescriptor=null;

        statusSource = null;
        transport = null;

        try {
            readerThread.join();
        } catch(InterruptedException e) {
        }

        receiveBuffer.clear();
    }

    /**
     * Obtain firmware information.
     *
     * @return the firmware information.
     * @throws PrinterException
     */
    @Override
    public Map getModelInfo() throws PrinterException {
        int waitMillis = this.timeout;
        waitMillis = Math.max(waitMillis, 10000);

        FirmwareVersionParser result = new FirmwareVersionParser();

        BasePrinter.fetchInfo(this, result, waitMillis);

        Map map = new HashMap();
        map.put("ModelName", result.getModel());
        map.put("FirmwareVersion", result.getVersion());
        return map;
    }

    /**
     * Read data.
     *
     * @param buffer The buffer for storing data.
     * @param offset The start position in buffer for retrieved data.
     * @param count The maximum number of bytes to read.
     * @return the total number of bytes read into the buffer, or
     *         0 if there is no data.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        synchronized (lock){
            int index = 0;

            while(index < count){
                if(receiveBuffer.isEmpty()){
                    break;
                }

                buffer[offset] = (Byte)receiveBuffer.get(0);
                receiveBuffer.remove(0);
                offset += 1;
                index += 1;
            }
            return index;
        }
    }

    /**
     * Check device status to confirm whether the device can respond or not.
     *
     * @return The device status.
     * @throws PrinterException
     */
    @Override
    public PrinterStatus getStatus() throws PrinterException {
        return this.statusSource.readStatus();
    }

    /**
     * Write data.
     *
     * @param data The buffer for storing data.
     * @param offset The start position in buffer for retrieved data.
     * @param length The maximum number of bytes to write.
     * @throws PrinterException When the print failes.
     */
    @Override
    public void write(byte[] data, int offset, int length) throws PrinterException {

        // Reconnect if needed.
        connect();

        //  Write data
        try {
            writeBytes(data, offset, length);
        } catch(IOException e) {
            throw new PrinterException("Write failed.");
        }
    }
}
