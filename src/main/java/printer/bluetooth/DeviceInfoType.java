/*
 * Keys of the values map that DeviceInfoParser fills from a device-info reply.
 */
package printer.bluetooth;

enum DeviceInfoType {
    BluetoothAddress,
    MacAddress,
    UsbSerialNumber;
}
