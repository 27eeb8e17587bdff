package printer.bluetooth;

/**
 * A transport that hands the port's bytes through unchanged (RawLinkHolder).
 */
interface RawLinkHandler extends LinkHandler {
}
