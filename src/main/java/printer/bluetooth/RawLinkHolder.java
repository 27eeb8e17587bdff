/*
 * Keeps the given PortOpener and a lastValue that starts at -1.
 */
package printer.bluetooth;

class RawLinkHolder implements RawLinkHandler {
    private final PortOpener link;
    private int lastValue = -1;

    RawLinkHolder(final PortOpener iaLnk)
    {
        link = iaLnk;
    }
}
