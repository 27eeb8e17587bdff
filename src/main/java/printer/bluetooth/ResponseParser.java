/*
 * Pairs a request command with a parser that classifies reply bytes as Invalid, Success or
 * Failure.
 */
package printer.bluetooth;

interface ResponseParser {
    enum ParseResult {
        Invalid,
        Success,
        Failure
    }

    byte[] getCommand();
    ParseResult parseResponse(byte[] data, int size);
}
