package printer.bluetooth;

/**
 * The transport an accessory port keeps while it is connected.
 */
interface LinkHandler {
}
